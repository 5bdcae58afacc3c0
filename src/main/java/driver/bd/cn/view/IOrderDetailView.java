/*
 * Callbacks for an order's detail, operation success and failure, photo picking, picture upload,
 * two invoice uploads and two bill uploads, with a separate failure for the detail fetch.
 */
package driver.bd.cn.view;

import driver.bd.cn.entity.dto.WallBillDetailInfo;

public interface IOrderDetailView {
    void getOrderDetailSuccess(WallBillDetailInfo info);

    void getDetailFail(String msg);

    void operaFail(String msg);

    void opreaBillSuccess();

    void photoSuccess(String path);

    void photoFail(String msg);

    void photoCancel();

    void upLoadPicSuccess(String url);

    void ouploadInvoiceSucces();

    void ouploadInvoiceSucces2();

    void intransitWaybill();

    void uploadBillSuccess();

    void uploadBillSuccess2();
}
