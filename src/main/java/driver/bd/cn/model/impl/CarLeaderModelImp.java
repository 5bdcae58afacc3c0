/*
 * Asks the server for the leaders on a line for one shipment. The line id and shipment number go
 * into a RequestCarLeaderInfo, which is wrapped in a BaseRequest and posted as JSON. The
 * ICarLeaderView given at construction receives either the data or a failure message.
 */
package driver.bd.cn.model.impl;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import driver.bd.cn.constrant.Constants;
import driver.bd.cn.entity.BaseRequest;
import driver.bd.cn.entity.request.RequestCarLeaderInfo;
import driver.bd.cn.entity.response.CarLeaderResponse;
import driver.bd.cn.model.ICarLeaderModel;
import driver.bd.cn.network.ResponseCallBack;
import driver.bd.cn.view.ICarLeaderView;

import okhttp3.Call;
import okhttp3.MediaType;

public class CarLeaderModelImp implements ICarLeaderModel {

    private ICarLeaderView mView;
    public CarLeaderModelImp(ICarLeaderView view) {
        this.mView = view;
    }

    @Override
    public void getLeadersByLineId(String lineId, String shipmentNumber) {
        BaseRequest base = new BaseRequest();
        RequestCarLeaderInfo request = new RequestCarLeaderInfo(lineId,shipmentNumber);
        base.setEncrypt(new Gson().toJson(request));
        String param = new Gson().toJson(base);
        OkHttpUtils.postString()
                .url("https://cms.freight.example/cms/caravan/waybill/getLeadersByLineId")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(param)
                .build()
                .execute(new ResponseCallBack<CarLeaderResponse>(CarLeaderResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport error passes the exception's own message to fail, not a
                        // fixed network text.
                        mView.fail(e.getMessage());
                    }

                    @Override
                    public void onResponse(CarLeaderResponse response, int id) {
                        if(response.getCode() == Constants.SUCCESSCODE){
                            // A success code with null data is reported through fail with a
                            // no-data message, so getCarLeaderSuccess only sees non-null data.
                            if(response.getData()!=null){
                                mView.getCarLeaderSuccess(response.getData());
                            }else{
                                mView.fail("无数据");
                            }
                        }else{
                            mView.fail(response.getMsg());
                        }
                    }
                });
    }
}
