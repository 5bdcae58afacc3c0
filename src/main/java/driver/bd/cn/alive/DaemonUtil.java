/*
 * Helpers for the keep-alive code: a check of whether a named service is running, a manufacturer
 * test, and the restart interval of 60 * 1000 = 60000 ms, one minute.
 */
package driver.bd.cn.alive;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

public class DaemonUtil {

    /** Milliseconds between the JobScheduler and AlarmManager restart checks. */
    private static final long INTERVAL_TIME = 60 * 1000L;

    /** False for a null context or name. */
    public static boolean isServiceRunning(Context context, String className) {
        if (context == null || className == null) return false;
        // The in-process RUNNING set answers first, so a live heartbeat service is found without
        // asking ActivityManager.
        if (AbsHeartBeatService.RUNNING.contains(className)) return true;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) return false;
        for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
            // Matches on the full class name of each running service returned.
            if (className.equals(info.service.getClassName())) return true;
        }
        return false;
    }

    public static boolean isXiaomi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static long getIntervalTime() {
        return INTERVAL_TIME;
    }
}
