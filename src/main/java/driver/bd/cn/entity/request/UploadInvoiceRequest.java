/*
 * Ties invoice picture URLs to one waybill number, both fixed at construction, so the caller joins
 * the URLs first; pictures a and b go as "a,b".
 */
package driver.bd.cn.entity.request;

/**
 * invoiceUrl: picture URLs joined with ",".
 */
public class UploadInvoiceRequest {
    private String waybillNumber;
    private String invoiceUrl;

    public UploadInvoiceRequest(String waybillNumber, String invoiceUrl) {
        this.waybillNumber = waybillNumber;
        this.invoiceUrl = invoiceUrl;
    }
}
