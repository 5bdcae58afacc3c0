/*
 * Posts one location error report, carrying the driver id, the error code and message, and app and
 * phone details. Only the reply envelope is decoded, as a raw BaseModel.
 */
package driver.bd.cn.xzpresenter.impl;

import com.google.gson.reflect.TypeToken;

import driver.bd.cn.network.model.BaseModel;
import driver.bd.cn.xzpresenter.BasePresenter;
import driver.bd.cn.xzview.BaseView;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class LocationImpl extends BasePresenter {

    public LocationImpl(BaseView baseView) {
        super(baseView);
    }




    //上传定位相关信息  性能监测
    public void reportlocationmessage(final int requestCode, String drivierId,int errorCode, String errorMessage,
                                      String appVersion, String phoneModel,String phoneVersion) {
        // No type argument, so the caller gets only the common envelope back.
        Type type = new TypeToken<BaseModel>() {
        }.getType();
        Map<String, String> params = new HashMap<>();
        params.put("driverId", drivierId);
        // The map holds only strings, so the int code is converted, e.g. 12 is posted as "12".
        params.put("errorCode", String.valueOf(errorCode));
        params.put("errorMessage", errorMessage);

        params.put("appVersion", appVersion);
        params.put("phoneModel", phoneModel);
        params.put("phoneVersion", phoneVersion);
        doJsonPost(type, "https://service.example/api/transportApp/reportLocationMessage", params, requestCode, null);

    }

}
