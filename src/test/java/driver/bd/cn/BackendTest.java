package driver.bd.cn;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import net.grandcentrix.tray.AppPreferences;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;

import backend.Backend;
import backend.Store;
import butterknife.internal.DebouncingOnClickListener;
import driver.bd.cn.application.AppApplication;
import driver.bd.cn.entity.dto.CarInfo;
import driver.bd.cn.entity.dto.DriverInfo;
import driver.bd.cn.util.ButtonClickUtils;
import driver.bd.cn.util.DataManager;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: a fresh backend stand-in per test, the app pointed at it through the
 * driver.server setting, and the waits a network reply needs (it reaches the screens through the
 * main looper).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {
    protected Backend backend;
    protected Store store;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start(0);
        store = backend.store();
        System.setProperty("driver.server", backend.baseUrl());
        // The session cache is a process-wide singleton: each test starts signed out.
        DataManager.getInstance().setmDriverInfo(null);
        DataManager.getInstance().setmCarInfo(null);
        DataManager.getInstance().setmLocationInfo(null);
        // FileProvider keeps the roots it resolved, and each test has its own storage directories.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // ButterKnife re-enables clicks through a main-looper post, which a test's end can drop.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        // A user's taps on the same button lie seconds apart, a test's milliseconds: no debounce.
        ButtonClickUtils.setInterval(0);
        // Screens of earlier tests are never destroyed: a fresh bus keeps them from this test's events.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    protected AppApplication app() {
        return (AppApplication) RuntimeEnvironment.getApplication();
    }

    /** The state a password login leaves: token and phone saved, driver and car in DataManager. */
    protected void signIn(String phone) {
        AppPreferences prefs = new AppPreferences(app());
        prefs.put("user_private", true);
        prefs.put("token", phone);
        prefs.put("phone", phone);
        Gson gson = new Gson();
        DataManager.getInstance().setmDriverInfo(gson.fromJson(store.driver(phone), DriverInfo.class));
        List<?> cars = store.carsOf(phone);
        DataManager.getInstance().setmCarInfo(cars.isEmpty() ? null : gson.fromJson(gson.toJson(cars.get(0)), CarInfo.class));
    }

    /** Runs the main looper until the condition holds (network replies arrive on it), at most 10 s. */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not reached in 10 s; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected <T extends Activity> T launch(Class<T> type) {
        return launch(type, null);
    }

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> c = intent == null ? Robolectric.buildActivity(type)
                : Robolectric.buildActivity(type, intent.setClass(app(), type));
        T activity = c.setup().get();
        settle();
        return activity;
    }

    /**
     * Waits for the activity that the given one starts next and returns its intent. Permission
     * requests, which screens make at their own moments, are the system's and are passed over.
     */
    protected Intent nextStarted(Activity from) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null
                && !"android.content.pm.action.REQUEST_PERMISSIONS".equals(next[0].getAction()));
        return next[0];
    }

    /** Scrolls the list to its end, again while it is busy, until it holds that many items. */
    protected void scrollUntil(RecyclerView list, int count) {
        waitFor(() -> {
            if (list.getAdapter().getItemCount() == count) {
                return true;
            }
            list.scrollBy(0, -100000);
            list.scrollBy(0, 100000);
            return false;
        });
    }

    /** Clicks a view and lets ButterKnife's debounce reset. */
    protected void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        settle();
    }

    /**
     * Lets the requests the screens have made finish and their replies arrive, as a user waits for
     * a screen to load before the next tap (replies that cross each other would otherwise land in
     * any order).
     */
    protected void settle() {
        Dispatcher requests = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        do {
            waitFor(() -> requests.runningCallsCount() + requests.queuedCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
        } while (requests.runningCallsCount() + requests.queuedCallsCount() > 0);
    }

    /** Points the app at a port where nothing listens: its requests fail as with no network. */
    protected void offline() {
        System.setProperty("driver.server", "http://127.0.0.1:1/");
    }

    /** Lets the failing requests end, then points the app back at the stand-in. */
    protected void online() {
        settle();
        System.setProperty("driver.server", backend.baseUrl());
    }

    protected void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    protected void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Writes a small picture into the file, as a gallery or a camera leaves one; returns the file. */
    protected static File picture(File f) {
        Bitmap b = Bitmap.createBitmap(400, 240, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF3366CC);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return f;
    }

    /** Every visible text under the view, in order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
