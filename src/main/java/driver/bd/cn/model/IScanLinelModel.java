/*
 * One void call for a page of lines by route id and title.
 */
package driver.bd.cn.model;

public interface IScanLinelModel {
    void getCustomerId(String routeId, String title, int pageNo, int pageSize);
}
