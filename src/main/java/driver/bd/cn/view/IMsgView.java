/*
 * Callbacks delivering a MsgInfo list or a failure with its code.
 */
package driver.bd.cn.view;

import driver.bd.cn.entity.dto.MsgInfo;

import java.util.List;

public interface IMsgView {
    void getMsgSuccess(List<MsgInfo> msgInfoList);

    void fail(int code, String msg);
}
