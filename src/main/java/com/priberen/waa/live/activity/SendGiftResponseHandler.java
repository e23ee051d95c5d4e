/*
 * Handles the reply to a gift request, and an internal error shows a failure toast. On success it
 * shows a hint naming the gift and takes the new coin and ticket balances from the reply. It
 * writes each balance to both its small and full-screen text views, stores both in AccountState
 * and claims quest "10003".
 */
package com.priberen.waa.live.activity;

import android.content.Context;
import android.util.Log;

import com.priberen.waa.live.R;
import com.priberen.waa.live.gift.GiftItem;
import com.priberen.waa.live.network.base.ToastContextHandler;
import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.quest.QuestManager;
import com.priberen.waa.live.util.UiUtils;

import org.json.JSONException;
import org.json.JSONObject;

class SendGiftResponseHandler extends ToastContextHandler {
    final SendGiftClickListener listener;
    final GiftItem gift;

    SendGiftResponseHandler(SendGiftClickListener clickListener, Context context, GiftItem giftitem) {
        super(context);
        listener = clickListener;
        gift = giftitem;
    }

    @Override
    public void onInternalError() {
        UiUtils.showToast(listener.activity, "送失败了噜。", 0);
    }

    @Override
    public void onSuccess(String message, Object result) throws JSONException {
        Log.i("17waa", new StringBuilder().append("message : ").append(message).append(" result : ").append(result).toString());
        JSONObject json = (JSONObject) result;
        UiUtils.showToast(listener.activity, String.format(listener.activity.getResources().getString(R.string.gift_send_succ_hint), gift.getGiftName()), 0);
        // The balances are taken as the server sends them, not worked out by subtracting the price
        // here, so the screen shows the server's numbers.
        String coin = json.getString("waa_coin");
        String ticket = json.getString("waa_ticket");
        listener.activity.myWabiText.setText((new StringBuilder()).append(coin).append(listener.activity.getResources().getString(R.string.wabi)).toString());
        listener.activity.fullWabiText.setText((new StringBuilder()).append(coin).append(listener.activity.getResources().getString(R.string.wabi)).toString());
        listener.activity.myKedoubiText.setText((new StringBuilder()).append(ticket).append(listener.activity.getResources().getString(R.string.kedoubi)).toString());
        listener.activity.fullKedoubiText.setText((new StringBuilder()).append(ticket).append(listener.activity.getResources().getString(R.string.kedoubi)).toString());
        // AccountState is updated after the views, and SendGiftClickListener checks prices against
        // these stored balances.
        AccountState.getInstance().setCoin(coin);
        AccountState.getInstance().setTicket(ticket);
        // The quest is claimed only after a successful reply.
        QuestManager.getInstance().claimQuest(listener.activity, "10003", listener.activity);
    }
}
