package driver.bd.cn.entity.request;

/**
 * type: "0" login, "1" register, "2" reset password, "3" bank card.
 */
public class RequestAuthCode {
    private String phone;
    private String type;

    public RequestAuthCode(String phone, String type) {
        this.phone = phone;
        this.type = type;
    }
}
