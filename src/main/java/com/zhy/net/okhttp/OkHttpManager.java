/*
 * Lazily creates one shared instance that owns a single OkHttpClient. execute enqueues the
 * RequestCall's OkHttp call. On the network thread, a reply is checked for cancellation and status
 * and then parsed by the callback. deliver then hands the outcome over, and with a non-null
 * callback exactly one of onError or onResponse runs, followed by onAfter. The request's id is
 * passed to every callback method.
 */
package com.zhy.net.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.net.okhttp.callback.Callback;
import com.zhy.okhttp.request.RequestCall;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Runs the request layer's calls on one OkHttp client and hands each result to its callback on
 * the main thread (on the network thread where there is no Android main thread).
 */
public class OkHttpManager {
    private static OkHttpManager instance;
    private final OkHttpClient okHttpClient = new OkHttpClient();

    /**
     * synchronized so concurrent first calls cannot create two managers with two clients.
     */
    public static synchronized OkHttpManager getInstance() {
        if (instance == null) {
            instance = new OkHttpManager();
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void execute(RequestCall requestCall, final Callback callback) {
        // Read once before enqueueing, so every path reports the same id.
        final int id = requestCall.getOkHttpRequest().getId();
        requestCall.getCall().enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onError(call, e, id);
                            callback.onAfter(id);
                        }
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) {
                Object result = null;
                Exception error = null;
                try {
                    // A call canceled after its reply arrived is reported as an error, and its
                    // body is not parsed.
                    if (call.isCanceled()) {
                        error = new IOException("Canceled!");
                    } else if (!response.isSuccessful()) {
                        // A non-2xx reply, for example 404, becomes an IOException naming the
                        // code, and its body is not parsed.
                        error = new IOException("request failed, response's code is : " + response.code());
                    } else if (callback != null) {
                        // Parsing runs here, off the main thread; an exception thrown by it is
                        // caught below and reaches onError.
                        result = callback.parseNetworkResponse(response, id);
                    }
                } catch (Exception e) {
                    error = e;
                } finally {
                    // Closed on every path, including parse failures, so parseNetworkResponse must
                    // finish reading the body before it returns.
                    response.close();
                }
                // Final copies, so the Runnable below can capture them.
                final Object parsed = result;
                final Exception failed = error;
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        if (failed != null) {
                            callback.onError(call, failed, id);
                        } else {
                            callback.onResponse(parsed, id);
                        }
                        callback.onAfter(id);
                    }
                });
            }
        });
    }

    private static void deliver(Runnable runnable) {
        Looper main = Looper.getMainLooper();
        if (main == null) {
            runnable.run();
        } else {
            // post queues the runnable, so it runs after the main thread's current message instead
            // of inline.
            new Handler(main).post(runnable);
        }
    }
}
