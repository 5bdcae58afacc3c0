/*
 * Holds a bank name, a bank number and two phone strings. They are readable through getters only;
 * nothing here sets them.
 */
package driver.bd.cn.entity.dto;

public class BankInfo {
    private String bankName;
    private String bankNumber;
    private String phone;
    private String bankPhone;

    public String getBankName() {
        return bankName;
    }

    public String getBankNumber() {
        return bankNumber;
    }

    public String getPhone() {
        return phone;
    }

    public String getBankPhone() {
        return bankPhone;
    }
}
