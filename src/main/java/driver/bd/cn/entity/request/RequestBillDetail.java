package driver.bd.cn.entity.request;

/**
 * Request body carrying one waybill number, fixed at construction.
 */
public class RequestBillDetail {
    private String waybillNumber;

    public RequestBillDetail(String waybillNumber) {
        this.waybillNumber = waybillNumber;
    }
}
