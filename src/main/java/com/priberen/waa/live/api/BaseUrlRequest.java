/*
 * Base for requests sent to the secure base URL; overriding setUrl is enough because BaseRequest's
 * constructor calls it.
 */
package com.priberen.waa.live.api;

import com.priberen.waa.live.config.AppConfig;
import com.priberen.waa.live.http.HttpMethod;

public abstract class BaseUrlRequest extends BaseRequest
{
    public BaseUrlRequest(String relUrl, HttpMethod method)
    {
        super(relUrl, method);
    }

    @Override
    protected void setUrl(String relUrl)
    {
        url = AppConfig.getSecureBaseUrl() + relUrl;
    }
}
