/*
 * Converts dp and sp sizes to pixels from the display metrics, and passes the version-name lookup
 * on to StartLocationService.
 */
package driver.bd.cn.util;

import android.content.Context;

import driver.bd.cn.alive.StartLocationService;

public class DeviceUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10dp at
        // density 2.75 gives 27.5 + 0.5, which becomes 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2Px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /** versionName, "" when unknown. */
    public static String getVerName(Context context) {
        return StartLocationService.getVersionName(context);
    }
}
