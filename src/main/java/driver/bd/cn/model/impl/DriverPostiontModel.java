/*
 * Fetches the tracking position for one waybill and gives the result to the track view. The bill
 * number goes into a RequestBillDetail. That is serialized with Gson into the encrypt field of a
 * BaseRequest, and the envelope is serialized again as the POST body. The asynchronous callback
 * then calls either getDriverPositionSuccess with the data or fail with a message.
 */
package driver.bd.cn.model.impl;

import android.util.Log;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import driver.bd.cn.constrant.Constants;
import driver.bd.cn.entity.BaseRequest;
import driver.bd.cn.entity.request.RequestBillDetail;
import driver.bd.cn.entity.response.DriverPositionResponse;
import driver.bd.cn.model.IDriverPositonModel;
import driver.bd.cn.network.ResponseCallBack;
import driver.bd.cn.view.IDriverTrackView;

import okhttp3.Call;
import okhttp3.MediaType;

public class DriverPostiontModel implements IDriverPositonModel {
	private IDriverTrackView mView;

	public DriverPostiontModel(IDriverTrackView mView) {
		this.mView = mView;
	}

	@Override
	public void getPositionInfo(String billNo) {
		BaseRequest baseRequest = new BaseRequest();
		RequestBillDetail requestBillDetail = new RequestBillDetail(billNo);
		// The inner request is sent as a JSON string nested inside the outer JSON, so the body is
		// encoded twice.
		baseRequest.setEncrypt(new Gson().toJson(requestBillDetail));
		String request = new Gson().toJson(baseRequest);

		OkHttpUtils.postString().url("https://cms.haulage.example/cms/caravan/waybill/waybillTrack")
				.mediaType(MediaType.parse("application/json; charset=utf-8")).content(request).build()
				.execute(new ResponseCallBack<DriverPositionResponse>(DriverPositionResponse.class) {
					@Override
					public void onError(Call call, Exception e, int id) {
						// e.getMessage() can be null, and String.valueOf turns that into the text
						// "null" so the log call always gets a string.
						Log.d("Aliton", String.valueOf(e.getMessage()));
						mView.fail("网络请求失败");
					}

					@Override
					public void onResponse(DriverPositionResponse response, int id) {
						Log.d("Aliton", String.valueOf(response.getMsg()));
						// Success needs both the success code and a non-null data object. A
						// success code with null data is reported through fail with a fixed
						// message.
						if (response.getCode() == Constants.SUCCESSCODE) {
							if (response.getData() != null) {
								mView.getDriverPositionSuccess(response.getData());
							} else {
								mView.fail("无数据");
							}
						} else {
							mView.fail(response.getMsg());
						}
					}
				});
	}
}
