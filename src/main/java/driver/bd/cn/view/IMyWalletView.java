/*
 * Callbacks delivering WalletInfo or a failure message.
 */
package driver.bd.cn.view;

import driver.bd.cn.entity.dto.WalletInfo;

public interface IMyWalletView {
    void getAmountSuccess(WalletInfo walletInfo);

    void fail(String msg);
}
