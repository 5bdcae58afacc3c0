package driver.bd.cn.entity.request;

/**
 * Request body naming a line id and a shipment number, both fixed at construction.
 */
public class RequestCarLeaderInfo {
    private String lineId;
    private String shipmentNumber;

    public RequestCarLeaderInfo(String lineId, String shipmentNumber) {
        this.lineId = lineId;
        this.shipmentNumber = shipmentNumber;
    }
}
