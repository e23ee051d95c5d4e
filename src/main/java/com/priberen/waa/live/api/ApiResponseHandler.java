/*
 * Turns the outcome of one asynchronous HTTP call into a single JSONObject for a ResultCallback.
 * Success hands the parsed response straight through. A failure with a text body yields a
 * server-error object. A failure with a JSON body yields a network-error object only when the
 * cause is an IOException, and null otherwise. Each path first logs the request's class name.
 */
package com.priberen.waa.live.api;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import java.io.IOException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ApiResponseHandler extends JsonHttpResponseHandler {
	final RequestManager owner;
	final BaseRequest request;
	final ResultCallback callback;

	ApiResponseHandler(RequestManager owner, BaseRequest request,
			ResultCallback callback) {
		super();
		this.owner = owner;
		this.request = request;
		this.callback = callback;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		Log.e("17waa", String.format("[%s] - %s - %s", request.getClass()
				.getSimpleName(), responseString, throwable.toString()));

		// Exceptions thrown by the callback are caught and printed here, so they do not propagate
		// back into the HTTP library's handler.
		try {
			if (callback != null) {
				JSONObject result = null;
				try {
					result = new JSONObject();
					result.put("status", "error");
					result.put("message", "服务器内部错误");
					result.put("code", "RESCODE_SERVER_ERROR");
				} catch (JSONException e) {
					result = null;
				}
				// result is null here if building it threw JSONException, so callbacks must accept
				// null.
				callback.onResult(result);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONObject errorResponse) {
		Log.e("17waa", String.format("[%s] - %s",
				request.getClass().getSimpleName(), throwable.toString()));

		try {
			if (callback != null) {
				// Only network failures produce an error object; anything else reports null
				JSONObject result = null;
				if (throwable instanceof IOException) {
					try {
						result = new JSONObject();
						result.put("status", "error");
						result.put("message", "网络连接错误");
						result.put("code", "RESCODE_NETWORK_ERROR");
					} catch (JSONException e) {
						result = null;
					}
				}
				callback.onResult(result);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		Log.v("17waa",
				String.format("[%s] - %s", request.getClass().getSimpleName(),
						response.toString()));

		try {
			if (callback != null) {
				callback.onResult(response);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
