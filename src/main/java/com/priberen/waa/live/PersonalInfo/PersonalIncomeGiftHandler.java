/*
 * Fills the gift income screen from one server response. The response's value field becomes the
 * activity's balance, the stored points and the counter text. Its history array becomes rows of
 * sender name, time, gift name and count, appended to the gifts list. The adapter is then notified
 * and pull-to-load-more is set from the row count and pageIndex. When there are no rows, the
 * exchange and content layouts are hidden in favour of the empty-state layout.
 */
package com.priberen.waa.live.PersonalInfo;

import android.content.Context;
import android.view.View;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.network.base.ToastContextHandler;
import com.priberen.waa.live.util.DateFormatter;

class PersonalIncomeGiftHandler extends ToastContextHandler {
    final PersonalIncomeGift gift;

    PersonalIncomeGiftHandler(PersonalIncomeGift gift, Context context, boolean flag) {
        super(context, flag);
        this.gift = gift;
    }

    @Override
    public void onSuccess(String status, Object obj) throws JSONException {

        this.gift.addingDataLayout.setVisibility(View.GONE);
        JSONObject jobj = (JSONObject) obj;
        this.gift.balance = jobj.getString("value");
        AccountState.getInstance().setPoints(this.gift.balance);
        this.gift.wbCounterText.setText(this.gift.balance);

        // Only a first-page load clears earlier rows; later pages append to them.
        if (this.gift.pageIndex == 0 && this.gift.gifts.size() > 0) {
            this.gift.gifts.clear();
        }

        JSONArray array = jobj.getJSONArray("history");

        HashMap<String, String> map;
        JSONObject _obj;
        for (int i = 0; i < array.length(); ++i) {
            _obj = array.getJSONObject(i);
            map = new HashMap<String, String>();
            map.put("GiftSenderName", _obj.getString("nickname"));
            map.put("GiftSenderTime", DateFormatter.toSlashDateMinute(_obj.getString("transaction_time")));
            map.put("GiftName", _obj.getString("gift_name"));
            map.put("GiftCount", _obj.getString("gift_count"));
            this.gift.gifts.add(map);
        }
        this.gift.adapter.notifyDataSetChanged();

        int total = this.gift.gifts.size();
        // Pages hold 20 rows. At pageIndex 1, 35 rows give 35/20 = 1, so loading more stops; 40
        // rows give 2, so pulling from the end stays enabled.
        if (total / 20 <= this.gift.pageIndex) {
            this.gift.giftList.setMode(Mode.DISABLED);
        } else {
            this.gift.giftList.setMode(Mode.PULL_FROM_END);
        }

        if (this.gift.gifts.isEmpty()) {
            this.gift.doExchangeLayout.setVisibility(View.GONE);
            this.gift.contentLayout.setVisibility(View.GONE);
            this.gift.noDataLayout.setVisibility(View.VISIBLE);
        } else {
            this.gift.doExchangeLayout.setVisibility(View.VISIBLE);
            this.gift.contentLayout.setVisibility(View.VISIBLE);
        }
    }

}
