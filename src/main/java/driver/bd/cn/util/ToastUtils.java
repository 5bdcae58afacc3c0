/*
 * Shows a short toast with the application context, so it works without an activity; null or empty
 * text shows nothing.
 */
package driver.bd.cn.util;

import android.text.TextUtils;
import android.widget.Toast;

import driver.bd.cn.application.AppApplication;

public class ToastUtils {

    public static void tMessage(String msg) {
        if (!TextUtils.isEmpty(msg)) Toast.makeText(AppApplication.sApp, msg, Toast.LENGTH_SHORT).show();
    }
}
