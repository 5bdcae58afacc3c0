/*
 * Drives a signed-in driver's waybill screens through Robolectric and checks each step both on
 * screen and in the backend store's waybills, batches and ledger. Activities are opened through
 * open(), which records each controller so that close() can pause, stop and destroy them after the
 * test; grant() first gives the permissions the screens check. The location is not read from a
 * provider: at() writes it into the DataManager singleton, so a test sets it before any action
 * that needs a position or checks a fence. Rows, dialogs and photo grids are reached through
 * helpers that lay views out and wait until the expected content appears. Photo picks are answered
 * by writing an image file and returning it as the result of the activity the screen started.
 */
package driver.bd.cn.waybill;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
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
import java.nio.file.Files;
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
import driver.bd.cn.adapter.uploadmulti.FullyGridLayoutManager;
import driver.bd.cn.entity.dto.LocationInfo;
import driver.bd.cn.util.DataManager;
import driver.bd.cn.widget.imageWatcher.ImageWatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Waybill jobs: the list by status and its operations, the detail, receipts and photo preview. */
public class WaybillTest extends BackendTest {
    /**
     * Latitude, then longitude, the order at() reads them in; the tests set the first before
     * loading and the second before arriving.
     */
    private static final double[] SHIJIAZHUANG = {38.0478, 114.5215};
    private static final double[] TIANJIN = {39.0032, 117.7106};
    /**
     * Holds each controller open() builds, in the order built, so close() can shut every one down.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void grant() {
        // Granted before each test so that the screens' checks for camera, storage, location and
        // phone-state permission succeed.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void close() {
        for (ActivityController<?> c : opened) {
            // Takes each activity through pause, stop and destroy, the reverse of the lifecycle
            // setup() ran.
            c.pause().stop().destroy();
        }
    }

    private <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        // setClass points the given intent at the activity type, so an intent taken from
        // nextStarted can be reused as it is, and a null intent is passed on as null; setup() runs
        // the activity through create, start and resume and makes it visible.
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
        // Until a test calls this, the loading and receipt dialogs in these tests answer with the
        // location toast, as two tests check before their first call.
        DataManager.getInstance().setmLocationInfo(l);
    }

    /** The main screen of a signed-in driver, on its waybill tab; returns the list. */
    private RecyclerView orders(ActivityController<MainActivity> main) {
        // Child 0 of the bottom tab layout is its tab strip; tapping child 1 switches to the
        // waybill list.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.get().findViewById(R.id.ctl_bottom)).getChildAt(0);
        click(tabs.getChildAt(1));
        return main.get().findViewById(R.id.rv_bill);
    }

    private void tab(Activity main, int index) {
        // Uses the same strip layout as the bottom bar: index 0 is the first title tab, and the
        // tests use 1 to 4 for the status tabs.
        click(((ViewGroup) ((ViewGroup) main.findViewById(R.id.stl_title_tab)).getChildAt(0)).getChildAt(index));
    }

    /** The list row showing the waybill number (waits for it). */
    private View row(RecyclerView rv, String waybillNo) {
        // A one-element array lets the lambda hand the matching row out, since a lambda cannot
        // assign a local variable.
        View[] found = new View[1];
        waitFor(() -> {
            // A RecyclerView only binds as many rows as fit its height, so each attempt lays the
            // list out at 1080 by 20000 pixels to bind every loaded row; redoing it inside the
            // wait picks up rows that arrive after a reload.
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
        // row() already waits; calling it again on each attempt looks the row up afresh, so a row
        // rebound with new text is found.
        waitFor(() -> texts(row(rv, waybillNo)).contains(text));
    }

    private void detailShows(Activity detail, String state) {
        waitFor(() -> state.equals(((TextView) detail.findViewById(R.id.tv_status_ch)).getText().toString()));
    }

    private Dialog dialogWith(int id) {
        // Requires the latest dialog to be showing and to contain the id, so a dialog dismissed or
        // still open from an earlier step is not taken for the awaited one.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    private String status(String waybillNo) {
        return Store.s(store.waybill(waybillNo), "status");
    }

    private void toastIs(String text) {
        waitFor(() -> text.equals(toast()));
        // Clearing the recorded toasts makes the next call wait for a new toast; a loop below
        // expects the same text three times, and without the reset each later call would match the
        // first toast at once.
        org.robolectric.shadows.ShadowToast.reset();
    }

    /** Answers the gallery pick or the camera the activity started with a picture. */
    private void answerPhoto(Activity a, boolean camera) throws Exception {
        Intent[] started = new Intent[1];
        // The started intent is captured inside the condition, so the wait ends with the first
        // activity the screen starts.
        waitFor(() -> (started[0] = shadowOf(a).getNextStartedActivity()) != null);
        if (camera) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started[0].getAction());
            Uri out = started[0].getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // The camera writes to where EXTRA_OUTPUT points: the Uri's path with its leading
            // /external removed is resolved under the external storage directory, the picture goes
            // there, and the result carries no data intent.
            picture(new File(Environment.getExternalStorageDirectory(), out.getPath().replaceFirst("^/external", "")));
            shadowOf(a).receiveResult(started[0], Activity.RESULT_OK, null);
        } else {
            assertEquals(Intent.ACTION_PICK, started[0].getAction());
            // A fresh name on each call, from System.nanoTime, keeps two gallery picks in one test
            // from overwriting each other's file.
            File f = new File(app().getCacheDir(), "shot" + System.nanoTime() + ".png");
            picture(f);
            shadowOf(a).receiveResult(started[0], Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        }
    }

    /** Taps a photo grid's add cell, picks from the gallery and waits for the uploaded photo to show. */
    private void addPhoto(Activity a, RecyclerView grid) throws Exception {
        // Lays the grid out at a fixed width of 900 pixels and at most 2000 high, so
        // findViewByPosition finds a bound cell.
        grid.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 900, 2000);
        int n = grid.getAdapter().getItemCount();
        // The last position, n - 1, is taken as the add cell; with one photo already in the grid n
        // is 2, and the wait below expects 3.
        click(grid.getLayoutManager().findViewByPosition(n - 1).findViewById(R.id.iv_picture));
        click(dialogWith(R.id.tv_select_from_gralay).findViewById(R.id.tv_select_from_gralay));
        answerPhoto(a, false);
        waitFor(() -> grid.getAdapter().getItemCount() == n + 1);
    }

    /** Picks a picture for the dialog's upload area from the bottom sheet and waits for its preview. */
    private void pickUploadArea(Activity a, Dialog d) throws Exception {
        click(d.findViewById(R.id.ll_upload_pic));
        click(dialogWith(R.id.tv_select_from_gralay).findViewById(R.id.tv_select_from_gralay));
        answerPhoto(a, false);
        // The wait ends when the dialog's preview image becomes visible.
        waitFor(() -> d.findViewById(R.id.iv_respices).getVisibility() == View.VISIBLE);
    }

    /** The uploaded photo: the solid picture with the time and address stamped in white near its foot. */
    private void assertStamped(String url) throws Exception {
        // The stored file is fetched by the last segment of the URL, so a URL ending in
        // /files/a.jpg asks for a.jpg.
        byte[] data = backend.file(url.substring(url.lastIndexOf('/') + 1));
        BufferedImage img = ImageIO.read(new ByteArrayInputStream(data));
        boolean white = false;
        // Scans the lower half, from row height / 2 to the last row, for any pixel whose red
        // channel ((rgb >> 16) & 0xFF) exceeds 200, as white stamp text does.
        for (int y = img.getHeight() / 2; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                white |= (img.getRGB(x, y) >> 16 & 0xFF) > 200;
            }
        }
        assertTrue("stamp in " + url, white);
        // The top-right pixel must stay dark, with red below 100, so a picture turned white all
        // over cannot pass the stamp check.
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
        // The list's activity is paused while the detail is in front and resumed when the test
        // returns to it below.
        main.pause();
        BillDetailActivity detail = open(BillDetailActivity.class, nextStarted(main.get())).get();
        detailShows(detail, "待接单");
        // containsAll only checks that each text appears somewhere in the decor view, in any
        // order.
        assertTrue(texts(detail.getWindow().getDecorView()).containsAll(List.of("石家庄市", "中山东路100号", "天津港物流", "钢材", "30(吨)", "3200")));
        click(detail, R.id.btn_confirm);
        // The receive action needs its confirmation answered; waiting for tv_dialog_tips picks out
        // that dialog.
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
        // The status is read from the store, so the wait proves the request reached the backend.
        waitFor(() -> "运输中".equals(status("YD202406010001")));
        assertEquals("已装车", Store.s(store.waybill("YD202406010001"), "loadRemark"));
        rowShows(list, "YD202406010001", "待卸车");
        detailShows(detail, "到达确认");
        // arrived from the detail: the receipt (有回单, none yet) and the unloading weight are asked
        at(TIANJIN);
        click(detail, R.id.btn_confirm);
        // The arrival dialog is picked out by its photo grid, which the plain confirm dialog
        // lacks.
        Dialog arrive = dialogWith(R.id.rv_validate_mug0);
        assertEquals("卸货重量", ((TextView) arrive.findViewById(R.id.tv_weigt_text)).getText().toString());
        addPhoto(detail, arrive.findViewById(R.id.rv_validate_mug0));
        ((TextView) arrive.findViewById(R.id.et_weight)).setText("29.95");
        click(arrive.findViewById(R.id.btn_continue));
        waitFor(() -> "已到达".equals(status("YD202406010001")));
        JsonObject w = store.waybill("YD202406010001");
        assertEquals("1", Store.s(w, "isReceipt"));
        // Weights are stored as the typed value times 1000: 29.95 becomes 29950, just as 30.5
        // becomes 30500 and 35 becomes 35000 in later tests.
        assertEquals("29950", Store.s(w, "unloadingWeight"));
        // The receipt URL must point into the backend's files area.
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
        // The star rating is stored as evaluateCustomerState, so 4 stars are stored as 4.
        assertEquals("4", Store.s(w, "evaluateCustomerState"));
        rowShows(list, "YD202406010001", "已完成");
        detailShows(detail, "已完成");
    }

    @Test
    public void listShowsEachTabPagesAndTheUnreadIcon() {
        signIn("13800000001");
        for (int i = 0; i < 6; i++) {
            // Six copies of one seeded batch, each given its own batch number (PCX0 to PCX5) and
            // waybill number (YDX0 to YDX5), so that no two rows share a number.
            JsonObject b = store.batch("PC202405150006").deepCopy();
            b.addProperty("batchNumber", "PCX" + i);
            b.getAsJsonArray("billList").get(0).getAsJsonObject().addProperty("waybillNumber", "YDX" + i);
            store.addBatch(b);
        }
        ActivityController<MainActivity> main = open(MainActivity.class, null);
        RecyclerView list = orders(main);
        ImageView msg = main.get().findViewById(R.id.iv_left);
        // The unread state is judged by the resource the icon's drawable was created from, not by
        // its pixels.
        waitFor(() -> shadowOf(msg.getDrawable()).getCreatedFromResId() == R.mipmap.icon_msg_unread);
        // 全部: 12 batches, 10 a page; scrolling to the end loads the second page
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        scrollUntil(list, 12);
        // back on the screen after paging: page 1 again, not appended
        main.pause();
        main.resume();
        settle();
        // Ten, not twelve or twenty-two: resuming reloads the first page and replaces the rows.
        assertEquals(10, list.getAdapter().getItemCount());
        // Each entry gives the tab index, a waybill expected on that tab and the status text its
        // row shows; tab 3 holds two batches and each of the others one.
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
        // a tab tapped while another's refresh runs is not taken: the rows stay the shown tab's
        ViewGroup strip = (ViewGroup) ((ViewGroup) main.get().findViewById(R.id.stl_title_tab)).getChildAt(0);
        // Two performClick calls with nothing run between them: tab 3 is tapped while tab 1's
        // refresh is still pending, and the rows checked below must remain tab 1's single batch.
        strip.getChildAt(1).performClick();
        strip.getChildAt(3).performClick();
        settle();
        rowShows(list, "YD202405300002", "待装车");
        assertEquals(1, list.getAdapter().getItemCount());
        // a refresh that fails (no server) ends, and the next tab loads
        offline();
        // The failed load of tab 3 must not leave the list stuck; tab 4, tapped once the network
        // is back, is expected to load its batch.
        tab(main.get(), 3);
        online();
        tab(main.get(), 4);
        rowShows(list, "YD202405100008", "待付款");
    }

    /** Batch of two, check-in on, a delivery note required: the dialog's rules, then the load with watermarked photos. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void loadWithDeliveryNotePhotosAndWeight() throws Exception {
        // The native graphics mode set above makes bitmaps hold real pixels, which assertStamped
        // reads from the uploaded photos.
        signIn("13800000001");
        ActivityController<MainActivity> main = open(MainActivity.class, null);
        RecyclerView list = orders(main);
        click(row(list, "YD202405300002").findViewById(R.id.btn_opera));
        Dialog d = dialogWith(R.id.rv_validate_mug0);
        assertEquals("上传发货单(必传)", ((TextView) d.findViewById(R.id.tv_upload_title)).getText().toString());
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_pic).getVisibility());
        TextView weight = d.findViewById(R.id.et_weight);
        // All three lie outside 0.5 to 99.99999: an empty field, 0.49 just below and 100 just
        // above, and each must raise the same toast.
        for (String w : new String[]{"", "0.49", "100"}) {
            weight.setText(w);
            click(d.findViewById(R.id.btn_continue));
            toastIs("请填写大于等于0.5、小于等于99.99999的发货重量");
        }
        weight.setText("30.5");
        click(d.findViewById(R.id.btn_continue));
        // With the weight valid, the missing location is the next thing refused.
        toastIs("请开启定位权限");
        at(SHIJIAZHUANG);
        click(d.findViewById(R.id.btn_continue));
        toastIs("请上传发货单");
        assertTrue(d.isShowing());
        // The batch's other waybill stays unchanged while the dialog refuses, so none of the
        // refused attempts changed the batch.
        assertEquals("已接单", status("YD202405300003"));
        pickUploadArea(main.get(), d);
        addPhoto(main.get(), d.findViewById(R.id.rv_validate_mug0));
        addPhoto(main.get(), d.findViewById(R.id.rv_validate_mug));
        click(d.findViewById(R.id.btn_continue));
        waitFor(() -> "运输中".equals(status("YD202405300003")));
        // One confirm moves both waybills of the batch into transit.
        assertEquals("运输中", status("YD202405300002"));
        JsonObject w = store.waybill("YD202405300002");
        String note = Store.s(w, "loadPic");
        String[] photos = Store.s(w, "loadPicture").split(",");
        assertEquals(2, photos.length);
        // The delivery note is the first of the two comma-separated load pictures.
        assertEquals(note, photos[0]);
        assertEquals("30500", Store.s(w, "loadingWeight"));
        for (String url : photos) {
            assertStamped(url);
        }
        rowShows(list, "YD202405300002", "待卸车");
    }

    /** Unloading from the list, only where the fence and the location allow it. */
    @Test
    public void unloadChecksTheFence() {
        signIn("13800000003");
        ActivityController<MainActivity> main = open(MainActivity.class, null);
        RecyclerView list = orders(main);
        // Paired by index with answers: outside the fence, no usable position at 0,0, and inside
        // the fence; null marks the attempt expected to succeed, after which the status is
        // checked.
        double[][] where = {SHIJIAZHUANG, {0, 0}, TIANJIN};
        String[] answers = {"超出电子围栏", "定位失败，请开启手机定位", null};
        for (int i = 0; i < where.length; i++) {
            at(where[i]);
            rowShows(list, "YD202405290004", "待卸车");
            click(row(list, "YD202405290004").findViewById(R.id.btn_opera));
            Dialog d = dialogWith(R.id.btn_confirm);
            assertEquals("是否确认到达", ((TextView) d.findViewById(R.id.tv_dg_content)).getText().toString());
            click(d.findViewById(R.id.btn_confirm));
            if (answers[i] != null) {
                toastIs(answers[i]);
                assertEquals("运输中", status("YD202405290004"));
            }
        }
        waitFor(() -> "已到达".equals(status("YD202405290004")));
        // The arrival is expected to put 1500.00 as the first ledger entry's trade amount.
        assertEquals("1500.00", Store.s(store.ledger.get(0), "tradeAmount"));
        rowShows(list, "YD202405290004", "待评价");
    }

    /** A picked file that is no picture: the upload says so and adds nothing. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPickedFileThatIsNoPictureIsRefused() throws Exception {
        signIn("13800000001");
        ActivityController<MainActivity> main = open(MainActivity.class, null);
        click(row(orders(main), "YD202405200005").findViewById(R.id.btn_changeorder));
        RecyclerView grid = dialogWith(R.id.rv_validate_mug0).findViewById(R.id.rv_validate_mug0);
        grid.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 900, 2000);
        // Position 0 is the add cell, the grid's only item, both before the pick and after it.
        click(grid.getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_picture));
        click(dialogWith(R.id.tv_select_from_gralay).findViewById(R.id.tv_select_from_gralay));
        File f = new File(app().getCacheDir(), "note.jpg");
        // A .jpg name over plain text bytes, so the file cannot be decoded as an image.
        Files.write(f.toPath(), "回单".getBytes("UTF-8"));
        // The gallery pick is answered directly rather than through answerPhoto, so the non-image
        // file is what comes back.
        shadowOf(main.get()).receiveResult(nextStarted(main.get()), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        toastIs("没有要加水印的图片");
        assertEquals(1, grid.getAdapter().getItemCount());
    }

    /** A batch without waybills, drawn in a row that showed another order, shows nothing of it. */
    @Test
    public void batchWithoutWaybillsShowsNoOtherOrder() {
        signIn("13800000001");
        // batchOf finds the batch holding YD202405100008, the one tab 4 shows, and its billList is
        // replaced by an empty array.
        store.batchOf("YD202405100008").add("billList", new JsonArray());
        ActivityController<MainActivity> main = open(MainActivity.class, null);
        RecyclerView list = orders(main);
        // Waiting for this row on the first tab makes the list bind rows with another order before
        // tab 4 is shown.
        row(list, "YD202406010001");
        tab(main.get(), 4);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The arrow is the only text left in the row, and row() matches on it.
        row(list, "→");
        assertEquals(List.of("→"), texts(list.getChildAt(0)));
        click(list.getChildAt(0));
        // No activity starts, since the row has no waybill to open.
        assertNull(shadowOf(main.get()).getNextStartedActivity());
    }

    /** The photo grids' layout manager made from layout attributes: as high as each row's first cell. */
    @Test
    public void photoGridIsAsHighAsItsRows() {
        // Builds the attributes the layout manager would read from XML, here a span count of 3.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.spanCount, "3").build();
        RecyclerView grid = new RecyclerView(app());
        grid.setLayoutManager(new FullyGridLayoutManager(app(), attrs, 0, 0));
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
            }

            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // With three columns, row one holds positions 0 to 2 at 10 pixels and row two
                // holds position 3 at 40.
                holder.itemView.setMinimumHeight(position < 3 ? 10 : 40);
            }

            public int getItemCount() {
                return 4;
            }
        });
        for (int pass = 0; pass < 2; pass++) { // the first pass lays out before the cells are known
            grid.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 900, grid.getMeasuredHeight());
            grid.requestLayout();
        }
        // One height per row, taken from its first cell: 10 + 40 = 50, not the 70 that the four
        // cells' heights add up to.
        assertEquals(50, grid.getMeasuredHeight());
    }

    @Test
    public void changeTheReceiptOfAnArrivedWaybill() throws Exception {
        signIn("13800000001");
        ActivityController<MainActivity> main = open(MainActivity.class, null);
        RecyclerView list = orders(main);
        click(row(list, "YD202405200005").findViewById(R.id.btn_changeorder));
        Dialog d = dialogWith(R.id.rv_validate_mug0);
        assertEquals("更改回单", ((TextView) d.findViewById(R.id.tv_upload_title)).getText().toString());
        click(d.findViewById(R.id.btn_continue));
        toastIs("请开启定位权限");
        at(TIANJIN);
        click(d.findViewById(R.id.btn_continue));
        // With the location set, the missing photo is refused next.
        toastIs("请上传图片");
        addPhoto(main.get(), d.findViewById(R.id.rv_validate_mug0));
        click(d.findViewById(R.id.btn_continue));
        toastIs("提交成功");
        String receipt = Store.s(store.waybill("YD202405200005"), "unloadPicture");
        // The receipt must be a single URL rather than a comma-joined list, and it must end in
        // .jpg.
        assertFalse(receipt.contains(","));
        assertTrue(receipt.endsWith(".jpg"));
    }

    @Test
    public void detailShowsTheWaybillItsPhotosAndRates() {
        signIn("13800000001");
        Intent in = new Intent().putExtra("billNumber", "YD202405200005").putExtra("batchNumber", "PC202405200004");
        BillDetailActivity detail = open(BillDetailActivity.class, in).get();
        detailShows(detail, "评价");
        assertTrue(texts(detail.getWindow().getDecorView()).containsAll(List.of("保定市", "竞秀区", "朝阳北大街200号", "保定纸业",
                "0312-5015678", "港城大道8号", "纸浆", "28(吨)", "40(方)", "56(件)", "2600", "YD202405200005", "装货照片", "卸货照片")));
        // a photo opens in the viewer over the screen; a tap closes it
        RecyclerView loadPhotos = detail.findViewById(R.id.rv0);
        // Laid out so that the single load photo has a bound view to tap.
        loadPhotos.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        loadPhotos.layout(0, 0, 900, 2000);
        assertEquals(1, loadPhotos.getAdapter().getItemCount());
        click(loadPhotos.getChildAt(0).findViewById(R.id.iv_picture));
        // The viewer is a view added over the activity's content; if several ImageWatcher children
        // were present, the last one found would be used.
        ImageWatcher viewer = null;
        ViewGroup content = detail.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof ImageWatcher) {
                viewer = (ImageWatcher) content.getChildAt(i);
            }
        }
        assertEquals(View.VISIBLE, viewer.getVisibility());
        viewer.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        viewer.layout(0, 0, 400, 600);
        // The first page inside the viewer's first child receives the tap.
        View page = ((ViewGroup) viewer.getChildAt(0)).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point, 50 ms apart, make one tap.
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 300, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 200, 300, 0));
        // Advances the main looper by a second so that work the tap posted with a delay, such as
        // hiding the viewer, runs before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, viewer.getVisibility());
        // rating: a score is required
        click(detail, R.id.btn_confirm);
        Dialog judge = dialogWith(R.id.rb_judge_score);
        ((RatingBar) judge.findViewById(R.id.rb_judge_score)).setRating(0);
        click(judge.findViewById(R.id.tv_judge_confirm));
        toastIs("请选择评分");
        ((RatingBar) judge.findViewById(R.id.rb_judge_score)).setRating(5);
        click(judge.findViewById(R.id.tv_judge_confirm));
        detailShows(detail, "已完成");
        assertEquals("已完成", status("YD202405200005"));
    }

    /** Departing from the detail: refused while another waybill is in transit, then with a delivery note. */
    @Test
    public void departFromTheDetailWithADeliveryNote() throws Exception {
        signIn("13800000001");
        at(SHIJIAZHUANG);
        // Status 3 on the other batch makes its waybill the one in transit named in the refusal;
        // status 4 below lets the departure proceed.
        store.setBatchStatus(store.batch("PC202406010001"), 3);
        Intent in = new Intent().putExtra("billNumber", "YD202405300002").putExtra("batchNumber", "PC202405300002");
        BillDetailActivity detail = open(BillDetailActivity.class, in).get();
        detailShows(detail, "发车确认");
        click(detail, R.id.btn_confirm);
        toastIs("您有运输中的运单YD202406010001，请完成后再发车");
        store.setBatchStatus(store.batch("PC202406010001"), 4);
        click(detail, R.id.btn_confirm);
        Dialog d = dialogWith(R.id.rv_validate_mug0);
        assertEquals("上传发货单", ((TextView) d.findViewById(R.id.tv_upload_title)).getText().toString());
        ((TextView) d.findViewById(R.id.et_weight)).setText("0.3");
        click(d.findViewById(R.id.btn_continue));
        toastIs("请填写大于等于0.5、小于等于99.99999的发货重量");
        ((TextView) d.findViewById(R.id.et_weight)).setText("35");
        click(d.findViewById(R.id.btn_continue));
        toastIs("请上传发货单");
        pickUploadArea(detail, d);
        addPhoto(detail, d.findViewById(R.id.rv_validate_mug0));
        click(d.findViewById(R.id.btn_continue));
        detailShows(detail, "到达确认");
        JsonObject w = store.waybill("YD202405300002");
        assertEquals("运输中", Store.s(w, "status"));
        assertEquals("35000", Store.s(w, "loadingWeight"));
        assertEquals(Store.s(w, "loadPic"), Store.s(w, "loadPicture"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_pic0).getVisibility());
    }

    /** A weight and a remark typed for one batch and left there are not sent with the next batch's departure. */
    @Test
    public void leftWeightAndRemarkStayWithTheirBatch() {
        signIn("13800000001");
        JsonObject a = store.batch("PC202406010001");
        // Batch a moves to status 2 with settleWeightBasis 2, while its copy b gets billingRules 0
        // on the batch and on its waybill.
        store.setBatchStatus(a, 2);
        a.addProperty("settleWeightBasis", 2);
        JsonObject b = a.deepCopy();
        b.addProperty("batchNumber", "PCX");
        b.addProperty("billingRules", 0);
        JsonObject bw = b.getAsJsonArray("billList").get(0).getAsJsonObject();
        bw.addProperty("waybillNumber", "YDX");
        bw.addProperty("billingRules", 0);
        store.addBatch(b);
        ActivityController<MainActivity> main = open(MainActivity.class, null);
        RecyclerView list = orders(main);
        click(row(list, "YD202406010001").findViewById(R.id.btn_opera));
        Dialog d = dialogWith(R.id.btn_confirm);
        ((TextView) d.findViewById(R.id.et_weight)).setText("30");
        ((TextView) d.findViewById(R.id.et_remark)).setText("已装车");
        click(d.findViewById(R.id.btn_confirm));
        toastIs("请开启定位权限");
        // btn_latter dismisses the dialog with the weight and remark still typed into it.
        click(d.findViewById(R.id.btn_latter));
        at(SHIJIAZHUANG);
        click(row(list, "YDX").findViewById(R.id.btn_opera));
        click(dialogWith(R.id.btn_confirm).findViewById(R.id.btn_confirm));
        waitFor(() -> "运输中".equals(status("YDX")));
        // YDX's departure carried neither the 30 nor the remark typed for the first batch, so both
        // fields read as empty.
        assertEquals("", Store.s(store.waybill("YDX"), "loadingWeight"));
        assertEquals("", Store.s(store.waybill("YDX"), "loadRemark"));
    }

    /** Departing from the detail: damage rules ask a weight though not billed by weight; no addresses; a dismissed remark stays there. */
    @Test
    public void departWithDamageRulesAndNoAddresses() {
        signIn("13800000001");
        at(SHIJIAZHUANG);
        JsonObject batch = store.batch("PC202406010001");
        JsonObject w = store.waybill("YD202406010001");
        store.setBatchStatus(batch, 2);
        // The batch and its waybill get the same rules, billing 0 and damage-cargo 1.
        for (JsonObject o : List.of(batch, w)) {
            o.addProperty("billingRules", 0);
            o.addProperty("damageCargoRules", "1");
        }
        // Without addressObj the detail has no addresses to show, and it must still open.
        w.remove("addressObj");
        Intent in = new Intent().putExtra("billNumber", "YD202406010001").putExtra("batchNumber", "PC202406010001");
        BillDetailActivity detail = open(BillDetailActivity.class, in).get();
        detailShows(detail, "发车确认");
        click(detail, R.id.btn_confirm);
        ((TextView) dialogWith(R.id.et_remark).findViewById(R.id.et_remark)).setText("已装车");
        // The remark dialog is left through btn_latter; the next tap on confirm opens a fresh
        // dialog, found by its weight field.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_latter));
        click(detail, R.id.btn_confirm);
        Dialog d = dialogWith(R.id.et_weight);
        ((TextView) d.findViewById(R.id.et_weight)).setText("0.3");
        click(d.findViewById(R.id.btn_confirm));
        toastIs("请填写大于等于0.5、小于等于99.99999的发货重量");
        ((TextView) d.findViewById(R.id.et_weight)).setText("30");
        click(d.findViewById(R.id.btn_confirm));
        detailShows(detail, "到达确认");
        assertEquals("30000", Store.s(w, "loadingWeight"));
        // The remark from the dismissed dialog was not sent with this departure.
        assertEquals("", Store.s(w, "loadRemark"));
    }

    /** The exception report from the detail: photos from gallery and camera, previewed and one deleted, and a note. */
    @Test
    public void exceptionReportWithPhotosAndPreview() throws Exception {
        signIn("13800000001");
        Intent in = new Intent().putExtra("billNumber", "YD202405300002").putExtra("batchNumber", "PC202405300002");
        BillDetailActivity detail = open(BillDetailActivity.class, in).get();
        detailShows(detail, "发车确认");
        click(detail, R.id.btn_err_report);
        BillBackActivity back = open(BillBackActivity.class, nextStarted(detail)).get();
        assertTrue(texts(back.getWindow().getDecorView()).containsAll(List.of("异常上报", "请填写异常上报内容")));
        click(back, R.id.btn_confirm);
        toastIs("请上传图片");
        RecyclerView grid = back.findViewById(R.id.rv_pic);
        // First a gallery pick, then a camera shot, each chosen through its own entry in the
        // bottom sheet.
        int[] ids = {R.id.tv_select_from_gralay, R.id.tv_select_from_capture};
        for (int i = 0; i < ids.length; i++) {
            // A final copy of i for the lambda below.
            int n = i;
            grid.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
            grid.layout(0, 0, 900, 2000);
            // The last child is the add cell; its first child takes the tap.
            click(((ViewGroup) grid.getChildAt(grid.getChildCount() - 1)).getChildAt(0));
            click(dialogWith(ids[i]).findViewById(ids[i]));
            answerPhoto(back, i == 1);
            // The add cell stays last, so after photo n + 1 the adapter holds n + 2 items: 2, then
            // 3.
            waitFor(() -> grid.getAdapter().getItemCount() == n + 2);
        }
        click(back, R.id.btn_confirm);
        toastIs("请填写内容");
        // preview: the second photo is deleted there, and the list comes back
        grid.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 900, 2000);
        // Child 1 is the second photo, and tapping it opens the preview on both photos.
        click(grid.getChildAt(1));
        Intent show = nextStarted(back);
        assertEquals(2, show.getStringArrayListExtra("pic_list").size());
        // The preview is opened with a copy of the started intent, so show is left untouched for
        // the result handed back below.
        PreViewPicActivity preview = open(PreViewPicActivity.class, new Intent(show)).get();
        assertTrue(texts(preview.getWindow().getDecorView()).contains("2/2"));
        // The first photo is kept; the delete below acts on the second photo, which the preview is
        // showing.
        String kept = show.getStringArrayListExtra("pic_list").get(0);
        click(preview, R.id.iv_base_right);
        assertTrue(texts(preview.getWindow().getDecorView()).contains("1/1"));
        preview.onBackPressed();
        assertTrue(preview.isFinishing());
        // The preview's result code and intent are delivered to the exception screen by hand.
        shadowOf(back).receiveResult(show, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        // Only the kept photo remains in the adapter's data.
        assertEquals(1, ((driver.bd.cn.adapter.PicListAdapter) grid.getAdapter()).getData().size());
        type(back, R.id.et_input_content, "货物破损");
        click(back, R.id.btn_confirm);
        toastIs("上传成功");
        assertTrue(back.isFinishing());
        JsonObject record = store.waybill("YD202405300002").getAsJsonArray("_records").get(0).getAsJsonObject();
        assertEquals("异常上报", Store.s(record, "status"));
        assertEquals("货物破损", Store.s(record, "remarks"));
        // The report's image path is the kept photo's path, so the deleted photo was not uploaded.
        assertEquals(kept, Store.s(record, "imagePath"));
    }
}
