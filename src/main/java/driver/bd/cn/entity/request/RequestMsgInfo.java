/*
 * Wraps the single id of one message, set once by the constructor.
 */
package driver.bd.cn.entity.request;

public class RequestMsgInfo {
    private String id;

    public RequestMsgInfo(String id) {
        this.id = id;
    }
}
