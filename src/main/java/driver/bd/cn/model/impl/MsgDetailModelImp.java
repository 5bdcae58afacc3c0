/*
 * Loads the details of one message for the message-detail view. The message id goes into a
 * RequestMsgInfo, which is serialized into a BaseRequest envelope and posted. The endpoint and the
 * full JSON body are logged before sending. The server answers with a list, and only its first
 * element reaches the view.
 */
package driver.bd.cn.model.impl;

import android.util.Log;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import driver.bd.cn.constrant.Constants;
import driver.bd.cn.entity.BaseRequest;
import driver.bd.cn.entity.request.RequestMsgInfo;
import driver.bd.cn.entity.response.MsgInfoResponse;
import driver.bd.cn.model.IMsgDetaiModel;
import driver.bd.cn.network.ResponseCallBack;
import driver.bd.cn.view.IMsgDetailView;

import okhttp3.Call;
import okhttp3.MediaType;

public class MsgDetailModelImp implements IMsgDetaiModel {
	private String TAG = MsgDetailModelImp.class.getSimpleName();
	private IMsgDetailView mView;

	public MsgDetailModelImp(IMsgDetailView mView) {
		this.mView = mView;
	}

	@Override
	public void getMsgInfo(String msgId) {
		BaseRequest baseRequest = new BaseRequest();
		RequestMsgInfo requestMsgInfo = new RequestMsgInfo(msgId);
		baseRequest.setEncrypt(new Gson().toJson(requestMsgInfo));
		String request = new Gson().toJson(baseRequest);
		Log.e(TAG, "getMsgInfo 请求地址==>https://cms.haulage.example/cms/caravan/waybill/queryMessageDetails");
		// Logs the whole serialized envelope, including the nested encrypt string.
		Log.e(TAG, "getMsgInfo 请求参数==>" + request);
		OkHttpUtils.postString().url("https://cms.haulage.example/cms/caravan/waybill/queryMessageDetails")
				.mediaType(MediaType.parse("application/json; charset=utf-8")).content(request).build()
				.execute(new ResponseCallBack<MsgInfoResponse>(MsgInfoResponse.class) {
					@Override
					public void onError(Call call, Exception e, int id) {
						mView.fail(e.getMessage());
					}

					@Override
					public void onResponse(MsgInfoResponse response, int id) {
						if (response.getCode() == Constants.SUCCESSCODE) {
							// The data arrives as a list. A null or empty list under a success
							// code is reported through fail with a fixed message. For a list of
							// three entries, only index 0 is passed on and the other two are
							// dropped.
							if (response.getData() != null && response.getData().size() > 0) {
								mView.getMsgInfoSuccess(response.getData().get(0));
							} else {
								mView.fail("无数据");
							}
						} else {
							// A non-success code passes the server message through without change.
							mView.fail(response.getMsg());
						}
					}
				});
	}
}
