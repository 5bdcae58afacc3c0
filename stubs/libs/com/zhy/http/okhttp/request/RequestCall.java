/*
 * Stand-in for okhttputils (com.zhy.http.okhttp), which no registry serves: runs one request
 * asynchronously on OkHttpUtils' client, parses the reply on OkHttp's thread and delivers the
 * result or the error on the main thread.
 */
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.concurrent.Callable;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Callable<Request> request;
    private final int id = 0;

    public RequestCall(Callable<Request> request) {
        this.request = request;
    }

    @SuppressWarnings("unchecked")
    public void execute(final Callback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        Call call;
        try {
            call = OkHttpUtils.getInstance().getOkHttpClient().newCall(request.call());
        } catch (Exception e) {
            // A request that can't be built (a malformed URL ...) fails like one that can't be sent.
            main.post(() -> callback.onError(null, e, id));
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onError(call, e, id));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!callback.validateReponse(response, id)) {
                        IOException e = new IOException("request failed, response code: " + response.code());
                        main.post(() -> callback.onError(call, e, id));
                        return;
                    }
                    Object result = callback.parseNetworkResponse(response, id);
                    main.post(() -> callback.onResponse(result, id));
                } catch (Exception e) {
                    main.post(() -> callback.onError(call, e, id));
                } finally {
                    response.close();
                }
            }
        });
    }
}
