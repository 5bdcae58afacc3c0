/*
 * Runs an in-app update as a chain of asynchronous steps. check() tests the network and hands mUrl
 * to the IUpdateChecker; the answer is moved onto the main thread and read by the IUpdateParser.
 * The resulting UpdateInfo either ends the run, starts a download at once when silent, or shows a
 * prompt first. The download streams the APK on an OkHttp thread and posts every dialog, toast and
 * the installer launch back through mMain. Set the checker and parser before calling check(),
 * because both are used without a null test.
 */
package driver.bd.cn.util.update;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * In-app update: the checker finds the version information, the parser reads it, the user is
 * asked, then the APK is downloaded with a progress dialog and handed to the installer.
 */
public class UpdateManager {

    private static final String TAG = "ezy.update";

    private final Context mContext;
    /**
     * Main-thread handler. Checker answers and OkHttp results may arrive on other threads, and
     * dialogs and toasts must run on the main looper, so those results are posted here.
     */
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private IUpdateChecker mChecker;
    private IUpdateParser mParser;
    private String mUrl;
    private boolean mWifiOnly;
    private boolean mManual;

    private UpdateManager(Context context) {
        mContext = context;
    }

    public static UpdateManager create(Context context) {
        return new UpdateManager(context);
    }

    public UpdateManager setChecker(IUpdateChecker checker) {
        mChecker = checker;
        return this;
    }

    public UpdateManager setParser(IUpdateParser parser) {
        mParser = parser;
        return this;
    }

    /** Handed to the checker; it does the fetching. */
    public UpdateManager setUrl(String url) {
        mUrl = url;
        return this;
    }

    public UpdateManager setWifiOnly(boolean wifiOnly) {
        mWifiOnly = wifiOnly;
        return this;
    }

    /** Manual checks also tell "no update" and failures; automatic ones stay quiet. */
    public UpdateManager setManual(boolean manual) {
        mManual = manual;
        return this;
    }

    /** Accepted for the caller; the progress shows in a dialog, not a notification. */
    public UpdateManager setNotifyId(int notifyId) {
        return this;
    }

    /**
     * Stops before the checker is contacted when no network is connected, or when Wi-Fi only is
     * set and the active network is some other type.
     */
    public void check() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo net = cm == null ? null : cm.getActiveNetworkInfo();
        if (net == null || !net.isConnected() || (mWifiOnly && net.getType() != ConnectivityManager.TYPE_WIFI)) {
            tell("网络不可用");
            return;
        }
        // The checker may answer on any thread. On the main thread the info is handled at once;
        // otherwise it is posted to mMain.
        mChecker.check(source -> {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                onInfo(source);
            } else {
                mMain.post(() -> onInfo(source));
            }
        }, mUrl);
    }

    /**
     * A parser exception counts as a failed check, and a null result is treated the same as
     * hasUpdate false. Silent updates skip the prompt and download at once.
     */
    private void onInfo(String source) {
        UpdateInfo info;
        try {
            info = mParser.parse(source);
        } catch (Exception e) {
            Log.e(TAG, "parse failed", e);
            tell("检查更新失败");
            return;
        }
        if (info == null || !info.hasUpdate) {
            tell("已是最新版本");
        } else if (info.isSilent) {
            download(info);
        } else {
            prompt(info);
        }
    }

    /**
     * For a forced update the dialog can't be cancelled and has no negative button. The positive
     * button, which starts the download, is then the only way out.
     */
    private void prompt(final UpdateInfo info) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setTitle("发现新版本")
                .setMessage(info.updateContent)
                .setCancelable(!info.isForce)
                .setPositiveButton("立即更新", (dialog, which) -> download(info));
        if (!info.isForce) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }

    /**
     * Unless the update is silent, shows a 0–100 progress dialog. It then streams info.url into
     * update.apk, overwriting any earlier file. The file goes in the app's external files
     * directory, or in the cache directory when that is unavailable.
     */
    private void download(final UpdateInfo info) {
        final ProgressDialog progress = info.isSilent ? null : new ProgressDialog(mContext);
        if (progress != null) {
            progress.setTitle("正在下载新版本");
            progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progress.setMax(100);
            progress.setCancelable(false);
            progress.show();
        }
        File dir = mContext.getExternalFilesDir(null);
        final File apk = new File(dir != null ? dir : mContext.getCacheDir(), "update.apk");
        Request request;
        // A malformed URL makes the builder throw right away. That error takes the same failure
        // path as a network error.
        try {
            request = new Request.Builder().url(info.url).build();
        } catch (RuntimeException e) {
            failed(info, progress, e);
            return;
        }
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mMain.post(() -> failed(info, progress, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Runs on an OkHttp worker thread, and try-with-resources closes the body. A
                // non-2xx reply or a missing body becomes an IOException, so it also ends in
                // failed().
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // contentLength() is -1 when the length is unknown. Then total > 0 fails and
                    // the bar doesn't move, but the file is still written.
                    long total = body.contentLength();
                    long done = 0;
                    byte[] buf = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
                        for (int n; (n = in.read(buf)) != -1; ) {
                            out.write(buf, 0, n);
                            done += n;
                            if (progress != null && total > 0) {
                                // done is a long, so done * 100 can't overflow for large files.
                                // For example, 3,000,000 of 12,000,000 bytes gives 25.
                                final int percent = (int) (done * 100 / total);
                                mMain.post(() -> progress.setProgress(percent));
                            }
                        }
                    }
                    // Posted only after both streams have closed, so the installer sees the
                    // complete file.
                    mMain.post(() -> {
                        if (progress != null) {
                            progress.dismiss();
                        }
                        install(apk);
                    });
                } catch (IOException e) {
                    mMain.post(() -> failed(info, progress, e));
                }
            }
        });
    }

    /**
     * Only a download with a progress dialog tells the user anything; a silent one only logs. The
     * forced re-prompt also depends on that dialog being present.
     */
    private void failed(UpdateInfo info, ProgressDialog progress, Exception e) {
        Log.e(TAG, "download failed", e);
        if (progress != null) {
            progress.dismiss();
            Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
            // A forced update leaves the user nothing but trying again.
            if (info.isForce) {
                prompt(info);
            }
        }
    }

    private void install(File apk) {
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", apk)
                : Uri.fromFile(apk);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        mContext.startActivity(intent);
    }

    /**
     * The only outlet for status messages. Nothing is logged here, so on automatic checks these
     * outcomes leave no trace.
     */
    private void tell(String message) {
        if (mManual) {
            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        }
    }
}
