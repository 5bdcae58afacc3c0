/*
 * Wraps four message-center calls: fetch one message, mark it read, ask whether a phone has unread
 * messages, and ask whether a waybill has location data. Each builds a one-entry map and posts it
 * through doJsonPost with a null tag. The two check calls expect BaseModel<Boolean>, the fetch
 * expects JpushMsgInfo, and mark-read decodes only the envelope.
 */
package driver.bd.cn.xzpresenter.impl;

import com.google.gson.reflect.TypeToken;

import driver.bd.cn.entity.dto.JpushMsgInfo;
import driver.bd.cn.network.model.BaseModel;
import driver.bd.cn.xzpresenter.BasePresenter;
import driver.bd.cn.xzview.BaseView;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class MsgImpl extends BasePresenter {

    public MsgImpl(BaseView baseView) {
        super(baseView);
    }

    //获取信息   消息中心id
    public void getmessageinfo(final int requestCode, String messageid) {
        Type type = new TypeToken<BaseModel<JpushMsgInfo>>() {
        }.getType();
        Map<String, String> params = new HashMap<>();
        params.put("id", messageid);
        doJsonPost(type, "https://service.example/api/transportApp/getMessageInfo", params, requestCode, null);

    }


//阅读推送信息    消息中心id
    public void readmessage(final int requestCode, String messageid) {
        Type type = new TypeToken<BaseModel>() {
        }.getType();
        Map<String, String> params = new HashMap<>();
        params.put("id", messageid);
        doJsonPost(type, "https://service.example/api/transportApp/readMessage", params, requestCode, null);

    }

    //查看是否有未读推送 返回值  消息中心手机号
    public void getmessageflag(final int requestCode, String tele) {
        // The Boolean reply carries the unread answer, so the caller reads the flag rather than a
        // message list.
        Type type = new TypeToken<BaseModel<Boolean>>() {
        }.getType();
        Map<String, String> params = new HashMap<>();
        params.put("phone", tele);
        doJsonPost(type, "https://service.example/api/transportApp/getMessageFlag", params, requestCode, null);

    }


    //信息里面是否有定位信息      消息中心运单id
    public void checkvehiclereportlocation(final int requestCode, String transferorderid) {
        // Posts the same waybillNo key to the same endpoint as
        // TransferOrderImpl.checkvehiclereportlocation, with the same Boolean reply type.
        Type type = new TypeToken<BaseModel<Boolean>>() {
        }.getType();
        Map<String, String> params = new HashMap<>();
        params.put("waybillNo", transferorderid);
        doJsonPost(type, "https://service.example/api/transportApp/checkVehicleReportLocation", params, requestCode, null);

    }


}
