/*
 * Carries a route id, a title and a page position for one page of the line list, all fixed in the
 * constructor.
 */
package driver.bd.cn.entity.request;

public class RequestLineList {
    private String routeId;
    private String title;
    private int pageNo;
    private int pageSize;

    public RequestLineList(String routeId, String title, int pageNo, int pageSize) {
        this.routeId = routeId;
        this.title = title;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
}
