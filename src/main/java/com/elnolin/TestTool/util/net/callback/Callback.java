/*
 * Reports one request's outcome, either the parsed data or an error object.
 */
package com.elnolin.TestTool.util.net.callback;

public interface Callback<T> {

    public void onSuccess(T data);

    public void onFailure(Object errorMsg);
}
