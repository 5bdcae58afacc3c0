/*
 * Driver verification calls: capture with its Android result hook, OCR of an image by method kind,
 * driver lookup by mobile, the phone, ID and name check, image upload, and saving the driver.
 */
package driver.bd.cn.model;

import android.content.Intent;

import driver.bd.cn.entity.request.RequestAddDriver;

public interface IVertifyModel {
    void takePhoto(int takeWay);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * method is the OCR kind: "1004" ID card, "1002" driving licence.
     */
    void picOcrData(String imgPath, String method);

    void queryDriver(String mobile);

    void phoneAndIdCheck(String phone, String idNum, String name);

    void upLoadPic(String imgPath);

    void saveDriver(RequestAddDriver requestAddDriver);
}
