/*
 * Lists what an order-list screen can ask of its model: fetching orders, taking and uploading
 * photos, uploading invoices, reporting bill status and sending batch steps with a location. The
 * screen forwards activity results through onActivityResult.
 */
package driver.bd.cn.model;

import android.content.Intent;

import driver.bd.cn.entity.request.RequestMainOrder;
import driver.bd.cn.entity.request.RequestReportStatus;

public interface IOrderListModel {
    void getOrderList(RequestMainOrder requestMainOrder);

    void takePhoto(int choice);

    void getIntransitWaybill(String waybillNumber);

    void uploadInvoice(String waybillNumber, String invoiceUrl);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void upLoadBill(RequestReportStatus status);

    void upLoadPic(String imagePath);

    void operaBatch(String phone, String batchNumber, String wallBillNumber, int step, String costAmount, double longitude, double latitude, String status, String urls, String address, String remark);
}
