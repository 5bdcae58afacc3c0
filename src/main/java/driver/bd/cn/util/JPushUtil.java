package driver.bd.cn.util;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * Binds the push alias (the driver's phone) at login and drops it at logout.
 */
public class JPushUtil {

    private static int sSequence;

    public static void setAlias(Context context, String alias) {
        JPushInterface.setAlias(context, ++sSequence, alias);
    }

    public static void delAlias(Context context) {
        JPushInterface.deleteAlias(context, ++sSequence);
    }
}
