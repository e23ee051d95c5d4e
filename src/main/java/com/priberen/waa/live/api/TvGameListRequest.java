/*
 * Builds the GET for a page of games; the page index and page size are passed on as the given
 * strings.
 */
package com.priberen.waa.live.api;

import com.loopj.android.http.RequestParams;
import com.priberen.waa.live.http.HttpMethod;

public class TvGameListRequest extends BaseRequest {

    public TvGameListRequest(String pageIndex, String pageSize) {
        super("Plattvgame/getTvGameList", HttpMethod.GET);
        this.params = new RequestParams("page_index", pageIndex, "page_size", pageSize);
    }

}
