package driver.bd.cn.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the live screens, kept by BaseActivity (added in onCreate, removed in onDestroy).
 */
public class ActivityManager {

    private static final ActivityManager INSTANCE = new ActivityManager();
    private final List<Activity> mActivities = new ArrayList<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /** Finishes every screen below the top one (the login screen calls it from its own init). */
    public void turnToLogin() {
        for (int i = mActivities.size() - 2; i >= 0; i--) {
            mActivities.remove(i).finish();
        }
    }

    public void finishAll() {
        for (int i = mActivities.size() - 1; i >= 0; i--) {
            mActivities.remove(i).finish();
        }
    }
}
