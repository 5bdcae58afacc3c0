/*
 * Fetches the rescue phone number and creates a rescue order. The number comes back as a
 * BaseModel<String>; the order is posted as a JSON body built from AddRescueRequest.
 */
package driver.bd.cn.xzpresenter.impl;

import com.google.gson.reflect.TypeToken;

import driver.bd.cn.constrant.Url;
import driver.bd.cn.entity.dto.AddRescueRequest;
import driver.bd.cn.network.model.BaseModel;
import driver.bd.cn.xzpresenter.BasePresenter;
import driver.bd.cn.xzview.BaseView;

import java.lang.reflect.Type;

public class RescueImpl extends BasePresenter {


    public RescueImpl(BaseView baseView) {
        super(baseView);
    }

    //获取救援的电话
    public void getPhone(final int requestCode) {
        // The String type argument lets the base call decode the phone number directly from the
        // envelope's data.
        Type type = new TypeToken<BaseModel<String>>() {
        }.getType();
        doGet(type,Url.GETPHONE,null, requestCode);
    }

    //添加救援接口
    public void addRescueOrder(final int requestCode, AddRescueRequest rescueRequest) {
        Type type = new TypeToken<BaseModel>() {
        }.getType();
        // The request object is serialized whole by jsonBody, so its fields, not a map, decide
        // what is sent.
        doJsonPost2(type, Url.RESCUECREATE, jsonBody(rescueRequest), requestCode, null);

    }
}
