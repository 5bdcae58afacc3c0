/*
 * Model for the scan screen. It looks up a scanned QR code id on the getLineQrCodeId endpoint and
 * hands the resulting data to an IScanView. The body is built by serializing a RequestMsgInfo with
 * Gson, passing it to BaseRequest.setEncrypt and serializing the BaseRequest.
 */
package driver.bd.cn.model.impl;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import driver.bd.cn.constrant.Constants;
import driver.bd.cn.entity.BaseRequest;
import driver.bd.cn.entity.request.RequestMsgInfo;
import driver.bd.cn.entity.response.LineQrCodeIdResponse;
import driver.bd.cn.model.IScanModel;
import driver.bd.cn.network.ResponseCallBack;
import driver.bd.cn.view.IScanView;

import okhttp3.Call;
import okhttp3.MediaType;

public class ScanModelImp implements IScanModel {
    private IScanView mView;
    public ScanModelImp(IScanView view) {
        this.mView = view;
    }
    @Override
    public void queryScanMsgById(String id) {
        BaseRequest baseRequest = new BaseRequest();
        RequestMsgInfo requestMsgInfo = new RequestMsgInfo(id);
        String enc = new Gson().toJson(requestMsgInfo);
        baseRequest.setEncrypt(enc);
        String post = new Gson().toJson(baseRequest);
        OkHttpUtils.postString()
                .url("https://api.example/cms/caravan/waybill/getLineQrCodeId")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(post)
                .build()
                .execute(new ResponseCallBack<LineQrCodeIdResponse>(LineQrCodeIdResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport errors pass the exception message straight through to fail.
                        mView.fail(e.getMessage());
                    }

                    @Override
                    public void onResponse(LineQrCodeIdResponse response, int id) {
                        if (response.getCode() == Constants.SUCCESSCODE) {
                            // Success needs both the success code and non-null data; null data
                            // becomes a failure with the fixed no-data text.
                            if (response.getData() != null) {
                                mView.getScanDetailById(response.getData());
                            } else {
                                mView.fail("无数据");
                            }
                        } else {
                            // Other codes forward the server message unchanged.
                            mView.fail(response.getMsg());
                        }
                    }
                });
    }
}
