/*
 * Builds the GET for the live category list; it starts from empty parameters and takes no
 * arguments.
 */
package com.priberen.waa.live.api;

import com.loopj.android.http.RequestParams;
import com.priberen.waa.live.http.HttpMethod;

public class LiveCategoryListRequest extends BaseRequest {

    public LiveCategoryListRequest() {
        super("Plattvapp/getLiveCategoryList", HttpMethod.GET);
        this.params = new RequestParams();
    }

}
