/*
 * requestLocation must be called first, because it stores the handler that every later callback
 * posts to. It then sets the SDK's privacy flags, builds the client and starts updates with this
 * object as the listener. onDestory stops and releases the client; fixes and errors are posted to
 * the handler as messages.
 */
package driver.bd.cn.util.amap;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import driver.bd.cn.entity.dto.LocationInfo;

/**
 * Continuous AMap location. It is the client's listener: each fix goes to the handler as what=1
 * with a LocationInfo (latitude, longitude, address); each failure as what=0 with its errorCode
 * and errorInfo.
 */
public class LocationNetWorkUtils implements AMapLocationListener {

    /** Milliseconds between fixes. */
    private static final long INTERVAL = 30000L;

    private final Context mContext;
    /**
     * Null until requestLocation succeeds and again after onDestory.
     */
    private AMapLocationClient mClient;
    /**
     * Set by requestLocation; onLocationChanged posts through it, so no callback can come before
     * it is set.
     */
    private Handler mHandler;

    public LocationNetWorkUtils(Context context) {
        mContext = context;
    }

    public void requestLocation(final Handler handler) {
        mHandler = handler;
        // The SDK refuses to start before the privacy consent flags are set.
        AMapLocationClient.updatePrivacyShow(mContext, true, true);
        // Both calls come before the constructor because the constructor can throw until consent
        // is recorded.
        AMapLocationClient.updatePrivacyAgree(mContext, true);
        try {
            mClient = new AMapLocationClient(mContext);
        } catch (Exception e) {
            Log.e("LocationNetWorkUtils", "client: " + e.getMessage());
            // A failed construction is posted with code -1 so the handler sees the same what=0
            // shape as an SDK error. String.valueOf turns a null message into "null".
            handler.obtainMessage(0, error(-1, String.valueOf(e.getMessage()))).sendToTarget();
            return;
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // With an interval set, the client keeps reporting until it is stopped, rather than giving
        // one fix.
        option.setInterval(INTERVAL);
        option.setNeedAddress(true);
        mClient.setLocationOption(option);
        mClient.setLocationListener(this);
        mClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation loc) {
        // A null callback is ignored and posts nothing.
        if (loc == null) return;
        if (loc.getErrorCode() == 0) {
            LocationInfo info = new LocationInfo();
            info.setLatitude(loc.getLatitude());
            info.setLongitude(loc.getLongitude());
            info.setAddress(loc.getAddress());
            mHandler.obtainMessage(1, info).sendToTarget();
        } else {
            mHandler.obtainMessage(0, error(loc.getErrorCode(), loc.getErrorInfo())).sendToTarget();
        }
    }

    /**
     * Stops updates and releases the SDK client; with no client it does nothing.
     */
    public void onDestory() {
        if (mClient == null) return;
        mClient.stopLocation();
        mClient.onDestroy();
        // Cleared so that a second onDestory returns at the guard above.
        mClient = null;
    }

    private static LocationInfo error(int code, String msg) {
        LocationInfo info = new LocationInfo();
        info.setErrorCode(code);
        info.setErrorInfo(msg);
        return info;
    }
}
