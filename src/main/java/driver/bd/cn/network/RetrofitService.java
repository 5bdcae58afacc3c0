package driver.bd.cn.network;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;

import driver.bd.cn.constrant.Url;
import driver.bd.cn.network.progress.ProgressHelper;

import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Builds the Retrofit APIs on the app's one OkHttpClient (see AppApplication), with the download
 * progress hook added. Relative paths (openapi/...) are joined to Url.HTTP_ADDRESS_NEW.
 */
public class RetrofitService {

    public static <T> T createRetrofitService(Class<T> api) {
        OkHttpClient client = ProgressHelper.addProgress(OkHttpUtils.getInstance().getOkHttpClient().newBuilder()).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Url.HTTP_ADDRESS_NEW)
                .client(client)
                // Replies reach the presenters' views on the main thread, as on a device.
                .callbackExecutor(new Executor() {
                    private final Handler handler = new Handler(Looper.getMainLooper());

                    @Override
                    public void execute(Runnable command) {
                        handler.post(command);
                    }
                })
                .build();
        return retrofit.create(api);
    }
}
