/*
 * Paged request for a driver's bills, keyed by phone. The page index, page size and month filter
 * are fixed at construction.
 */
package driver.bd.cn.entity.request;

/**
 * startTime is the month picked ("" for all).
 */
public class RequestBillList {
    private String phone;
    private int pageIndex;
    private int pageSize;
    private String startTime;

    public RequestBillList(String phone, int pageIndex, int pageSize, String startTime) {
        this.phone = phone;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.startTime = startTime;
    }
}
