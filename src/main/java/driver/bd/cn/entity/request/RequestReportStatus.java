/*
 * Reports a status for one waybill of one driver, with all five values fixed at construction. One
 * shape serves both kinds of report named below; remarks and imagePath travel with either kind.
 */
package driver.bd.cn.entity.request;

/**
 * status "上传回单" uploads the receipt; other values report an exception.
 */
public class RequestReportStatus {
    private String driverPhone;
    private String waybillNumber;
    private String status;
    private String remarks;
    private String imagePath;

    public RequestReportStatus(String driverPhone, String waybillNumber, String status, String remarks, String imagePath) {
        this.driverPhone = driverPhone;
        this.waybillNumber = waybillNumber;
        this.status = status;
        this.remarks = remarks;
        this.imagePath = imagePath;
    }
}
