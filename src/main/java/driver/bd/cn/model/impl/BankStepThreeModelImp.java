/*
 * Sends the final bind-card request. The RequeBindBank object goes into BaseRequest's encrypt
 * field as a JSON string, and the wrapper is posted as JSON. The view then gets operaSuccess, or
 * fail with a message.
 */
package driver.bd.cn.model.impl;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import driver.bd.cn.constrant.Constants;
import driver.bd.cn.entity.BaseRequest;
import driver.bd.cn.entity.request.RequeBindBank;
import driver.bd.cn.entity.response.SimpleResponse;
import driver.bd.cn.model.IBankStepThreeModel;
import driver.bd.cn.network.ResponseCallBack;
import driver.bd.cn.view.IBankStepThreeView;

import okhttp3.Call;
import okhttp3.MediaType;

public class BankStepThreeModelImp implements IBankStepThreeModel {
    private IBankStepThreeView mView;

    public BankStepThreeModelImp(IBankStepThreeView view) {
        this.mView = view;
    }

    /**
     * 绑卡接口
     *
     * @param bank
     */
    @Override
    public void bindBankCard(RequeBindBank bank) {
        // The caller's object is serialized as given; no field is checked here.
        BaseRequest request = new BaseRequest();
        request.setEncrypt(new Gson().toJson(bank));
        String content = new Gson().toJson(request);
        String URL = "https://api.example/cms/caravan/bindBankCard";
        OkHttpUtils
                .postString()
                .url(URL)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(content)
                .build()
                .execute(new ResponseCallBack<SimpleResponse>(SimpleResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network errors and server refusals both reach the view through fail with
                        // only a message, so the view cannot tell them apart.
                        mView.fail(e.getMessage());
                    }

                    @Override
                    public void onResponse(SimpleResponse response, int id) {
                        if (response.getCode() == Constants.SUCCESSCODE) {
                            mView.operaSuccess();
                        } else {
                            mView.fail(response.getMsg());
                        }
                    }
                });
    }
}
