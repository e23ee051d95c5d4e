/*
 * Carries one API call's URL, HTTP method and parameters. Subclass constructors fill params, and
 * addCommonParams then appends signing and identity fields to them. setUrl fixes the URL at
 * construction and can be overridden to change the base host.
 */
package com.priberen.waa.live.api;

import android.text.TextUtils;
import android.util.Log;

import com.loopj.android.http.RequestParams;
import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.config.AppConfig;
import com.priberen.waa.live.http.HttpMethod;
import com.priberen.waa.live.util.crypto.HashUtil;

public class BaseRequest
{
	protected String url;
	protected final HttpMethod method;
	/**
	 * Null until a subclass assigns it; addCommonParams calls methods on it, so params must be set
	 * before that call.
	 */
	protected RequestParams params = null;

	/**
	 * setUrl runs from this constructor, so an override executes before the subclass's own fields
	 * are initialised.
	 */
	public BaseRequest(String relUrl, HttpMethod method)
	{
		setUrl(relUrl);
		this.method = method;
	}

	protected void addCommonParams()
	{
	    Log.v("request:", params.toString());
	    
		String appKey = AppConfig.getAppKey();
		String random = Long.toString(System.currentTimeMillis());
		// random is the current time in milliseconds, so the sign hashed from secret, key and
		// random differs between calls made in different milliseconds.
		String sign = HashUtil.hash(AppConfig.getAppSecret() + "/" + appKey + "/" + random);

		params.add("game_id", appKey);
		params.add("random", random);
		params.add("sign", sign);

		String jutoken = AccountState.getInstance().getJutoken();
		// jutoken and juid are only added when a jutoken is set; existing values are never
		// overwritten.
		if(!TextUtils.isEmpty(jutoken)) {

			if(!params.has("jutoken"))
				params.add("jutoken", jutoken);
			if(!params.has("juid") )
			{
				String juid=AccountState.getInstance().getJuid();
        params.add("juid", juid);
				if(AccountState.getInstance().isUnlinked()){
					System.out.println("以游客身份获取数据" +
							",juid: "+juid);
				}else{
					System.out.println("以会员身份获取数据" +
							",juid: "+juid);
				}
			}
		}

		// device_id is added whenever absent, regardless of jutoken.
		if(!params.has("device_id")) {
			params.add("device_id", AppConfig.getDeviceId());
		}
	}

	protected void setUrl(String relUrl)
	{
		url = AppConfig.getBaseUrl() + relUrl;
	}

	public HttpMethod getMethod()
	{
		return method;
	}

	public String getUrl()
	{
		return url;
	}

	public RequestParams getParams()
	{
		return params;
	}
}
