/*
 * Drives the urea flow against the test backend: a driver signed in at a fixed position picks a
 * dispenser station, orders a quantity and reaches payment, and without a WeChat client the order
 * stays unpaid. Paid and unpaid orders are then opened from the order list, to be used by scanning
 * or to be cancelled. Each screen is launched from the intent the previous screen started. Results
 * go back through receiveResult with that same intent, so every intent is captured before the next
 * step. Assertions read both the views and the backend store, whose order objects the app's
 * requests change in place.
 */
package driver.bd.cn.service;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;
import driver.bd.cn.BackendTest;
import driver.bd.cn.R;
import driver.bd.cn.activity.AddUreaActivity;
import driver.bd.cn.activity.BehindOrderListActivity;
import driver.bd.cn.activity.SelPayActivity;
import driver.bd.cn.activity.SelStoreActivity;
import driver.bd.cn.activity.UreaDetailActivity;
import driver.bd.cn.entity.dto.LocationInfo;
import driver.bd.cn.entity.dto.SelPayInfo;
import driver.bd.cn.util.DataManager;
import driver.bd.cn.wxapi.WXPayEntryActivity;
import driver.bd.cn.zxing.CaptureActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Urea jobs: a station near the driver, the order, paying (WeChat absent: stays unpaid), the detail's scan and cancel. */
public class UreaOrderTest extends BackendTest {

    /**
     * Runs before each test, so every screen sees the same signed-in driver and location; this
     * address is what the order form shows and what a used order records.
     */
    @Before
    public void driverAt() {
        signIn("13800000001");
        LocationInfo here = new LocationInfo();
        here.setLatitude(38.05);
        here.setLongitude(114.52);
        here.setAddress("河北省石家庄市长安区中山东路1号");
        DataManager.getInstance().setmLocationInfo(here);
    }

    /** Lays the list out and returns the row at the position. */
    static View row(Activity a, int list, int position) {
        RecyclerView rv = a.findViewById(list);
        // Measures at a fixed 1080 by 6000 pixels, tall enough for every row the tests read,
        // because a RecyclerView binds view holders only during layout; without it
        // findViewHolderForAdapterPosition gives null and itemView throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads the text of a TextView found under the given view; a view of any other type fails the
     * cast.
     */
    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void ureaOrderAtNearestStationIsCreatedAndStaysUnpaid() {
        AddUreaActivity add = launch(AddUreaActivity.class);
        // Waiting on the plate text means the driver's car has loaded before the form is used.
        waitFor(() -> text(add.getWindow().getDecorView(), R.id.tv_car).startsWith("冀A12345/"));
        click(add, R.id.tv_commit);
        // Committing before a station is chosen only toasts, and the form stays open.
        assertEquals("请选择网点", toast());
        assertEquals("您的位置：河北省石家庄市长安区中山东路1号", text(add.getWindow().getDecorView(), R.id.tv_location));

        click(add, R.id.ll_selstore);
        // The picker is launched from the intent the form started, and that same intent is handed
        // back below so the form's result handling matches it.
        Intent pick = nextStarted(add);
        SelStoreActivity stores = launch(SelStoreActivity.class, pick);
        RecyclerView rv = stores.findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        // Nearest first, with the distance from the driver's position.
        assertEquals("设备编号：NS0001", text(row(stores, R.id.rv, 0), R.id.tv_no));
        assertEquals("距您约1.42km", text(row(stores, R.id.rv, 0), R.id.tv_distance));
        assertEquals("设备编号：NS0003", text(row(stores, R.id.rv, 2), R.id.tv_no));
        // With no row selected the picker refuses to close.
        click(stores, R.id.tv_commit);
        assertEquals("请选择网点", toast());
        click(row(stores, R.id.rv, 1));
        click(stores, R.id.tv_commit);
        assertTrue(stores.isFinishing());
        // Gives the form the picker's result code and intent, as the platform would on return.
        shadowOf(add).receiveResult(pick, shadowOf(stores).getResultCode(), shadowOf(stores).getResultIntent());
        assertEquals("石家庄裕华尿素加注站", text(add.getWindow().getDecorView(), R.id.tv_store));
        click(add, R.id.tv_commit);
        // A station alone is not enough: a quantity above zero is also required.
        assertEquals("请输入大于0的值", toast());

        // 按升数: 20 L at 2.4 a litre.
        click(add, R.id.tv_sel1);
        type(add, R.id.et_money, "20");
        // The total follows the typed quantity: 20 × 2.4 = 48.0.
        assertEquals("￥48.0", text(add.getWindow().getDecorView(), R.id.tv_allprice));
        click(add, R.id.tv_commit);
        // The agreement checkbox is checked only after station and quantity pass.
        assertEquals("请阅读并同意平台服务协议", toast());
        ((AppCompatCheckBox) add.findViewById(R.id.cb_agree)).setChecked(true);
        click(add, R.id.tv_commit);
        Intent payIntent = nextStarted(add);
        // The new order is the first in the store's list; the reference stays live, so later
        // status checks see what the backend writes into it.
        JsonObject order = store.orders.get(0);
        assertEquals("NS0002", order.get("deviceNo").getAsString());
        assertEquals(48.0, order.get("totalAmount").getAsDouble(), 0);
        assertEquals(1, order.get("orderStatus").getAsInt());
        SelPayInfo info = (SelPayInfo) payIntent.getSerializableExtra("data");
        // The payment screen gets the order number as its trade number, which ties the payment to
        // this order.
        assertEquals(order.get("orderNumber").getAsString(), info.outTradeNo);

        SelPayActivity pay = launch(SelPayActivity.class, payIntent);
        assertEquals("48.0", text(pay.getWindow().getDecorView(), R.id.tv_money));
        click(pay, R.id.tv_commit);
        // The payment request reaches the backend before the app finds WeChat missing; its total,
        // 4800, is 100 times the 48.0 order amount.
        waitFor(() -> !store.payments.isEmpty());
        waitFor(() -> "您还没有安装微信，无法使用此功能！".equals(toast()));
        assertEquals(4800, store.payments.get(0).get("total").getAsDouble(), 0);
        assertFalse(store.payments.get(0).get("_paid").getAsBoolean());
        // Nothing was paid, so the payment screen stays open and the order keeps status 1.
        assertFalse(pay.isFinishing());
        assertEquals(1, order.get("orderStatus").getAsInt());

        // WeChat's answers as WXPayEntryActivity would get them, were it installed (test only):
        // a failure keeps the till open; a success returns and the list opens on 服务中.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        // The entry screen is built directly because no WeChat client would ever start it here.
        PayResp answer = new PayResp();
        // Code -2 brings a failure toast and leaves the payment screen running.
        answer.errCode = -2;
        entry.onResp(answer);
        assertEquals("支付失败", toast());
        assertFalse(pay.isFinishing());
        // The same response reused with code 0 closes both the entry screen and the payment
        // screen.
        answer.errCode = 0;
        entry.onResp(answer);
        assertTrue(entry.isFinishing());
        assertTrue(pay.isFinishing());
        // Given the payment result, the form opens the order list at position 2 and closes itself.
        shadowOf(add).receiveResult(payIntent, shadowOf(pay).getResultCode(), null);
        assertEquals(2, nextStarted(add).getIntExtra("position", -1));
        assertTrue(add.isFinishing());
    }

    @Test
    public void failedStoreListOffersARetry() {
        // With the backend offline the list request fails, shows the error toast and the refresh
        // panel; back online, one tap reloads all three stations.
        offline();
        SelStoreActivity stores = launch(SelStoreActivity.class);
        waitFor(() -> "服务器内部错误，请稍后再试！".equals(toast()));
        assertTrue(stores.findViewById(R.id.ll_refresh).isShown());
        online();
        click(stores, R.id.ll_refresh);
        waitFor(() -> ((RecyclerView) stores.findViewById(R.id.rv)).getAdapter().getItemCount() == 3);
    }

    /** A copy of a seed order of the driver under a new id, in the given status (a test may set paid). */
    static JsonObject copy(Store store, String from, String id, int status) {
        // A deep copy leaves the seed order as it was; the number keeps the seed's first two
        // characters, then a fixed eight digits and the id, so a seed with prefix NS copied as 601
        // gives the number asserted in the detail test.
        JsonObject o = store.order(from).deepCopy();
        o.addProperty("id", id);
        o.addProperty("orderNumber", o.get("orderNumber").getAsString().substring(0, 2) + "20240601" + id);
        o.addProperty("orderStatus", status);
        // Dropping useTime makes the copy look unused.
        o.remove("useTime");
        // Inserted at the head, so the copy is the list's first row.
        store.orders.add(0, o);
        return o;
    }

    @Test
    public void paidOrderFromTheListIsUsedByScanningItsDispenser() {
        // A copy in status 3 gets the 使用 button; scanning its dispenser later moves it to 4.
        JsonObject paid = copy(store, "502", "601", 3);
        // Position 2 is the same extra the form passes when it opens the list after a successful
        // payment.
        BehindOrderListActivity list = launch(BehindOrderListActivity.class, new Intent().putExtra("position", 2));
        RecyclerView rv = list.findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("使用", text(row(list, R.id.rv, 0), R.id.btn_opera));
        click(row(list, R.id.rv, 0));
        UreaDetailActivity detail = launch(UreaDetailActivity.class, nextStarted(list));
        View screen = detail.getWindow().getDecorView();
        waitFor(() -> "使用".equals(text(screen, R.id.tv_bottom_right)));
        assertEquals("订单编号：NS20240601601", text(screen, R.id.tv_orderno));

        click(detail, R.id.tv_bottom_right);
        Intent scan = nextStarted(detail);
        // Tapping 使用 opens the code scanner with the order id, and the detail checks whatever the
        // scanner returns.
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("601", scan.getStringExtra("id"));
        // A scanned dispenser other than the order's station is refused, and the status stays 3.
        shadowOf(detail).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("deviceNo", "NS0002").putExtra("id", "601"));
        waitFor(() -> "加注机与订单不符".equals(toast()));
        assertEquals(3, paid.get("orderStatus").getAsInt());
        // The order's own dispenser is accepted: the detail closes, the order moves to 4 and
        // records the address set before each test.
        shadowOf(detail).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("deviceNo", "NS0001").putExtra("id", "601"));
        waitFor(detail::isFinishing);
        assertEquals("提交成功", toast());
        assertEquals(4, paid.get("orderStatus").getAsInt());
        assertEquals("河北省石家庄市长安区中山东路1号", paid.get("_useAddress").getAsString());
    }

    @Test
    public void unpaidOrderDetailCountsDownOffersPayAndCancels() {
        JsonObject unpaid = copy(store, "502", "602", 1);
        // A deadline 600 000 ms (ten minutes) ahead gives the detail a countdown to show.
        unpaid.addProperty("_deadline", System.currentTimeMillis() + 600_000);
        // Opened without a position extra, the list shows only this unpaid copy.
        BehindOrderListActivity list = launch(BehindOrderListActivity.class);
        waitFor(() -> ((RecyclerView) list.findViewById(R.id.rv)).getAdapter().getItemCount() == 1);
        click(row(list, R.id.rv, 0));
        UreaDetailActivity detail = launch(UreaDetailActivity.class, nextStarted(list));
        View screen = detail.getWindow().getDecorView();
        waitFor(() -> text(screen, R.id.tv_warn).endsWith("后到期，到期后自动取消"));
        // The pay button shows the seed order's total, 100.0, and the same total goes to the
        // payment screen.
        assertEquals("支付100.0元", text(screen, R.id.tv_bottom_right));

        click(detail, R.id.tv_bottom_right);
        Intent pay = nextStarted(detail);
        assertEquals(SelPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(100.0, ((SelPayInfo) pay.getSerializableExtra("data")).total, 0);

        // Cancel asks first; confirming moves the order to 5 and hides the countdown panel.
        click(detail, R.id.tv_bottom_left);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确定取消订单吗?", text(ask.getWindow().getDecorView(), R.id.tv_dialog_tips));
        click(ask.findViewById(R.id.btn_continue));
        waitFor(() -> "已取消".equals(text(screen, R.id.tv_bottom_center)));
        assertEquals(5, unpaid.get("orderStatus").getAsInt());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_warn).getVisibility());
    }
}
