/*
 * Covers the main screen of a signed-in driver. Bottom-tab clicks, a SwitchFragmentEvent posted on
 * the default EventBus and a "switchtab" extra delivered as a new intent all change the visible
 * fragment and the tab index. A second back press exits the app. At start the screen compares the
 * store's version record with the app and shows an ordinary or forced update prompt. It also shows
 * a contract dialog to a verified driver and a verification-status dialog to an unverified one.
 * Each scenario signs in and builds a fresh main screen, so the store's edits between builds
 * decide what appears.
 */
package driver.bd.cn.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import backend.Store;
import driver.bd.cn.R;
import driver.bd.cn.activity.DriverVertifyActivity;
import driver.bd.cn.activity.MainActivity;
import driver.bd.cn.event.SwitchFragmentEvent;
import driver.bd.cn.fragment.MainFragment;
import driver.bd.cn.fragment.MineFragment;
import driver.bd.cn.fragment.OrderFragment;
import driver.bd.cn.fragment.WalletFragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Main screen: its tabs, the update prompt and the contract or verification prompt at start. */
public class MainTabsTest extends HomeTest {

    @Test
    public void tabsSwitchFragmentsEventAndExtraOpenWaybillsBackTwiceExits() {
        signIn("13800000003");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        CommonTabLayout tabs = main.findViewById(R.id.ctl_bottom);
        assertEquals(MainFragment.class, shown(main));
        // The two arrays are parallel: clicking position 1, 2, 3, then 0 must show the order,
        // wallet, mine and main fragments, and the tab layout's current index must match each
        // time.
        Class<?>[] order = {OrderFragment.class, WalletFragment.class, MineFragment.class, MainFragment.class};
        int[] at = {1, 2, 3, 0};
        for (int i = 0; i < at.length; i++) {
            tab(main, at[i]);
            assertEquals(order[i], shown(main));
            assertEquals(at[i], tabs.getCurrentTab());
        }
        // The event's number is not the tab index: SwitchFragmentEvent(2) shows the order fragment
        // at position 1.
        EventBus.getDefault().post(new SwitchFragmentEvent(2));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(OrderFragment.class, shown(main));
        assertEquals(1, tabs.getCurrentTab());

        // Returning to the home tab first makes the effect of the extra visible.
        tab(main, 0);
        // A "switchtab" value of "1" delivered through onNewIntent also selects position 1, the
        // order fragment.
        c.newIntent(new Intent().putExtra("switchtab", "1"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(OrderFragment.class, shown(main));
        assertEquals(1, tabs.getCurrentTab());

        // The first back press only shows a toast. The second one, made with no time passing in
        // between, finishes the activity.
        main.onBackPressed();
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void updatePromptOnlyForNewerVersionForceHasNoCancelDownloadFromRecord() throws Exception {
        // With the store's starting version record no prompt appears; settle lets start-up
        // requests finish before the absence is asserted.
        MainActivity current = main("13800000003");
        settle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        current.finish();

        // A newer version number in the store record triggers the prompt on the next start.
        store.version.addProperty("version", "1.0.30");
        MainActivity main = main("13800000003");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(Store.s(store.version, "content"), shadowOf(prompt).getMessage().toString());
        // An ordinary update keeps its cancel button visible.
        assertTrue(prompt.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility() == View.VISIBLE);
        // Accepting downloads the package into the app's external files folder as update.apk, byte
        // for byte as served, and then starts an install VIEW intent with the package MIME type.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent install = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(main.getExternalFilesDir(null), "update.apk");
        assertArrayEquals(backend.file("driver-1.0.30.apk"), Files.readAllBytes(apk.toPath()));
        main.finish();

        // Type 2 makes the update forced: the prompt cannot be cancelled and has no visible cancel
        // button.
        store.version.addProperty("type", 2);
        // Clearing the recorded dialogs makes the wait below find the new prompt, not the one from
        // the previous start.
        ShadowAlertDialog.reset();
        main("13800000003");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog force = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(force.isShowing());
        assertEquals(Store.s(store.version, "content"), shadowOf(force).getMessage().toString());
        assertFalse(shadowOf(force).isCancelable());
        assertTrue(force.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility() != View.VISIBLE);
    }

    @Test
    public void verifiedDriverSignsContractUnverifiedSeesStatus() {
        // A verified driver is shown the contract dialog, whose web view loads the contract page
        // with the driver's phone and isApp=1 in the query.
        MainActivity main = main("13800000001");
        Dialog sign = ShadowDialog.getLatestDialog();
        assertTrue(texts(sign.getWindow().getDecorView()).contains("司机协议"));
        assertEquals("https://contract.example/#/xieyi?phone=13800000001&isApp=1",
                shadowOf((android.webkit.WebView) sign.findViewById(R.id.wb_driver_status)).getLastLoadedUrl());
        // Confirming closes the dialog and, after the request, sets contractStatus to "1" in the
        // store.
        click(sign.findViewById(R.id.btn_dialog_confirm));
        assertFalse(sign.isShowing());
        waitFor(() -> "1".equals(Store.s(store.driver("13800000001"), "contractStatus")));
        main.finish();

        // An unverified driver gets the status dialog, and its confirm button opens driver
        // verification.
        main = main("13800000002");
        Dialog status = ShadowDialog.getLatestDialog();
        assertEquals("您还未完成司机认证，认证通过后才能使用该功能",
                ((TextView) status.findViewById(R.id.tv_vertify_status_msg)).getText().toString());
        click(status.findViewById(R.id.tv_vertify_status_confirm));
        assertEquals(DriverVertifyActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }
}
