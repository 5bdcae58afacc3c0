/*
 * Exercises the home screen's scan flow and its lists against the test backend. A scan result
 * returned by the capture screen opens the line detail, keyed by the QR text. The detail loads the
 * line, the driver's car and leaders, takes a chosen leader, a gallery photo and, when the line
 * asks for it, a load weight. Accepting then adds a batch to the store and returns to a new main
 * screen, where the new waybill appears. Other tests decode a QR drawn into a camera preview
 * frame, show an unknown-QR failure, open a listed line and the banner, and list no lines when
 * that route has no data. Activity results are relayed by hand with receiveResult, and that relay
 * carries data from one screen to the next.
 */
package driver.bd.cn.home;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import backend.Store;
import driver.bd.cn.R;
import driver.bd.cn.activity.CarLeaderChooseActivity;
import driver.bd.cn.activity.CustomWebActivity;
import driver.bd.cn.activity.MainActivity;
import driver.bd.cn.activity.ScanDetailActivity;
import driver.bd.cn.fragment.OrderFragment;
import driver.bd.cn.zxing.CaptureActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home: the line QR dispatch, the lines list and the banner. */
public class ScanTest extends HomeTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Home's scan, answered by the capture screen with the QR text. */
    private void scan(MainActivity main, String qr) {
        click(main, R.id.ll_scan);
        Intent capture = nextStarted(main);
        assertEquals(CaptureActivity.class.getName(), capture.getComponent().getClassName());
        // The scan result is handed back as the capture screen would send it, with the QR text in
        // the deviceNo extra.
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("deviceNo", qr));
    }

    @Test
    public void scanLineTakeDispatchAndSeeTheNewWaybill() throws Exception {
        MainActivity main = main("13800000001");
        scan(main, "QR1001");
        Intent detail = nextStarted(main);
        assertEquals(ScanDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("QR1001", detail.getStringExtra("scanid"));

        ScanDetailActivity d = Robolectric.buildActivity(ScanDetailActivity.class, detail).setup().get();
        // The route, the car and the leader section load separately, so the wait covers all three
        // before the static fields are checked.
        waitFor(() -> "石家庄-天津钢材线".equals(text(d, R.id.tv_route_name)) && "冀A12345".equals(text(d, R.id.tv_car_num))
                && d.findViewById(R.id.ll_car_leader_content).getVisibility() == View.VISIBLE);
        assertEquals("河北钢铁物流有限公司", text(d, R.id.tv_company_name));
        assertEquals("500吨", text(d, R.id.tv_rest_weg));

        click(d, R.id.tv_car_leader);
        Intent choose = nextStarted(d);
        assertEquals(CarLeaderChooseActivity.class.getName(), choose.getComponent().getClassName());
        CarLeaderChooseActivity c = Robolectric.buildActivity(CarLeaderChooseActivity.class, choose).setup().get();
        RecyclerView leaders = c.findViewById(R.id.rv_leader);
        waitFor(() -> leaders.getAdapter().getItemCount() == 2);
        // Measuring and laying out the list makes it create view holders; without this,
        // findViewHolderForAdapterPosition has no view to return.
        leaders.measure(0, 0);
        leaders.layout(0, 0, 480, 800);
        // Tapping the second leader finishes the chooser with a result. The test passes that
        // result on to the detail screen.
        click(leaders.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(c.isFinishing());
        shadowOf(d).receiveResult(choose, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        // The chosen leader is shown as the name, two spaces, then the phone.
        assertEquals("王队长  13900000002", text(d, R.id.tv_car_leader));

        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(d, R.id.ll_upload_pic);
        Dialog pick = ShadowDialog.getLatestDialog();
        click(pick.findViewById(R.id.tv_select_from_gralay));
        Intent gallery = nextStarted(d);
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // The file written by picture is returned as the gallery's data URI, as a picked image.
        shadowOf(d).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(new File(app().getCacheDir(), "load.jpg")))));
        waitFor(() -> d.findViewById(R.id.rl_pic_container).getVisibility() == View.VISIBLE);

        // The count taken before accepting lets the wait detect exactly one new batch. The new
        // batch is then read at index 0, so it is stored first in the list.
        int before = store.batches.size();
        click(d, R.id.ll_accept);
        waitFor(() -> store.batches.size() == before + 1);
        JsonObject batch = store.batches.get(0);
        assertEquals("QR1001", Store.s(batch, "_lineId"));
        assertEquals("13800000001", Store.s(batch, "driverPhone"));
        assertEquals("冀A12345", Store.s(batch, "carNumber"));
        // The load photo is sent as an uploaded URL under the backend's files path.
        assertTrue(Store.s(batch, "loadPic").startsWith(backend.baseUrl() + "files/"));
        // The waybill number of the batch's first bill is kept to look for it in the order list
        // later.
        String waybill = Store.s(Store.bills(batch).get(0), "waybillNumber");
        waitFor(() -> d.isFinishing());
        assertEquals("接单成功", toast());
        // Accepting also finishes the old main screen, and the detail screen starts a new one.
        assertTrue(main.isFinishing());

        Intent back = nextStarted(d);
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // The new main screen is built from the detail's intent, and its order tab must list the
        // new waybill's number.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, back).setup().get();
        tab(again, 1);
        assertEquals(OrderFragment.class, shown(again));
        RecyclerView bills = again.findViewById(R.id.rv_bill);
        waitFor(() -> bills.getAdapter().getItemCount() > 0 && texts(again.getWindow().getDecorView()).toString().contains(waybill));
    }

    /** Load weight asked (settled on another basis): a lone point is no weight yet; a deleted photo is not sent. */
    @Test
    public void loadWeightAndADeletedPhoto() {
        signIn("13800000001");
        for (JsonObject line : store.lines) {
            if ("QR1001".equals(Store.s(line, "id"))) {
                // A settleWeightBasis of 2 on this line in the store makes the detail ask for a
                // load weight.
                line.addProperty("settleWeightBasis", 2);
            }
        }
        ScanDetailActivity d = launch(ScanDetailActivity.class, new Intent().putExtra("scanid", "QR1001"));
        waitFor(() -> "冀A12345".equals(text(d, R.id.tv_car_num)) && d.findViewById(R.id.rl_load_weight).getVisibility() == View.VISIBLE);
        // A lone "." parses to no weight, so the total is "0". Typing 25 gives "2500.00", that is
        // 100 per unit for this line, shown with two decimals.
        type(d, R.id.et_load_order_weight, ".");
        assertEquals("0", text(d, R.id.tv_total_account));
        type(d, R.id.et_load_order_weight, "25");
        assertEquals("2500.00", text(d, R.id.tv_total_account));

        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(d, R.id.ll_upload_pic);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_from_gralay));
        shadowOf(d).receiveResult(nextStarted(d), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(new File(app().getCacheDir(), "load.jpg")))));
        waitFor(() -> d.findViewById(R.id.rl_pic_container).getVisibility() == View.VISIBLE);
        // Deleting the photo before accepting makes the batch carry an empty loadPic.
        click(d, R.id.iv_del_pic);
        int before = store.batches.size();
        click(d, R.id.ll_accept);
        waitFor(() -> store.batches.size() == before + 1);
        assertEquals("", Store.s(store.batches.get(0), "loadPic"));
    }

    /** A detail that failed to load leaves nothing to accept, though the car has come. */
    @Test
    public void acceptWaitsForTheDetail() {
        signIn("13800000001");
        // An unknown line leaves the detail empty while the car still loads, and accept then adds
        // no batch.
        ScanDetailActivity d = launch(ScanDetailActivity.class, new Intent().putExtra("scanid", "QR9999"));
        waitFor(() -> "冀A12345".equals(text(d, R.id.tv_car_num)));
        int before = store.batches.size();
        click(d, R.id.ll_accept);
        assertEquals(before, store.batches.size());
    }

    @Test
    public void captureReturnsTheQrOfAPreviewFrame() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, new Intent().putExtra("id", 7)).setup().get();
        // The QR is encoded at the camera's preview size, so each module maps to pixels of the
        // frame.
        Camera.Size size = Camera.open().getParameters().getPreviewSize();
        BitMatrix qr = new QRCodeWriter().encode("QR1001", BarcodeFormat.QR_CODE, size.width, size.height);
        // An NV21 frame is a full-size luminance plane followed by interleaved chroma of half that
        // size. At 640 by 480, for example, the buffer is 460800 bytes. Only the luminance plane
        // is filled: 0 for dark modules and 255 for light ones.
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                nv21[y * size.width + x] = (byte) (qr.get(x, y) ? 0 : 255);
            }
        }
        // The frame is fed straight to the preview callback with no camera, and decoding it
        // finishes the screen with the result.
        capture.onPreviewFrame(nv21, null);
        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        assertEquals("QR1001", shadowOf(capture).getResultIntent().getStringExtra("deviceNo"));
        // The int id extra, 7, is returned as the string "7".
        assertEquals("7", shadowOf(capture).getResultIntent().getStringExtra("id"));
    }

    @Test
    public void unknownQrShowsTheFailure() {
        MainActivity main = main("13800000001");
        scan(main, "QR9999");
        // An unknown QR gets a failure toast, and no detail screen is started.
        waitFor(() -> "线路不存在或二维码已失效".equals(toast()));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void homeListsSeedLinesAndBannerTakeLeadsToDetail() {
        MainActivity main = main("13800000001");
        RecyclerView lines = main.findViewById(R.id.rv_lines);
        // The home list is loaded once it holds as many items as the store has lines.
        waitFor(() -> lines.getAdapter().getItemCount() == store.lines.size());
        lines.measure(0, 0);
        lines.layout(0, 0, 480, 2000);
        // The take button of the item at position 1 opens the detail for QR1002.
        click(lines.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_getorder));
        Intent detail = nextStarted(main);
        assertEquals(ScanDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("QR1002", detail.getStringExtra("scanid"));

        // The banner shows only after its data loads. Clicking it opens the web screen with the
        // banner page under the backend's files path and the banner's title.
        waitFor(() -> main.findViewById(R.id.iv_banner).getVisibility() == View.VISIBLE);
        click(main, R.id.iv_banner);
        Intent banner = nextStarted(main);
        assertEquals(CustomWebActivity.class.getName(), banner.getComponent().getClassName());
        assertEquals(backend.baseUrl() + "files/banner1.html", banner.getStringExtra("userportocol"));
        assertEquals("尿素加注 扫码即加", banner.getStringExtra("title"));
    }

    @Test
    public void linesAnsweredWithoutDataListNone() {
        // The lines route now answers 200 with only a message, so the home list stays empty.
        backend.answer("cms/caravan/waybill/getCustomerId", 200, "成功");
        MainActivity main = main("13800000001");
        settle();
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.rv_lines)).getAdapter().getItemCount());
    }
}
