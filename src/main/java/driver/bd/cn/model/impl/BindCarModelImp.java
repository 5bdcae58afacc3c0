/*
 * Looks up the vehicle bound to a driver. The driver's phone goes into a RequestDriverInfo, which
 * is wrapped in a BaseRequest and posted as JSON. The outcome reaches the IBindCarView given at
 * construction, as car data or a message.
 */
package driver.bd.cn.model.impl;

import android.util.Log;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import driver.bd.cn.constrant.Constants;
import driver.bd.cn.entity.BaseRequest;
import driver.bd.cn.entity.request.RequestDriverInfo;
import driver.bd.cn.entity.response.BindCarInfoResponse;
import driver.bd.cn.model.IBIndCarModel;
import driver.bd.cn.network.ResponseCallBack;
import driver.bd.cn.view.IBindCarView;

import okhttp3.Call;
import okhttp3.MediaType;

public class BindCarModelImp implements IBIndCarModel {
    private IBindCarView mView;
    private String TAG = BindCarModelImp.class.getSimpleName();

    public BindCarModelImp(IBindCarView view) {
        this.mView = view;
    }

    @Override
    public void getBindCarInfo(String driverPhone) {
        BaseRequest base = new BaseRequest();
        RequestDriverInfo request = new RequestDriverInfo(driverPhone);
        base.setEncrypt(new Gson().toJson(request));
        String param = new Gson().toJson(base);
        Log.e(TAG, "getBindCarInfo 请求接口==>https://cms.freight.example/cms/caravan/queryCar");
        Log.e(TAG, "getBindCarInfo 请求参数==>" + param);
        OkHttpUtils.postString()
                .url("https://cms.freight.example/cms/caravan/queryCar")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(param)
                .build()
                .execute(new ResponseCallBack<BindCarInfoResponse>(BindCarInfoResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport errors and non-success codes both end in getMsgFail; here it
                        // receives the exception's own message rather than a fixed text.
                        mView.getMsgFail(e.getMessage());
                    }

                    @Override
                    public void onResponse(BindCarInfoResponse response, int id) {
                        if (response.getCode() == Constants.SUCCESSCODE) {
                            // The success payload is passed on as returned, without checking it
                            // for null.
                            mView.getBindCarInfoSuccess(response.getData());
                        } else {
                            mView.getMsgFail(response.getMsg());
                        }
                    }
                });

    }
}
