/*
 * Runs on OkHttp's thread. onResponse checks the status, reads the body as text and logs it, then
 * either keeps the text or parses it with Gson into holder.type. It posts the outcome to the main
 * thread through one shared Handler. Each path ends in one call to succeed or fail, and the
 * response is closed in finally.
 */
package com.elnolin.TestTool.util.net.handler;

import android.os.Handler;
import android.os.Looper;

import com.elnolin.TestTool.util.Logger;
import com.elnolin.TestTool.util.net.callback.Callback;
import com.elnolin.TestTool.util.net.callback.ResultHolder;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Turns a reply into the holder's type and hands it to the holder's callback on the main thread:
 * onSuccess with the parsed data, onFailure with the error for a network error, an HTTP error
 * status or a reply that does not parse.
 */
public class ResultCallback implements okhttp3.Callback {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ResultHolder<?> holder;

    public ResultCallback(ResultHolder<?> holder) {
        this.holder = holder;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        fail(e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        ResponseBody body = response.body();
        try {
            if (!response.isSuccessful()) {
                fail(new IOException("HTTP " + response.code() + " " + call.request().url()));
                return;
            }
            // string() reads the whole body once; a missing body counts as empty text.
            String text = body == null ? "" : body.string();
            Logger.debugSplit(call.request().url() + " -> " + text);
            Object data;
            // A null type or String hands the raw text over without parsing.
            if (holder.type == null || holder.type == String.class) {
                data = text;
            } else {
                data = new Gson().fromJson(text, holder.type);
                // Gson gives null for empty text, so an empty reply becomes a failure, not a null
                // success.
                if (data == null) {
                    fail(new IOException("empty reply from " + call.request().url()));
                    return;
                }
            }
            succeed(data);
        } catch (IOException | RuntimeException e) {
            // Malformed JSON throws a RuntimeException from Gson, which lands here too.
            fail(e);
        } finally {
            response.close();
        }
    }

    @SuppressWarnings("unchecked")
    private void succeed(final Object data) {
        final Callback<Object> callback = (Callback<Object>) holder.callback;
        // With no callback the parsed result is dropped.
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(data);
                }
            });
        }
    }

    private void fail(final Exception e) {
        // Logged on the network thread before posting, even when there is no callback.
        Logger.error("ResultCallback", String.valueOf(e));
        final Callback<?> callback = holder.callback;
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure(e);
                }
            });
        }
    }
}
