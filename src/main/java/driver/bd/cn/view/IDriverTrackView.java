/*
 * Callbacks delivering a list of driver positions or a failure message.
 */
package driver.bd.cn.view;

import driver.bd.cn.entity.dto.DriverPositionInfo;

import java.util.List;

public interface IDriverTrackView {
    void getDriverPositionSuccess(List<DriverPositionInfo> infos);

    void fail(String msg);
}
