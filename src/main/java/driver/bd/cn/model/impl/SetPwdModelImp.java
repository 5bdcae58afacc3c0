/*
 * Model for setting a password. It posts a RequestModifyPwd to the setPass endpoint and tells an
 * IModifyPwdView whether the call succeeded. The request is Gson JSON passed to
 * BaseRequest.setEncrypt, and the BaseRequest is serialized as the body.
 */
package driver.bd.cn.model.impl;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import driver.bd.cn.constrant.Constants;
import driver.bd.cn.entity.BaseRequest;
import driver.bd.cn.entity.request.RequestModifyPwd;
import driver.bd.cn.entity.response.SimpleResponse;
import driver.bd.cn.model.ISetPwdModel;
import driver.bd.cn.network.ResponseCallBack;
import driver.bd.cn.view.IModifyPwdView;

import okhttp3.Call;
import okhttp3.MediaType;

public class SetPwdModelImp implements ISetPwdModel {

    private IModifyPwdView mView;
    public SetPwdModelImp(IModifyPwdView mView) {
        this.mView = mView;
    }

    @Override
    public void setPwd(RequestModifyPwd requestModifyPwd) {
        BaseRequest baseRequest = new BaseRequest();
        // The request is serialized as given, with no checks on its fields in this method.
        String enc = new Gson().toJson(requestModifyPwd);
        baseRequest.setEncrypt(enc);
        String post = new Gson().toJson(baseRequest);
        OkHttpUtils.postString()
                .url("https://api.example/cms/caravan/setPass")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(post)
                .build()
                .execute(new ResponseCallBack<SimpleResponse>(SimpleResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport errors and non-success codes both end in opreaFail, carrying
                        // either the exception text or the server message.
                        mView.opreaFail(e.getMessage());
                    }

                    @Override
                    public void onResponse(SimpleResponse response, int id) {
                        if (response.getCode() == Constants.SUCCESSCODE) { //正常返回
                            // Success carries no data; the view only learns that the call went
                            // through.
                            mView.opreaSuccess();


                        } else {
                            mView.opreaFail(response.getMsg());
                        }
                    }
                });

    }
}
