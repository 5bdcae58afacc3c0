/*
 * Shows a web page in a WebView and titles it from the page address or an explicit title. The
 * address comes from the "userportocol" intent extra and is matched exactly against two known
 * addresses to pick the title; a non-empty "title" extra replaces that choice. initWeb configures
 * storage and caching, installs a client that turns main-frame load failures into a tappable error
 * panel, and then loads the address. Tapping the panel reloads, and the next page start hides it
 * again. onDestroy stops and destroys the WebView.
 */
package driver.bd.cn.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.util.ToastUtils;

public class CustomWebActivity extends BaseActivity {

    @BindView(R.id.wb_details)
    WebView mWbDetails;
    @BindView(R.id.pb_web)
    ProgressBar mPbWeb;
    @BindView(R.id.ll_error)
    LinearLayout mLlError;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_web;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void init() {
        // Stays empty when the extra is absent; an empty address matches neither known address, so
        // the title falls to the third branch.
        String url = "";
        Intent intent = getIntent();
        if (intent.hasExtra("userportocol")) {
            url = intent.getStringExtra("userportocol");
        }
        // Plain string equality, so an address that differs by even a trailing slash or query
        // string falls into the default title.
        if ("https://app.example/#/user".equals(url)) {
            setCentreTitle("用户协议");
        } else if ("https://app.example/#/regAgreement".equals(url)) {
            setCentreTitle("隐私政策");
        } else {
            setCentreTitle("司机协议");
        }
        // Applied after the address-based title, so a non-empty extra always wins; null and "" are
        // both treated as not given.
        String title = intent.getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setCentreTitle(intent.getStringExtra("title"));
        }
        initWeb(url);
        // Reload starts a new load, and onPageStarted then hides the panel and shows the WebView
        // again.
        mLlError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("--TAG--", "click");
                mWbDetails.reload();
            }
        });
    }

    private void initWeb(String url) {
        WebSettings webSettings = mWbDetails.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptEnabled(true);
        // 这里是能够本地能够存储数据
        webSettings.setDomStorageEnabled(true);// 设置适应Html5的一些方法
        webSettings.setDatabaseEnabled(true);
        // getDir creates the directory under the app's private storage if it does not yet exist,
        // so the paths passed to WebSettings are always real directories.
        String dir = this.getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setDatabasePath(dir);
        webSettings.setAppCacheEnabled(true);
        String appCacheDir = this.getDir("cache", Context.MODE_PRIVATE).getPath();
        webSettings.setAppCachePath(appCacheDir);
        // The cache mode is picked once, at setup. If connectivity changes while the screen is
        // open, the mode chosen here stays in effect.
        if (isConn(getApplicationContext())) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);// 根据cache-control决定是否从网络上取数据
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//没网，则从本地获取，即离线加载
        }
        // 适应移动端设备
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        mWbDetails.setBackgroundColor(Color.WHITE);// 设置背景色
        // The client is set before loadUrl so the first load already reports page starts and
        // errors through these callbacks.
        mWbDetails.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Log.d("--TAG--", "shouldOverrideUrlLoading: ");
                // Returning true cancels the navigation while offline and only shows a toast;
                // online, super returns false and the WebView loads the link itself.
                if (!isConn(mContext)) {
                    ToastUtils.tMessage("网络异常");
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mLlError.setVisibility(View.GONE);
                mWbDetails.setVisibility(View.VISIBLE);
                Log.d("--TAG--", "onPageStarted: ");
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // On API 23 and above the request-based callback below also fires for main-frame
                // errors and reaches this method through super. The version check keeps the error
                // from being handled twice there.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    // INVISIBLE rather than GONE keeps the WebView's space in the layout while the
                    // panel is shown.
                    mLlError.setVisibility(View.VISIBLE);
                    mWbDetails.setVisibility(View.INVISIBLE);
                    Log.d("--TAG--", "onReceivedError: ");
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only failures of the page itself show the panel; a failed image or script leaves
                // the page visible. The log runs for every failure.
                if (request.isForMainFrame()) {
                    mLlError.setVisibility(View.VISIBLE);
                    mWbDetails.setVisibility(View.INVISIBLE);
                }
                Log.d("--TAG--", "onReceivedError: ");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.d("--TAG--", "onPageFinished: ");
            }

        });
        mWbDetails.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        // Loads last, after settings and both clients are in place.
        mWbDetails.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against a null field, since the view may not have been bound; stopLoading before
        // destroy ends any load still in progress.
        if (mWbDetails != null) {
            mWbDetails.stopLoading();
            mWbDetails.destroy();
        }
    }

    /**
     * 描述：是否有网络连接
     */
    protected boolean isConn(Context context) {
        // Stays false when there is no active network; with one, the result is whether the active
        // network reports itself available.
        boolean bisConnFlag = false;
        ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = conManager.getActiveNetworkInfo();
        if (network != null) {
            bisConnFlag = conManager.getActiveNetworkInfo().isAvailable();
        }
        return bisConnFlag;
    }
}
