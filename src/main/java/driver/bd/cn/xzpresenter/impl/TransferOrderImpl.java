/*
 * Sends waybill actions: accepting a waybill for a driver, changing its receipt picture and
 * checking whether it has location data. Each builds a string map keyed by waybillNo plus any
 * extra field and posts it with a null tag. Only the check call decodes a typed reply, a Boolean.
 */
package driver.bd.cn.xzpresenter.impl;

import com.google.gson.reflect.TypeToken;

import driver.bd.cn.network.model.BaseModel;
import driver.bd.cn.xzpresenter.BasePresenter;
import driver.bd.cn.xzview.BaseView;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class TransferOrderImpl extends BasePresenter {


    public TransferOrderImpl(BaseView baseView) {
        super(baseView);
    }

    //接受运输单  接单
    public void driverreceiveorder(final int requestCode, String transferorderid, String phone) {
        Type type = new TypeToken<BaseModel>() {
        }.getType();
        Map<String, String> params = new HashMap<>();
        params.put("waybillNo", transferorderid);
        // The phone argument is sent as driverId, matching how other presenters identify the
        // driver by phone.
        params.put("driverId", phone);
        doJsonPost(type, "https://service.example/api/transportApp/driverReceiveOrder", params, requestCode, null);

    }




    //修改运输单凭证
    public void modifiedreceipt(final int requestCode, String transferorderid,String filepath) {
        Type type = new TypeToken<BaseModel>() {
        }.getType();
        Map<String, String> params = new HashMap<>();
        params.put("waybillNo", transferorderid);
        // The file path is posted as a plain string value under receiptPic; nothing here reads or
        // uploads the file.
        params.put("receiptPic", filepath);

        doJsonPost(type, "https://service.example/api/transportApp/modifiedReceipt", params, requestCode, null);

    }

    //验证运单信息的定位信息   运单id
    public void checkvehiclereportlocation(final int requestCode, String transferorderid) {
        Type type = new TypeToken<BaseModel<Boolean>>() {
        }.getType();
        Map<String, String> params = new HashMap<>();
        params.put("waybillNo", transferorderid);
        // Same key, endpoint and Boolean reply as MsgImpl.checkvehiclereportlocation.
        doJsonPost(type, "https://service.example/api/transportApp/checkVehicleReportLocation", params, requestCode, null);

    }

}
