/*
 * Request body carrying only a phone number, fixed at construction.
 */
package driver.bd.cn.entity.request;

public class RequestBankInfo {
    private String phone;

    public RequestBankInfo(String phone) {
        this.phone = phone;
    }
}
