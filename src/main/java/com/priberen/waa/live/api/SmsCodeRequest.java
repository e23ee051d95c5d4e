/*
 * Builds a POST requesting an sms check code for mobileNo; the int use is sent as its decimal
 * string.
 */
package com.priberen.waa.live.api;

import com.loopj.android.http.RequestParams;
import com.priberen.waa.live.http.HttpMethod;

public class SmsCodeRequest extends BaseRequest {
	public SmsCodeRequest(String mobileNo, int use) {
		super("platauth/getSmsCheckCode", HttpMethod.POST);
		params = new RequestParams("mobile_no", mobileNo, "use_code",
				Integer.toString(use));
	}
}
