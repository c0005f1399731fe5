/*
 * Base class for request types. The constructor stores url, tag, params, headers and id, then
 * configures a shared Request.Builder with url, tag and headers right away. build asks the
 * subclass for a body and passes it through wrapRequestBody, which returns it unchanged here and
 * is a hook subclasses may override. It then lets the subclass turn the builder and that body into
 * the final Request. newRequestCall hands this request to a RequestCall, which builds and runs it.
 */
package com.zhy.okhttp.request;

import java.util.Map;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;

import com.zhy.net.okhttp.callback.Callback;
import com.zhy.okhttp.log.Logger;

/**
 * OkHttp访问请求
 * 
 */
public abstract class OkHttpRequest
{
    protected String url;
    protected Object tag;
    protected Map<String, String> params;
    protected Map<String, String> headers;
    protected int id;

    protected Request.Builder builder = new Request.Builder();

    protected OkHttpRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, int id) {
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
        this.id = id;

        // The null check only logs, and construction continues into initBuilder with the null url.
        if (url == null) {
            Logger.logError("url can not be null.");
        }
        // initBuilder runs from this constructor before any subclass field is assigned, so an
        // overriding addHeaders cannot rely on subclass state.
        initBuilder();
    }


    /**
     * 初始化一些基本参数 url , tag , headers
     */
    private void initBuilder() {
        builder.url(url).tag(tag);
        addHeaders();
    }

    protected abstract RequestBody createRequestBody();

    protected abstract Request buildRequest(RequestBody requestBody);


    /**
     * 创建请求
     */
    public Request build(Callback callback) {
        RequestBody requestBody = createRequestBody();
        RequestBody wrappedRequestBody = wrapRequestBody(requestBody, callback);
        return buildRequest(wrappedRequestBody);
    }

    protected RequestBody wrapRequestBody(RequestBody requestBody, final Callback callback) {
        return requestBody;
    }

    public RequestCall newRequestCall() {
        return new RequestCall(this);
    }


    /**
     * 添加请求头部
     */
    protected void addHeaders()
    {
        Headers.Builder headerBuilder = new Headers.Builder();
        // With no headers the builder keeps whatever headers it had; otherwise the builder.headers
        // call below replaces them all with the map's entries.
        if (headers == null || headers.isEmpty()) return;

        //添加用户自定义的请求头部
        for (String key : headers.keySet())
        {
            headerBuilder.add(key, headers.get(key));
        }
        builder.headers(headerBuilder.build());
    }


    public int getId()
    {
        return id;
    }
}
