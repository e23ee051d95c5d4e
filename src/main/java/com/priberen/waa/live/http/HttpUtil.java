package com.priberen.waa.live.http;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * Thin static wrapper over one shared AsyncHttpClient, so every request uses the same client and
 * timeout.
 */
public class HttpUtil {
    private static AsyncHttpClient client = new AsyncHttpClient();

    static {
        // Timeout is in milliseconds, so 11000 gives each request 11 seconds.
        client.setTimeout(11000);
    }

    public static void post(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        client.post(url, params, handler);
    }

    public static void getJson(String url, RequestParams params, JsonHttpResponseHandler handler) {
        client.get(url, params, handler);
    }

}
