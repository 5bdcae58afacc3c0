/*
 * Drives the password-reset flow through the same IRegistModel interface as RegistModelImp, so one
 * IRegistView can be backed by either class. It requests an SMS code with 2 as the second
 * RequestAuthCode argument. It then posts the phone number, new password and code to the
 * password-update endpoint. Each request object is turned into a JSON string inside a BaseRequest,
 * and nothing is saved to local preferences.
 */
package driver.bd.cn.model.impl;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import driver.bd.cn.constrant.Constants;
import driver.bd.cn.entity.BaseRequest;
import driver.bd.cn.entity.request.RequestAuthCode;
import driver.bd.cn.entity.request.RequestRegist;
import driver.bd.cn.entity.response.SimpleResponse;
import driver.bd.cn.model.IRegistModel;
import driver.bd.cn.network.ResponseCallBack;
import driver.bd.cn.view.IRegistView;

import okhttp3.Call;
import okhttp3.MediaType;

public class ResetModelImp implements IRegistModel {

    private IRegistView view;


    public ResetModelImp(IRegistView view) {
        this.view = view;
    }


    @Override
    public void getVertifyCode(String phoneNum) {
        BaseRequest request = new BaseRequest();
        RequestAuthCode requestAuthCode = new RequestAuthCode(phoneNum,"2");
        request.setEncrypt(new Gson().toJson(requestAuthCode));
        String result = new Gson().toJson(request);

        OkHttpUtils.postString().url("https://cms.freight-app.example/cms/caravan/sendSmsCode")
                .mediaType(MediaType.parse("application/json; charset=utf-8")).content(result).build()
                .execute(new ResponseCallBack<SimpleResponse>(SimpleResponse.class) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport errors and server refusals both end in view.error, carrying
                        // the exception or server message.
                        view.error(e.getMessage());
                    }

                    @Override
                    public void onResponse(SimpleResponse response, int id) {
                        if (response.getCode() == Constants.SUCCESSCODE) {

                            view.getVertifyCodeSuccess();
                        } else {
                            view.error(response.getMsg());
                        }
                    }
                });
    }


    @Override
    public void registPhone(String phoneNum,String password,String code) {
        BaseRequest request = new BaseRequest();
        RequestRegist requestRegist=new RequestRegist(phoneNum, password,code);
        request.setEncrypt(new Gson().toJson(requestRegist));
        String result = new Gson().toJson(request);

        OkHttpUtils.postString().url("https://cms.freight-app.example/cms/caravan/updatePassword")
                .mediaType(MediaType.parse("application/json; charset=utf-8")).content(result).build()
                .execute(new ResponseCallBack<SimpleResponse>(SimpleResponse.class) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.error(e.getMessage());
                    }

                    @Override
                    public void onResponse(SimpleResponse response, int id) {
                        if (response.getCode() == Constants.SUCCESSCODE) {

                            // Success reports LOGINSUCCESS with null login info, so a view used
                            // with this class must handle a null second argument in registSuccess.
                            view.registSuccess(Constants.LOGINSUCCESS, null);
                        } else {
                            view.error(response.getMsg());
                        }
                    }
                });
    }
}
