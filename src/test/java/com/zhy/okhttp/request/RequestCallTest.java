/*
 * Runs GetRequest's call through a Callback that logs each step to events as text. The first test
 * uses a GET the shop answers; the second uses an address that cannot be reached. The asserts
 * follow Host.settle, so they rely on it letting the call's callbacks arrive.
 */
package com.zhy.okhttp.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elnolin.TestTool.host.Host;
import com.zhy.net.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestCallTest {
    private final List<String> events = new ArrayList<>();

    private Callback<String> record() {
        return new Callback<String>() {
            @Override
            public void onBefore(Request request, int id) {
                // Logging the X-Shop header shows that the headers map reached the built Request.
                events.add("before " + id + " " + request.header("X-Shop"));
            }

            @Override
            public String parseNetworkResponse(Response response, int id) throws Exception {
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                events.add("error " + id);
            }

            @Override
            public void onResponse(String response, int id) {
                events.add("reply " + id + " " + response);
            }
        };
    }

    @Test
    public void aGetReachesTheServerAndTheReplyReachesTheCallback() {
        Host.shop();
        new GetRequest("http://www.shop.example/admin.php/android/android/check?mobile=13900000000", null,
                Collections.singletonMap("mobile", "13900000000"), Collections.singletonMap("X-Shop", "1"), 7)
                .newRequestCall().execute(record());
        new Host().settle();
        assertEquals("before 7 1", events.get(0));
        // The shop's reply for a number that is already registered: err 400 and a message saying
        // so.
        assertTrue(events.get(1), events.get(1).startsWith("reply 7 {\"err\":400,\"message\":\"该手机号已注册\""));
    }

    @Test
    public void anUnreachableUrlReachesTheErrorPath() {
        // Nothing is expected to accept connections on port 1 of the loopback address, so the call
        // fails.
        new GetRequest("http://127.0.0.1:1/", null, null, null, 3).newRequestCall().execute(record());
        new Host().settle();
        // Index 1, because onBefore still logged first.
        assertEquals("error 3", events.get(1));
    }
}
