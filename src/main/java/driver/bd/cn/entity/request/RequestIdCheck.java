/*
 * Holds one identity check: ID card number, name, mobile, customerPhone, method, sysCode and
 * token. Callers fill it through setters alone, since it has no constructor arguments or getters.
 * A reflective JSON writer therefore reads each field under its own name as the key, so renaming a
 * field changes the key it is sent under.
 */
package driver.bd.cn.entity.request;

/**
 * Sent as plain JSON to the ID card, name and phone check.
 */
public class RequestIdCheck {
    private String idCard;
    private String method;
    private String moblie;
    private String name;
    private String customerPhone;
    private String sysCode;
    private String token;

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setMoblie(String moblie) {
        this.moblie = moblie;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
