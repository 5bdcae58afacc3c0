/*
 * Sends a password reset built by the caller and reports success or failure to the modify-password
 * view. Unlike the other models here, the request entity arrives ready-made, so this class only
 * wraps it in the BaseRequest envelope and posts it. A success code calls opreaSuccess. A
 * non-success code or a transport error calls opreaFail with the server or exception message.
 */
package driver.bd.cn.model.impl;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import driver.bd.cn.constrant.Constants;
import driver.bd.cn.entity.BaseRequest;
import driver.bd.cn.entity.request.RequestModifyPwd;
import driver.bd.cn.entity.response.SimpleResponse;
import driver.bd.cn.model.IModifyPwdModel;
import driver.bd.cn.network.ResponseCallBack;
import driver.bd.cn.view.IModifyPwdView;

import okhttp3.Call;
import okhttp3.MediaType;

public class ModifyPwdModelImp implements IModifyPwdModel {
	private IModifyPwdView mView;

	public ModifyPwdModelImp(IModifyPwdView mView) {
		this.mView = mView;
	}

	@Override
	public void modifyPwd(RequestModifyPwd requestModifyPwd) {
		BaseRequest baseRequest = new BaseRequest();
		// The caller's RequestModifyPwd is serialized exactly as given. No hashing happens here,
		// unlike the MD5 step in loginByPwd.
		baseRequest.setEncrypt(new Gson().toJson(requestModifyPwd));
		String request = new Gson().toJson(baseRequest);

		OkHttpUtils.postString().url("https://cms.haulage.example/cms/caravan/resetPassword")
				.mediaType(MediaType.parse("application/json; charset=utf-8")).content(request).build()
				.execute(new ResponseCallBack<SimpleResponse>(SimpleResponse.class) {
					@Override
					public void onError(Call call, Exception e, int id) {
						mView.opreaFail(e.getMessage());
					}

					@Override
					public void onResponse(SimpleResponse response, int id) {
						if (response.getCode() == Constants.SUCCESSCODE) {
							// Success is decided by the code alone, and no data is passed to the
							// view.
							mView.opreaSuccess();
						} else {
							mView.opreaFail(response.getMsg());
						}
					}
				});
	}
}
