/*
 * Keeps a heartbeat service running through static state set by init. startService launches the
 * service (as a foreground service from Android O) when it is not running, schedules
 * JobSchedulerService, which calls startService again, and enables the service component.
 * stopService stops the service, cancels the restart alarm and clears mService, after which
 * startService and the job do nothing until init runs again. restartService arms a one-shot alarm
 * that starts a given service class later.
 */
package driver.bd.cn.alive;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

/**
 * 注册服务相关类
 *
 */
public class DaemonHolder {

    /**
     * Null until init and again after stopService. The job checks it to decide whether to schedule
     * itself again.
     */
    static Class<? extends Service> mService;

    /**
     * Context from init, held for the life of the process so the job can call startService without
     * passing one.
     */
    static Context mContext;

    private static String mServiceCanonicalName;

    private DaemonHolder() {
    }

    public static void init(Context context, Class<? extends AbsHeartBeatService> service) {
        mContext = context;
        mService = service;
        // Name handed to DaemonUtil.isServiceRunning on every start and stop check.
        mServiceCanonicalName = service.getCanonicalName();
        startService();
    }

    public static void startService() {
        // Starts only after init and only while DaemonUtil reports no running instance; otherwise
        // it just logs.
        if(mContext != null && mService != null && !DaemonUtil.isServiceRunning(mContext, mServiceCanonicalName)){
            try {
                // From Android O a background start must go through startForegroundService.
                // StartLocationService supplies its notification for startForeground in
                // onStartService.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mContext.startForegroundService(new Intent(mContext, mService));
                }else{
                    mContext.startService(new Intent(mContext, mService));
                }
                Log.d("--TAG--","startService: 启动服务");
            } catch (Exception e) {
                Log.e("--TAG--","startService: StartLocationService启动失败");
                e.printStackTrace();
            }

            // The job is scheduled from Lollipop, unless DaemonUtil's device check returns true.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                    && !DaemonUtil.isXiaomi()){
                JobSchedulerService.scheduleJobService(mContext);
                Log.d("--TAG--","startService: 启动 JobService");
            }

            // Sets the service component to enabled; DONT_KILL_APP keeps the app process running
            // while the setting changes.
            ComponentName componentName = new ComponentName(mContext.getPackageName(), mService.getName());
            mContext.getPackageManager().setComponentEnabledSetting(componentName,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP);
        }else {
            Log.e("--TAG--","startService ==>为空警告"+DaemonUtil.isServiceRunning(mContext, mServiceCanonicalName));
        }

    }

    public static void stopService() {
        // Without init there is nothing to stop or cancel.
        if (mContext == null || mService == null) return;
        if(DaemonUtil.isServiceRunning(mContext, mServiceCanonicalName)){
            try {
                mContext.stopService(new Intent(mContext, mService));
                Log.d("--TAG--","stopService: 停止服务");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A deliberate stop holds: the alarm is cancelled, and the job starts nothing until init runs again.
        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            // Built with the same request code 1, component and package as restartService uses, so
            // cancel matches an alarm armed for this same service class.
            alarmManager.cancel(PendingIntent.getService(mContext, 1, new Intent(mContext, mService).setPackage(mContext.getPackageName()), PendingIntent.FLAG_ONE_SHOT));
        }
        mService = null;
    }


    /**
     * One-shot alarm that starts serviceClass after DaemonUtil.getIntervalTime. ELAPSED_REALTIME
     * does not wake the device, so it fires on the next wake after that time. Nothing happens when
     * serviceClass is null.
     */
    public  static void restartService(Context context,Class<?> serviceClass){
        Log.d("--TAG--","restartService: 重启服务 AlarmManager");
        if (serviceClass!=null){
            Intent intent = new Intent(context, serviceClass);
            intent.setPackage(context.getPackageName());
            PendingIntent pendingIntent = PendingIntent.getService(context, 1, intent, PendingIntent.FLAG_ONE_SHOT);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null){
                alarmManager.set(AlarmManager.ELAPSED_REALTIME,SystemClock.elapsedRealtime() + DaemonUtil.getIntervalTime(),pendingIntent);
            }
        }

    }


}
