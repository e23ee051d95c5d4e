/*
 * Converts one page of ranking rewards from the server into list rows of date, rank and a duration
 * value. After notifying the adapter, it picks the list's pull mode and shows the empty-state
 * layout when there are no rows.
 */
package com.priberen.waa.live.PersonalInfo;

import android.content.Context;
import android.view.View;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.priberen.waa.live.network.base.ToastContextHandler;
import com.priberen.waa.live.util.DateFormatter;

class PersonalIncomeRewardHandler extends ToastContextHandler {
    final PersonalIncomeReward reward;

    PersonalIncomeRewardHandler(PersonalIncomeReward reward, Context context, boolean show) {
        super(context, show);
        this.reward = reward;
    }

    @Override
    public void onSuccess(String status, Object obj) throws JSONException {

        this.reward.addingDataLayout.setVisibility(View.GONE);
        JSONArray array = (JSONArray) obj;

        // A first-page response replaces earlier rows, which is also how a pull-down refresh
        // resets the list, since that sets pageIndex to 0.
        if (this.reward.pageIndex == 0 && this.reward.rewards.size() > 0) {
            this.reward.rewards.clear();
        }
        HashMap<String, String> map;
        JSONObject _obj;
        for (int i = 0; i < array.length(); ++i) {
            map = new HashMap<String, String>();
            _obj = array.getJSONObject(i);
            map.put("ItemDate", DateFormatter.toSlashDate(_obj.getString("rank_time")));
            map.put("ItemRank", _obj.getString("rank"));
            // valid_dura is halved and shown as a float string, so "7" is shown as "3.5".
            map.put("ItemTime", "" + (Float.parseFloat(_obj.getString("valid_dura")) / 2.0f));
            this.reward.rewards.add(map);
        }
        this.reward.adapter.notifyDataSetChanged();

        int total = this.reward.rewards.size();
        // Refresh from the top always stays available. With 15 rows on page 0 only pull-from-start
        // works; 20 rows give 20/20 = 1, which is above page 0, so both directions work.
        if (total / 20 <= this.reward.pageIndex) {
            this.reward.rewardList.setMode(Mode.PULL_FROM_START);
        } else {
            this.reward.rewardList.setMode(Mode.BOTH);
        }

        if (total == 0) {
            this.reward.contentLayout.setVisibility(View.GONE);
            this.reward.noDataLayout.setVisibility(View.VISIBLE);
        } else {
            this.reward.contentLayout.setVisibility(View.VISIBLE);
        }
    }

}
