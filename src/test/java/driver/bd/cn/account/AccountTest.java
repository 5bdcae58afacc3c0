package driver.bd.cn.account;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import net.grandcentrix.tray.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;

import backend.Store;
import cn.jpush.android.api.JPushInterface;
import driver.bd.cn.BackendTest;
import driver.bd.cn.R;
import driver.bd.cn.activity.DeleteAccountActivity;
import driver.bd.cn.activity.LoginActivity;
import driver.bd.cn.activity.LoginByCodeActivity;
import driver.bd.cn.activity.LoginByPwdActivity;
import driver.bd.cn.activity.MainActivity;
import driver.bd.cn.activity.ModifyPwdActivity;
import driver.bd.cn.activity.RegistActivity;
import driver.bd.cn.activity.ResetPwdActivity;
import driver.bd.cn.activity.SettingActivity;
import driver.bd.cn.activity.SettingPwdActivity;
import driver.bd.cn.activity.UserProtocolActivity;
import driver.bd.cn.activity.VersionInfoActivity;
import driver.bd.cn.alive.StartLocationService;
import driver.bd.cn.util.DataManager;
import driver.bd.cn.util.JPushUtil;
import driver.bd.cn.util.MD5Encode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account jobs: register, log in by password and by code, reset/set/change the password, log out, version, delete. */
public class AccountTest extends BackendTest {
    /**
     * A number the seeded store does not know: the registration test asserts there is no driver
     * for it until a correct code is sent.
     */
    private static final String NEW = "13900001234";

    /**
     * The default "" is what the logged-out and failed-login asserts compare against, so a missing
     * token and a cleared one look the same.
     */
    private String token() {
        return new AppPreferences(app()).getString("token", "");
    }

    /**
     * Matches the latest toast exactly, so an earlier toast with the same text already satisfies
     * the wait; the registration test resets ShadowToast before it waits for the same text a
     * second time.
     */
    private void waitToast(String text) {
        waitFor(() -> text.equals(toast()));
    }

    /** The alias the push stand-in holds (it has no getter of its own). */
    private static String alias() throws Exception {
        // The static field is read by reflection; null means no alias is bound, which
        // assertLoggedOut requires.
        Field f = JPushInterface.class.getDeclaredField("alias");
        f.setAccessible(true);
        return (String) f.get(null);
    }

    private void assertOpened(Class<?> type, Intent intent) {
        // Compares class names only, so an intent for the right screen passes whatever extras it
        // carries.
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    /** The logged-out state: LoginActivity in a cleared task, no token, no alias. */
    private void assertLoggedOut(Intent next) throws Exception {
        assertOpened(LoginActivity.class, next);
        // Equality of the whole flag set: an intent carrying any extra flag beyond these two fails
        // the check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertEquals("", token());
        assertNull(alias());
    }

    /** signIn with the push alias that a login binds. */
    private void signedIn(String phone) {
        signIn(phone);
        // signIn binds no alias, so binding it here is what lets assertLoggedOut show that logging
        // out clears it.
        JPushUtil.setAlias(app(), phone);
    }

    private LoginByPwdActivity loginByPwd(String phone) {
        // Opens the password screen directly, with the phone in its "phone" extra, without passing
        // through LoginActivity.
        return launch(LoginByPwdActivity.class, new Intent().putExtra("phone", phone));
    }

    @Test
    public void registerThenLogInByCodeWithTheNewAccount() {
        RegistActivity reg = launch(RegistActivity.class);
        // With the phone field still empty, the tap is rejected at once with a toast.
        click(reg, R.id.tv_get_code);
        assertEquals("请填写手机号", toast());
        type(reg, R.id.et_phone_num, NEW);
        click(reg, R.id.tv_get_code);
        waitToast("验证码发送成功");
        // Once the code is sent, the get-code button stays disabled.
        assertFalse(reg.findViewById(R.id.tv_get_code).isEnabled());
        click(reg, R.id.btn_regist);
        assertEquals("请填写验证码", toast());
        String code = store.lastSmsCode(NEW);
        type(reg, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        click(reg, R.id.btn_regist);
        waitToast("验证码错误或已失效");
        // A rejected code must create no driver in the store.
        assertNull(store.driver(NEW));

        type(reg, R.id.et_code, code);
        click(reg, R.id.btn_regist);
        assertOpened(MainActivity.class, nextStarted(reg));
        assertTrue(reg.isFinishing());
        assertNotNull(store.driver(NEW));
        assertEquals(NEW, token());

        // The new account logs in with an SMS code (it has no password yet).
        ShadowToast.reset();
        // The toast reset above matters here: registration already showed the same success text,
        // and without the reset this wait would pass before this screen's own code request had
        // come back.
        LoginByCodeActivity byCode = launch(LoginByCodeActivity.class, new Intent().putExtra("phone", NEW));
        waitToast("验证码发送成功");
        View login = byCode.findViewById(R.id.btn_login);
        assertFalse(login.isEnabled());
        // A five-digit code keeps the login button disabled; only the full code from the store
        // enables it.
        type(byCode, R.id.ct_code, "12345");
        assertFalse(login.isEnabled());
        type(byCode, R.id.ct_code, store.lastSmsCode(NEW));
        assertTrue(login.isEnabled());
        click(login);
        assertOpened(MainActivity.class, nextStarted(byCode));
        // DataManager, cleared in setup, now holds the driver of the new account.
        assertEquals(NEW, DataManager.getInstance().getmDriverInfo().getMobileNumber());
    }

    @Test
    public void logInByPasswordFromTheLoginScreen() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.et_phone, "13800000003");
        // Typing the phone alone leaves login disabled; the agreement checkbox must be ticked
        // first.
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        click(login, R.id.cb_agree);
        click(login, R.id.btn_login);
        Intent toPwd = nextStarted(login);
        // The password screen is launched with the login screen's own intent, so it gets the
        // extras that screen put in.
        LoginByPwdActivity pwd = launch(LoginByPwdActivity.class, toPwd);

        click(pwd, R.id.btn_login);
        // The empty password is rejected with a toast right after the click, with no wait needed.
        assertEquals("请输入密码", toast());
        type(pwd, R.id.et_pwd, "123456");
        click(pwd, R.id.btn_login);
        waitToast("密码错误");
        // A wrong password leaves no token saved.
        assertEquals("", token());

        type(pwd, R.id.et_pwd, "654321");
        click(pwd, R.id.btn_login);
        assertOpened(MainActivity.class, nextStarted(pwd));
        assertEquals("13800000003", token());
        assertEquals("13800000003", new AppPreferences(app()).getString("phone", ""));
        assertEquals("13800000003", alias());
        // After a good login, DataManager holds the seeded driver "D3" and, as its car, the first
        // car the store lists for it.
        assertEquals("D3", DataManager.getInstance().getmDriverInfo().getDriverId());
        assertEquals("冀F33445", DataManager.getInstance().getmCarInfo().getCarNumber());
        // Hands the password screen's result code back to the login screen, as the system does on
        // return; the login screen then finishes.
        shadowOf(login).receiveResult(toPwd, shadowOf(pwd).getResultCode(), null);
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginInTheLogoffGracePeriodRestoresTheAccount() {
        LoginByPwdActivity pwd = loginByPwd("13800000004");
        type(pwd, R.id.et_pwd, "123456");
        click(pwd, R.id.btn_login);
        // This seeded driver is in its logoff grace period: the login brings up the restore dialog
        // instead of the main screen.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("账号恢复确认"));
        assertEquals("", token());
        // Before the dialog is confirmed, no token is saved and the store still marks the account
        // "0"; confirming sets it back to "1", the value the delete test starts from.
        assertEquals("0", Store.s(store.driver("13800000004"), "isDelete"));

        click(dialog.findViewById(R.id.btn_continue));
        assertOpened(MainActivity.class, nextStarted(pwd));
        assertEquals("1", Store.s(store.driver("13800000004"), "isDelete"));
        assertEquals("13800000004", token());
    }

    @Test
    public void resetForgottenPasswordFromLogin() {
        LoginByPwdActivity pwd = loginByPwd("13800000002");
        click(pwd, R.id.tv_reset_pwd);
        ResetPwdActivity reset = launch(ResetPwdActivity.class, nextStarted(pwd));
        type(reset, R.id.et_phone_num, "13800000002");
        click(reset, R.id.tv_get_code);
        waitToast("验证码发送成功");
        type(reset, R.id.et_code, store.lastSmsCode("13800000002"));
        type(reset, R.id.et_pwd, "abc12345");
        type(reset, R.id.et_confirm_pwd, "abc12345");
        click(reset, R.id.btn_commit);
        Intent next = nextStarted(reset);
        assertOpened(LoginActivity.class, next);
        // The store keeps the password in the form MD5Encode.encrypt gives, so the check encodes
        // the new password the same way.
        assertEquals(MD5Encode.encrypt("abc12345"), Store.s(store.driver("13800000002"), "password"));
    }

    @Test
    public void setPasswordMarksTheDriverAsHavingOne() {
        // Removing the password and setting reset to "0" turns the seeded driver into one that
        // never set a password, before signIn copies it into DataManager.
        store.driver("13800000002").remove("password");
        store.driver("13800000002").addProperty("reset", "0");
        signIn("13800000002");
        // Built through a controller, not launch, so that pause and resume can be driven later to
        // make the screen show the new state.
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity s = settings.get();
        assertEquals(View.GONE, s.findViewById(R.id.rl_modify_pwd).getVisibility());
        click(s, R.id.rl_set_pwd);
        SettingPwdActivity set = launch(SettingPwdActivity.class, nextStarted(s));
        type(set, R.id.et_pwd, "abc12345");
        type(set, R.id.et_confirm_pwd, "abc12345");
        click(set, R.id.btn_regist);
        waitToast("设置密码成功");
        assertTrue(set.isFinishing());
        assertEquals(MD5Encode.encrypt("abc12345"), Store.s(store.driver("13800000002"), "password"));
        // The password screen also updates the driver cached in DataManager, which is what the
        // settings screen shows after its resume.
        assertEquals("1", DataManager.getInstance().getmDriverInfo().getReset());
        settings.pause().resume();
        assertEquals(View.VISIBLE, s.findViewById(R.id.rl_modify_pwd).getVisibility());
        assertEquals(View.GONE, s.findViewById(R.id.ll_set_pwd).getVisibility());
    }

    @Test
    public void changePasswordLogsOutAndTheOldOneFails() throws Exception {
        signedIn("13800000001");
        SettingActivity s = launch(SettingActivity.class);
        click(s, R.id.rl_modify_pwd);
        ModifyPwdActivity modify = launch(ModifyPwdActivity.class, nextStarted(s));
        click(modify, R.id.tv_forget_pwd);
        // The forgot-password link opens the reset screen; the test stays on the modify screen and
        // goes on there.
        assertOpened(ResetPwdActivity.class, nextStarted(modify));

        type(modify, R.id.et_orgin_pwd, "111111");
        type(modify, R.id.et_pwd, "abc12345");
        type(modify, R.id.et_confirm_pwd, "abc12345");
        click(modify, R.id.btn_regist);
        waitToast("原密码错误");
        // A wrong old password leaves the stored password at the seeded "123456".
        assertEquals(MD5Encode.encrypt("123456"), Store.s(store.driver("13800000001"), "password"));

        type(modify, R.id.et_orgin_pwd, "123456");
        click(modify, R.id.btn_regist);
        // A change with the right old password ends in the logged-out state, not on a success
        // screen.
        assertLoggedOut(nextStarted(modify));

        LoginByPwdActivity pwd = loginByPwd("13800000001");
        type(pwd, R.id.et_pwd, "123456");
        click(pwd, R.id.btn_login);
        // The old password is now refused; only the new one gets through.
        waitToast("密码错误");
        type(pwd, R.id.et_pwd, "abc12345");
        click(pwd, R.id.btn_login);
        assertOpened(MainActivity.class, nextStarted(pwd));
    }

    @Test
    public void logOutStopsTheLocationService() throws Exception {
        // Both location permissions are granted up front, so the main screen starts the location
        // service without any permission request.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        signedIn("13800000001");
        launch(MainActivity.class);
        Intent started = shadowOf(app()).getNextStartedService();
        assertOpened(StartLocationService.class, started);
        // Robolectric runs no started service: the system's list reports it running.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = started.getComponent();
        // Listing the service as running is what makes logging out stop it.
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));

        SettingActivity s = launch(SettingActivity.class);
        click(s, R.id.btn_login_out);
        assertLoggedOut(nextStarted(s));
        assertOpened(StartLocationService.class, shadowOf(app()).getNextStoppedService());
    }

    @Test
    public void versionInfoShowsTheVersionName() {
        signIn("13800000001");
        SettingActivity s = launch(SettingActivity.class);
        // The settings row shows the version name before it is opened.
        assertTrue(texts(s.findViewById(R.id.rl_version_msg)).contains("V1.0.0"));
        click(s, R.id.rl_version_msg);
        VersionInfoActivity v = launch(VersionInfoActivity.class, nextStarted(s));
        assertTrue(texts(v.getWindow().getDecorView()).contains("V1.0.0版本"));
    }

    @Test
    public void deleteAccountSendsTheLogoffRequestAndLogsOut() throws Exception {
        signedIn("13800000001");
        UserProtocolActivity protocol = launch(UserProtocolActivity.class);
        click(protocol, R.id.rl_delete);
        DeleteAccountActivity delete = launch(DeleteAccountActivity.class, nextStarted(protocol));
        click(delete, R.id.tv_commit);
        assertEquals("请阅读并同意协议", toast());
        // Without the agreement ticked, the request is never sent: the account keeps the "1" mark.
        assertEquals("1", Store.s(store.driver("13800000001"), "isDelete"));

        click(delete, R.id.cb);
        click(delete, R.id.tv_commit);
        assertLoggedOut(nextStarted(delete));
        // The logoff request sets the store's mark to "0", the state in which the grace-period
        // login test finds its driver.
        assertEquals("0", Store.s(store.driver("13800000001"), "isDelete"));
    }
}
