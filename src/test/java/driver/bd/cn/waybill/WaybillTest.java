package driver.bd.cn.waybill;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.kennyc.view.MultiStateView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import backend.Store;
import driver.bd.cn.BackendTest;
import driver.bd.cn.R;
import driver.bd.cn.activity.BillBackActivity;
import driver.bd.cn.activity.BillDetailActivity;
import driver.bd.cn.activity.MainActivity;
import driver.bd.cn.activity.PreViewPicActivity;
import driver.bd.cn.entity.dto.LocationInfo;
import driver.bd.cn.util.DataManager;
import driver.bd.cn.widget.imageWatcher.ImageWatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Waybill jobs: the list by status and its operations, the detail, receipts and photo preview. */
public class WaybillTest extends BackendTest {
    private static final double[] SHIJIAZHUANG = {38.0478, 114.5215};
    private static final double[] TIANJIN = {39.0032, 117.7106};
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void grant() {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void close() {
        DataManager.getInstance().setmLocationInfo(null);
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    private <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent == null ? null : intent.setClass(app(), type)).setup();
        opened.add(c);
        return c;
    }

    /** The device's location as the location service leaves it in DataManager. */
    private void at(double[] p) {
        LocationInfo l = new LocationInfo();
        l.setLatitude(p[0]);
        l.setLongitude(p[1]);
        l.setAddress("当前位置");
        DataManager.getInstance().setmLocationInfo(l);
    }

    /** The main screen of a signed-in driver, on its waybill tab; returns the list. */
    private RecyclerView orders(ActivityController<MainActivity> main) {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.get().findViewById(R.id.ctl_bottom)).getChildAt(0);
        click(tabs.getChildAt(1));
        return main.get().findViewById(R.id.rv_bill);
    }

    private void tab(Activity main, int index) {
        click(((ViewGroup) ((ViewGroup) main.findViewById(R.id.stl_title_tab)).getChildAt(0)).getChildAt(index));
    }

    /** The list row showing the waybill number (waits for it). */
    private View row(RecyclerView rv, String waybillNo) {
        View[] found = new View[1];
        waitFor(() -> {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 20000);
            for (int i = 0; i < rv.getChildCount(); i++) {
                if (texts(rv.getChildAt(i)).contains(waybillNo)) {
                    found[0] = rv.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private void rowShows(RecyclerView rv, String waybillNo, String text) {
        waitFor(() -> texts(row(rv, waybillNo)).contains(text));
    }

    private void detailShows(Activity detail, String state) {
        waitFor(() -> state.equals(((TextView) detail.findViewById(R.id.tv_status_ch)).getText().toString()));
    }

    private Dialog dialogWith(int id) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    private String status(String waybillNo) {
        return Store.s(store.waybill(waybillNo), "status");
    }

    private void toastIs(String text) {
        waitFor(() -> text.equals(toast()));
        org.robolectric.shadows.ShadowToast.reset();
    }

    private static void write(File f) throws Exception {
        Bitmap b = Bitmap.createBitmap(400, 240, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF3366CC);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Answers the gallery pick or the camera the activity started with a picture. */
    private void answerPhoto(Activity a, boolean camera) throws Exception {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(a).getNextStartedActivity()) != null);
        if (camera) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started[0].getAction());
            Uri out = started[0].getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            write(new File(Environment.getExternalStorageDirectory(), out.getPath().replaceFirst("^/external", "")));
            shadowOf(a).receiveResult(started[0], Activity.RESULT_OK, null);
        } else {
            assertEquals(Intent.ACTION_PICK, started[0].getAction());
            File f = new File(app().getCacheDir(), "shot" + System.nanoTime() + ".png");
            write(f);
            shadowOf(a).receiveResult(started[0], Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        }
    }

    /** Taps a photo grid's add cell, picks from the gallery and waits for the uploaded photo to show. */
    private void addPhoto(Activity a, RecyclerView grid) throws Exception {
        grid.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 900, 2000);
        int n = grid.getAdapter().getItemCount();
        click(grid.getLayoutManager().findViewByPosition(n - 1).findViewById(R.id.iv_picture));
        click(dialogWith(R.id.tv_select_from_gralay).findViewById(R.id.tv_select_from_gralay));
        answerPhoto(a, false);
        waitFor(() -> grid.getAdapter().getItemCount() == n + 1);
    }

    /** The uploaded photo: the solid picture with the time and address stamped in white near its foot. */
    private void assertStamped(String url) throws Exception {
        byte[] data = backend.file(url.substring(url.lastIndexOf('/') + 1));
        BufferedImage img = ImageIO.read(new ByteArrayInputStream(data));
        boolean white = false;
        for (int y = img.getHeight() / 2; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                white |= (img.getRGB(x, y) >> 16 & 0xFF) > 200;
            }
        }
        assertTrue("stamp in " + url, white);
        assertTrue((img.getRGB(img.getWidth() - 1, 0) >> 16 & 0xFF) < 100);
    }

    @Test
    public void seededWaybillGoesFromToReceiveToFinished() throws Exception {
        signIn("13800000001");
        at(SHIJIAZHUANG);
        ActivityController<MainActivity> main = open(MainActivity.class, null);
        RecyclerView list = orders(main);
        // to receive: opened from the list, received in the detail
        click(row(list, "YD202406010001"));
        main.pause();
        BillDetailActivity detail = open(BillDetailActivity.class, nextStarted(main.get())).get();
        detailShows(detail, "待接单");
        assertTrue(texts(detail.getWindow().getDecorView()).containsAll(List.of("石家庄市", "中山东路100号", "天津港物流", "钢材", "30(吨)", "3200")));
        click(detail, R.id.btn_confirm);
        click(dialogWith(R.id.tv_dialog_tips).findViewById(R.id.btn_continue));
        detailShows(detail, "发车确认");
        assertEquals("已接单", status("YD202406010001"));
        // back in the list: loaded there through the confirm dialog (no photo, no loading weight asked)
        main.resume();
        rowShows(list, "YD202406010001", "待装车");
        click(row(list, "YD202406010001").findViewById(R.id.btn_opera));
        Dialog load = dialogWith(R.id.btn_confirm);
        assertEquals("是否确认发车", ((TextView) load.findViewById(R.id.tv_dg_content)).getText().toString());
        ((TextView) load.findViewById(R.id.et_remark)).setText("已装车");
        click(load.findViewById(R.id.btn_confirm));
        waitFor(() -> "运输中".equals(status("YD202406010001")));
        assertEquals("已装车", Store.s(store.waybill("YD202406010001"), "loadRemark"));
        rowShows(list, "YD202406010001", "待卸车");
        detailShows(detail, "到达确认");
        // arrived from the detail: the receipt (有回单, none yet) and the unloading weight are asked
        at(TIANJIN);
        click(detail, R.id.btn_confirm);
        Dialog arrive = dialogWith(R.id.rv_validate_mug0);
        assertEquals("卸货重量", ((TextView) arrive.findViewById(R.id.tv_weigt_text)).getText().toString());
        addPhoto(detail, arrive.findViewById(R.id.rv_validate_mug0));
        ((TextView) arrive.findViewById(R.id.et_weight)).setText("29.95");
        click(arrive.findViewById(R.id.btn_continue));
        waitFor(() -> "已到达".equals(status("YD202406010001")));
        JsonObject w = store.waybill("YD202406010001");
        assertEquals("1", Store.s(w, "isReceipt"));
        assertEquals("29950", Store.s(w, "unloadingWeight"));
        assertTrue(Store.s(w, "unloadPicture").startsWith(backend.baseUrl() + "files/"));
        detailShows(detail, "评价");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_pic1).getVisibility());
        rowShows(list, "YD202406010001", "待评价");
        // rated from the list: finished in both
        click(row(list, "YD202406010001").findViewById(R.id.btn_opera));
        Dialog judge = dialogWith(R.id.rb_judge_score);
        ((RatingBar) judge.findViewById(R.id.rb_judge_score)).setRating(4);
        click(judge.findViewById(R.id.tv_judge_confirm));
        waitFor(() -> "已完成".equals(status("YD202406010001")));
        assertEquals("4", Store.s(w, "evaluateCustomerState"));
        rowShows(list, "YD202406010001", "已完成");
        detailShows(detail, "已完成");
    }

    @Test
    public void listShowsEachTabPagesAndTheUnreadIcon() {
        signIn("13800000001");
        for (int i = 0; i < 6; i++) {
            JsonObject b = store.batch("PC202405150006").deepCopy();
            b.addProperty("batchNumber", "PCX" + i);
            b.getAsJsonArray("billList").get(0).getAsJsonObject().addProperty("waybillNumber", "YDX" + i);
            store.addBatch(b);
        }
        ActivityController<MainActivity> main = open(MainActivity.class, null);
        RecyclerView list = orders(main);
        ImageView msg = main.get().findViewById(R.id.iv_left);
        waitFor(() -> shadowOf(msg.getDrawable()).getCreatedFromResId() == R.mipmap.icon_msg_unread);
        // 全部: 12 batches, 10 a page; scrolling to the end loads the second page
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        String[][] tabs = {{"1", "YD202405300002", "待装车"}, {"3", "YD202405280006", "已完成"}, {"4", "YD202405100008", "待付款"}};
        for (String[] t : tabs) {
            tab(main.get(), Integer.parseInt(t[0]));
            waitFor(() -> list.getAdapter().getItemCount() == (t[0].equals("3") ? 2 : 1));
            rowShows(list, t[1], t[2]);
        }
        // 待卸车: none in transit, the stand-in answers 401 and the empty view shows
        MultiStateView state = main.get().findViewById(R.id.multiStateView);
        tab(main.get(), 2);
        waitFor(() -> state.getViewState() == MultiStateView.VIEW_STATE_EMPTY);
    }
}
