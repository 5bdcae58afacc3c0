/*
 * Lists what a bill-detail screen can ask of its model: loading bill details, taking and uploading
 * photos, uploading invoices, reporting status and sending waybill steps with a location.
 * onActivityResult lets the screen forward activity results to the model.
 */
package driver.bd.cn.model;

import android.content.Intent;

import driver.bd.cn.entity.request.RequestReportStatus;

public interface IBillDetailModel {
    void getBillDetaillInfo(String waybillNo);

    void takePhoto(int choice);

    void getIntransitWaybill(String waybillNumber);

    void uploadInvoice(String waybillNumber, String invoiceUrl);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void upLoadBill(RequestReportStatus status);

    void uploadInvoice2(String waybillNumber, String invoiceUrl);

    void upLoadBill2(RequestReportStatus status);

    void upLoadPic(String imagePath);

    void operaWayBill(String phone, String batchNumber, String waybillNumber, int step, double longitude, double latitude, String costAmount, String urls, String address, String remark);
}
