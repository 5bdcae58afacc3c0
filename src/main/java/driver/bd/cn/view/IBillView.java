/*
 * Callbacks for a page of bill data or a failure with its code.
 */
package driver.bd.cn.view;

import driver.bd.cn.entity.response.BillListResponse;

public interface IBillView {
    void getBillListSuccess(BillListResponse.BillData data);

    void requestFail(int code, String msg);
}
