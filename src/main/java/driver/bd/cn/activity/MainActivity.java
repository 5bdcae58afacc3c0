/*
 * Hosts the driver app's four bottom tabs (home, waybill, wallet and profile) in one fragment
 * container, hiding the previous fragment and then adding or showing the next. init runs in a
 * fixed order: fragments are built before the tab entities that hold them, the home fragment is
 * shown, EventBus is registered, the driver record is checked for a pending contract or
 * verification dialog, and update request 1001 is sent, whose reply feeds the update manager.
 * Location permission decides whether the background location daemon starts, either at launch or
 * after a later grant. The contract dialog hosts a WebView whose page and error layout are swapped
 * by network state and load errors.
 */
package driver.bd.cn.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.BaseFragment;
import driver.bd.cn.R;
import driver.bd.cn.alive.DaemonHolder;
import driver.bd.cn.alive.StartLocationService;
import driver.bd.cn.entity.dto.DriverInfo;
import driver.bd.cn.entity.dto.TabEntity;
import driver.bd.cn.entity.dto.UpdateDtoInfo;
import driver.bd.cn.event.DriverVertifyEvent;
import driver.bd.cn.event.SwitchFragmentEvent;
import driver.bd.cn.fragment.MainFragment;
import driver.bd.cn.fragment.MineFragment;
import driver.bd.cn.fragment.OrderFragment;
import driver.bd.cn.fragment.WalletFragment;
import driver.bd.cn.model.IMainModel;
import driver.bd.cn.model.impl.MainModelImp;
import driver.bd.cn.network.model.BaseModel;
import driver.bd.cn.util.DataManager;
import driver.bd.cn.util.ToastUtils;
import driver.bd.cn.util.VertifyStatusDialog;
import driver.bd.cn.util.update.ICheckAgent;
import driver.bd.cn.util.update.IUpdateChecker;
import driver.bd.cn.util.update.IUpdateParser;
import driver.bd.cn.util.update.UpdateInfo;
import driver.bd.cn.util.update.UpdateManager;
import driver.bd.cn.view.IMainView;
import driver.bd.cn.widget.dialog.HowsoDialog;
import driver.bd.cn.widget.dialog.IDialog;
import driver.bd.cn.xzpresenter.impl.UpdateCheckImpl;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 主界面
 */
public class MainActivity extends BaseActivity implements IMainView {

    /**
     * Static handle to the live activity, set in init and cleared in onDestroy only while it still
     * refers to this instance; it is null before init and after that destroy.
     */
    public static MainActivity instantce = null;

    /**
     * Filled by MainActivity_ViewBinding; initTab and switchTab both use it.
     */
    @BindView(R.id.ctl_bottom)
    CommonTabLayout mCtlBottom;
    private IMainModel mModel;
    private MainFragment mMainFragment;
    private OrderFragment mOrderFragment;
    private WalletFragment mWalletFragment;
    private MineFragment mMineFragment;

    /**
     * Tab entities in display order; a tab position indexes this list, so index 1 is the waybill
     * tab that switchTab selects.
     */
    private ArrayList<CustomTabEntity> mTabBottomEntities = new ArrayList<>();
    /**
     * Fragment currently shown; it is null only before the first changeFragment call, which is how
     * that call knows to add without hiding anything.
     */
    private BaseFragment mLastFragment;

    @Override
    protected int getLayoutID() {
        return R.layout.activiy_main;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    private DriverInfo mDriverInfo;
    private String TAG = MainActivity.class.getSimpleName();

    @Override
    protected void init() {
        instantce = this;
        mModel = new MainModelImp(this);
        // Starts the location daemon at once only if a location permission is already granted;
        // otherwise it waits for vertifyPermissions to succeed after a tab tap.
        if (isOpenLocation()) {
            DaemonHolder.init(mContext, StartLocationService.class);
        }
        hasBackIcon(false);

        // Fragments must exist before initTab, because each tab entity keeps a reference to its
        // fragment.
        initFragmet();
        initTab();
        changeFragment(mMainFragment);
        // Registers this activity for the SwitchFragmentEvent and DriverVertifyEvent subscribers
        // below.
        registEventBus();
        dealDriverInfo();
        // Sends request 1001, whose reply comes back through onSuccess.
        checkUpdate();
        Log.e(TAG, "init ==>");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e(TAG, "onNewIntent ==>");
        // MessageDetailReceiveActivity sends "1" here; any other value or a missing extra leaves
        // the current tab unchanged.
        String switchtab = intent.getStringExtra("switchtab");
        if ("1".equals(switchtab)) {
            switchTab(1);
        }
    }

    private void checkUpdate() {
        UpdateCheckImpl updateCheck = new UpdateCheckImpl(this);
        updateCheck.getUpdate(1001);

    }

    /**
     * Time of the last back press that showed the exit hint; starting at 0 means the first press
     * always shows the hint.
     */
    private long exitTime = 0;

    @Override
    public void onBackPressed() {
        // Example: a press at 10000 ms shows the hint and stores 10000; a press at 11500 ms is
        // only 1500 ms later, not over 2000, so the app exits; a press at 12500 ms would have
        // shown the hint again.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            showToast("再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            exitApp();
        }
    }

    @Override
    public void singDriverContact() {

    }

    @Override
    public void onSuccess(BaseModel model, int requestCode) {
        super.onSuccess(model, requestCode);
        // 1001 is the code checkUpdate sent, so only the update reply is handled here.
        if (requestCode == 1001) {
            final UpdateDtoInfo bean = (UpdateDtoInfo) model.getData();
            // The checker only logs and hands an empty string to the agent; the parser then
            // ignores that source and builds the update info from the server bean captured above.
            UpdateManager.create(this).setChecker(new IUpdateChecker() {
                @Override
                public void check(ICheckAgent agent, String url) {
                    Log.e("ezy.update", "checking");
                    agent.setInfo("");
                }
            }).setWifiOnly(false).setUrl("mCheckUrl").setManual(false).setNotifyId(998).setParser(new IUpdateParser() {
                @Override
                public UpdateInfo parse(String source) throws Exception {
                    UpdateInfo info = new UpdateInfo();
                    // A type of 0 or below means no update, and any positive type is an update
                    // that is forced only when it equals 2: type 2 gives hasUpdate and isForce
                    // both true, while type 1 gives hasUpdate true and isForce false.
                    info.hasUpdate = bean.getType() > 0;//有新版本
                    info.updateContent = TextUtils.isEmpty(bean.getContent()) ? "发现新版本，快来体验吧~" : bean.getContent();//更新内容
                    info.url = bean.getUrl();//下载地址
                    info.md5 = "e2aa6d92df5af367aa891c85eb681fba";
                    info.isForce = bean.getType() == 2;//是否强制更新
                    info.isIgnorable = false;//是否忽略版本
                    info.isSilent = false;//是否后台更新
                    return info;
                }
            }).check();
        }
    }

    private void initFragmet() {
        mMainFragment = new MainFragment();
        mMineFragment = new MineFragment();
        mWalletFragment = new WalletFragment();
        mOrderFragment = new OrderFragment();
    }

    //权限判断
    private void vertifyPermissions() {
        // From API 29 on (above Android 9), background location is requested on its own, before
        // the request for foreground location and phone state.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            mRxPermissions.request("android.permission.ACCESS_BACKGROUND_LOCATION");
        }
        // The consumer gets true only when all three permissions are granted; one denial shows the
        // long toast and leaves the daemon unstarted.
        mRxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean success) throws Exception {
                if (!success) {
                    Log.e(TAG, "accept 没同意==>");
                    Toast.makeText(MainActivity.this, "拒绝定位权限部分功能无法正常使用", Toast.LENGTH_LONG).show();
                    return;
                }
                Log.e(TAG, "accept 同意了==>");
                // Starts the same daemon init starts; this path covers a grant made after launch.
                DaemonHolder.init(mContext, StartLocationService.class);
            }
        });
    }

    private boolean isOpenLocation() {
        // Returns false only when both coarse and fine location are denied, so either grant alone
        // counts as enabled.
        if (ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }

    /**
     * 切换
     *
     * @param to
     */
    private void changeFragment(BaseFragment to) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // On the first call nothing is shown yet, so the fragment is only added; later calls hide
        // the previous fragment, add the target the first time it is used, and afterwards just
        // show it, so each fragment keeps its state.
        if (mLastFragment != null) {
            if (!to.isAdded()) {
                transaction.hide(mLastFragment).add(R.id.fm_main, to).commit();
            } else {
                transaction.hide(mLastFragment).show(to).commit();
            }
        } else {
            transaction.add(R.id.fm_main, to).commit();
        }
        mLastFragment = to;
    }

    private void initTab() {
        mTabBottomEntities.add(new TabEntity("首页", R.mipmap.icon_main_sel, R.mipmap.icon_main_unsel, mMainFragment));
        mTabBottomEntities.add(new TabEntity("运单", R.mipmap.icon_order_sel, R.mipmap.icon_order_unsel, mOrderFragment));
        mTabBottomEntities.add(new TabEntity("钱包", R.mipmap.icon_wallet_sel, R.mipmap.icon_wallet_unsel, mWalletFragment));
        mTabBottomEntities.add(new TabEntity("我的", R.mipmap.icon_mine_sel, R.mipmap.icon_mine_unsel, mMineFragment));
        mCtlBottom.setTabData(mTabBottomEntities);
        mCtlBottom.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Every tab tap runs the permission request again before switching, even when the
                // permissions are already granted.
                vertifyPermissions();
                // The fragment comes from the tapped entity, so tab positions must stay in step
                // with the order used in initTab.
                changeFragment(((TabEntity) mTabBottomEntities.get(position)).getBaseFragment());
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchFragment(SwitchFragmentEvent event) {
        switchTab(event.getPosition());
    }

    /**
     * Always opens the waybill tab; position is only the page handed to OrderFragment as its
     * "page" argument.
     */
    private void switchTab(int position) {
        // Arguments are set only while the fragment is not yet added, so once it has been added a
        // new position no longer reaches it through this bundle, and it is just shown.
        if (!mOrderFragment.isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putInt("page", position);
            mOrderFragment.setArguments(bundle);
        }
        changeFragment(mOrderFragment);
        // Index 1 keeps the bar's highlight in step with the waybill fragment shown above.
        mCtlBottom.setCurrentTab(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPersonMsg(DriverVertifyEvent event) {
        // Only a successful verification reloads the driver record and may open the dialogs again.
        if (event.isSuccess()) {
            dealDriverInfo();
        }
    }

    private void dealDriverInfo() {
        // A null record skips both dialogs.
        mDriverInfo = DataManager.getInstance().getmDriverInfo();
        if (mDriverInfo != null) {
            // A verified driver with contract status "2" gets the contract dialog, and any
            // unverified status gets the verification dialog instead; the two tests exclude each
            // other, so at most one dialog opens.
            if ("1".equals(mDriverInfo.getVerifyStatus()) && "2".equals(mDriverInfo.getContractStatus())) {
                ShowTipsdDialog();
            }
            if (!"1".equals(mDriverInfo.getVerifyStatus())) {
                VertifyStatusDialog.getInstance().showDialog(this, mDriverInfo);
            }
        }
    }

    private void ShowTipsdDialog() {

        // Back and outside taps can't close this dialog; only the confirm button closes it, and
        // that button also sends the signing request.
        dialog = new HowsoDialog.Builder(mContext)
                .setDialogView(R.layout.dialog_driver_vertify)
                .setScreenWidthP(0.85f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.4f)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                        // These fields must be set before initWeb runs, because its WebView and
                        // error layout both come from this dialog view.
                        mLlError = view.findViewById(R.id.ll_error);
                        mWbDetails = view.findViewById(R.id.wb_driver_status);
                        Button button = view.findViewById(R.id.btn_dialog_confirm);
                        initWeb("https://contract.example/#/xieyi?phone=" + mToken + "&isApp=1");
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // Signs with the same token that was put into the page address.
                                mModel.signDriver(mToken);
                            }
                        });
                    }
                })
                .setCancelableOutSide(false)
                .setAnimStyle(0)
                .setCancelable(false)
                .show();

    }

    /**
     * The WebView and error layout live in the contract dialog and are reassigned each time
     * ShowTipsdDialog builds it.
     */
    private WebView mWbDetails;
    private LinearLayout mLlError;
    private HowsoDialog dialog;

    private void initWeb(String url) {
        WebSettings settings = mWbDetails.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        //设置支持Javascript
        settings.setJavaScriptEnabled(true);//设置启用jS脚本
        settings.setDomStorageEnabled(true);//设置可以使用localStorage

        settings.setDatabaseEnabled(true);
        // Database and cache paths are app-private directories that getDir creates on demand.
        String dir = this.getDir("database", Context.MODE_PRIVATE).getPath();
        settings.setDatabasePath(dir);
        settings.setAppCacheEnabled(true);
        String appCacheDir = this.getDir("cache", Context.MODE_PRIVATE).getPath();
        settings.setAppCachePath(appCacheDir);

        //如果有网络从网络加载，如果没有网络从缓存加载
        if (isConn(getApplicationContext())) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        //缩放以适应屏幕
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true); //缩放至屏幕的大小
        mWbDetails.setBackgroundColor(Color.WHITE);

        mWbDetails.setWebViewClient(new WebViewClient() {

            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                Log.d("--TAG--", "shouldOverrideUrlLoading: ");
                if (!isConn(mContext)) {
                    ToastUtils.tMessage("网络异常");
                    mLlError.setVisibility(View.VISIBLE);
                    mWbDetails.setVisibility(View.INVISIBLE);
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            }

            @Override

            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                Log.d("--TAG--", "shouldOverrideUrlLoading: " + url);
                return super.shouldOverrideUrlLoading(webView, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each new page load clears any error state from before.
                mLlError.setVisibility(View.INVISIBLE);
                mWbDetails.setVisibility(View.VISIBLE);
                Log.d("--TAG--", "onPageStarted: ");

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                /** 这个6.0以下才会走，6.0以上不执行，故这里写个6.0的版本号，隔绝 */
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return;
                }
                // On versions below 6.0 this is the only error callback, so a reported failure
                // swaps the error layout in for the page.
                mLlError.setVisibility(View.VISIBLE);
                mWbDetails.setVisibility(View.INVISIBLE);
                Log.d("--TAG--", "onReceivedError: ");
            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failures of images, scripts or other sub-resources are ignored, so only a failed
                // main page shows the error layout.
                if (request.isForMainFrame()) {
                    // 在这里显示自定义错误页
                    mLlError.setVisibility(View.VISIBLE);
                    mWbDetails.setVisibility(View.INVISIBLE);
                }
                Log.d("--TAG--", "onReceivedError: ");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Reveals the page only when no error was shown during this load; after an error
                // the WebView stays hidden.
                if (mLlError.getVisibility() == View.INVISIBLE) {
                    mWbDetails.setVisibility(View.VISIBLE);
                }
                Log.d("--TAG--", "onPageFinished: ");
            }
        });
        mWbDetails.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);

            }
        });
        mWbDetails.loadUrl(url);
    }

    /**
     * 判断网络是否链接
     *
     * @param context
     * @return
     */
    protected boolean isConn(Context context) {
        // Returns false when there is no active network; otherwise the active network's
        // availability decides.
        boolean bisConnFlag = false;
        ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo network = conManager.getActiveNetworkInfo();
        if (network != null) {
            bisConnFlag = conManager.getActiveNetworkInfo().isAvailable();
        }
        return bisConnFlag;
    }

    @Override
    public void fail(String data) {

    }

    @Override
    protected void onDestroy() {
        // An older instance destroyed after a newer one has set the field must not clear the newer
        // reference.
        if (instantce == this) {
            instantce = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("接收了", "11111");
        // Every result, whatever its request code, is passed on to the waybill fragment.
        mOrderFragment.onActivityResult(requestCode, resultCode, data);
    }

}
