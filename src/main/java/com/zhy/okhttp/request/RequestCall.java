/*
 * Turns an OkHttpRequest into an OkHttp Call and runs it through OkHttpManager. execute builds the
 * Call, notifies the callback's onBefore with the request and the request id, then hands this
 * object to the manager. getCall returns null until buildCall has run. The three timeout fields
 * decide between the shared client and a copy of it with its own timeouts.
 */
package com.zhy.okhttp.request;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import com.zhy.net.okhttp.OkHttpManager;
import com.zhy.net.okhttp.callback.Callback;

public class RequestCall
{
    private OkHttpRequest okHttpRequest;
    private Request request;
    private Call call;
    //超时时间相关设置
    private long readTimeout;
    private long writeTimeout;
    private long connTimeout;
    private OkHttpClient okHttpClient;

    public RequestCall(OkHttpRequest request)
    {
        this.okHttpRequest = request;
    }

    private Request createRequest(Callback callback)
    {
        return okHttpRequest.build(callback);
    }

    public Call getCall()
    {
        return call;
    }

    public Call buildCall(Callback callback) {
        request = createRequest(callback);

        // 如果设置了超时时间将new对象okHttpClient
        // 未设置的超时时间默认为10s
        if (connTimeout > 0 || readTimeout > 0 || writeTimeout > 0) {
            // The defaults are written back into the fields, so a later buildCall sees all three
            // timeouts as set.
            connTimeout = (connTimeout > 0) ? connTimeout : 10000L;
            readTimeout = (readTimeout > 0) ? readTimeout : 10000L;
            writeTimeout = (writeTimeout > 0) ? writeTimeout : 10000L;

            okHttpClient = OkHttpManager.getInstance().getOkHttpClient()
                    .newBuilder()
                    .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                    .connectTimeout(connTimeout, TimeUnit.MILLISECONDS)
                    .build();
        } else {
            okHttpClient = OkHttpManager.getInstance().getOkHttpClient();
        }

        // call is replaced on every buildCall, so getCall returns the most recently built Call.
        call = okHttpClient.newCall(request);
        return call;
    }

    public OkHttpRequest getOkHttpRequest()
    {
        return okHttpRequest;
    }

    public void execute(Callback callback)
    {
        buildCall(callback);
        // onBefore receives the request built just above; a null callback skips it but is still
        // passed on to the manager.
        if (callback != null)
	        callback.onBefore(request, getOkHttpRequest().getId());
        OkHttpManager.getInstance().execute(this, callback);
    }

}
