package driver.bd.cn.alive;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A started service that calls onStartService() when created, onHeartBeat() after
 * getDelayExecutedMillis() and then every getHeartBeatMillis() on the main thread, and
 * onStopService() when destroyed. Once destroyed, DaemonHolder's alarm starts it again, unless
 * DaemonHolder.stopService stopped it (logout).
 */
public abstract class AbsHeartBeatService extends Service {

    /** Canonical names of the heartbeat services alive in this process. */
    static final Set<String> RUNNING = Collections.synchronizedSet(new HashSet<String>());

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mBeat = new Runnable() {
        @Override
        public void run() {
            onHeartBeat();
            mHandler.postDelayed(this, getHeartBeatMillis());
        }
    };

    public abstract void onStartService();

    public abstract void onStopService();

    public abstract void onHeartBeat();

    public abstract long getDelayExecutedMillis();

    public abstract long getHeartBeatMillis();

    @Override
    public void onCreate() {
        super.onCreate();
        RUNNING.add(getClass().getCanonicalName());
        onStartService();
        mHandler.postDelayed(mBeat, getDelayExecutedMillis());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacks(mBeat);
        RUNNING.remove(getClass().getCanonicalName());
        onStopService();
        DaemonHolder.restartService(getApplicationContext(), DaemonHolder.mService);
        super.onDestroy();
    }
}
