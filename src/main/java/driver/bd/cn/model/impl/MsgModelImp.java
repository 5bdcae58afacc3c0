/*
 * Requests one page of a driver's messages and passes it to the message view. Unlike the other
 * models, the RequestMsgList is serialized directly as the body with no BaseRequest envelope, and
 * it is posted to a different host. Failures carry a code: transport errors use
 * Constants.NETWORKERRO, and server errors pass the server's own code with its message.
 */
package driver.bd.cn.model.impl;

import android.util.Log;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import driver.bd.cn.constrant.Constants;
import driver.bd.cn.entity.request.RequestMsgList;
import driver.bd.cn.entity.response.MsgListResponse;
import driver.bd.cn.model.IMsgModel;
import driver.bd.cn.network.ResponseCallBack;
import driver.bd.cn.view.IMsgView;

import okhttp3.Call;
import okhttp3.MediaType;

public class MsgModelImp implements IMsgModel {
	private String TAG = MsgModelImp.class.getSimpleName();
	private IMsgView mView;

	public MsgModelImp(IMsgView mView) {
		this.mView = mView;
	}

	@Override
	public void getMsgList(String driverId, int page, int pageSize) {
		// page and pageSize are forwarded unchanged. There is no range check, so a zero or
		// negative value reaches the server as given.
		RequestMsgList requestMsgList = new RequestMsgList(driverId, page, pageSize);
		String request = new Gson().toJson(requestMsgList);
		Log.e(TAG, "getMsgList 请求地址==>https://clc.haulage.example/api/transportApp/queryMessageList");
		Log.e(TAG, "getMsgList 请求参数==>" + request);

		OkHttpUtils.postString().url("https://clc.haulage.example/api/transportApp/queryMessageList")
				.mediaType(MediaType.parse("application/json; charset=utf-8")).content(request).build()
				.execute(new ResponseCallBack<MsgListResponse>(MsgListResponse.class) {
					@Override
					public void onError(Call call, Exception e, int id) {
						Log.d("Aliton", String.valueOf(e.getMessage()));
						mView.fail(Constants.NETWORKERRO, "网络请求失败");
					}

					@Override
					public void onResponse(MsgListResponse response, int id) {
						// This line assumes the parsed response is non-null, since it reads the
						// message before checking the code.
						Log.d("Aliton", String.valueOf(response.getMsg()));
						if (response.getCode() == Constants.SUCCESSCODE) {
							// The data is forwarded without a null check, so the view receives
							// null when a success response has no data.
							mView.getMsgSuccess(response.getData());
						} else {
							// The server's code is passed along, so the view can tell server
							// errors from the NETWORKERRO transport case.
							mView.fail(response.getCode(), response.getMsg());
						}
					}
				});
	}
}
