/*
 * Sends API requests through one lazily created instance. execute wraps the request and callback
 * in an ApiResponseHandler, then sends a GET through HttpUtil.getJson when the request's method is
 * GET, and a POST for any other method.
 */
package com.priberen.waa.live.api;

import com.priberen.waa.live.http.HttpMethod;
import com.priberen.waa.live.http.HttpUtil;

public class RequestManager {
    private static RequestManager instance;

    private RequestManager(){

    }

    public static RequestManager getInstance(){
        if(instance == null){
            instance = new RequestManager();
        }

        return instance;
    }

    public void execute(BaseRequest request, ResultCallback callback){
        ApiResponseHandler handler = new ApiResponseHandler(this, request, callback);
        // Common parameters are added before getParams is read, so they go out together with the
        // request's own parameters.
        request.addCommonParams();

        if(request.getMethod() == HttpMethod.GET) {
            HttpUtil.getJson(request.getUrl(), request.getParams(), handler);
        }
        else{
            HttpUtil.post(request.getUrl(), request.getParams(), handler);
        }
    }
}
