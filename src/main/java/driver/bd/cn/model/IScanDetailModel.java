/*
 * Scan detail calls: capture with its Android result hook, picture upload, accepting an order,
 * loading leaders for a line waybill, loading a driver's bound cars, and looking up a scanned
 * entry by id.
 */
package driver.bd.cn.model;

import android.content.Intent;

import driver.bd.cn.entity.request.RequestAcceptOrder;

public interface IScanDetailModel {
    void takePhoto(int type);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void upLoadPic(String path);

    void acceptOrder(RequestAcceptOrder requestAcceptOrder);

    void getLeadersByLineId(String id, String lineWaybillId);

    void getBindCarInfo(String driverCode);

    void queryScanMsgById(String id);
}
