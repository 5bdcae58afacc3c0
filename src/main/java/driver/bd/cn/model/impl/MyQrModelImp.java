/*
 * Fetches a driver's QR-code data and gives it to the QR view. The driver id is wrapped in a
 * RequestDriverInfo, serialized into a BaseRequest envelope and posted asynchronously. A success
 * code passes the response data straight to getDriverQRSuccess. Otherwise requestFail receives the
 * server message, or the exception message on transport errors.
 */
package driver.bd.cn.model.impl;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import driver.bd.cn.constrant.Constants;
import driver.bd.cn.entity.BaseRequest;
import driver.bd.cn.entity.request.RequestDriverInfo;
import driver.bd.cn.entity.response.DriverQrDataResponse;
import driver.bd.cn.model.IMyQrModel;
import driver.bd.cn.network.ResponseCallBack;
import driver.bd.cn.view.IMyQrView;

import okhttp3.Call;
import okhttp3.MediaType;

public class MyQrModelImp implements IMyQrModel {
	private IMyQrView mView;

	public MyQrModelImp(IMyQrView mView) {
		this.mView = mView;
	}

	@Override
	public void queryDriverQR(String driverId) {
		BaseRequest baseRequest = new BaseRequest();
		// RequestDriverInfo is the same request type the wallet query uses, so both endpoints get
		// the same body for a given driver id.
		RequestDriverInfo requestDriverInfo = new RequestDriverInfo(driverId);
		baseRequest.setEncrypt(new Gson().toJson(requestDriverInfo));
		String request = new Gson().toJson(baseRequest);

		OkHttpUtils.postString().url("https://cms.haulage.example/cms/caravan/getDriverQrCode")
				.mediaType(MediaType.parse("application/json; charset=utf-8")).content(request).build()
				.execute(new ResponseCallBack<DriverQrDataResponse>(DriverQrDataResponse.class) {
					@Override
					public void onError(Call call, Exception e, int id) {
						mView.requestFail(e.getMessage());
					}

					@Override
					public void onResponse(DriverQrDataResponse response, int id) {
						if (response.getCode() == Constants.SUCCESSCODE) {
							// The data is not null-checked, so a success response without data
							// hands the view null.
							mView.getDriverQRSuccess(response.getData());
						} else {
							mView.requestFail(response.getMsg());
						}
					}
				});
	}

}
