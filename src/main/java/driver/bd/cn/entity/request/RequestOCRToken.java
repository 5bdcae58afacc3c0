package driver.bd.cn.entity.request;

/**
 * Sent as plain JSON, not wrapped in BaseRequest.
 */
public class RequestOCRToken {
    private String sysCode;

    public RequestOCRToken(String sysCode) {
        this.sysCode = sysCode;
    }
}
