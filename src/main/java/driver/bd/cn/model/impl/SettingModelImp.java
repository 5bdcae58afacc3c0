/*
 * Model for logging out from the settings screen. It posts the driver code to the exit endpoint
 * and reports the outcome to an ISettingView. The body is Gson JSON of a RequestDriverInfo passed
 * to BaseRequest.setEncrypt, with the BaseRequest then serialized.
 */
package driver.bd.cn.model.impl;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import driver.bd.cn.constrant.Constants;
import driver.bd.cn.entity.BaseRequest;
import driver.bd.cn.entity.request.RequestDriverInfo;
import driver.bd.cn.entity.response.SimpleResponse;
import driver.bd.cn.model.ISettingModel;
import driver.bd.cn.network.ResponseCallBack;
import driver.bd.cn.view.ISettingView;

import okhttp3.Call;
import okhttp3.MediaType;

public class SettingModelImp implements ISettingModel {
    private ISettingView mView;
    public SettingModelImp(ISettingView settingView) {
        this.mView = settingView;
    }
    @Override
    public void loginOut(String driverCode) {
        BaseRequest baseRequest = new BaseRequest();
        // Only the driver code is sent; this class adds no other session data to the request.
        String enc = new Gson().toJson(new RequestDriverInfo(driverCode));
        baseRequest.setEncrypt(enc);
        String post = new Gson().toJson(baseRequest);
        OkHttpUtils.postString()
                .url("https://api.example/cms/caravan/exit")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(post)
                .build()
                .execute(new ResponseCallBack<SimpleResponse>(SimpleResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport errors and non-success codes both reach fail, carrying either
                        // the exception text or the server message.
                        mView.fail(e.getMessage());
                    }

                    @Override
                    public void onResponse(SimpleResponse response, int id) {
                        if (response.getCode() == Constants.SUCCESSCODE) {
                            // loginOutSuccess is called only on the success code, and nothing
                            // local, such as stored preferences, is cleared here.
                            mView.loginOutSuccess();
                        } else {
                            mView.fail(response.getMsg());
                        }
                    }
                });

    }
}
