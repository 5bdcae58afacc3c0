/*
 * Request for binding a bank card: verification code, bank name, card number, account holder, two
 * phone numbers and a bank code. It has only setters, so it is filled step by step, and any field
 * never set stays null. With no getters, its values can only be read reflectively, for example by
 * a serializer.
 */
package driver.bd.cn.entity.request;

public class RequeBindBank {
    private String authCode;
    private String bankName;
    private String bankNumber;
    private String bankOpenName;
    private String phone;
    private String bankPhone;
    private String bankCode;

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
    }

    public void setBankOpenName(String bankOpenName) {
        this.bankOpenName = bankOpenName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setBankPhone(String bankPhone) {
        this.bankPhone = bankPhone;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }
}
