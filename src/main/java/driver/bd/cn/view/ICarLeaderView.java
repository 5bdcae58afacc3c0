/*
 * Callbacks delivering a CarLeaderInfo list or a failure message.
 */
package driver.bd.cn.view;

import driver.bd.cn.entity.dto.CarLeaderInfo;

import java.util.List;

public interface ICarLeaderView {
    void getCarLeaderSuccess(List<CarLeaderInfo> carLeaderInfos);

    void fail(String msg);
}
