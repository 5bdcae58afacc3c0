/*
 * Checks a bank card number against the discernBindBankCard endpoint as the first step of binding
 * a card. The number is wrapped in the same nested-JSON BaseRequest form and posted. The reply is
 * parsed into DiscernBindBankCardResponse. The view then gets either the bank name and code or one
 * failure message.
 */
package driver.bd.cn.model.impl;

import android.util.Log;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import driver.bd.cn.constrant.Constants;
import driver.bd.cn.entity.BaseRequest;
import driver.bd.cn.entity.request.RequestdiscernBankCard;
import driver.bd.cn.entity.response.DiscernBindBankCardResponse;
import driver.bd.cn.model.IBankStepOneModel;
import driver.bd.cn.network.ResponseCallBack;
import driver.bd.cn.view.IBankStepOneView;

import okhttp3.Call;
import okhttp3.MediaType;

public class BankStepOneModelImp implements IBankStepOneModel {
    private IBankStepOneView mView;
    /**
     * Log tag taken from the class's simple name.
     */
    private String TAG = BankStepOneModelImp.class.getSimpleName();

    public  BankStepOneModelImp(IBankStepOneView view) {
        this.mView = view;
    }

    @Override
    public void discernBindBankCard(String cardNo) {
        BaseRequest request = new BaseRequest();
        request.setEncrypt(new Gson().toJson(new RequestdiscernBankCard(cardNo)));
        String content = new Gson().toJson(request);
        String URL = "https://api.example/cms/caravan/discernBindBankCard";
        // Logs the target endpoint at error level before the request is sent.
        Log.e(TAG, "discernBindBankCard 请求接口==>" + URL);
        OkHttpUtils
                .postString()
                .url(URL)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(content)
                .build()
                .execute(new ResponseCallBack<DiscernBindBankCardResponse>(DiscernBindBankCardResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.fail(e.getMessage());
                    }

                    @Override
                    public void onResponse(DiscernBindBankCardResponse response, int id) {
                        if (response.getCode() == Constants.SUCCESSCODE) {
                            DiscernBindBankCardResponse.BankData bankData = response.getData();
                            // Only enableDisable equal to 1 counts as an enabled card. Any other
                            // value is refused with a card-disabled message, even though the call
                            // itself succeeded.
                            if (bankData.getEnableDisable() == 1) {
                                //银行卡状态:1.启用
                                mView.discernBindBankCardSuccess(bankData.getBankName(), bankData.getBankCode());
                            } else {
                                mView.fail("该银行卡已停用，请更换银行卡");
                            }

                        } else {
                            mView.fail(response.getMsg());
                        }
                    }
                });
    }
}
