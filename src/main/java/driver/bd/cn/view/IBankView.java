/*
 * Callbacks for bank info, a card deletion, or a failure with its code.
 */
package driver.bd.cn.view;

import driver.bd.cn.entity.dto.BankInfo;

public interface IBankView {
    void queryBankInfoSuccess(BankInfo bankInfo);

    void fail(int code, String msg);

    void deletCardSuccess();
}
