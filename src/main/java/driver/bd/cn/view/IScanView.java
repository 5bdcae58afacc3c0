/*
 * Callbacks delivering a ScanDetailInfo or a failure message.
 */
package driver.bd.cn.view;

import driver.bd.cn.entity.dto.ScanDetailInfo;

public interface IScanView {
    void getScanDetailById(ScanDetailInfo info);

    void fail(String msg);
}
