/*
 * Builds the POST for game player wealth; it starts from empty parameters and takes no arguments.
 */
package com.priberen.waa.live.api;

import com.loopj.android.http.RequestParams;
import com.priberen.waa.live.http.HttpMethod;

public class GamePlayerWealthRequest extends BaseRequest {

    public GamePlayerWealthRequest() {
        super("platpay/getGamePlayerWealth", HttpMethod.POST);
        this.params = new RequestParams();
    }

}
