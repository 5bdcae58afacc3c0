/*
 * Names one bank card to unbind by phone, card number and bank phone, matching the three arguments
 * of IBankModel.deletBankCard.
 */
package driver.bd.cn.entity.request;

public class RequestUnbindCard {
    private String phone;
    private String bankNumber;
    private String bankPhone;

    public RequestUnbindCard(String phone, String bankNumber, String bankPhone) {
        this.phone = phone;
        this.bankNumber = bankNumber;
        this.bankPhone = bankPhone;
    }
}
