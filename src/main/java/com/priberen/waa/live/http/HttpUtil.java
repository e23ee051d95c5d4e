package com.priberen.waa.live.http;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

/**
 * Thin static wrapper over one shared AsyncHttpClient, so every request uses the same client and
 * timeout.
 */
public class HttpUtil {
    private static AsyncHttpClient client = new AsyncHttpClient() {
        @Override
        protected RequestHandle sendRequest(DefaultHttpClient httpClient, HttpContext httpContext, HttpUriRequest uriRequest,
                String contentType, ResponseHandlerInterface responseHandler, Context context) {
            // The client's one context is shared by requests running at once, and a request keeps
            // its connection there, so one could read another's released connection and fail.
            // Each request writes to its own child of that context.
            return super.sendRequest(httpClient, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
        }
    };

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
