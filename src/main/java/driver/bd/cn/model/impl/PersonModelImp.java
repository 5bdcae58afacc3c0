/*
 * Loads the driver profile and banner data for the personal screen. Each request object is turned
 * into a JSON string inside a BaseRequest before it is posted. Results and errors go to the
 * IPersionView given at construction, and a fetched profile is also kept in the DataManager
 * singleton.
 */
package driver.bd.cn.model.impl;

import android.util.Log;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import driver.bd.cn.constrant.Constants;
import driver.bd.cn.constrant.Url;
import driver.bd.cn.entity.BaseRequest;
import driver.bd.cn.entity.request.RequestBanner;
import driver.bd.cn.entity.request.RequestDriverInfo;
import driver.bd.cn.entity.response.BannerResponse;
import driver.bd.cn.entity.response.DriverInfoResponse;
import driver.bd.cn.model.IPersonModel;
import driver.bd.cn.network.ResponseCallBack;
import driver.bd.cn.util.DataManager;
import driver.bd.cn.view.IPersionView;

import okhttp3.Call;
import okhttp3.MediaType;

public class PersonModelImp implements IPersonModel {
    private String TAG = PersonModelImp.class.getSimpleName();
    private IPersionView mView;

    public PersonModelImp(IPersionView mView) {
        this.mView = mView;
    }

    @Override
    public void queryDriver(String phone) {
        BaseRequest request = new BaseRequest();
        RequestDriverInfo requestDriverInfo=new RequestDriverInfo(phone);
        request.setEncrypt(new Gson().toJson(requestDriverInfo));
        String data = new Gson().toJson(request);
        Log.e(TAG, "queryDriver 请求接口==>https://cms.freight-app.example/cms/caravan/queryDriver");
        Log.e(TAG, "queryDriver 请求参数==>" + data);

        OkHttpUtils.postString().url("https://cms.freight-app.example/cms/caravan/queryDriver")
                .mediaType(MediaType.parse("application/json; charset=utf-8")).content(data).build()
                .execute(new ResponseCallBack<DriverInfoResponse>(DriverInfoResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport errors pass only the exception message; requestFail receives
                        // no code.
                        mView.requestFail(e.getMessage());
                    }

                    @Override
                    public void onResponse(DriverInfoResponse response, int id) {
                        // A null response counts as a failure with an empty message. On success
                        // the view is updated before the profile is stored, so DataManager has not
                        // yet been updated while getDriverInfoSuccess runs.
                        if(null!=response && response.getCode()==Constants.SUCCESSCODE){
                            mView.getDriverInfoSuccess(response.getData());
                            DataManager.getInstance().setmDriverInfo(response.getData());
                        }else {
                            mView.requestFail(null!=response?response.getMsg():"");

                        }

                    }

                });
    }


    @Override
    public void queryBanner(String operation) {
        BaseRequest request = new BaseRequest();
        RequestBanner requestBanner=new RequestBanner(operation);
        request.setEncrypt(new Gson().toJson(requestBanner));
        String data = new Gson().toJson(request);
        OkHttpUtils.postString().url(Url.HTTP_ADDRESS_NEW + Url.GETBANNERLISTBYLOCATION)
                .mediaType(MediaType.parse("application/json; charset=utf-8")).content(data).build()
                .execute(new ResponseCallBack<BannerResponse>(BannerResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.requestFail(e.getMessage());
                    }

                    @Override
                    public void onResponse(BannerResponse response, int id) {
                        if(response.getCode()!=Constants.SUCCESSCODE){
                            mView.requestFail(response.getMsg());

                        }
                    }

                });
    }
}
