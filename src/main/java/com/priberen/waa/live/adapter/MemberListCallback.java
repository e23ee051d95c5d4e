/*
 * Turns one page of member records from the server into maps and appends them to
 * UnionMemberAdapter.members, then shows and redraws the list. Each JSON field is copied under an
 * upper-case key that the adapter's getView later reads.
 */
package com.priberen.waa.live.adapter;

import android.content.Context;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.priberen.waa.live.network.base.ToastContextHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MemberListCallback extends ToastContextHandler {
    final UnionMemberAdapter adapter;

    MemberListCallback(UnionMemberAdapter adapter, Context context, boolean expect200Events) {
        super(context, expect200Events);
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(String code, Object data) throws JSONException {
        // The footer is shown and the refresh indicator stopped before parsing, so a JSON error
        // below still leaves the indicator finished.
        adapter.footerLayout.setVisibility(View.VISIBLE);
        adapter.refreshView.onRefreshComplete();
        JSONArray arr = (JSONArray) data;
        int length = arr.length();
        Map<String, Object> groupMemberMap;
        for (int i = 0; i < length; i++) {
            groupMemberMap = new HashMap<>();
            JSONObject jItem = arr.getJSONObject(i);
            groupMemberMap.put("USER_ID", jItem.getString("user_id"));
            groupMemberMap.put("MEMBER_POST", jItem.getString("position"));
            groupMemberMap.put("MEMBER_NAME", jItem.getString("nickname"));
            groupMemberMap.put("MEMBER_ICON", jItem.getString("avatar"));
            groupMemberMap.put("MEMBER_GENDER", jItem.getString("gender"));
            // anchor_id and live_status are optional: if either is missing, both keys are set to
            // null, so an anchor_id read before a missing live_status is overwritten.
            try {
                groupMemberMap.put("ANCHOR_ID", jItem.getString("anchor_id"));
                groupMemberMap.put("LIVE_STATUS", jItem.getString("live_status"));
            } catch (Exception e) {
                groupMemberMap.put("ANCHOR_ID", null);
                groupMemberMap.put("LIVE_STATUS", null);
            }
            adapter.members.add(groupMemberMap);
        }
        // A page of fewer than five items is taken as the last one, and pulling from the end is
        // turned off; loadMembers with start 0 sets the mode back to BOTH.
        if (length < 5) {
            adapter.refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        adapter.showList();
        adapter.notifyDataSetChanged();
    }
}
