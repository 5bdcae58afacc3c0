/*
 * Queries the wallet amount for a driver and reports it to the wallet view. The driver id is
 * wrapped in a RequestDriverInfo, serialized into a BaseRequest envelope and posted
 * asynchronously. A success code calls getAmountSuccess with the response data. A non-success code
 * sends the server message to fail, and a transport error sends the exception message to fail.
 */
package driver.bd.cn.model.impl;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import driver.bd.cn.constrant.Constants;
import driver.bd.cn.entity.BaseRequest;
import driver.bd.cn.entity.request.RequestDriverInfo;
import driver.bd.cn.entity.response.WalletResponse;
import driver.bd.cn.model.IMyWalletModel;
import driver.bd.cn.network.ResponseCallBack;
import driver.bd.cn.view.IMyWalletView;

import okhttp3.Call;
import okhttp3.MediaType;

public class MyWalletModelImp implements IMyWalletModel {

	private IMyWalletView mView;

	public MyWalletModelImp(IMyWalletView mView) {
		this.mView = mView;
	}

	@Override
	public void getAmount(String driverId) {
		BaseRequest baseRequest = new BaseRequest();
		// The body is the same as in MyQrModelImp.queryDriverQR for the same driver id; only the
		// endpoint and the response type differ.
		RequestDriverInfo requestDriverInfo = new RequestDriverInfo(driverId);
		baseRequest.setEncrypt(new Gson().toJson(requestDriverInfo));
		String request = new Gson().toJson(baseRequest);

		OkHttpUtils.postString().url("https://cms.haulage.example/cms/caravan/wallet")
				.mediaType(MediaType.parse("application/json; charset=utf-8")).content(request).build()
				.execute(new ResponseCallBack<WalletResponse>(WalletResponse.class) {
					@Override
					public void onError(Call call, Exception e, int id) {
						mView.fail(e.getMessage());
					}

					@Override
					public void onResponse(WalletResponse response, int id) {
						if (response.getCode() == Constants.SUCCESSCODE) {
							// The data is handed over without a null check, so the view must
							// handle a null amount object.
							mView.getAmountSuccess(response.getData());
						} else {
							mView.fail(response.getMsg());
						}
					}
				});
	}
}
