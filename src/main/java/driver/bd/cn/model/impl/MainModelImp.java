/*
 * Submits a contract-signing request for one driver and tells the main view the outcome. The
 * driver id goes into a RequestSignDriver, which is serialized into a BaseRequest envelope and
 * posted asynchronously. A success code calls singDriverContact. Any other code sends the server
 * message to fail, and a transport error sends the exception message to fail.
 */
package driver.bd.cn.model.impl;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import driver.bd.cn.constrant.Constants;
import driver.bd.cn.entity.BaseRequest;
import driver.bd.cn.entity.request.RequestSignDriver;
import driver.bd.cn.entity.response.SimpleResponse;
import driver.bd.cn.model.IMainModel;
import driver.bd.cn.network.ResponseCallBack;
import driver.bd.cn.view.IMainView;

import okhttp3.Call;
import okhttp3.MediaType;

public class MainModelImp implements IMainModel {
	private IMainView mView;

	public MainModelImp(IMainView mView) {
		this.mView = mView;
	}

	@Override
	public void signDriver(String driverId) {
		BaseRequest baseRequest = new BaseRequest();
		RequestSignDriver requestSignDriver = new RequestSignDriver(driverId);
		baseRequest.setEncrypt(new Gson().toJson(requestSignDriver));
		String request = new Gson().toJson(baseRequest);

		OkHttpUtils.postString().url("https://cms.haulage.example/cms/caravan/contract")
				.mediaType(MediaType.parse("application/json; charset=utf-8")).content(request).build()
				.execute(new ResponseCallBack<SimpleResponse>(SimpleResponse.class) {
					@Override
					public void onError(Call call, Exception e, int id) {
						// The exception message may be null, and it reaches the view without
						// change.
						mView.fail(e.getMessage());
					}

					@Override
					public void onResponse(SimpleResponse response, int id) {
						// Only the code field is checked; the response body carries nothing
						// further to the view.
						if (response.getCode() == Constants.SUCCESSCODE) {
							mView.singDriverContact();
						} else {
							mView.fail(response.getMsg());
						}
					}
				});
	}
}
