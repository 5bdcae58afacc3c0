package driver.bd.cn.entity.request;

/**
 * Request body carrying only a mobile number, fixed at construction.
 */
public class RequestDriverInfo {
    private String mobileNumber;

    public RequestDriverInfo(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }
}
