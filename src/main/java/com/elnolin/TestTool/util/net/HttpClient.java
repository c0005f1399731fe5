package com.elnolin.TestTool.util.net;

import com.elnolin.TestTool.util.net.callback.ResultHolder;
import com.elnolin.TestTool.util.net.handler.ResultCallback;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Sends the app's requests on one shared client. Both ways of sending are asynchronous (callers are
 * on the main thread); the result reaches the callback on the main thread.
 */
public class HttpClient {
    /**
     * One client for all calls shares its connections and threads. Each timeout is 30 seconds.
     */
    private static final OkHttpClient sharedClient = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    public static Call execute(Request request, ResultHolder<?> holder) {
        return execute(request, new ResultCallback(holder));
    }

    /**
     * This only queues the call, despite the name; the returned Call can cancel it.
     */
    public static Call execute(Request request, ResultCallback callback) {
        Call call = sharedClient.newCall(request);
        call.enqueue(callback);
        return call;
    }

    /**
     * Same as execute.
     */
    public static Call enqueue(Request request, ResultHolder<?> holder) {
        return execute(request, holder);
    }
}
