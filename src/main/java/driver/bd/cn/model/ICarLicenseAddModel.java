/*
 * Car licence add calls: photo capture and its Android result hook, picture OCR by method,
 * plate-type lookup, queryCarIsOnly, and saving through RequestSaveCar.
 */
package driver.bd.cn.model;

import android.content.Intent;

import driver.bd.cn.entity.request.RequestSaveCar;

public interface ICarLicenseAddModel {
    void takePhoto(int type);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void picOcrData(String path, String method);

    void getCarOcrType(String licensePlate, String licensePlateType);

    void saveCar(RequestSaveCar requestSaveCar);

    void queryCarIsOnly(String licensePlate, String licensePlateType);
}
