/*
 * Loads the next page of gift history when the list is pulled from its end. It advances pageIndex,
 * starts loadGifts and disables pulling, and PersonalIncomeGiftHandler re-enables it from the row
 * count. Pulling down does nothing.
 */
package com.priberen.waa.live.PersonalInfo;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

class PersonalIncomeGiftRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

    final PersonalIncomeGift gift;

    PersonalIncomeGiftRefreshListener(PersonalIncomeGift gift) {
        super();
        this.gift = gift;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        gift.pageIndex += 1;
        gift.loadGifts();
        gift.giftList.setMode(Mode.DISABLED);
        gift.giftList.onRefreshComplete();
    }

}
