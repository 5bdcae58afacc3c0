/*
 * Provides every screen with one startup and teardown sequence, plus shared helpers for the title
 * bar, toasts, a reusable progress dialog, navigation and runtime permissions. onCreate builds the
 * view tree, binds it and reads the stored "token" preference into mToken. It then adds the
 * activity to ActivityManager before handing over to init(), so a subclass can use every shared
 * field from there on. onDestroy undoes those steps. Permission results are reduced to a single
 * yes or no and passed, with their request code, to two hooks that subclasses can override.
 */
package driver.bd.cn;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tbruyelle.rxpermissions2.RxPermissions;

import driver.bd.cn.network.model.BaseListModel;
import driver.bd.cn.network.model.BaseModel;
import driver.bd.cn.network.model.FileModel;
import driver.bd.cn.util.ActivityManager;
import driver.bd.cn.util.KeyboardUtils;
import driver.bd.cn.xzview.BaseView;

import net.grandcentrix.tray.AppPreferences;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of every screen. onCreate sets the content (under the common title bar when hasTitleBar()),
 * binds the views, fills the shared fields, registers with ActivityManager and calls init() last.
 * The BaseView callbacks are silent: subclasses toast and hide the dialog themselves.
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView {

    /**
     * Holds the activity itself and is set in onCreate before init(), so subclass listeners can
     * use it as a Context.
     */
    protected Context mContext;
    /**
     * Created once in onCreate. mToken is read from it only there, so a token saved later is not
     * seen until the screen is created again.
     */
    protected AppPreferences appPreferences;
    /** The logged-in phone number, "" when logged out. */
    protected String mToken;
    /**
     * Built in onCreate. A request for several permissions through it yields one combined Boolean,
     * as the add-car screen uses.
     */
    protected RxPermissions mRxPermissions;
    /**
     * Null when hasTitleBar() returns false, and so are mIvRightMore, mTitleBar and mTvTitle. The
     * title-bar setters below check for this.
     */
    protected ImageView mIvLeftBack;
    protected ImageView mIvRightMore;

    private View mTitleBar;
    private TextView mTvTitle;
    private Unbinder mUnbinder;
    /**
     * Created on the first showProDialogHint and reused after that, so an activity has at most one
     * progress dialog.
     */
    private ProgressDialog mProDialog;

    /**
     * The screen's own layout. It goes inside fl_base_content when there is a title bar, and is
     * the whole content otherwise.
     */
    protected abstract int getLayoutID();

    protected abstract boolean hasTitleBar();

    /**
     * Runs at the end of onCreate, after the views are bound and mContext, appPreferences, mToken
     * and mRxPermissions are set.
     */
    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a title bar, the shared layout becomes the root. The subclass layout is inflated
        // into its fl_base_content container with attachToRoot true, so that container supplies
        // its layout params.
        if (hasTitleBar()) {
            // Inflated with a null parent because setContentView below makes it the content root.
            View root = getLayoutInflater().inflate(R.layout.layout_base_title, null);
            mTitleBar = root.findViewById(R.id.rl_base_title);
            mTvTitle = root.findViewById(R.id.tv_base_title);
            mIvLeftBack = root.findViewById(R.id.iv_base_back);
            mIvRightMore = root.findViewById(R.id.iv_base_right);
            // By default the back arrow finishes the screen. A subclass can replace this listener
            // through the protected field.
            mIvLeftBack.setOnClickListener(v -> finish());
            getLayoutInflater().inflate(getLayoutID(), (ViewGroup) root.findViewById(R.id.fl_base_content), true);
            setContentView(root);
        } else {
            setContentView(getLayoutID());
        }
        // Binding must come after setContentView, because ButterKnife searches the window's view
        // tree for the annotated ids. An id missing from that tree makes bind throw.
        mUnbinder = ButterKnife.bind(this);
        mContext = this;
        appPreferences = new AppPreferences(this);
        mToken = appPreferences.getString("token", "");
        mRxPermissions = new RxPermissions(this);
        // Paired with removeActivity in onDestroy, so ActivityManager holds this screen only while
        // it is alive.
        ActivityManager.getInstance().addActivity(this);
        // Called last, so init() sees every field above already filled in.
        init();
    }

    @Override
    protected void onDestroy() {
        if (mUnbinder != null) mUnbinder.unbind();
        // Dismissed here so that a dialog still showing for an unfinished request does not outlive
        // the screen's window.
        hideProDialogHint();
        // Registration is opt-in through registEventBus, so the check skips screens that never
        // registered.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        ActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    // ---- title bar: every method does nothing without one ----

    public void setCentreTitle(String title) {
        if (mTvTitle != null) mTvTitle.setText(title);
    }

    public void setTitleBarBg(@DrawableRes int res) {
        if (mTitleBar != null) mTitleBar.setBackgroundResource(res);
    }

    public void setRightIcon(@DrawableRes int res, View.OnClickListener listener) {
        // Returns without changes when there is no title bar. Otherwise each call replaces the
        // image and the listener and makes the icon visible.
        if (mIvRightMore == null) return;
        mIvRightMore.setImageResource(res);
        mIvRightMore.setOnClickListener(listener);
        mIvRightMore.setVisibility(View.VISIBLE);
    }

    public void hasBackIcon(boolean show) {
        // Uses GONE rather than INVISIBLE, so a hidden back arrow takes no space in the bar.
        if (mIvLeftBack != null) mIvLeftBack.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    // ---- helpers ----

    public String getStringResource(@StringRes int id) {
        return getString(id);
    }

    public void showToast(String msg) {
        // Null or empty messages are dropped, so a caller can pass a server message straight
        // through without checking it.
        if (!TextUtils.isEmpty(msg)) Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showProDialogHint() {
        // Skipped while the activity is finishing, so no dialog window is attached to a screen
        // that is closing.
        if (isFinishing()) return;
        if (mProDialog == null) {
            mProDialog = new ProgressDialog(this);
            mProDialog.setMessage("加载中...");
            mProDialog.setCanceledOnTouchOutside(false);
        }
        // Skipped when the dialog is already visible, so back-to-back requests keep one dialog up
        // instead of stacking several.
        if (!mProDialog.isShowing()) mProDialog.show();
    }

    public void hideProDialogHint() {
        // Does nothing when no dialog was created yet or when it is already hidden.
        if (mProDialog != null && mProDialog.isShowing()) mProDialog.dismiss();
    }

    public void hideKeyBord() {
        KeyboardUtils.hideSoftInput(this);
    }

    /** Opt-in: only screens that call this receive events. */
    public void registEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    /** Finishes every screen and ends the process. */
    public void exitApp() {
        // Every screen tracked by ActivityManager is finished before the process is killed.
        ActivityManager.getInstance().finishAll();
        Process.killProcess(Process.myPid());
    }

    public void startActivity(Class<?> clazz) {
        // Delegates with a null bundle, which adds no extras to the Intent.
        startActivity(clazz, null);
    }

    public void startActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> clazz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    /** True when every permission is already granted. */
    public boolean checkPermissions(String[] permissions) {
        // An empty array returns true. The first permission that is not granted ends the loop with
        // false.
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    /** The answer arrives in permissinSucceed or permissionRefused with the same requestCode. */
    public void requestPermission(Activity activity, String[] permissions, int requestCode) {
        // The request is made on the given activity, so the result reaches that activity's
        // onRequestPermissionsResult.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts false for an empty result, which Android delivers when the request is
        // interrupted, so that case counts as refused.
        boolean granted = grantResults.length > 0;
        // Every entry must be granted. For example, {GRANTED, DENIED} takes the flag to true, then
        // false, and permissionRefused runs with the same requestCode.
        for (int r : grantResults) granted &= r == PackageManager.PERMISSION_GRANTED;
        if (granted) permissinSucceed(requestCode);
        else permissionRefused(requestCode);
    }

    /**
     * Both hooks are empty. A subclass overrides only the outcome it needs to act on.
     */
    public void permissinSucceed(int requestCode) {
    }

    public void permissionRefused(int requestCode) {
    }

    // ---- BaseView: silent by design ----

    @Override
    public void onSuccess(BaseModel model, int id) {
    }

    @Override
    public void onSuccess(BaseListModel model, int id) {
    }

    @Override
    public void onSuccess(FileModel model, int id) {
    }

    /**
     * Empty like the other callbacks. A subclass that shows the progress dialog before a request
     * has to hide it in its own error handling, because nothing here does.
     */
    @Override
    public void onError(int code, String msg, int id) {
    }

    @Override
    public void onFileSuccess(BaseModel model, int id) {
    }

    @Override
    public void onFileUploadProgress(long total, long done, int id) {
    }

    @Override
    public void startArm() {
    }
}
