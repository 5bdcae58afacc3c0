/*
 * Callbacks delivering a LinesInfo list or a failure with its code.
 */
package driver.bd.cn.view;

import driver.bd.cn.entity.dto.LinesInfo;

import java.util.List;

public interface IScanLineView {
    void getCustomerId(List<LinesInfo> records);

    void fail(int code, String msg);
}
