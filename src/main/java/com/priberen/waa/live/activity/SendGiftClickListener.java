/*
 * Checks the selected gift against the user's balance and sends a gift request for it. Only clicks
 * from smallPresentLayout or fullGiftPresent act. The gift comes from GiftManager's list at
 * selectedGiftIndex, and the reply goes to a SendGiftResponseHandler that keeps the gift.
 */
package com.priberen.waa.live.activity;

import android.view.View;

import com.priberen.waa.live.gift.GiftItem;
import com.priberen.waa.live.gift.GiftManager;
import com.priberen.waa.live.api.RequestManager;
import com.priberen.waa.live.api.SendGiftRequest;
import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.util.UiUtils;

class SendGiftClickListener implements android.view.View.OnClickListener {
    final VideoDetailScreenActivity activity;
    SendGiftClickListener(VideoDetailScreenActivity playingRoomActivity) {
        activity = playingRoomActivity;
    }

    @Override
    public void onClick(View view) {
        if (view == activity.smallPresentLayout || view == activity.fullGiftPresent) {
            GiftItem gift = (GiftItem) GiftManager.getInstance().getGifts().get(activity.selectedGiftIndex);
            // A null entry in the list does nothing.
            if (gift != null) {
                long price = Long.parseLong(gift.getGiftPrice());
                // Type "0" gifts are paid from coin and all other types from ticket; with a price
                // of "50" and a coin balance of 30, 50 > 30 shows the toast and sends nothing.
                if (gift.getGiftType().equals("0")) {
                    if (price > AccountState.getInstance().getCoin()) {
                        UiUtils.showToast(activity, "钱不够，去找良辰吧。", 0);
                        return;
                    }
                } else
                if (price > AccountState.getInstance().getTicket()) {
                    UiUtils.showToast(activity, "钱不够，去找良辰吧。", 0);
                    return;
                }
                String user_CD = AccountState.getInstance().getPlatUid();
                String gift_id = gift.getGiftId();
                // The platform uid is sent as the user code.
                RequestManager.getInstance().execute(new SendGiftRequest(user_CD, activity.anchorId, gift_id, activity.roomId), new SendGiftResponseHandler(this, activity, gift));
            }
        }
    }
}
