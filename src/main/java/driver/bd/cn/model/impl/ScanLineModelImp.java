/*
 * Model for a line-list screen. It posts a paged query (route id, title, page number, page size)
 * to the getCustomerId endpoint and reports the result to an IScanLineView. The request is wrapped
 * the same way as in the other models: Gson JSON of the request object goes through
 * BaseRequest.setEncrypt, and the BaseRequest is serialized as the body.
 */
package driver.bd.cn.model.impl;

import android.util.Log;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import driver.bd.cn.constrant.Constants;
import driver.bd.cn.entity.BaseRequest;
import driver.bd.cn.entity.request.RequestLineList;
import driver.bd.cn.entity.response.LinesInfoResponse;
import driver.bd.cn.model.IScanLinelModel;
import driver.bd.cn.network.ResponseCallBack;
import driver.bd.cn.view.IScanLineView;

import okhttp3.Call;
import okhttp3.MediaType;

public class ScanLineModelImp implements IScanLinelModel {

    private IScanLineView mView;
    public ScanLineModelImp(IScanLineView view) {
        this.mView = view;
    }
    @Override
    public void getCustomerId(String routeId, String title, int pageNo, int pageSize) {
        BaseRequest baseRequest = new BaseRequest();
        // pageNo and pageSize are passed through unchanged, so the caller chooses the page and its
        // size.
        RequestLineList requestLineList = new RequestLineList(routeId,title,pageNo,pageSize);
        String enc = new Gson().toJson(requestLineList);
        baseRequest.setEncrypt(enc);
        String post = new Gson().toJson(baseRequest);
        OkHttpUtils.postString()
                .url("https://api.example/cms/caravan/waybill/getCustomerId")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(post)
                .build()
                .execute(new ResponseCallBack<LinesInfoResponse>(LinesInfoResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // String.valueOf logs a null exception message as the text "null"; the
                        // view gets Constants.NETWORKERRO with a fixed network-failure text rather
                        // than the exception text.
                        Log.d("Kestrel", String.valueOf(e.getMessage()));
                        mView.fail(Constants.NETWORKERRO, "网络请求失败");
                    }

                    @Override
                    public void onResponse(LinesInfoResponse response, int id) {
                        Log.d("Kestrel", String.valueOf(response.getMsg()));
                        if (response.getCode() == Constants.SUCCESSCODE) {
                            // Only the records list is passed on (none without data). Other fields
                            // of the response data are not used here.
                            mView.getCustomerId(response.getData() == null ? null : response.getData().getRecords());
                        } else {
                            // Non-success replies pass the server's own code along with its
                            // message, so the view can tell them apart from NETWORKERRO.
                            mView.fail(response.getCode(), response.getMsg());
                        }
                    }
                });

    }
}
