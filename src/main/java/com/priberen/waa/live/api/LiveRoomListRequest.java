/*
 * Builds the GET for one page of live rooms in a category; the page size is fixed at 20.
 */
package com.priberen.waa.live.api;

import com.loopj.android.http.RequestParams;
import com.priberen.waa.live.http.HttpMethod;

public class LiveRoomListRequest extends BaseRequest {

    public LiveRoomListRequest(String category, int page) {
        super("Plattvapp/getLiveRoomList", HttpMethod.GET);
        this.params = new RequestParams("category", category, "page", page, "page_size", 20);
    }

}
