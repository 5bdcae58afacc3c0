/*
 * Plain stand-in for the JPush push service (cn.jpush.android.api), which no registry serves and
 * which needs JPush's servers: it sends and receives nothing, it only keeps the alias set. A push
 * reaches the app as a broadcast with ACTION_MESSAGE_RECEIVED, sent to the app's package.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";

    private static boolean debugMode;
    private static String alias;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        if (debugMode) {
            Log.d("JPushInterface", "init (stand-in, no push service)");
        }
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }
}
