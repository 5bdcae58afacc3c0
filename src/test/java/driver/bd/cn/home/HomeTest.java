package driver.bd.cn.home;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.flyco.tablayout.CommonTabLayout;

import org.robolectric.Robolectric;

import driver.bd.cn.BackendTest;
import driver.bd.cn.BaseFragment;
import driver.bd.cn.R;
import driver.bd.cn.activity.MainActivity;

import static org.robolectric.Shadows.shadowOf;

/** Base of the home tests: the main screen of a signed-in driver and its tabs. */
public abstract class HomeTest extends BackendTest {

    MainActivity main(String phone) {
        signIn(phone);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Clicks the bottom tab at the position; drops the location permission request it makes. */
    static void tab(MainActivity main, int position) {
        CommonTabLayout tabs = main.findViewById(R.id.ctl_bottom);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(main).getNextStartedActivity() != null) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The fragment on show. */
    static Class<?> shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseFragment && f.isAdded() && !f.isHidden()) {
                return f.getClass();
            }
        }
        return null;
    }
}
