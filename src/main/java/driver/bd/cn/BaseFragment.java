/*
 * Gives each tab fragment the same setup as a screen: its layout is bound to this fragment, mToken
 * is read, and ImmersionBar and RxPermissions are created before initView() runs. The view
 * bindings and the progress dialog are released when the view goes away. The EventBus registration
 * lasts until the fragment itself is destroyed, so it survives a view that is torn down and
 * rebuilt.
 */
package driver.bd.cn;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.tbruyelle.rxpermissions2.RxPermissions;

import driver.bd.cn.network.model.BaseListModel;
import driver.bd.cn.network.model.BaseModel;
import driver.bd.cn.network.model.FileModel;
import driver.bd.cn.xzview.BaseView;

import net.grandcentrix.tray.AppPreferences;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the main tabs. onCreateView inflates bindLayout(), binds the views, fills the shared
 * fields and calls initView() last. The BaseView callbacks are silent, as in BaseActivity.
 */
public abstract class BaseFragment extends Fragment implements BaseView {

    protected Context mContext;
    /** The logged-in phone number, "" when logged out. */
    protected String mToken;
    /**
     * Created for this fragment on every onCreateView. Nothing in this class configures it or
     * applies it.
     */
    protected ImmersionBar mImmersionBar;
    protected RxPermissions mRxPermissions;

    private Unbinder mUnbinder;
    private ProgressDialog mProDialog;

    protected abstract int bindLayout();

    protected abstract void initView();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(bindLayout(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // The host activity serves as the Context for toasts, preferences and the dialog. It is
        // set again each time the view is created.
        mContext = getActivity();
        // Read again on each onCreateView, so a rebuilt view sees a token that was saved in the
        // meantime.
        mToken = new AppPreferences(mContext).getString("token", "");
        mImmersionBar = ImmersionBar.with(this);
        mRxPermissions = new RxPermissions(this);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed first, then the bindings are dropped, and super runs last.
        hideProDialogHint();
        if (mUnbinder != null) mUnbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Unregistered here rather than in onDestroyView, so events can still arrive while the
        // bound view fields are null.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void showToast(String msg) {
        // Also skipped before onCreateView has set mContext.
        if (!TextUtils.isEmpty(msg) && mContext != null) Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    public void showProDialogHint() {
        // Skipped when the fragment is detached or its host is finishing, since the dialog is
        // built on the host activity.
        if (getActivity() == null || getActivity().isFinishing()) return;
        if (mProDialog == null) {
            mProDialog = new ProgressDialog(getActivity());
            mProDialog.setMessage("加载中...");
            mProDialog.setCanceledOnTouchOutside(false);
        }
        if (!mProDialog.isShowing()) mProDialog.show();
    }

    public void hideProDialogHint() {
        if (mProDialog != null && mProDialog.isShowing()) mProDialog.dismiss();
    }

    /** Opt-in: only tabs that call this receive events. */
    public void registEventBus() {
        // Repeated calls register only once.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    public void startActivity(Class<?> clazz) {
        startActivity(clazz, null);
    }

    public void startActivity(Class<?> clazz, Bundle bundle) {
        // The host activity supplies the package for the explicit Intent, so this needs an
        // attached fragment.
        Intent intent = new Intent(getActivity(), clazz);
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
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
     * Empty, so a tab that shows the dialog before a request must hide it in its own override.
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
