/*
 * Checks how HttpClient.execute delivers replies from the local shop server to callbacks. send
 * builds a POST request with fixed parameters, executes it, then settles the Host so that
 * callbacks have already run when it returns. Callbacks add what they receive to successes or
 * failures, and the tests assert on these lists by arrival order.
 */
package com.elnolin.TestTool.util.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elnolin.TestTool.host.Host;
import com.elnolin.TestTool.util.net.callback.Callback;
import com.elnolin.TestTool.util.net.callback.ResultHolder;
import com.elnolin.TestTool.util.net.request.RequestBuilder;
import com.elnolin.TestTool.util.net.request.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    private static final String BASE = "http://www.shop.example/admin.php/android/android/";
    /**
     * Filled by callbacks in the order replies arrive; each test gets fresh lists.
     */
    private final List<Object> successes = new ArrayList<>();
    private final List<Object> failures = new ArrayList<>();

    @Before
    public void setUp() {
        // Called only so that the shop server is ready before any request; the returned server is
        // not used.
        Host.shop();
    }

    /**
     * The type parameter only fixes the callback's static type; what is recorded is whatever the
     * client hands over.
     */
    private <T> Callback<T> record() {
        return new Callback<T>() {
            @Override
            public void onSuccess(T data) {
                successes.add(data);
            }

            @Override
            public void onFailure(Object errorMsg) {
                failures.add(errorMsg);
            }
        };
    }

    private void send(String path, ResultHolder<?> holder) {
        RequestParams params = new RequestParams();
        params.put("mobile", "13900000000");
        // A null value for code means every request also carries a parameter without a value.
        params.put("code", null);
        HttpClient.execute(RequestBuilder.newPostRequest(BASE + path, params), holder);
        new Host().settle();
    }

    @Test
    public void aReplyIsParsedIntoTheCallbacksTypeOrHandedOnAsText() {
        // Declared as a Map callback, so the reply is parsed into a map and only its message field
        // is recorded.
        send("check", new ResultHolder<>(new Callback<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> data) {
                successes.add(data.get("message"));
            }

            @Override
            public void onFailure(Object errorMsg) {
                failures.add(errorMsg);
            }
        }));
        Callback<?> raw = record();
        // With String.class the reply text is passed on unparsed, so even an err 400 body counts
        // as a success.
        send("check", new ResultHolder<>(raw, String.class));
        assertEquals(0, failures.size());
        assertEquals("该手机号已注册", successes.get(0));
        assertTrue(((String) successes.get(1)).startsWith("{\"err\":400"));
    }

    @Test
    public void anHttpErrorOrAReplyThatDoesNotParseIsAFailure() {
        // The unknown path yields HTTP 404, whose failure text contains the status.
        send("nowhere", new ResultHolder<>(this.<String>record(), String.class));
        // A JSON object reply cannot be parsed into Integer[], so the failure delivered is the
        // exception itself.
        send("check", new ResultHolder<>(this.<Integer[]>record(), Integer[].class));
        assertEquals(0, successes.size());
        assertEquals(2, failures.size());
        assertTrue(failures.get(0).toString().contains("404"));
        assertTrue(failures.get(1) instanceof RuntimeException);
    }
}
