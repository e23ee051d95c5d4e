/*
 * Drives paging for the reward list. Pulling down resets pageIndex to 0 and reloads; pulling up
 * moves to the next page. Both start loadRewards, disable pulling and end the refresh animation,
 * and PersonalIncomeRewardHandler later chooses the next mode.
 */
package com.priberen.waa.live.PersonalInfo;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

class PersonalIncomeRewardRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

    final PersonalIncomeReward reward;

    PersonalIncomeRewardRefreshListener(PersonalIncomeReward reward) {
        this.reward = reward;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        reward.pageIndex = 0;
        reward.loadRewards();
        reward.rewardList.setMode(Mode.DISABLED);
        reward.rewardList.onRefreshComplete();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        reward.pageIndex += 1;
        reward.loadRewards();
        reward.rewardList.setMode(Mode.DISABLED);
        reward.rewardList.onRefreshComplete();
    }

}
