/*
 * Starts a WeChat pay pre-order and marks a message read by order id. The pre-order sends a whole
 * object as a JSON body; mark-read posts a one-entry map.
 */
package driver.bd.cn.xzpresenter.impl;

import com.google.gson.reflect.TypeToken;

import driver.bd.cn.entity.dto.SelPayInfo;
import driver.bd.cn.network.model.BaseModel;
import driver.bd.cn.xzpresenter.BasePresenter;
import driver.bd.cn.xzview.BaseView;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class PayImpl extends BasePresenter {


    public PayImpl(BaseView baseView) {
        super(baseView);
    }

    //1.支付
    public void preorder(final int requestCode, SelPayInfo payInfo) {
        Type type = new TypeToken<BaseModel<SelPayInfo>>() {
        }.getType();
        // SelPayInfo is serialized as the JSON body through jsonBody and doJsonPost2 instead of a
        // parameter map, and the reply is decoded back into SelPayInfo.
        doJsonPost2(type, "https://pay.example/openapi/wxPay/preOrder", jsonBody(payInfo), requestCode, null);

    }

    //消息已读  订单id
     public void readmessage(final int requestCode, String orderid) {
         Type type = new TypeToken<BaseModel>() {
         }.getType();
         Map<String, String> params = new HashMap<>();
         params.put("id", orderid);  //订单id
         // Same endpoint and key as MsgImpl.readmessage, but the value passed here is an order id.
         doJsonPost(type, "https://service.example/api/transportApp/readMessage", params, requestCode,null);
     }
}
