/*
 * Handles the login screen's network calls: password login, SMS-code login and requesting the SMS
 * code. Each method builds a request entity, serializes it to JSON inside a BaseRequest envelope
 * and posts it asynchronously, and the callbacks report to the login view. Both login paths use
 * the same endpoint and differ by the type string ("1" or "2") and by which credential field is
 * filled. After a success code, the phone number is written to the Tray preferences under two keys
 * when the driver's isDelete value is "1", and loginSuccess is called with LOGINSUCCESS either
 * way.
 */
package driver.bd.cn.model.impl;

import android.util.Log;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import driver.bd.cn.application.AppApplication;
import driver.bd.cn.constrant.Constants;
import driver.bd.cn.entity.BaseRequest;
import driver.bd.cn.entity.dto.LoginInfo;
import driver.bd.cn.entity.request.RequestAuthCode;
import driver.bd.cn.entity.request.RequestLogin;
import driver.bd.cn.entity.response.LoginResponse;
import driver.bd.cn.entity.response.SimpleResponse;
import driver.bd.cn.model.ILoginModel;
import driver.bd.cn.network.ResponseCallBack;
import driver.bd.cn.util.MD5Encode;
import driver.bd.cn.view.ILoginView;

import net.grandcentrix.tray.AppPreferences;

import okhttp3.Call;
import okhttp3.MediaType;

public class LgoinModelImp implements ILoginModel {
	private String TAG = LgoinModelImp.class.getSimpleName();
	private ILoginView mView;
	/**
	 * The preference store is built from the application-wide context held in AppApplication.sApp,
	 * not from the view, so it does not depend on the screen's lifetime.
	 */
	private AppPreferences appPreferences = new AppPreferences(AppApplication.sApp);

	public LgoinModelImp(ILoginView mView) {
		this.mView = mView;
	}

	@Override
	public void loginByPwd(final String phone, String pwd) {
		BaseRequest baseRequest = new BaseRequest();
		// The password is MD5-hashed on the device before sending, and the code argument is null
		// for this login type.
		RequestLogin requestLogin = new RequestLogin(phone, "1", MD5Encode.encrypt(pwd), null);
		baseRequest.setEncrypt(new Gson().toJson(requestLogin));
		String request = new Gson().toJson(baseRequest);
		Log.e(TAG, "loginByPwd 请求地址==>https://cms.haulage.example/cms/caravan/login");
		OkHttpUtils.postString().url("https://cms.haulage.example/cms/caravan/login")
				.mediaType(MediaType.parse("application/json; charset=utf-8")).content(request).build()
				.execute(new ResponseCallBack<LoginResponse>(LoginResponse.class) {
					@Override
					public void onError(Call call, Exception e, int id) {
						mView.loginFail(e.getMessage());
					}

					@Override
					public void onResponse(LoginResponse response, int id) {
						// A null parsed response is reported as a failure before any field is
						// read.
						if (response == null) {
							mView.loginFail("请求错误");
							return;
						}
						if (response.getCode() == Constants.SUCCESSCODE) {
							LoginInfo loginInfo = response.getData();
							// loginInfo and its driver must be non-null here. The literal is
							// compared first, so a null isDelete just skips the preference writes
							// instead of throwing.
							if ("1".equals(loginInfo.getDriver().getIsDelete())) {
								loginInfo.getCar();
								loginInfo.getDriver();
								appPreferences.put("phone", phone);
								appPreferences.put("token", phone);
							}
							// Runs for every success-code response, whether or not the preferences
							// were written.
							mView.loginSuccess(Constants.LOGINSUCCESS, loginInfo);
						} else {
							mView.loginFail(response.getMsg());
						}
					}
				});
	}

	@Override
	public void loginByCode(final String phone, String code) {
		BaseRequest baseRequest = new BaseRequest();
		// Same endpoint as loginByPwd. Type "2" carries the SMS code and a null password.
		RequestLogin requestLogin = new RequestLogin(phone, "2", null, code);
		baseRequest.setEncrypt(new Gson().toJson(requestLogin));
		String request = new Gson().toJson(baseRequest);

		OkHttpUtils.postString().url("https://cms.haulage.example/cms/caravan/login")
				.mediaType(MediaType.parse("application/json; charset=utf-8")).content(request).build()
				.execute(new ResponseCallBack<LoginResponse>(LoginResponse.class) {
					@Override
					public void onError(Call call, Exception e, int id) {
						mView.loginFail(e.getMessage());
					}

					@Override
					public void onResponse(LoginResponse response, int id) {
						if (response.getCode() == Constants.SUCCESSCODE) {
							LoginInfo loginInfo = response.getData();
							if ("1".equals(loginInfo.getDriver().getIsDelete())) {
								loginInfo.getCar();
								loginInfo.getDriver();
								appPreferences.put("phone", phone);
								appPreferences.put("token", phone);
							}
							mView.loginSuccess(Constants.LOGINSUCCESS, loginInfo);
						} else {
							mView.loginFail(response.getMsg());
						}
					}
				});
	}

	@Override
	public void getLoginCode(final String phone) {
		BaseRequest baseRequest = new BaseRequest();
		RequestAuthCode requestAuthCode = new RequestAuthCode(phone, "0");
		baseRequest.setEncrypt(new Gson().toJson(requestAuthCode));
		String request = new Gson().toJson(baseRequest);

		OkHttpUtils.postString().url("https://cms.haulage.example/cms/caravan/sendSmsCode")
				.mediaType(MediaType.parse("application/json; charset=utf-8")).content(request).build()
				.execute(new ResponseCallBack<SimpleResponse>(SimpleResponse.class) {
					@Override
					public void onError(Call call, Exception e, int id) {
						// A failed code request is reported through loginFail, the same callback
						// that login failures use, so the view cannot tell them apart by the
						// callback alone.
						mView.loginFail(e.getMessage());
					}

					@Override
					public void onResponse(SimpleResponse response, int id) {
						if (response.getCode() == Constants.SUCCESSCODE) {
							// Only the code field decides success here; no data is read from the
							// response.
							mView.getLoginCodeSuccess();
						} else {
							mView.loginFail(response.getMsg());
						}
					}
				});
	}
}
