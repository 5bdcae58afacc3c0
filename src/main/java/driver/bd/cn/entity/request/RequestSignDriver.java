/*
 * Wraps the mobile number of one driver, set once in the constructor.
 */
package driver.bd.cn.entity.request;

public class RequestSignDriver {
    private String mobileNumber;

    public RequestSignDriver(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }
}
