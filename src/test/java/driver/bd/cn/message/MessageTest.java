/*
 * Tests the message screens against the test backend: the list in MesssageActivity, the two detail
 * screens a row can open, the unread icon on the main screen's wallet tab, and the waybill list
 * reloading on a push broadcast. Each step launches the next activity from the intent the previous
 * screen started, so the test checks both the intent and the screen it leads to. Whether a message
 * is read is checked in the backend store, not on screen.
 */
package driver.bd.cn.message;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonObject;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import backend.Store;
import driver.bd.cn.BackendTest;
import driver.bd.cn.R;
import driver.bd.cn.activity.MainActivity;
import driver.bd.cn.activity.MessageDetailActivity;
import driver.bd.cn.activity.MessageDetailReceiveActivity;
import driver.bd.cn.activity.MesssageActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Messages: the list, a receive-order message leading to the waybill tab, a plain message, the unread flag. */
public class MessageTest extends BackendTest {

    private RecyclerView list(MesssageActivity a) {
        return a.findViewById(R.id.rv_msg);
    }

    private TextView text(android.app.Activity a, int id) {
        return a.findViewById(id);
    }

    @Test
    public void receiveOrderMessageIsReadAndLeadsToTheWaybillTab() {
        signIn("13800000001");
        MesssageActivity msgs = launch(MesssageActivity.class);
        // Waits for three laid-out children as well as three adapter items, because the click
        // below needs a bound child view.
        waitFor(() -> list(msgs).getAdapter().getItemCount() == 3 && list(msgs).getChildCount() == 3);
        assertTrue(texts(list(msgs)).contains("您有新的运单YD202406010001待接单"));
        click(list(msgs).getChildAt(0));
        Intent open = nextStarted(msgs);
        assertEquals(MessageDetailReceiveActivity.class.getName(), open.getComponent().getClassName());

        MessageDetailReceiveActivity detail = launch(MessageDetailReceiveActivity.class, open);
        waitFor(() -> "YD202406010001".equals(text(detail, R.id.tv_number).getText().toString()));
        assertEquals("石家庄市长安区-天津市滨海新区", text(detail, R.id.tv_start_address).getText().toString());
        assertEquals("￥3200.00", text(detail, R.id.tv_money).getText().toString());
        assertEquals("河北钢铁物流有限公司", text(detail, R.id.tv_master).getText().toString());
        // Opening the detail marks message 1 read in the store; "1" is also the value the next
        // test sets to mark a message read.
        waitFor(() -> "1".equals(Store.s(store.message("1"), "state")));

        click(detail, R.id.ll_content);
        Intent toMain = nextStarted(detail);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        // The main screen is built through a controller so newIntent can hand it the detail's
        // intent while it runs; that intent must switch the bottom bar to tab index 1.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.newIntent(toMain);
        waitFor(() -> ((CommonTabLayout) main.get().findViewById(R.id.ctl_bottom)).getCurrentTab() == 1);
        assertTrue(main.get().findViewById(R.id.stl_title_tab).isShown());
    }

    @Test
    public void plainMessageIsReadAndTheWalletTabsFlagClears() {
        signIn("13800000001");
        // Message 1 is set to read and message 2 to unread, so the unread icon depends only on
        // message 2.
        store.message("1").addProperty("state", "1");
        store.message("2").addProperty("state", "0");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        CommonTabLayout tabs = main.get().findViewById(R.id.ctl_bottom);
        // The tab layout's first child holds one view per tab; index 2 is the wallet tab.
        click(((android.view.ViewGroup) tabs.getChildAt(0)).getChildAt(2));
        ImageView bell = walletBell(main.get());
        waitFor(() -> bell.isShown() && icon(bell) == R.mipmap.icon_msg_unread);

        click(bell);
        MesssageActivity msgs = launch(MesssageActivity.class, nextStarted(main.get()));
        waitFor(() -> list(msgs).getChildCount() == 3);
        click(list(msgs).getChildAt(1));
        Intent open = nextStarted(msgs);
        assertEquals("2", open.getStringExtra("msg_id"));
        MessageDetailActivity detail = launch(MessageDetailActivity.class, open);
        waitFor(() -> text(detail, R.id.tv_msg_content).getText().toString().startsWith("运单YD202405280006已到达"));
        assertEquals("2024-05-28 17:30:00", text(detail, R.id.tv_msg_time).getText().toString());
        assertEquals("1", Store.s(store.message("2"), "state"));

        // Pause and resume make the main screen check again; with message 2 now read, the icon
        // returns to the plain one.
        main.pause().resume();
        waitFor(() -> icon(bell) == R.mipmap.icon_msg);
    }

    /** The wallet tab's message icon (the waybill tab has one under the same id). */
    private static ImageView walletBell(MainActivity main) {
        // The fragment is searched instead of calling findViewById on the activity, because the
        // waybill tab uses the same id and the activity lookup could return its view.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof driver.bd.cn.fragment.WalletFragment) {
                return f.getView().findViewById(R.id.iv_left);
            }
        }
        throw new AssertionError("no wallet tab");
    }

    private static int icon(ImageView v) {
        // Icons are compared by the resource id the shadow drawable was created from.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listIsPagedAndShowsTheEmptyState() {
        signIn("13800000003");
        MesssageActivity empty = launch(MesssageActivity.class);
        // This account has no messages, so the list shows its empty row text.
        waitFor(() -> texts(list(empty)).contains("暂无消息"));

        signIn("13800000001");
        // Twelve copies of the message at index 1 join the three in the fixture, making 15; the
        // first page holds 10, and scrollUntil pages until all 15 are loaded.
        for (int i = 0; i < 12; i++) {
            store.messages.add(store.messages.get(1).deepCopy());
        }
        MesssageActivity msgs = launch(MesssageActivity.class);
        waitFor(() -> list(msgs).getAdapter().getItemCount() == 10);
        scrollUntil(list(msgs), 15);
    }

    @Test
    public void pushMakesTheWaybillListReload() {
        signIn("13800000001");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        CommonTabLayout tabs = main.get().findViewById(R.id.ctl_bottom);
        click(((android.view.ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        RecyclerView bills = main.get().findViewById(R.id.rv_bill);
        waitFor(() -> bills.getAdapter() != null && bills.getAdapter().getItemCount() == 6);
        // the shipper dispatches a new waybill, and the push service tells the app
        JsonObject b = store.batch("PC202405150006").deepCopy();
        b.addProperty("batchNumber", "PCNEW");
        b.getAsJsonArray("billList").get(0).getAsJsonObject().addProperty("waybillNumber", "YDNEW");
        store.addBatch(b);
        // The broadcast is limited to the app's own package.
        app().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(app().getPackageName()));
        waitFor(() -> bills.getAdapter().getItemCount() == 7);
    }
}
