/*
 * Callbacks for the order list in several forms (list alone, list with message, message alone, or
 * empty), plus operation results, photo picking, picture upload, invoice and bill uploads.
 */
package driver.bd.cn.view;

import driver.bd.cn.entity.dto.CaravanWaybillDto;

import java.util.List;

/**
 * The three overloads let an implementer receive the list, the list with a message, or only a
 * message.
 */
public interface IOrderMainView {
    void getOrderListSuccess(List<CaravanWaybillDto> orderList);

    void getOrderListSuccess(List<CaravanWaybillDto> orderList, String message);

    void getOrderListSuccess(String message);

    void getOrderListEmpty();

    void operaFail(int code, String msg);

    void opreaSucces();

    void photoSuccess(String path);

    void photoFail(String msg);

    void photoCancel();

    void upLoadPicSuccess(String url);

    void ouploadInvoiceSucces();

    void intransitWaybill();

    void uploadBillSuccess();
}
