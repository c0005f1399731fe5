/*
 * Builds a bodiless GET request: createRequestBody returns null, and buildRequest ignores its
 * argument and finishes the builder the base constructor already filled with url, tag and headers.
 */
package com.zhy.okhttp.request;

import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * none requestBody,for get method
 */
public class GetRequest extends OkHttpRequest
{
    public GetRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, int id) {
        super(url, tag, params, headers,id);
    }

    @Override
    protected Request buildRequest(RequestBody requestBody) {
        return builder.get().build();
    }

    @Override
    protected RequestBody createRequestBody(){
        return null;
    }
}
