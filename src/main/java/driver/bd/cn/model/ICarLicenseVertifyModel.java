/*
 * The same capture, OCR, plate-type and queryCarIsOnly calls as ICarLicenseAddModel, without
 * saveCar.
 */
package driver.bd.cn.model;

import android.content.Intent;

public interface ICarLicenseVertifyModel {
    void takePhoto(int type);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void picOcrData(String path, String method);

    void getCarOcrType(String licensePlate, String licensePlateType);

    void queryCarIsOnly(String licensePlate, String licensePlateType);
}
