/*
 * Runs background location reporting end to end under Robolectric. start() grants location
 * permission, signs in, opens the main screen, then creates StartLocationService from the start
 * request the app left with the shadow application. run() advances the main looper one second at a
 * time and feeds a GPS fix to the registered LocationManager listeners, so the service's heartbeat
 * can upload the latest fix to the backend store. The @After hook destroys whatever controller the
 * service field holds, so a test that destroys the service itself must clear the field.
 */
package driver.bd.cn.location;

import android.Manifest;
import android.app.AlarmManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import driver.bd.cn.BackendTest;
import driver.bd.cn.R;
import driver.bd.cn.activity.DeliverTrackActivity;
import driver.bd.cn.activity.MainActivity;
import driver.bd.cn.activity.SettingActivity;
import driver.bd.cn.alive.JobSchedulerService;
import driver.bd.cn.alive.StartLocationService;
import driver.bd.cn.entity.dto.LocationInfo;
import driver.bd.cn.util.DataManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.BaseOverlay;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import static driver.bd.cn.track.TrackTest.overlays;
import static driver.bd.cn.track.TrackTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Background location reporting as the app runs it: the main screen starts the keep-alive service,
 * the served AMap client listens to the device's GPS, each heartbeat uploads the latest fix. The
 * device is the one part played here: its GPS reports the position the test gives.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LocationReportTest extends BackendTest {
    /**
     * Waybill whose stored track the heartbeat extends; it starts with three points, which the
     * error test checks are still all that is there when no fix was given.
     */
    private static final String BILL = "YD202405290004";
    /**
     * Controller of the running service, or null when none runs; stopService depends on this being
     * kept current.
     */
    private ServiceController<StartLocationService> service;

    @After
    public void stopService() {
        if (service != null) {
            service.destroy();
        }
    }

    /** Location allowed, the main screen opened; the system starts the service it asks for. */
    private StartLocationService start() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        signIn("13800000003");
        launch(MainActivity.class);
        return create(asked(false));
    }

    /** The next start (or stop) of the location service that the app asked the system for, or null. */
    private Intent asked(boolean stop) {
        // Each getNext call removes the request it returns, so the loop drains requests for other
        // services, and a later call sees only requests made after this one.
        for (Intent i; (i = stop ? shadowOf(app()).getNextStoppedService() : shadowOf(app()).getNextStartedService()) != null; ) {
            if (StartLocationService.class.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    private StartLocationService create(Intent asked) {
        assertNotNull(asked);
        // startCommand(0, 1) delivers the asked-for intent with flags 0 and start id 1 right after
        // onCreate, as the system would.
        service = Robolectric.buildService(StartLocationService.class, asked).create().startCommand(0, 1);
        return service.get();
    }

    /**
     * Runs the clock a second at a time until the condition holds; while the client listens to the
     * GPS and a position is given, the GPS reports it every second.
     */
    private void run(double[] gps, BooleanSupplier until) {
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        // The limit is wall-clock time, because idleFor only moves the looper's clock; 60 s of
        // real time bounds the loop however many simulated seconds pass.
        long end = System.currentTimeMillis() + 60000;
        while (!until.getAsBoolean()) {
            // A fix is given only while some listener is registered, that is, while the client has
            // asked for GPS updates; before that there is nobody to receive it.
            if (gps != null && !shadowOf(lm).getLocationUpdateListeners().isEmpty()) {
                Location fix = new Location(LocationManager.GPS_PROVIDER);
                fix.setLatitude(gps[0]);
                fix.setLongitude(gps[1]);
                fix.setAccuracy(5);
                // Each fix is stamped with the current wall and elapsed time, so every iteration
                // delivers a fresh fix rather than a repeat of an old one.
                fix.setTime(System.currentTimeMillis());
                fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                shadowOf(lm).simulateLocation(fix);
            }
            // One simulated second lets due heartbeats and timers fire; the real 50 ms sleep gives
            // background threads, such as HTTP calls to the test backend, time to finish before
            // the condition is checked again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not reached in 60 s");
            }
        }
    }

    private void runSeconds(int seconds) {
        // No GPS is given, so only timers run; runSeconds(65) loops about 65 times, until uptime
        // passes the start plus 65000 ms.
        long until = SystemClock.uptimeMillis() + seconds * 1000L;
        run(null, () -> SystemClock.uptimeMillis() >= until);
    }

    @Test
    public void aFixReachesTheStandInOnTheNextHeartbeatAndShowsInTheTrack() {
        StartLocationService s = start();
        assertNotNull(shadowOf(s).getLastForegroundNotification());
        JobScheduler jobs = (JobScheduler) app().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Starting the service leaves exactly one pending job.
        assertEquals(1, jobs.getAllPendingJobs().size());

        List<JsonObject> track = store.track(BILL);
        // A size of 4 means one heartbeat appended a point to the three the waybill starts with.
        run(new double[]{38.95, 117.45}, () -> track.size() == 4);
        LocationInfo fix = DataManager.getInstance().getmLocationInfo();
        // The client turns the GPS position into map coordinates: close to, not equal to, the raw one.
        assertEquals(38.95, fix.getLatitude(), 0.01);
        assertEquals(117.45, fix.getLongitude(), 0.01);
        // A delta of 0: the uploaded point is exactly the fix the app stored, with no second
        // conversion.
        assertEquals(fix.getLatitude(), track.get(3).get("latitude").getAsDouble(), 0);
        assertEquals(fix.getLongitude(), track.get(3).get("longitude").getAsDouble(), 0);

        DeliverTrackActivity t = launch(DeliverTrackActivity.class,
                new Intent().putExtra("billNumber", BILL).putExtra("bill_finish", true));
        // Five overlays are awaited; the first four are markers, and the last of these, the end
        // marker, sits at the uploaded fix.
        waitFor(() -> overlays(t).size() == 5);
        List<BaseOverlay> o = overlays(t);
        assertTrue(shows((Marker) o.get(0), R.mipmap.icon_qd));
        assertTrue(shows((Marker) o.get(1), R.mipmap.icon_zjd));
        assertTrue(shows((Marker) o.get(2), R.mipmap.icon_zjd));
        assertTrue(shows((Marker) o.get(3), R.mipmap.icon_zd));
        assertEquals(new LatLng(fix.getLatitude(), fix.getLongitude()), ((Marker) o.get(3)).getPosition());
    }

    /** A failure as the client hands it to its listener. */
    private static AMapLocation failure(int code, String info) {
        // The provider name is left empty; the listener path under test reads only the error code
        // and the error info.
        AMapLocation loc = new AMapLocation("");
        loc.setErrorCode(code);
        loc.setErrorInfo(info);
        return loc;
    }

    @Test
    public void anErrorIsReportedOnceAndWithoutAFixNothingIsUploaded() throws Exception {
        StartLocationService s = start();
        // The client's own failures depend on its servers; the test hands one to its listener.
        Field utils = StartLocationService.class.getDeclaredField("mLocationUtils");
        utils.setAccessible(true);
        AMapLocationListener client = (AMapLocationListener) utils.get(s);
        client.onLocationChanged(failure(12, "缺少定位权限"));
        // The report carries the signed-in driver, the error code as a string, the message, the
        // app's version name and the device's model and OS release.
        waitFor(() -> !store.locationReports.isEmpty());
        JsonObject report = store.locationReports.get(0);
        assertEquals("D3", report.get("driverId").getAsString());
        assertEquals("12", report.get("errorCode").getAsString());
        assertTrue(report.get("errorMessage").getAsString().startsWith("缺少定位权限"));
        assertEquals(s.getPackageManager().getPackageInfo(s.getPackageName(), 0).versionName,
                report.get("appVersion").getAsString());
        assertEquals(Build.MODEL, report.get("phoneModel").getAsString());
        assertEquals(Build.VERSION.RELEASE, report.get("phoneVersion").getAsString());

        // After 65 simulated seconds, a second failure with a different code still produces no
        // report with code 4, so only the first error is reported.
        runSeconds(65);
        client.onLocationChanged(failure(4, "网络异常"));
        runSeconds(2);
        for (JsonObject r : store.locationReports) {
            assertNotEquals("4", r.get("errorCode").getAsString());
        }
        // The track still holds its three starting points: heartbeats without a fix upload
        // nothing.
        assertEquals(3, store.track(BILL).size());
    }

    @Test
    public void afterTheSystemStopsItItComesBackButAfterLogoutItStaysStopped() {
        start();
        AlarmManager alarms = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        // Destroying the service, as the system might, leaves an alarm whose pending intent
        // targets StartLocationService again.
        service.destroy();
        Intent alarm = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(StartLocationService.class.getName(), alarm.getComponent().getClassName());
        // onStartJob is called directly with a null parameter; the job asks for a service start,
        // which create() consumes and fails on if missing.
        JobSchedulerService job = Robolectric.buildService(JobSchedulerService.class).create().get();
        job.onStartJob(null);
        create(asked(false));
        // The one-off job has run; running it while the service runs schedules the next one.
        JobScheduler jobs = (JobScheduler) app().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Pending jobs are cleared first, so the single job counted afterwards is the one the job
        // scheduled while the service ran.
        jobs.cancelAll();
        job.onStartJob(null);
        assertEquals(1, jobs.getAllPendingJobs().size());

        SettingActivity settings = launch(SettingActivity.class);
        click(settings, R.id.btn_login_out);
        // The settings screen starting the next activity marks the end of logout; by then a stop
        // request for the service must exist.
        waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);
        assertNotNull(asked(true));
        service.destroy();
        // The field is cleared after the manual destroy so teardown does not destroy the service a
        // second time.
        service = null;
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
        job.onStartJob(null);
        // After logout no alarm remains, and running the job asks for no service start.
        assertNull(asked(false));
    }
}
