/*
 * Handles sign-up: it requests an SMS code and registers a phone number with a password and that
 * code. Each request object is turned into JSON inside a BaseRequest and posted, and replies go to
 * the IRegistView. A successful registration saves the phone number in tray AppPreferences. When
 * the reply carries driver info, the number is also saved under the token key and the view is told
 * the login succeeded; otherwise the view is told verification is needed.
 */
package driver.bd.cn.model.impl;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import driver.bd.cn.application.AppApplication;
import driver.bd.cn.constrant.Constants;
import driver.bd.cn.entity.BaseRequest;
import driver.bd.cn.entity.dto.DriverInfo;
import driver.bd.cn.entity.dto.LoginInfo;
import driver.bd.cn.entity.request.RequestAuthCode;
import driver.bd.cn.entity.request.RequestRegist;
import driver.bd.cn.entity.response.RegistResponse;
import driver.bd.cn.entity.response.SimpleResponse;
import driver.bd.cn.model.IRegistModel;
import driver.bd.cn.network.ResponseCallBack;
import driver.bd.cn.view.IRegistView;

import net.grandcentrix.tray.AppPreferences;

import okhttp3.Call;
import okhttp3.MediaType;

public class RegistModelImp implements IRegistModel {

    private IRegistView view;

    /**
     * Built once per instance from the application-wide context, so it holds neither the view nor
     * an activity.
     */
    private AppPreferences appPreferences = new AppPreferences(AppApplication.sApp);


    public RegistModelImp(IRegistView view) {
        this.view = view;
    }


    @Override
    public void getVertifyCode(String phoneNum) {
        BaseRequest request = new BaseRequest();
        // The second argument is 1 here and 2 in ResetModelImp; it is the only difference between
        // the two classes' code requests.
        RequestAuthCode requestAuthCode = new RequestAuthCode(phoneNum,"1");
        request.setEncrypt(new Gson().toJson(requestAuthCode));
        String result = new Gson().toJson(request);

        OkHttpUtils.postString().url("https://cms.freight-app.example/cms/caravan/sendSmsCode")
                .mediaType(MediaType.parse("application/json; charset=utf-8")).content(result).build()
                .execute(new ResponseCallBack<SimpleResponse>(SimpleResponse.class) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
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

        OkHttpUtils.postString().url("https://cms.freight-app.example/cms/caravan/resister")
                .mediaType(MediaType.parse("application/json; charset=utf-8")).content(result).build()
                .execute(new ResponseCallBack<RegistResponse>(RegistResponse.class) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport errors and server refusals both end in view.error, so the view
                        // cannot tell them apart by callback.
                        view.error(e.getMessage());
                    }

                    @Override
                    public void onResponse(RegistResponse response, int id) {
                        if (response.getCode() == Constants.SUCCESSCODE) {

                            DriverInfo info=response.getData().getDriverInfo();

                            // The phone number is stored after every successful registration,
                            // whether or not driver info came back.
                            appPreferences.put("phone", phoneNum);

                            LoginInfo loginInfo=new LoginInfo();
                            // 10002: driver info present, 10001: no driver info yet
                            if(null!=info){
                                loginInfo.setDriver(info);
                                // The token key receives the phone number itself, and only on this
                                // branch; the other branch leaves any earlier token as it was.
                                appPreferences.put("token", phoneNum);
                                view.registSuccess(Constants.LOGINSUCCESS, loginInfo);
                            }else {
                                // loginInfo is passed on empty here, with no driver set.
                                view.registSuccess(Constants.NEEDVERTIFY, loginInfo);
                            }


                        } else {
                            view.error(response.getMsg());
                        }
                    }
                });
    }

}
