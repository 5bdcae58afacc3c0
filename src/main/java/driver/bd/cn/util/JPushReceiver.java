package driver.bd.cn.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.greenrobot.eventbus.EventBus;

import driver.bd.cn.event.NewMessageEvent;

/**
 * Receives the push service's messages: each one tells the waybill list (OrderFragment) to reload.
 */
public class JPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        EventBus.getDefault().post(new NewMessageEvent());
    }
}
