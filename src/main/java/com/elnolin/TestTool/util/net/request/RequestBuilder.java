/*
 * Turns a URL, form parameters and optional header parameters into OkHttp requests. POST puts each
 * parameter in a form-encoded body, while GET appends them to the URL as a query string and logs
 * the result before building. Both add each header entry. Either parameter set may be null, which
 * gives an empty body, no headers or a bare URL.
 */
package com.elnolin.TestTool.util.net.request;

import com.elnolin.TestTool.util.Logger;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;

public class RequestBuilder {
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    public static Request newPostRequest(String url, RequestParams params) {
        return newPostRequest(url, params, null);
    }


    /**
     * Form fields follow the iteration order of params.params, and FormBody.Builder.add encodes
     * names and values, so raw text can be passed in.
     */
    public static Request newPostRequest(String url, RequestParams params, RequestParams headerParams) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        if (null != params) {
            for (Map.Entry<String, String> entry : params.params.entrySet()) {
                formBuilder.add(entry.getKey(), entry.getValue());
            }
        }
        Headers.Builder headersBuilder = new Headers.Builder();
        if (null != headerParams) {
            for (Map.Entry<String, String> entry : headerParams.params.entrySet()) {
                headersBuilder.add(entry.getKey(), entry.getValue());
            }
        }
        FormBody body = formBuilder.build();
        Headers headers = headersBuilder.build();

        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .headers(headers)
                .build();
        return request;
    }

    public static Request newGetRequest(String url, RequestParams params) {
        return newGetRequest(url, params, null);
    }


    /**
     * Example: url u with a=1 and b=2 builds "u?a=1&b=2&" in map order, and the cut below turns it
     * into "u?a=1&b=2". Keys and values are appended exactly as given.
     */
    public static Request newGetRequest(String url, RequestParams params, RequestParams headerParams) {
        StringBuilder urlRequest = new StringBuilder(url);
        urlRequest.append("?");

        if (null != params) {
            for (Map.Entry<String, String> entry : params.params.entrySet()) {
                urlRequest.append(entry.getKey());
                urlRequest.append("=");
                urlRequest.append(entry.getValue());
                urlRequest.append("&");
            }
        }
        Logger.debugSplit("createGetRequest: " + urlRequest.toString());
        Headers.Builder headersBuilder = new Headers.Builder();
        if (null != headerParams) {
            for (Map.Entry<String, String> entry : headerParams.params.entrySet()) {
                headersBuilder.add(entry.getKey(), entry.getValue());
            }
        }
        Headers headers = headersBuilder.build();
        // drop the trailing '&' (or the lone '?' when there are no params)
        Request request = new Request.Builder()
                .url(urlRequest.substring(0, urlRequest.length() - 1))
                .get()
                .headers(headers)
                .build();
        return request;
    }
}
