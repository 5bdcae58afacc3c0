/*
 * Holds a registration's phone, password and verification code, all fixed by the constructor.
 */
package driver.bd.cn.entity.request;

public class RequestRegist {
    private String phone;
    private String password;
    private String code;

    public RequestRegist(String phone, String password, String code) {
        this.phone = phone;
        this.password = password;
        this.code = code;
    }
}
