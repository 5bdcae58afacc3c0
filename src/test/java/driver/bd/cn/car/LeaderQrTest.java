/*
 * Checks, for the first seed driver, binding and unbinding a fleet leader, and the personal QR
 * screen's show, save and share. Binding starts on the leader screen, goes to the search screen
 * and returns. The leader screen's MultiStateView shows empty or content, and the screen reloads
 * when its controller is paused and resumed. The store's captainId field on the driver records the
 * binding. The QR test checks the generated bitmap, a file written under the app's external
 * pictures folder, and the share intent.
 */
package driver.bd.cn.car;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.kennyc.view.MultiStateView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import driver.bd.cn.R;
import driver.bd.cn.activity.BindLeaderActivity;
import driver.bd.cn.activity.MainActivity;
import driver.bd.cn.activity.MyQRCodeActivity;
import driver.bd.cn.activity.QueryLeaderActivity;
import driver.bd.cn.verify.PhotoTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Bind a fleet leader; my QR code. */
public class LeaderQrTest extends PhotoTest {

    @Test
    public void bindAndUnbindALeader() {
        signIn("13800000001");
        MainActivity main = mine();
        click(main, R.id.rl_leader);
        // The screen is built through a controller instead of launch, so the test can pause and
        // resume it later to make it reload.
        ActivityController<BindLeaderActivity> c = Robolectric.buildActivity(BindLeaderActivity.class,
                started(main, BindLeaderActivity.class)).setup();
        BindLeaderActivity leader = c.get();
        MultiStateView state = leader.findViewById(R.id.multiStateView);
        // The empty state means no leader is bound yet.
        waitFor(() -> state.getViewState() == MultiStateView.VIEW_STATE_EMPTY);
        click(leader, R.id.iv_base_right);
        QueryLeaderActivity q = launch(QueryLeaderActivity.class, started(leader, QueryLeaderActivity.class));

        // An unknown phone finds no one: nothing to bind.
        type(q, R.id.et_phone, "13900000009");
        click(q, R.id.iv_search);
        // A search shows a dialog while it runs, so its closing marks the answer arriving; with no
        // match, the result card stays hidden.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(q.findViewById(R.id.cv_content).isShown());
        // Committing with no result found does nothing, and the search screen stays open.
        click(q, R.id.tv_commit);
        assertFalse(q.isFinishing());

        type(q, R.id.et_phone, "13900000002");
        click(q, R.id.iv_search);
        waitFor(() -> q.findViewById(R.id.cv_content).isShown());
        assertEquals("王队长", text(q, R.id.tv_name));
        click(q, R.id.tv_commit);
        waitFor(q::isFinishing);
        assertEquals("绑定成功", toast());
        // Binding writes the found leader's id into the driver's captainId in the store.
        assertEquals("L2", store.driver("13800000001").get("captainId").getAsString());

        // Pausing and resuming makes the leader screen fetch again, so it now shows the bound
        // leader and hides the add button.
        c.pause().resume();
        waitFor(() -> state.getViewState() == MultiStateView.VIEW_STATE_CONTENT);
        assertEquals("13900000002", text(leader, R.id.tv_phone));
        assertFalse(leader.findViewById(R.id.iv_base_right).isShown());
        click(leader, R.id.tv_delete);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Unbinding goes through a confirmation dialog; btn_continue confirms.
        click(confirm.findViewById(R.id.btn_continue));
        waitFor(() -> state.getViewState() == MultiStateView.VIEW_STATE_EMPTY);
        assertEquals("提交成功", toast());
        // The unbinding removes captainId from the driver record instead of leaving an empty
        // value.
        assertNull(store.driver("13800000001").get("captainId"));
    }

    @Test
    public void myQrCodeShownSavedAndShared() {
        signIn("13800000001");
        MainActivity main = mine();
        click(main, R.id.iv_qr_code);
        MyQRCodeActivity a = launch(MyQRCodeActivity.class, started(main, MyQRCodeActivity.class));
        assertEquals("张建国", text(a, R.id.tv_user_name));
        ImageView qr = a.findViewById(R.id.iv_qrcode);
        waitFor(() -> qr.getDrawable() instanceof BitmapDrawable);
        // The QR bitmap is generated at 360 pixels wide.
        assertEquals(360, ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth());

        // Storage permissions are granted to the app before saving, because saving checks for them
        // first.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(a, R.id.ll_save_qr);
        waitFor(() -> "保存成功".equals(toast()));
        // Exactly one non-empty picture is expected in the app's external pictures folder after
        // one save.
        File[] saved = a.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);

        // WeChat is not installed here: the picture goes to the system's share chooser.
        click(a, R.id.ll_share_qr);
        // The share is wrapped in a chooser whose inner ACTION_SEND intent carries the picture's
        // file URI as EXTRA_STREAM. That file exists on disk.
        Intent chooser = started(a, Intent.ACTION_CHOOSER);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(new File(((android.net.Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).exists());
    }
}
