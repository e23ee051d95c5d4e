/*
 * Shows the salary history in a pull-to-refresh list. initViews wires the click listener, binds a
 * SimpleAdapter to the rewards list and asks for page 0 through loadRewards.
 * PersonalIncomeRewardRefreshListener and PersonalIncomeRewardHandler are each given this
 * activity. The list, adapter, layouts and pageIndex are package-visible, so that code can reach
 * them. pageIndex picks the page that the next loadRewards asks for.
 */
package com.priberen.waa.live.PersonalInfo;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.SimpleAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.priberen.waa.live.R;
import com.priberen.waa.live.api.RequestManager;
import com.priberen.waa.live.api.SalaryHistoryRequest;

import java.util.ArrayList;

/**
 * Salary history: the anchor's rank and valid live time per period, 20 a page.
 */
public class PersonalIncomeReward extends Activity {

    PullToRefreshListView rewardList;
    SimpleAdapter adapter;
    View addingDataLayout;
    View contentLayout;
    View noDataLayout;

    /** Rows for the adapter, which holds this same list. */
    ArrayList rewards = new ArrayList<>();
    /**
     * Sent with a page size of 20 on each loadRewards. This class sets it only to 0, before the
     * first request.
     */
    int pageIndex;

    private void initViews() {
        PersonalIncomeRewardClickListener clickListener = new PersonalIncomeRewardClickListener(this);
        findViewById(R.id.personal_income_reward_back).setOnClickListener(clickListener);
        findViewById(R.id.personal_income_reward_jump_to_live).setOnClickListener(clickListener);

        addingDataLayout = findViewById(R.id.personal_income_reward_adding_data);
        contentLayout = findViewById(R.id.personal_income_reward_content);
        noDataLayout = findViewById(R.id.personal_income_reward_no_data);

        rewardList = (PullToRefreshListView) findViewById(R.id.personal_income_reward_list);
        // SimpleAdapter maps each row's "ItemDate", "ItemRank" and "ItemTime" values onto the
        // views with the matching ids, pairing the two arrays by position. Each row must therefore
        // be a Map with those keys.
        adapter = new SimpleAdapter(
                this,
                rewards,
                R.layout.activity_personal_income_reward_temple,
                new String[]{"ItemDate", "ItemRank", "ItemTime"},
                new int[]{R.id.ItemDate, R.id.ItemRank, R.id.ItemTime});
        rewardList.setAdapter(adapter);
        // Pulling down from the top of the list starts a refresh through the refresh listener.
        rewardList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        rewardList.setOnRefreshListener(new PersonalIncomeRewardRefreshListener(this));

        // The page is reset before the first request, so it asks for page 0.
        pageIndex = 0;
        loadRewards();
    }

    final void loadRewards() {
        RequestManager.getInstance().execute(
                new SalaryHistoryRequest(pageIndex, 20),
                new PersonalIncomeRewardHandler(this, this, false));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_personal_income_reward);
        initViews();
    }
}
