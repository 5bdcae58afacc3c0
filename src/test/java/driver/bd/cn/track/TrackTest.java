/*
 * Tests the track and route screens opened from a waybill's detail. The map renders nothing off a
 * device, so track markers and lines are read back by reflection from the map's internal overlay
 * layer. Marker icons are compared pixel by pixel with the app's drawables, which relies on the
 * class's native graphics mode. The route test drives the navigation chooser twice, first with no
 * map app and then with one installed on the shadow package manager.
 */
package driver.bd.cn.track;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.interfaces.IGlOverlayLayer;
import com.amap.api.maps.model.BaseOverlay;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import driver.bd.cn.BackendTest;
import driver.bd.cn.R;
import driver.bd.cn.activity.BillDetailActivity;
import driver.bd.cn.activity.DeliverTrackActivity;
import driver.bd.cn.activity.RoutingActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Track and route of a waybill, from its detail screen. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TrackTest extends BackendTest {

    /**
     * The overlays the screen added to its map, in the order added (markers and polylines). The map
     * only draws on a device, so they are read from the map's overlay layer.
     */
    public static List<BaseOverlay> overlays(Activity a) {
        // Walks from the map to its delegate field, then to the delegate's overlay layer, then to
        // the layer's first non-null map of overlays by id.
        AMap map = ((MapView) a.findViewById(R.id.map)).getMap();
        Object delegate = field(map, AMap.class, o -> o.getName().equals("mapDelegate"));
        Object layer = field(delegate, delegate.getClass(), f -> IGlOverlayLayer.class.isAssignableFrom(f.getType()));
        Map<?, ?> byId = (Map<?, ?>) field(layer, layer.getClass(), f -> Map.class.isAssignableFrom(f.getType()));
        List<Object> ids = new ArrayList<>(byId.keySet());
        // Ids are ordered by the digits in their string form, so an id ending in 10 sorts after
        // one ending in 9, which a plain string sort would not give.
        ids.sort(Comparator.comparingInt(id -> Integer.parseInt(id.toString().replaceAll("\\D", ""))));
        List<BaseOverlay> out = new ArrayList<>();
        for (Object id : ids) {
            out.add((BaseOverlay) byId.get(id));
        }
        return out;
    }

    private static Object field(Object o, Class<?> type, java.util.function.Predicate<Field> which) {
        // Searches the class and then each superclass, in declaration order, and returns the first
        // matching field that holds a non-null value; if none does, the test fails with an
        // AssertionError.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (which.test(f)) {
                    // Private fields must be opened before they can be read.
                    f.setAccessible(true);
                    try {
                        if (f.get(o) != null) {
                            return f.get(o);
                        }
                    } catch (IllegalAccessException e) {
                        throw new AssertionError(e);
                    }
                }
            }
        }
        throw new AssertionError("no such field in " + type);
    }

    /** Whether the marker shows the given mipmap. */
    public static boolean shows(Marker m, int icon) {
        // Bitmap.sameAs compares size, config and pixels, so both bitmaps need real decoding.
        Bitmap b = m.getOptions().getIcon().getBitmap();
        return b.sameAs(BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), icon));
    }

    private BillDetailActivity detail(String phone, String batch, String bill) {
        signIn(phone);
        Intent in = new Intent().putExtra("billNumber", bill).putExtra("batchNumber", batch);
        BillDetailActivity d = launch(BillDetailActivity.class, in);
        // An empty status field means the waybill has not loaded yet; every caller needs it loaded
        // before tapping.
        waitFor(() -> ((TextView) d.findViewById(R.id.tv_status_ch)).getText().length() > 0);
        return d;
    }

    @Test
    public void trackOfArrivedWaybillShowsStartAndEndMarkersAndLine() {
        BillDetailActivity d = detail("13800000001", "PC202405200004", "YD202405200005");
        // On this arrived waybill the report button reads 查看轨迹 and opens the track.
        assertEquals("查看轨迹", ((TextView) d.findViewById(R.id.btn_err_report)).getText().toString());
        click(d, R.id.btn_err_report);
        Intent next = nextStarted(d);
        assertEquals(DeliverTrackActivity.class.getName(), next.getComponent().getClassName());
        // Kept as a controller rather than launched, so the test can later take the screen through
        // pause, stop and destroy.
        ActivityController<DeliverTrackActivity> screen = Robolectric.buildActivity(DeliverTrackActivity.class, next).setup();
        DeliverTrackActivity t = screen.get();
        // The end time is the last field filled, so waiting on it means the track has been drawn.
        waitFor(() -> ((TextView) t.findViewById(R.id.tv_end_time)).getText().length() > 0);
        assertEquals("2024-05-20 08:00:00", ((TextView) t.findViewById(R.id.tv_start_time)).getText().toString());
        assertEquals("2024-05-20 18:00:00", ((TextView) t.findViewById(R.id.tv_end_time)).getText().toString());
        List<BaseOverlay> o = overlays(t);
        // Three overlays, in the order added: start marker, end marker, then the line.
        assertEquals(3, o.size());
        Marker start = (Marker) o.get(0);
        Marker end = (Marker) o.get(1);
        assertEquals(new LatLng(38.8739, 115.4646), start.getPosition());
        assertTrue(shows(start, R.mipmap.icon_qd));
        assertFalse(shows(start, R.mipmap.icon_zd));
        assertEquals(new LatLng(39.0032, 117.7106), end.getPosition());
        assertTrue(shows(end, R.mipmap.icon_zd));
        // The line joins exactly two points.
        assertEquals(2, ((Polyline) o.get(2)).getPoints().size());
        // Left, the screen releases its map and what the map holds.
        screen.pause().stop().destroy();
        // After destroy the layer's overlay map is empty.
        assertTrue(overlays(t).isEmpty());
    }

    @Test
    public void noPointsOrAFailureShowTheMessageAndDrawNothing() {
        BillDetailActivity d = detail("13800000001", "PC202405280005", "YD202405280006");
        click(d, R.id.btn_order_line);
        // This waybill has no points: a toast, no overlays and no times.
        DeliverTrackActivity t = launch(DeliverTrackActivity.class, nextStarted(d));
        waitFor(() -> "暂无轨迹信息".equals(toast()));
        assertTrue(overlays(t).isEmpty());
        assertEquals("", ((TextView) t.findViewById(R.id.tv_start_time)).getText().toString());

        // An unknown bill number is answered with 运单不存在 and nothing is drawn.
        DeliverTrackActivity unknown = launch(DeliverTrackActivity.class,
                new Intent().putExtra("billNumber", "YD000").putExtra("bill_finish", true));
        waitFor(() -> "运单不存在".equals(toast()));
        assertTrue(overlays(unknown).isEmpty());
    }

    @Test
    public void routeShowsBothAddressesAndHandsTheReceiverToAMapApp() {
        BillDetailActivity d = detail("13800000003", "PC202405290003", "YD202405290004");
        click(d, R.id.tv_line);
        RoutingActivity r = launch(RoutingActivity.class, nextStarted(d));
        assertEquals("河北省沧州市运河区永济路18号", ((TextView) r.findViewById(R.id.tv_send_address)).getText().toString());
        String receiver = "天津市天津市滨海新区港城大道8号";
        assertEquals(receiver, ((TextView) r.findViewById(R.id.tv_receive_address)).getText().toString());

        // No map app on this device: the chooser says so.
        click(r, R.id.btn_navi);
        Dialog none = ShadowDialog.getLatestDialog();
        // With no map app installed, the chooser shows its hint and hides the AMap button.
        assertEquals(View.VISIBLE, none.findViewById(R.id.map_toast_hinttv).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.map_toast_gaodebt).getVisibility());
        click(none.findViewById(R.id.map_toast_cancelbt));
        assertFalse(none.isShowing());

        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Installing a package with this name makes the app see AMap; only that button then shows.
        shadowOf(r.getPackageManager()).installPackage(amap);
        click(r, R.id.btn_navi);
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, chooser.findViewById(R.id.map_toast_hinttv).getVisibility());
        assertEquals(View.GONE, chooser.findViewById(R.id.map_toast_baidubt).getVisibility());
        click(chooser.findViewById(R.id.map_toast_gaodebt));
        // The AMap button starts a VIEW intent with the androidamap scheme whose dname is the
        // receiver's address, and then dismisses the chooser.
        Intent navi = shadowOf(r).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, navi.getAction());
        assertEquals("androidamap", navi.getData().getScheme());
        assertEquals(receiver, navi.getData().getQueryParameter("dname"));
        assertFalse(chooser.isShowing());
    }
}
