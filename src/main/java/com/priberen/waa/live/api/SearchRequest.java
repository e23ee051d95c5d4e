/*
 * Builds a GET to Plattvapp/search for key at the given page, with the page size fixed at 10.
 */
package com.priberen.waa.live.api;

import com.loopj.android.http.RequestParams;
import com.priberen.waa.live.http.HttpMethod;

public class SearchRequest extends BaseRequest
{
    public SearchRequest(String key, int page)
    {
        super("Plattvapp/search", HttpMethod.GET);
        
        params = new RequestParams("key",key,
        		 "page",page,
        		 "page_size",10);
    }
}
