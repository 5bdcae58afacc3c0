/*
 * Callbacks delivering a single MsgInfo or a failure message.
 */
package driver.bd.cn.view;

import driver.bd.cn.entity.dto.MsgInfo;

public interface IMsgDetailView {
    void getMsgInfoSuccess(MsgInfo msgInfo);

    void fail(String msg);
}
