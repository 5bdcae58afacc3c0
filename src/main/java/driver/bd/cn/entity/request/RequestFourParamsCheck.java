/*
 * Request for the four-element bank card check. Setters fill in the account number, two phone
 * fields, the ID card number and the name, along with method, system code and token. Any field
 * never set stays null. With no getters, the values can only be read reflectively.
 */
package driver.bd.cn.entity.request;

/**
 * Sent as plain JSON to the four-element bank card check.
 */
public class RequestFourParamsCheck {
    private String accNo;
    private String customerPhone;
    private String idCard;
    private String moblie;
    private String name;
    private String method;
    private String sysCode;
    private String token;

    public void setAccNo(String accNo) {
        this.accNo = accNo;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setMoblie(String moblie) {
        this.moblie = moblie;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
