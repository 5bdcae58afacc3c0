/*
 * Tests BehindOrderListActivity, the service-order list, against orders copied into the store with
 * UreaOrderTest.copy. Each tab shows the orders of one status, each row's button depends on that
 * status, and the search field filters by order number. The private helpers read the adapter count
 * and the MultiStateView state, and click a tab through the tab strip. The second test mixes
 * offline loads and quick taps to check that the selected tab, the loaded page and the shown rows
 * stay consistent.
 */
package driver.bd.cn.service;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.kennyc.view.MultiStateView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import driver.bd.cn.BackendTest;
import driver.bd.cn.R;
import driver.bd.cn.activity.AddRescueActivity;
import driver.bd.cn.activity.AddUreaActivity;
import driver.bd.cn.activity.BehindOrderListActivity;
import driver.bd.cn.activity.MainActivity;
import driver.bd.cn.activity.SelPayActivity;
import driver.bd.cn.entity.dto.SelPayInfo;
import driver.bd.cn.zxing.CaptureActivity;

import static driver.bd.cn.service.UreaOrderTest.copy;
import static driver.bd.cn.service.UreaOrderTest.row;
import static driver.bd.cn.service.UreaOrderTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** The service-order list: the status tabs, the actions each status allows, the search, an empty answer (401). */
public class BehindOrderListTest extends BackendTest {

    /**
     * The activity under test; rows(), state() and tab() all read it, so each test assigns it
     * before calling them.
     */
    private BehindOrderListActivity list;

    private int rows() {
        return ((RecyclerView) list.findViewById(R.id.rv)).getAdapter().getItemCount();
    }

    private int state() {
        return ((MultiStateView) list.findViewById(R.id.multiStateView)).getViewState();
    }

    private void tab(int index) {
        // The tab strip's first child is the container holding one view per tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) list.findViewById(R.id.stl_title_tab)).getChildAt(0);
        click(tabs.getChildAt(index));
    }

    @Test
    public void ordersByStatusOfferTheirActions() {
        signIn("13800000001");
        copy(store, "502", "701", 1);
        JsonObject waiting = copy(store, "501", "702", 2);
        JsonObject paid = copy(store, "502", "703", 3);
        JsonObject unpriced = copy(store, "501", "704", 3);
        // A total of 0 makes this rescue the unpriced one, whose row asks the driver to wait for
        // the service before paying.
        unpriced.addProperty("totalAmount", 0);

        // 待支付: the unpaid urea order, paid from the list.
        list = launch(BehindOrderListActivity.class);
        waitFor(() -> rows() == 1);
        assertEquals("尿素加注 100.0元", text(row(list, R.id.rv, 0), R.id.tv_urea_name));
        assertEquals("立即支付", text(row(list, R.id.rv, 0), R.id.btn_opera));
        click(row(list, R.id.rv, 0).findViewById(R.id.btn_opera));
        Intent pay = nextStarted(list);
        assertEquals(SelPayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay intent carries a SelPayInfo whose outTradeNo is the order number built from the
        // copied id.
        assertEquals("NS20240601701", ((SelPayInfo) pay.getSerializableExtra("data")).outTradeNo);

        // 待接单: the waiting rescue is cancelled; the tab is then empty (401).
        tab(1);
        waitFor(() -> rows() == 1 && "待接单".equals(text(row(list, R.id.rv, 0), R.id.tv_rescue_status)));
        click(row(list, R.id.rv, 0).findViewById(R.id.btn_rescue));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_continue));
        // Cancelling the only waiting order leaves the tab's answer empty: the view switches to
        // its empty state, the toast appears and the adapter is cleared.
        waitFor(() -> state() == MultiStateView.VIEW_STATE_EMPTY);
        assertEquals(5, waiting.get("orderStatus").getAsInt());
        assertEquals("暂无订单", toast());
        assertEquals(0, rows());

        // 服务中: an unpriced rescue waits; the paid urea order is used by scanning its dispenser.
        tab(2);
        waitFor(() -> rows() == 3);
        assertEquals("等待服务后支付", text(row(list, R.id.rv, 0), R.id.btn_rescue));
        click(row(list, R.id.rv, 0).findViewById(R.id.btn_rescue));
        assertEquals("请等待维修完成后支付", toast());
        assertEquals("使用", text(row(list, R.id.rv, 1), R.id.btn_opera));
        click(row(list, R.id.rv, 1).findViewById(R.id.btn_opera));
        Intent scan = nextStarted(list);
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The scan result is returned as the capture screen would return it, echoing the id the
        // list put in its request so the list can tell which order was used.
        shadowOf(list).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("deviceNo", "NS0001").putExtra("id", scan.getStringExtra("id")));
        waitFor(() -> rows() == 2);
        // The used order leaves the tab, which drops from 3 rows to 2, and its stored status
        // becomes 4.
        assertEquals(4, paid.get("orderStatus").getAsInt());

        // Search by order number, at once with the search key; nothing found is empty.
        EditText search = list.findViewById(R.id.et_orderno);
        search.setText("JY20240601001");
        // The search key action alone starts the search; no button is pressed.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> rows() == 1 && "￥380.0".equals(text(row(list, R.id.rv, 0), R.id.tv_rescue_amount)));
        search.setText("NS9999");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> state() == MultiStateView.VIEW_STATE_EMPTY && rows() == 0);
    }
    /** A tab tapped while a refresh runs is not taken; a failed refresh or load-more ends and is asked again. */
    @Test
    public void busyOrFailedLoadsKeepTabPageAndRowsTogether() {
        signIn("13800000001");
        copy(store, "501", "702", 2);
        // Eleven status-1 copies fill the first tab: the first page shows 10, and an 11th row
        // appears only after a load-more.
        for (int i = 0; i < 11; i++) {
            copy(store, "502", String.valueOf(800 + i), 1);
        }
        list = launch(BehindOrderListActivity.class);
        waitFor(() -> rows() == 10);
        RecyclerView rv = list.findViewById(R.id.rv);
        // A load-more made while offline fails; once back online, scrollUntil must still reach 11
        // rows, so the failure must not block later loading.
        offline();
        rv.scrollBy(0, 100000);
        online();
        scrollUntil(rv, 11);

        ViewGroup tabs = (ViewGroup) ((ViewGroup) list.findViewById(R.id.stl_title_tab)).getChildAt(0);
        // Two taps in a row with no waiting: the second arrives while the first tab's refresh runs
        // and is ignored, so the list must end on tab 1.
        tabs.getChildAt(1).performClick();
        tabs.getChildAt(2).performClick();
        settle();
        waitFor(() -> rows() == 1 && "待接单".equals(text(row(list, R.id.rv, 0), R.id.tv_rescue_status)));

        offline();
        // Tab 3 is selected while offline so its refresh fails; tab 2 then loading normally shows
        // the failure left no busy state behind.
        tab(3);
        online();
        tab(2);
        waitFor(() -> rows() == 1 && "服务中".equals(text(row(list, R.id.rv, 0), R.id.tv_rescue_status)));

        // A load-more page answered without data adds nothing.
        tab(0);
        waitFor(() -> rows() == 10);
        // The backend answers the order list with status 200 and a message only; the load-more
        // page that follows must add no rows and raise no parse-error toast.
        backend.answer("openapi/urea/getOrderList", 200, "成功");
        // Scrolling up and then to the end again triggers a new load-more.
        rv.scrollBy(0, -100000);
        rv.scrollBy(0, 100000);
        settle();
        assertEquals(10, rows());
        assertNotEquals("无法解析的数据格式,请联系管理员！", toast());
    }

    @Test
    public void homeAndMineLeadToTheServiceScreens() {
        signIn("13800000001");
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.ll_urea);
        assertEquals(AddUreaActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        click(main, R.id.ll_rescue);
        assertEquals(AddRescueActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        ViewGroup bottom = (ViewGroup) ((ViewGroup) main.findViewById(R.id.ctl_bottom)).getChildAt(0);
        click(bottom.getChildAt(3));
        // The click is repeated until the started intent is the order list; other intents taken
        // along the way are discarded.
        waitFor(() -> {
            click(main, R.id.rl_ch);
            Intent next = shadowOf(main).getNextStartedActivity();
            return next != null && next.getComponent() != null
                    && BehindOrderListActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }
}
