/*
 * Tests rescue orders from request to payment. It covers the checks AddRescueActivity makes before
 * submitting, the time dialog, a gallery photo upload, and the record the backend stores. It then
 * follows the list and RescueDetailActivity to cancel, and for a priced order FixDetailActivity
 * and SelPayActivity. @Before signs in and places a current position in DataManager, which the
 * request screen takes as the order's location; the no-position test clears it. Row and text
 * helpers come from UreaOrderTest, while rowIn lays out a dialog's list itself.
 */
package driver.bd.cn.service;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import driver.bd.cn.BackendTest;
import driver.bd.cn.R;
import driver.bd.cn.activity.AddRescueActivity;
import driver.bd.cn.activity.BehindOrderListActivity;
import driver.bd.cn.activity.FixDetailActivity;
import driver.bd.cn.activity.RescueDetailActivity;
import driver.bd.cn.activity.SelPayActivity;
import driver.bd.cn.entity.dto.LocationInfo;
import driver.bd.cn.entity.dto.SelPayInfo;
import driver.bd.cn.util.DataManager;
import driver.bd.cn.widget.imageWatcher.ImageWatcher;

import static driver.bd.cn.service.UreaOrderTest.row;
import static driver.bd.cn.service.UreaOrderTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rescue jobs: the request with its time, photo, service phone and agreement; the detail's photos, repair items, pay and cancel. */
public class RescueOrderTest extends BackendTest {

    @Before
    public void driverAt() {
        signIn("13800000001");
        LocationInfo here = new LocationInfo();
        here.setLatitude(38.0478);
        here.setLongitude(114.5215);
        here.setAddress("河北省石家庄市长安区京港澳高速");
        // The position is put in the DataManager singleton, where the request screen reads it; the
        // stored order's locationAddress must equal this address.
        DataManager.getInstance().setmLocationInfo(here);
    }

    @Test
    public void rescueIsRequestedListedOpenedAndCancelled() throws Exception {
        AddRescueActivity add = launch(AddRescueActivity.class);
        View screen = add.getWindow().getDecorView();
        // Waits for the vehicle line to load before anything is clicked.
        waitFor(() -> text(screen, R.id.tv_car).startsWith("冀A12345/"));
        waitFor(() -> {
            // The call icon is clicked again until a click starts an activity, and that activity
            // must dial the service number.
            click(add, R.id.iv_call);
            return shadowOf(add).peekNextStartedActivity() != null;
        });
        assertEquals(Uri.parse("tel:400-800-1234"), nextStarted(add).getData());
        click(add, R.id.tv_rule);
        assertEquals("https://portal.example/#/user", nextStarted(add).getStringExtra("userportocol"));

        // Submitting checks the fields in order: time, then description, then agreement. A missing
        // field is reported by a toast and stops the submit.
        click(add, R.id.tv_commit);
        assertEquals("请选择预约时间", toast());
        // Tomorrow, 08:00-11:00.
        click(add, R.id.ll_seltime);
        Dialog times = ShadowDialog.getLatestDialog();
        // The left list is the day, with index 1 being tomorrow; choosing it fills the right list
        // with seven slots, of which index 2 is 08:00-11:00, and choosing a slot closes the
        // dialog.
        View tomorrow = rowIn(times, R.id.rv_left, 1);
        click(tomorrow);
        assertEquals(7, ((RecyclerView) times.findViewById(R.id.rv_right)).getAdapter().getItemCount());
        click(rowIn(times, R.id.rv_right, 2));
        assertTrue(!times.isShowing());
        // The expected text is built from the device calendar, so it follows the date of the test
        // run.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, 1);
        String when = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()) + " 08:00-11:00";
        assertEquals(when, text(screen, R.id.tv_time));
        click(add, R.id.tv_commit);
        assertEquals("请输入救援描述", toast());
        type(add, R.id.et_remark, "右前轮爆胎");
        click(add, R.id.tv_sel1);

        // A photo from the gallery, uploaded.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        click(row(add, R.id.rv_validate_mug, 0).findViewById(R.id.iv_picture));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_from_gralay));
        Intent pick = nextStarted(add);
        File photo = picture(new File(app().getCacheDir(), "tyre.png"));
        // The gallery result is a file URI to a generated image; after the upload the photo grid
        // grows from one item to two.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        RecyclerView mugs = add.findViewById(R.id.rv_validate_mug);
        waitFor(() -> mugs.getAdapter().getItemCount() == 2);

        click(add, R.id.tv_commit);
        assertEquals("请阅读并同意平台服务协议", toast());
        ((AppCompatCheckBox) add.findViewById(R.id.cb)).setChecked(true);
        click(add, R.id.tv_commit);
        Intent listIntent = nextStarted(add);
        assertEquals("提交成功", toast());
        JsonObject order = store.orders.get(0);
        assertEquals(2, order.get("orderType").getAsInt());
        assertEquals(2, order.get("orderStatus").getAsInt());
        assertEquals(2, order.get("roadType").getAsInt());
        assertEquals(when, order.get("appointmentTime").getAsString());
        assertEquals("右前轮爆胎", order.get("description").getAsString());
        assertEquals("河北省石家庄市长安区京港澳高速", order.get("locationAddress").getAsString());
        // The stored file URL lies under the test backend's files path, which shows the photo was
        // uploaded before the order was sent.
        assertTrue(order.get("fileUrl").getAsString().startsWith(backend.baseUrl() + "files/"));

        // The list opens on 待接单 with the new order; its detail cancels it.
        BehindOrderListActivity list = launch(BehindOrderListActivity.class, listIntent);
        waitFor(() -> ((RecyclerView) list.findViewById(R.id.rv)).getAdapter().getItemCount() == 1);
        assertEquals("取消订单", text(row(list, R.id.rv, 0), R.id.btn_rescue));
        click(row(list, R.id.rv, 0));
        RescueDetailActivity detail = launch(RescueDetailActivity.class, nextStarted(list));
        View page = detail.getWindow().getDecorView();
        assertEquals("场站", text(page, R.id.tv_type));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.rv)).getAdapter().getItemCount());
        click(detail, R.id.tv_detail);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_continue));
        waitFor(() -> "已取消".equals(text(page, R.id.tv_cancel)));
        // Confirming the cancel in the detail dialog sets the stored status to 5.
        assertEquals(5, order.get("orderStatus").getAsInt());
    }

    @Test
    public void rescueWithoutAPositionIsRefused() {
        // Without a position, the screen shows a permission hint and refuses the submit; the store
        // keeps the two orders it started with.
        DataManager.getInstance().setmLocationInfo(null);
        AddRescueActivity add = launch(AddRescueActivity.class);
        View screen = add.getWindow().getDecorView();
        waitFor(() -> text(screen, R.id.tv_car).startsWith("冀A12345/"));
        assertEquals("您的位置：请打开位置权限", text(screen, R.id.tv_location));
        click(add, R.id.ll_seltime);
        click(rowIn(ShadowDialog.getLatestDialog(), R.id.rv_right, 0));
        type(add, R.id.et_remark, "水箱漏水");
        ((AppCompatCheckBox) add.findViewById(R.id.cb)).setChecked(true);
        click(add, R.id.tv_commit);
        assertEquals("未获取到定位,请打开定位权限", toast());
        assertEquals(2, store.orders.size());
    }

    private static View rowIn(Dialog d, int list, int position) {
        RecyclerView rv = d.findViewById(list);
        // Robolectric does not lay out a dialog's RecyclerView, so it is measured and laid out at
        // 1080 by 3000 to bind view holders; positions that were not bound would return a null
        // holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 3000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void pricedRescueShowsPhotosRepairItemsAndPaysUnpaid() {
        // The position extra 2 opens the list on tab index 2, where the fixture's priced rescue
        // is.
        BehindOrderListActivity list = launch(BehindOrderListActivity.class, new Intent().putExtra("position", 2));
        waitFor(() -> ((RecyclerView) list.findViewById(R.id.rv)).getAdapter().getItemCount() == 1);
        assertEquals("立即支付", text(row(list, R.id.rv, 0), R.id.btn_rescue));
        click(row(list, R.id.rv, 0));
        RescueDetailActivity detail = launch(RescueDetailActivity.class, nextStarted(list));
        View page = detail.getWindow().getDecorView();
        waitFor(() -> "支付¥380.0".equals(text(page, R.id.tv_pay)));
        assertEquals("高速", text(page, R.id.tv_type));
        assertEquals("左后轮爆胎", text(page, R.id.tv_remark));

        ImageWatcher watcher = detail.findViewById(R.id.v_image_watcher);
        click(row(detail, R.id.rv, 0));
        // Tapping a photo opens the image watcher; handleBackPressed returns true only because the
        // watcher is showing, and it closes it.
        assertTrue(watcher.handleBackPressed());

        click(detail, R.id.tv_detail);
        FixDetailActivity fix = launch(FixDetailActivity.class, nextStarted(detail));
        LinearLayout items = fix.findViewById(R.id.ll_content);
        // Two repair items are listed, the first priced at 300, and the total shown is 380.0.
        assertEquals(2, items.getChildCount());
        assertEquals("拖车", text(items.getChildAt(0), R.id.tv_name));
        assertEquals("¥300", text(items.getChildAt(0), R.id.tv_money));
        assertEquals("¥380.0", text(fix.getWindow().getDecorView(), R.id.tv_allmoney));
        click(fix, R.id.tv_pay);
        Intent payIntent = nextStarted(fix);
        // FixDetailActivity finishes itself as it starts payment.
        assertTrue(fix.isFinishing());
        assertEquals("JY20240601001", ((SelPayInfo) payIntent.getSerializableExtra("data")).outTradeNo);

        SelPayActivity pay = launch(SelPayActivity.class, payIntent);
        click(pay, R.id.tv_commit);
        waitFor(() -> "您还没有安装微信，无法使用此功能！".equals(toast()));
        // The recorded payment total is 38000, which is the shown ¥380.0 times 100, and the
        // order's stored status becomes 3 even though the WeChat payment itself cannot open.
        assertEquals(38000, store.payments.get(0).get("total").getAsDouble(), 0);
        assertEquals(3, store.order("JY20240601001").get("orderStatus").getAsInt());
    }
}
