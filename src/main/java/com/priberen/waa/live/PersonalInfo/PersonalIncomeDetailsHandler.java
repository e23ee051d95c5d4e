/*
 * Turns one page of income records from the server into rows for the income-details list. Each
 * JSON entry becomes a map of formatted time, type name, change and balance, appended to the
 * activity's details list. The adapter is then notified and pull-to-load-more is switched on or
 * off from the row count and current page. When no rows exist, the empty-state layout is shown.
 */
package com.priberen.waa.live.PersonalInfo;

import android.content.Context;
import android.view.View;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.priberen.waa.live.network.base.ToastContextHandler;
import com.priberen.waa.live.util.DateFormatter;
import com.priberen.waa.live.util.StringValidator;

class PersonalIncomeDetailsHandler extends ToastContextHandler {
    final PersonalIncomeDetails details;

    PersonalIncomeDetailsHandler(PersonalIncomeDetails details, Context context, boolean show) {
        super(context, show);
        this.details = details;
    }

    @Override
    public void onSuccess(String status, Object obj) throws JSONException {
        // Page 0 means a fresh load, so rows left from earlier pages are dropped before the new
        // ones are appended; later pages keep them.
        if (details.page == 0 && details.details.size() > 0) {
            details.details.clear();
        }
        details.addingDataLayout.setVisibility(View.GONE);
        JSONArray array = (JSONArray) obj;
        HashMap<String, String> map;
        JSONObject _obj;
        for (int i = 0; i < array.length(); ++i) {
            map = new HashMap<String, String>();
            _obj = array.getJSONObject(i);
            map.put("OperateTime", DateFormatter.toSlashDateMinute(_obj.getString("create_date")));
            map.put("OperateType", details.getTypeName(_obj.getString("type")));
            map.put("OperateNum", StringValidator.formatAmount(_obj.getString("change")));
            map.put("OperateBalance", StringValidator.formatAmount(_obj.getString("balance")));
            details.details.add(map);
        }
        details.adapter.notifyDataSetChanged();

        int total = details.details.size();
        // Pages hold 20 rows. On page 0, 15 rows give 15/20 = 0, not above 0, so loading more is
        // disabled; 20 rows give 1, so pulling from the end stays on.
        if (total / 20 <= details.page) {
            details.listView.setMode(PullToRefreshBase.Mode.DISABLED);
        } else {
            details.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        }

        if (details.details.isEmpty()) {
            details.contentLayout.setVisibility(View.GONE);
            details.noDataLayout.setVisibility(View.VISIBLE);
        } else {
            details.contentLayout.setVisibility(View.VISIBLE);
        }
    }

}
