/*
 * Callbacks for photo picking and upload, saving a car, car information, a CarOcrTypeInfo result,
 * and failures.
 */
package driver.bd.cn.view;

import driver.bd.cn.entity.dto.CarInfomationInfo;
import driver.bd.cn.entity.dto.CarOcrTypeInfo;

public interface IVertifyCarView {
    void photoSuccess(String path);

    void photoFail(String msg);

    void photoCancel();

    void upLoadPicSuccess(String url);

    void requestFail(String msg);

    void saveCarSuccess();

    void getCarInfomation(CarInfomationInfo info);

    void getRoadTransportLicenseNumberSuccess(CarOcrTypeInfo info);
}
