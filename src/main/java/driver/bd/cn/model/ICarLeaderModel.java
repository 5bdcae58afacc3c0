/*
 * One void call for car leaders by line id and shipment number.
 */
package driver.bd.cn.model;

public interface ICarLeaderModel {
    void getLeadersByLineId(String lineId, String shipmentNumber);
}
