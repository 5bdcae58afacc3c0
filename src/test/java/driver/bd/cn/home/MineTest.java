/*
 * Checks the 我的 tab for three kinds of driver: verified, rejected and unverified. It checks the
 * status text and colour, the masked phone, the rejection reason, and which screen or intent each
 * entry starts. Entries that need verification show a status dialog with the rejection reason and
 * start nothing. The unverified driver's screen is built through a controller, so that a pause and
 * resume after the store changes shows the new status.
 */
package driver.bd.cn.home;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import driver.bd.cn.R;
import driver.bd.cn.activity.BehindOrderListActivity;
import driver.bd.cn.activity.BindLeaderActivity;
import driver.bd.cn.activity.CarListArrangeActivty;
import driver.bd.cn.activity.CustomWebActivity;
import driver.bd.cn.activity.DriverDetailActivity;
import driver.bd.cn.activity.DriverVertifyActivity;
import driver.bd.cn.activity.MainActivity;
import driver.bd.cn.activity.MyQRCodeActivity;
import driver.bd.cn.activity.SettingActivity;
import driver.bd.cn.activity.UserProtocolActivity;
import driver.bd.cn.entity.dto.DriverInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The 我的 tab: the driver's status as the stand-in has it, and where each entry leads. */
public class MineTest extends HomeTest {

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the view and consumes the next started intent. It returns that intent's class name,
     * or its action when the intent names no component, as with the dial button.
     */
    private String opens(MainActivity main, int id) {
        click(main, id);
        Intent next = nextStarted(main);
        return next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    @Test
    public void verifiedDriverSeesStatusAndOpensEachEntry() {
        MainActivity main = main("13800000001");
        tab(main, 3);
        // The field with id tv_driver_phone holds the driver's name; the masked phone is in
        // tv_driver_phone2, which keeps the first three and last four digits with four asterisks
        // between.
        waitFor(() -> "张建国".equals(text(main, R.id.tv_driver_phone)));
        assertEquals("138****0001", text(main, R.id.tv_driver_phone2));
        TextView status = main.findViewById(R.id.tv_vertify_status);
        assertEquals("已认证", status.getText().toString());
        // A verified status is drawn in opaque 0x00A39A, and the verification banner is gone.
        assertEquals(0xFF00A39A, status.getCurrentTextColor());
        assertEquals(View.GONE, main.findViewById(R.id.rl_vertify).getVisibility());

        Object[][] entries = {{R.id.rl_ch, BehindOrderListActivity.class}, {R.id.rl_my_car, CarListArrangeActivty.class},
                {R.id.rl_leader, BindLeaderActivity.class}, {R.id.iv_right, SettingActivity.class},
                {R.id.rl_private, UserProtocolActivity.class}};
        for (Object[] e : entries) {
            assertEquals(((Class<?>) e[1]).getName(), opens(main, (Integer) e[0]));
        }
        // The left icon starts an implicit dial intent, so opens returns its action.
        assertEquals(Intent.ACTION_DIAL, opens(main, R.id.iv_left));
        assertEquals(MyQRCodeActivity.class.getName(), opens(main, R.id.iv_qr_code));
        // The QR entry is clicked a second time because opens already consumed the first intent;
        // this intent's driver_info extra must carry the signed-in phone.
        click(main, R.id.iv_qr_code);
        assertEquals("13800000001", ((DriverInfo) nextStarted(main).getSerializableExtra("driver_info")).getMobileNumber());
        click(main, R.id.rl_sign);
        Intent sign = nextStarted(main);
        assertEquals(CustomWebActivity.class.getName(), sign.getComponent().getClassName());
        // The agreement opens in the web screen, with a URL built from the phone and isApp=1
        // passed in the "userportocol" extra.
        assertEquals("https://app.example/#/xieyi?phone=13800000001&isApp=1", sign.getStringExtra("userportocol"));
        assertEquals(DriverDetailActivity.class.getName(), opens(main, R.id.iv_head));
        assertEquals(DriverVertifyActivity.class.getName(), opens(main, R.id.btn_confirm));
    }

    @Test
    public void rejectedShowsReasonUnverifiedIsSentToVerification() {
        MainActivity main = main("13800000004");
        tab(main, 3);
        waitFor(() -> "已驳回".equals(text(main, R.id.tv_vertify_status)));
        // A rejected status is drawn in opaque 0xFF414D. The reason appears with a prefix in the
        // status area and without it in the warning row.
        assertEquals(0xFFFF414D, ((TextView) main.findViewById(R.id.tv_vertify_status)).getCurrentTextColor());
        assertEquals("原因:身份证照片不清晰，请重新上传", text(main, R.id.tv_verify_reason));
        assertEquals("身份证照片不清晰，请重新上传", text(main, R.id.tv_warn));
        assertEquals(DriverDetailActivity.class.getName(), opens(main, R.id.ll_warn));
        // Each of these entries is gated on verification. For a rejected driver, each shows a
        // dialog that repeats the reason, and no activity is started.
        for (int id : new int[]{R.id.rl_ch, R.id.rl_sign, R.id.iv_qr_code}) {
            click(main, id);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("您的认证已被驳回，原因：身份证照片不清晰，请重新上传\n请修改后重新提交",
                    ((TextView) dialog.findViewById(R.id.tv_vertify_status_msg)).getText().toString());
            dialog.dismiss();
            assertNull(shadowOf(main).getNextStartedActivity());
        }

        signIn("13800000002");
        // A fresh main screen is built through a controller for the unverified driver, so it can
        // be paused and resumed after the store changes.
        ActivityController<MainActivity> back = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity fresh = back.get();
        tab(fresh, 3);
        waitFor(() -> fresh.findViewById(R.id.rl_vertify).getVisibility() == View.VISIBLE);
        // With no verification yet, the banner shows and the status text is hidden.
        assertEquals(View.GONE, fresh.findViewById(R.id.tv_vertify_status).getVisibility());
        // The head icon refuses with a toast until the driver is verified.
        click(fresh, R.id.iv_head);
        assertEquals("请先去认证", toast());
        assertNull(shadowOf(fresh).getNextStartedActivity());
        assertEquals(DriverVertifyActivity.class.getName(), opens(fresh, R.id.btn_confirm));
        // Verification submitted, the driver comes back: the pending status shows.
        store.driver("13800000002").addProperty("verifyStatus", "5");
        back.pause().resume();
        waitFor(() -> fresh.findViewById(R.id.tv_vertify_status).isShown());
        assertEquals("待审核", text(fresh, R.id.tv_vertify_status));
    }
}
