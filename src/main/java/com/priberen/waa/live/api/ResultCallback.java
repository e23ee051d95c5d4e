/*
 * Receives one JSONObject per request; ApiResponseHandler may pass null on failure.
 */
package com.priberen.waa.live.api;

import org.json.JSONObject;

public interface ResultCallback
{
    void onResult(JSONObject result);
}
