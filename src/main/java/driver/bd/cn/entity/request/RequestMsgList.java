package driver.bd.cn.entity.request;

/**
 * Sent as plain JSON, not wrapped in BaseRequest.
 */
public class RequestMsgList {
    private String driverId;
    private int pageNum;
    private int pageSize;

    public RequestMsgList(String driverId, int pageNum, int pageSize) {
        this.driverId = driverId;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
