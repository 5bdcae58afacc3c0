/*
 * Calls the bank-card endpoints for the bank view: querying the card for a phone and unbinding a
 * card. Each request object is serialized with Gson and placed as a JSON string in BaseRequest's
 * encrypt field. That wrapper is serialized again and posted as the JSON body. Replies arrive
 * asynchronously through ResponseCallBack, which parses them into the given response class.
 * Success and every failure are reported to the IBankView passed to the constructor.
 */
package driver.bd.cn.model.impl;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import driver.bd.cn.constrant.Constants;
import driver.bd.cn.entity.BaseRequest;
import driver.bd.cn.entity.dto.BankInfo;
import driver.bd.cn.entity.request.RequestBankInfo;
import driver.bd.cn.entity.request.RequestUnbindCard;
import driver.bd.cn.entity.response.BankCarResponse;
import driver.bd.cn.entity.response.SimpleResponse;
import driver.bd.cn.model.IBankModel;
import driver.bd.cn.network.ResponseCallBack;
import driver.bd.cn.view.IBankView;

import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class BankModelImp implements IBankModel {
    private IBankView mView;

    public BankModelImp(IBankView view) {
        this.mView = view;
    }

    @Override
    public void queryBankInfo(String phone) {
        BaseRequest request = new BaseRequest();
        // The payload is nested as a JSON string inside the outer JSON, not as an object.
        request.setEncrypt(new Gson().toJson(new RequestBankInfo(phone)));
        String content = new Gson().toJson(request);
        String URL = "https://api.example/cms/caravan/bankCard";
        OkHttpUtils
                .postString()
                .url(URL)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(content)
                .build()
                .execute(new ResponseCallBack<BankCarResponse>(BankCarResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport errors are reported with NETWORKERRO and the exception
                        // message.
                        mView.fail(Constants.NETWORKERRO, e.getMessage());
                    }

                    @Override
                    public void onResponse(BankCarResponse response, int id) {

                        if (response.getCode() == Constants.SUCCESSCODE) {
                            List<BankInfo> data = response.getData();
                            // Only the first card in the list goes to the view. A null or empty
                            // list is reported as NONEDATA with a no-data message.
                            if (data != null && data.size() > 0) {
                                BankInfo bankInfo = data.get(0);
                                mView.queryBankInfoSuccess(bankInfo);
                            } else {
                                mView.fail(Constants.NONEDATA, "暂无数据");
                            }
                        } else {
                            // A server-side refusal passes the server's own code and message
                            // through.
                            mView.fail(response.getCode(), response.getMsg());
                        }
                    }
                });
    }

    @Override
    public void deletBankCard(String phone, String bankNumber, String bankPhone) {
        String url = "https://api.example/cms/caravan/unbindBankCard";
        BaseRequest request = new BaseRequest();
        RequestUnbindCard card = new RequestUnbindCard(phone, bankNumber, bankPhone);
        request.setEncrypt(new Gson().toJson(card));


        String content = new Gson().toJson(request);
        OkHttpUtils
                .postString()
                .url(url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(content)
                .build()
                .execute(new ResponseCallBack<SimpleResponse>(SimpleResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.fail(Constants.NETWORKERRO, e.getMessage());

                    }

                    @Override
                    public void onResponse(SimpleResponse response, int id) {
                        if (response.getCode() == Constants.SUCCESSCODE) {
                            mView.deletCardSuccess();
                        } else {
                            // A refused unbind is reported with the fixed code 401 and the
                            // server's message.
                            mView.fail(401, response.getMsg());
                        }
                    }
                });

    }

}
