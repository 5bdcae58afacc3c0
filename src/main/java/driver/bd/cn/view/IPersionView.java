/*
 * Callbacks delivering DriverInfo or a failure message.
 */
package driver.bd.cn.view;

import driver.bd.cn.entity.dto.DriverInfo;

public interface IPersionView {
    void getDriverInfoSuccess(DriverInfo driverInfo);

    void requestFail(String msg);
}
