/*
 * Receives WeChat SDK callbacks for this app. On creation and on each new intent the intent is
 * handed to the IWXAPI, which calls back onReq or onResp on this activity. A pay response becomes
 * a PayEvent posted on the default EventBus, true only when errCode is 0, and the activity then
 * closes. Requests sent from WeChat close the activity as soon as they are routed. MyHandler holds
 * the activity only through a weak reference.
 */
package driver.bd.cn.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import driver.bd.cn.constrant.Constants;
import driver.bd.cn.event.PayEvent;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{

	private static String TAG = "WXPayEntryActivity";

	/**
	 * Created in onCreate and reused by onNewIntent, which Android only calls on an existing
	 * instance, so it is set by then.
	 */
	private IWXAPI api;
	private MyHandler handler;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The third argument, true, has the SDK check that a callback comes from WeChat itself.
		api = WXAPIFactory.createWXAPI(this, Constants.APP_ID, true);
		handler = new MyHandler(this);

		try {
			Intent intent = getIntent();
			api.handleIntent(intent, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return this intent instead of
        // the one that first started the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

	@Override
	public void onReq(BaseReq req) {
		Log.e(TAG,"onReq 收到支付回调==>"+ req.getType());
		switch (req.getType()) {
		case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
			goToGetMsg();
			break;
		case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
			goToShowMsg((ShowMessageFromWX.Req) req);
			break;
		default:
            break;
		}
		// Runs after every request type, including the default branch, so the activity never stays
		// open after a request.
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.e(TAG,"onResp 支付回调==>"+ resp.errCode);
          // Only pay responses post an event and finish; for any other response type this method
          // just logs.
          if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
              Log.d(TAG, "onPayFinish,errCode=" + resp.errCode);
              // Any non-zero code, a user cancel included, posts PayEvent(false), so subscribers
              // see one success flag rather than the code.
              if (resp.errCode == 0) {
                  EventBus.getDefault().post(new PayEvent(true));
              } else {
                  EventBus.getDefault().post(new PayEvent(false));
              }
              finish();
          }
	}
	private void goToGetMsg() {
	}

	private void goToShowMsg(ShowMessageFromWX.Req showReq) {
	}

	/**
	 * Static, and holding the activity weakly, so a message still queued cannot keep a closed
	 * activity from being collected.
	 */
	private static class MyHandler extends Handler {
		private final WeakReference<WXPayEntryActivity> wxEntryActivityWeakReference;

		public MyHandler(WXPayEntryActivity wxEntryActivity) {
			wxEntryActivityWeakReference = new WeakReference<WXPayEntryActivity>(wxEntryActivity);
		}

		@Override
		public void handleMessage(Message msg) {
			int result = msg.what;
			switch (result) {
			default:
				break;
			}
		}
	}
}
