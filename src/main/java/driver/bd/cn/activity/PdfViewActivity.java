/*
 * Shows a PDF from the URL passed in the launching intent under the userportocol key; a non-empty
 * title extra replaces the default title. The stream is opened on a background thread and handed
 * to the PDFView on the main thread, with a progress dialog shown from before the request until
 * the result arrives.
 */
package driver.bd.cn.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import butterknife.BindView;

import com.github.barteksc.pdfviewer.PDFView;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class PdfViewActivity extends BaseActivity {

    private static String TAG = "driver.bd.cn.activity.PdfViewActivity";
    @BindView(R.id.pdfView)
    PDFView pdfView;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_pdfview;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void init() {
        setCentreTitle("文件详情");
        Intent intent = getIntent();
        // If the extra is absent, the empty string reaches new URL, which fails, and the user sees
        // the load-failure toast.
        String portocolUrl = "";
        if (intent.hasExtra("userportocol")) {
            portocolUrl = intent.getStringExtra("userportocol");
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("title"))) {
            setCentreTitle(intent.getStringExtra("title"));
        }
        getPdf(portocolUrl);
    }

    private void getPdf(String url) {
        showProDialogHint();
        // A one-element array lets the anonymous task write the stream in doInBackground and read
        // it later in onPostExecute.
        final InputStream[] input = new InputStream[1];
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    input[0] = new URL(url).openStream();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                hideProDialogHint();
                if (input[0] == null) {
                    showToast("加载失败");
                    return;
                }
                pdfView.fromStream(input[0]).load();
            }
        };
        task.execute();
    }

}
