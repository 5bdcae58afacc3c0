/*
 * Fetches one page of the driver's bill list. The phone, page index, page size and status go into
 * a RequestBillList, which is wrapped in a BaseRequest and posted as JSON. The result reaches only
 * the IBillView given at construction, either as data or as a code plus message.
 */
package driver.bd.cn.model.impl;

import android.util.Log;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import driver.bd.cn.constrant.Constants;
import driver.bd.cn.entity.BaseRequest;
import driver.bd.cn.entity.request.RequestBillList;
import driver.bd.cn.entity.response.BillListResponse;
import driver.bd.cn.model.IBillModel;
import driver.bd.cn.network.ResponseCallBack;
import driver.bd.cn.view.IBillView;

import okhttp3.Call;
import okhttp3.MediaType;

public class BillListModelImp implements IBillModel {

    private IBillView mView;

    public BillListModelImp(IBillView view) {
        this.mView = view;
    }


    @Override
    public void getBillList(String phone, int pageInex, int pageSize, String status) {

        BaseRequest base  = new BaseRequest();
        RequestBillList requsetBill = new RequestBillList(phone,pageInex,pageSize,status);
        base.setEncrypt(new Gson().toJson(requsetBill));
        String param   = new Gson().toJson(base);
        OkHttpUtils.postString()
                .url("https://cms.freight.example/cms/caravan/myBill")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(param)
                .build()
                .execute(new ResponseCallBack<BillListResponse>(BillListResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("Morven",String.valueOf(e.getMessage()));
                        // Transport errors use Constants.NETWORKERRO as the code, so the view can
                        // tell them apart from server failure codes, which are passed through
                        // unchanged below.
                        mView.requestFail(Constants.NETWORKERRO,"网络请求失败");
                    }

                    @Override
                    public void onResponse(BillListResponse response, int id) {
                        Log.d("Morven",String.valueOf(response.getMsg()));
                        if(response.getCode()==Constants.SUCCESSCODE){
                            // On a success code the data is forwarded as returned, with no null
                            // check, unlike the detail and leader calls.
                            mView.getBillListSuccess(response.getData());
                        }else {
                            mView.requestFail(response.getCode(), response.getMsg());
                        }
                    }
                });
    }
}
