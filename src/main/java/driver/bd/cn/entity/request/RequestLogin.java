/*
 * Holds one login attempt, fixed at construction with no setters; type tells which of password and
 * code is meant to hold the credential.
 */
package driver.bd.cn.entity.request;

/**
 * type "1": by password (MD5), "2": by SMS code.
 */
public class RequestLogin {
    private String phone;
    private String type;
    private String password;
    private String code;

    public RequestLogin(String phone, String type, String password, String code) {
        this.phone = phone;
        this.type = type;
        this.password = password;
        this.code = code;
    }
}
