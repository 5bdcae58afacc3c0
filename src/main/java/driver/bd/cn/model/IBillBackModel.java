/*
 * Picture capture and upload calls plus upLoadBill taking a RequestReportStatus; onActivityResult
 * mirrors the Android callback's signature.
 */
package driver.bd.cn.model;

import android.content.Intent;

import driver.bd.cn.entity.request.RequestReportStatus;

public interface IBillBackModel {
    void takePhoto(int type);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void upLoadPic(String path);

    void upLoadBill(RequestReportStatus status);
}
