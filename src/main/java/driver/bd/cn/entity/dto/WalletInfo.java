/*
 * Three wallet amounts kept as strings, so they can be shown as received but need parsing for any
 * arithmetic.
 */
package driver.bd.cn.entity.dto;

public class WalletInfo {
    private String totalRevenue;
    private String forWithdrawal;
    private String withdrawals;

    public String getTotalRevenue() {
        return totalRevenue;
    }

    public String getForWithdrawal() {
        return forWithdrawal;
    }

    public String getWithdrawals() {
        return withdrawals;
    }
}
