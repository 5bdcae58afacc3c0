/*
 * Runs the second bind-card step: sending an SMS code and checking the card's four elements.
 * getCode posts the nested-JSON request and reports operaSuccess or fail. fourParamsCheck first
 * calls getOcrToken, and only if that request succeeds does it put the token on the check request
 * and post it to elementsCheck, so the check never goes out without a token. The check's reply is
 * read as raw JSON instead of through ResponseCallBack, and every path ends in either
 * fourParamsCheckSuccess or fail.
 */
package driver.bd.cn.model.impl;

import android.util.Log;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import driver.bd.cn.constrant.Constants;
import driver.bd.cn.entity.BaseRequest;
import driver.bd.cn.entity.request.RequestAuthCode;
import driver.bd.cn.entity.request.RequestFourParamsCheck;
import driver.bd.cn.entity.request.RequestOCRToken;
import driver.bd.cn.entity.response.SimpleResponse;
import driver.bd.cn.model.IBankStepTwoModel;
import driver.bd.cn.network.ResponseCallBack;
import driver.bd.cn.view.IBankStepTwoView;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class BankStepTwoModelImp implements IBankStepTwoModel {
    private IBankStepTwoView mView;

    public BankStepTwoModelImp(IBankStepTwoView view) {
        this.mView = view;
    }

    /**
     * 获取验证码
     *
     * @param phone
     */
    @Override
    public void getCode(String phone) {
        BaseRequest request = new BaseRequest();
        // A fixed "3" is sent along with the phone in RequestAuthCode.
        request.setEncrypt(new Gson().toJson(new RequestAuthCode(phone, "3")));
        String content = new Gson().toJson(request);
        String URL = "https://api.example/cms/caravan/sendSmsCode";
        OkHttpUtils
                .postString()
                .url(URL)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(content)
                .build()
                .execute(new ResponseCallBack<SimpleResponse>(SimpleResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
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

    @Override
    public void fourParamsCheck(final RequestFourParamsCheck requestFourParamsCheck) {
        // 先获取 OCR token，再校验四要素
        getOcrToken(new ResponseCallBack<SimpleResponse>(SimpleResponse.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d("BankStepTwo", String.valueOf(e.getMessage()));
                // A failed token request is shown as a generic network error, and the exception
                // text only goes to the debug log.
                mView.fail("网络错误");
            }

            @Override
            public void onResponse(SimpleResponse response, int id) {
                if (response.getCode() == Constants.SUCCESSCODE) {
                    // The token from the first reply's data is written onto the caller's request
                    // object, which then carries it into the check.
                    requestFourParamsCheck.setToken(response.getData());
                    // Unlike the other requests here, this body is the request itself, not wrapped
                    // in BaseRequest.
                    String content = new Gson().toJson(requestFourParamsCheck);
                    String URL = "https://api.example/cms/ocr/elementsCheck";
                    OkHttpUtils
                            .postString()
                            .url(URL)
                            .mediaType(MediaType.parse("application/json; charset=utf-8"))
                            .content(content)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    mView.fail(e.getMessage());
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    Log.d("BankStepTwo", response);
                                    try {
                                        // The reply is parsed by hand, so a body that is not a
                                        // JSON object ends in the JSONException branch.
                                        JSONObject jsonObject = new JSONObject(response);
                                        // The check passes only when code is 10000 and data.state
                                        // is 1. For example, code 10000 with state 0 gives the
                                        // not-passed message. Any other code shows the body's msg,
                                        // or empty text if msg is absent.
                                        if (jsonObject.optInt("code") == 10000) {// 请求接口成功
                                            JSONObject dataObject = jsonObject.optJSONObject("data");
                                            if (dataObject.optInt("state") == 1) { // 鉴权通过
                                                mView.fourParamsCheckSuccess();
                                            } else {
                                                mView.fail("四要素校验未通过");
                                            }
                                        } else {// 接口失败
                                            String msg = jsonObject.optString("msg");
                                            mView.fail(msg);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        mView.fail("无法解析的数据格式,请联系管理员！");
                                    }
                                }
                            });
                } else {
                    // If the token request is refused, the server's message is shown and the check
                    // is never sent.
                    mView.fail(response.getMsg());
                }
            }
        });
    }


    /**
     * Posts the OCR app id as plain JSON, not wrapped in BaseRequest, and leaves the reply to the
     * caller's callback.
     */
    private void getOcrToken(Callback callback) {
        RequestOCRToken token = new RequestOCRToken("YOUR_OCR_APP_ID");
        String content = new Gson().toJson(token);
        String URL = "https://api.example/cms/ocr/requestToken";
        OkHttpUtils
                .postString()
                .url(URL)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(content)
                .build()
                .execute(callback);
    }
}
