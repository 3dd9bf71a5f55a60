// Replacement for ProgressManager (me.jessyan.progressmanager): reports the upload progress of OkHttp requests to listeners.
package me.jessyan.progressmanager;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import me.jessyan.progressmanager.body.ProgressInfo;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class ProgressManager {

    /** Marks a URL as tracked; as a URL fragment it never reaches the server. */
    private static final String MARK = "progress-";
    private static final long REFRESH_MS = 150;
    private static final ProgressManager INSTANCE = new ProgressManager();

    private final Map<String, ProgressListener> listeners = new ConcurrentHashMap<>();
    private final AtomicLong keys = new AtomicLong();
    private final AtomicLong ids = new AtomicLong();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static ProgressManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns a URL for the same address that reports its own requests' progress to the listener:
     * post to the returned URL through a client built with {@link #with}.
     */
    public String addDiffRequestListenerOnSameUrl(String originUrl, ProgressListener listener) {
        String key = MARK + keys.incrementAndGet();
        listeners.put(key, listener);
        return originUrl + "#" + key;
    }

    /** Installs the progress reporting in an OkHttp client. */
    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                String fragment = request.url().fragment();
                ProgressListener listener = fragment == null ? null : listeners.get(fragment);
                if (listener == null || request.body() == null) {
                    return chain.proceed(request);
                }
                long id = ids.incrementAndGet();
                try {
                    return chain.proceed(request.newBuilder()
                            .method(request.method(), new ProgressRequestBody(request.body(), listener, id)).build());
                } catch (final IOException e) {
                    report(listener, null, id, e);
                    throw e;
                }
            }
        });
    }

    private void report(final ProgressListener listener, final ProgressInfo info, final long id, final Exception e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (info != null) {
                    listener.onProgress(info);
                } else {
                    listener.onError(id, e);
                }
            }
        });
    }

    private class ProgressRequestBody extends RequestBody {
        private final RequestBody delegate;
        private final ProgressListener listener;
        private final long id;

        ProgressRequestBody(RequestBody delegate, ProgressListener listener, long id) {
            this.delegate = delegate;
            this.listener = listener;
            this.id = id;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;
                long lastBytes;
                long lastTime = SystemClock.elapsedRealtime();

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    long now = SystemClock.elapsedRealtime();
                    if (now - lastTime >= REFRESH_MS || written == total) {
                        long speed = (written - lastBytes) * 1000 / Math.max(1, now - lastTime);
                        report(listener, new ProgressInfo(id, written, total, speed), id, null);
                        lastBytes = written;
                        lastTime = now;
                    }
                }
            });
            delegate.writeTo(counting);
            counting.flush();
        }
    }
}
