package driver.bd.cn.util.watermask;

import android.graphics.Bitmap;
import android.util.Log;

/** Receives the stamped bitmap, or why there is none, with the request id given to Stamper. */
public abstract class StampWatcher {

    protected void onSuccess(Bitmap bitmap, int requestCode) {
    }

    protected void onError(String msg, int requestCode) {
        Log.e("Stamper", "stamp " + requestCode + " failed: " + msg);
    }
}
