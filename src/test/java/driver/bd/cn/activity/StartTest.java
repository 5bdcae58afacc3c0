package driver.bd.cn.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.flyco.tablayout.CommonTabLayout;

import net.grandcentrix.tray.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import driver.bd.cn.BackendTest;
import driver.bd.cn.R;
import driver.bd.cn.util.DataManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start and agreement jobs: the privacy prompt, the splash with its banner, where it leads. */
public class StartTest extends BackendTest {

    /** Splash answered by the privacy screen with the given result; returns the splash. */
    private SplashActivity splashAfterPrivacy(boolean agree) {
        SplashActivity splash = launch(SplashActivity.class);
        // On a first run the splash's first started screen is the privacy prompt.
        Intent privacy = nextStarted(splash);
        assertEquals(PrivacyAgreementActivity.class.getName(), privacy.getComponent().getClassName());
        // Built from the splash's own intent so that it gets the same extras; its result code is
        // then handed back to the splash by hand.
        PrivacyAgreementActivity p = Robolectric.buildActivity(PrivacyAgreementActivity.class, privacy).setup().get();
        click(p, agree ? R.id.btn_continue : R.id.tv_cancel);
        assertTrue(p.isFinishing());
        shadowOf(splash).receiveResult(privacy, shadowOf(p).getResultCode(), null);
        return splash;
    }

    @Test
    public void firstRunAgreeLeadsThroughSplashToLogin() {
        SplashActivity splash = splashAfterPrivacy(true);
        // Agreeing saves the user_private flag that savedLogin writes for the later tests.
        assertTrue(new AppPreferences(app()).getBoolean("user_private", false));
        // The stand-in's banner of location 1 is loaded: tapping it opens its link.
        waitFor(() -> {
            splash.findViewById(R.id.iv_splash).performClick();
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        Intent banner = shadowOf(splash).getNextStartedActivity();
        assertEquals(backend.baseUrl() + "files/banner1.html", banner.getStringExtra("userportocol"));
        shadowOf(splash).receiveResult(banner, Activity.RESULT_CANCELED, null);
        // Advances the main looper's clock by 7 s so that the splash's delayed posts within that
        // time run; the splash then starts the login screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        Intent next = nextStarted(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(launch(LoginActivity.class, next));
    }

    @Test
    public void declineFinishesTheApp() {
        SplashActivity splash = splashAfterPrivacy(false);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void savedTokenOfKnownDriverLeadsToMainWithFourTabs() {
        savedLogin("13800000001");
        SplashActivity splash = launch(SplashActivity.class);
        // Waits until the splash's token check has put the driver into DataManager before the tap
        // moves on.
        waitFor(() -> DataManager.getInstance().getmDriverInfo() != null);
        click(splash, R.id.tv_count);
        Intent next = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = launch(MainActivity.class, next);
        // A signed-in driver's main screen has four bottom tabs.
        assertEquals(4, ((CommonTabLayout) main.findViewById(R.id.ctl_bottom)).getTabCount());
    }

    private void savedLogin(String token) {
        // Setting user_private marks the privacy prompt as answered, so the splash does not start
        // it.
        new AppPreferences(app()).put("user_private", true);
        new AppPreferences(app()).put("token", token);
    }

    @Test
    public void unknownTokenLeadsToLogin() {
        savedLogin("13899999999");
        SplashActivity splash = launch(SplashActivity.class);
        // Any toast shows that the splash's check of the unknown token has come back.
        waitFor(() -> toast() != null);
        click(splash, R.id.tv_count);
        assertEquals(LoginActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void agreementLinksOpenTheWebPage() {
        // Only a token is saved here: the agreement screen is opened directly, not through the
        // splash.
        new AppPreferences(app()).put("token", "13800000001");
        UserProtocolActivity protocol = launch(UserProtocolActivity.class);
        click(protocol, R.id.rl_user_protocol);
        Intent web = nextStarted(protocol);
        assertEquals("https://portal.example/#/user", web.getStringExtra("userportocol"));
        CustomWebActivity page = launch(CustomWebActivity.class, web);
        // The web screen loads exactly the URL it was handed.
        assertEquals("https://portal.example/#/user", shadowOf((WebView) page.findViewById(R.id.wb_details)).getLastLoadedUrl());

        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tv_scret);
        // The login screen's privacy link also opens a web page over https.
        assertTrue(nextStarted(login).getStringExtra("userportocol").startsWith("https://"));
    }
}
