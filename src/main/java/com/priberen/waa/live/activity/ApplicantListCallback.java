/*
 * Handles the applicant list reply. It clears the adapter's items, converts each JSON user into a
 * map keyed USER_ID, USER_NAME, USER_GENDER and USER_ICON, and then updates the empty state and
 * notifies the list.
 */
package com.priberen.waa.live.activity;

import android.content.Context;

import java.util.HashMap;

import com.priberen.waa.live.network.base.ToastContextHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ApplicantListCallback extends ToastContextHandler {

    final ApplicantAdapter adapter;

    ApplicantListCallback(ApplicantAdapter adapter,
                          Context ctx,
                          boolean cancelable) {
        super(ctx, cancelable);
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(String msg, Object obj1) throws JSONException {
        // Clearing first makes each reply replace the list rather than append to it.
        adapter.items.clear();
        JSONArray userArr = (JSONArray) obj1;

        int size = userArr.length();

        for (int i = 0; i < size; i++) {

            // If an entry lacks one of the four fields, getString throws JSONException, and the
            // entries added before it stay in the list.
            JSONObject user = userArr.getJSONObject(i);
            HashMap data = new HashMap();

            data.put("USER_ID", user.getString("user_id"));
            data.put("USER_NAME", user.getString("nickname"));
            data.put("USER_GENDER", user.getString("gender"));
            data.put("USER_ICON", user.getString("avatar"));

            adapter.items.add(data);
        }

        adapter.updateEmptyState();

        adapter.notifyDataSetChanged();
    }
}
