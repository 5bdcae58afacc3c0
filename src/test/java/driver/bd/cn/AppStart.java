package driver.bd.cn;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import driver.bd.cn.activity.SplashActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start: runs the app from its launcher under Robolectric against the backend
 * stand-in (driver.server points at it), lets the splash run, answers the first-run privacy
 * prompt with "agree", and for each screen reached prints its class and visible texts and saves a
 * PNG under target/screens/. Run with: mvn -B test -Dtest=AppStart
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends BackendTest {

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in at " + backend.baseUrl() + " (driver.server)");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show(splash);
        Intent privacyIntent = nextStarted(splash);
        Activity privacy = open(privacyIntent);
        show(privacy);
        click(privacy, R.id.btn_continue);
        shadowOf(splash).receiveResult(privacyIntent, shadowOf(privacy).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        show(open(nextStarted(splash)));
    }

    private Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private void show(Activity a) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = a.getWindow().getDecorView();
        System.out.println("== " + a.getClass().getName());
        for (String text : texts(root)) {
            System.out.println("   " + text);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, a.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + png.getPath());
    }
}
