/*
 * Car calls: capture with its Android result hook, picture upload, saving a car with an optional
 * trailer, loading car information with no argument, and the plate-type lookup.
 */
package driver.bd.cn.model;

import android.content.Intent;

import driver.bd.cn.entity.dto.TrailerInfo;
import driver.bd.cn.entity.request.RequestSaveCar;

public interface ICarVertifyModel {
    void takePhoto(int type);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void upLoadPic(String path);

    /**
     * trailerInfo may be null when the car has no trailer.
     */
    void saveCar(RequestSaveCar requestSaveCar, TrailerInfo trailerInfo);

    void getCarInfomation();

    void getCarOcrType(String licensePlate, String licensePlateType);
}
