package driver.bd.cn.util.hdgq;

import android.content.Context;
import android.util.Log;

/**
 * STAND-IN for the national freight platform's location SDK (网络货运 waybill start/stop
 * reporting). That vendor SDK and its credentials can't be had, so this only logs each call.
 */
public class HdLocationUtil {

    private static final String TAG = "HdLocationUtil";
    private static HdLocationUtil sInstance;

    private HdLocationUtil() {
    }

    public static synchronized HdLocationUtil getInstance(Context context) {
        if (sInstance == null) sInstance = new HdLocationUtil();
        return sInstance;
    }

    public void startOrder(String waybillNo, String startAddress, String endAddress, String settleCenterName, String carNumber) {
        Log.d(TAG, "startOrder " + waybillNo + " " + startAddress + " -> " + endAddress + " " + settleCenterName + " " + carNumber);
    }

    public void stopOrder(String waybillNo, String startAddress, String endAddress, String settleCenterName, String carNumber) {
        Log.d(TAG, "stopOrder " + waybillNo + " " + startAddress + " -> " + endAddress + " " + settleCenterName + " " + carNumber);
    }
}
