package driver.bd.cn.view;

import driver.bd.cn.entity.dto.CarInfomationInfo;
import driver.bd.cn.entity.dto.DriverInfo;

public interface IVertifyView {
    void photoSuccess(String path);

    void photoFail(String msg);

    /** DriverDetailActivity has no cancel handling, so cancelling a pick does nothing there. */
    default void photoCancel() {
    }

    /** ocrInfo is an OcrIdInfo (method "1004") or an OcrCarInfo ("1002"). */
    void ocrPhotoSuccess(Object ocrInfo, String url);

    void requestFail(String msg);

    void phoneAndIdCheckSuccess();

    void checkFail(String msg);

    void saveDriverSuccess();

    void getDriverInfoSuccess(DriverInfo driverInfo);

    void getCarInfomation(CarInfomationInfo info);
}
