/*
 * One void call for a page of bills by phone, page and status.
 */
package driver.bd.cn.model;

public interface IBillModel {
    void getBillList(String phone, int pageIndex, int pageSize, String status);
}
