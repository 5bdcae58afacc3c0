/*
 * Installs an OkHttp interceptor that, while a handler is set, swaps each response body for one
 * whose source counts bytes as the caller reads them and reports every read to that handler. The
 * handler is a shared static that any thread can replace; each response keeps the handler that was
 * current when it arrived, even if it changes later. Progress is posted only as the consumer pulls
 * data, so a body that is never read reports nothing.
 */
package driver.bd.cn.network.progress;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * While a handler is set, each response body is wrapped so that reading it reports the bytes read
 * so far, the content length and whether the end was reached.
 */
public class ProgressHelper {
    /**
     * Volatile because it can be set from any thread and is read on OkHttp's request threads.
     */
    private static volatile DownloadProgressHandler sHandler;

    public static void setProgressHandler(DownloadProgressHandler handler) {
        sHandler = handler;
    }

    /**
     * Added as an application interceptor, so it wraps the final response after redirects and
     * follow-ups.
     */
    public static OkHttpClient.Builder addProgress(OkHttpClient.Builder builder) {
        return builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response response = chain.proceed(chain.request());
                // Read once into a local so that a concurrent setProgressHandler(null) between the
                // check and the wrapping can't pass null into the body.
                DownloadProgressHandler handler = sHandler;
                if (handler == null || response.body() == null) {
                    return response;
                }
                return response.newBuilder().body(new ProgressResponseBody(response.body(), handler)).build();
            }
        });
    }

    private static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody body;
        private final DownloadProgressHandler handler;
        /**
         * Built lazily and then reused, so the running total lasts across every read of this body.
         */
        private BufferedSource source;

        ProgressResponseBody(ResponseBody body, DownloadProgressHandler handler) {
            this.body = body;
            this.handler = handler;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Each call must return the same buffered source; a new one would drop already
            // buffered bytes and restart totalRead at zero.
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    long totalRead = 0;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long read = super.read(sink, byteCount);
                        // At the end read is -1, which must not be added. Example: reads of 8192,
                        // 2000, then -1 post (8192, len, false), (10192, len, false), (10192, len,
                        // true). len is -1 when the length is unknown.
                        totalRead += read != -1 ? read : 0;
                        handler.post(totalRead, body.contentLength(), read == -1);
                        return read;
                    }
                });
            }
            return source;
        }
    }
}
