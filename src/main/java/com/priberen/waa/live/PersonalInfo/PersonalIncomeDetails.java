/*
 * Paged cash history. setupViews wires the back and jump-to-live buttons to one click listener and
 * builds the list in setupList. It then resets page to 0 and calls loadDetails, which sends a
 * CashHistoryRequest for that page with 20 rows and hands this activity to
 * PersonalIncomeDetailsHandler. Rows are maps in the details list, shown through a SimpleAdapter
 * keyed on four Operate* fields. Pulling from the bottom goes to DetailsRefreshListener.
 */
package com.priberen.waa.live.PersonalInfo;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.priberen.waa.live.R;
import com.priberen.waa.live.api.CashHistoryRequest;
import com.priberen.waa.live.api.RequestManager;

import java.util.ArrayList;

public class PersonalIncomeDetails extends Activity {

    private LinearLayout backButton;
    private Button jumpButton;

    PullToRefreshListView listView;
    SimpleAdapter adapter;

    /**
     * loadDetails reads this field when it runs, so whatever sets page decides which page the next
     * request fetches.
     */
    int page;
    LinearLayout contentLayout;
    RelativeLayout addingDataLayout;
    LinearLayout noDataLayout;

    /**
     * SimpleAdapter keeps this list reference, so each element must be a map holding the four
     * Operate* keys for its row to fill in.
     */
    ArrayList details = new ArrayList<>();

    /**
     * Maps codes "1" to "4" to string resources, e.g. "3" gives the cash-withdraw label. Any other
     * code gives null, and a null argument throws NullPointerException, since a switch on a null
     * String does.
     */
    final String getTypeName(String name) {
        switch (name) {
            case "1":
                name = getString(R.string.income_live_reward);
                break;
            case "2":
                name = getString(R.string.income_gift_exchange);
                break;
            case "3":
                name = getString(R.string.income_cash_withdraw);
                break;
            case "4":
                name = getString(R.string.income_buddy_invited);
                break;
            default:
                name = null;
                break;
        }
        return name;
    }

    private void setupViews() {
        PersonalIncomeDetailsClickListener clickListener = new PersonalIncomeDetailsClickListener(this);

        backButton = (LinearLayout) findViewById(R.id.personal_income_details_back);
        backButton.setOnClickListener(clickListener);

        noDataLayout = (LinearLayout) findViewById(R.id.personal_income_details_no_data);
        contentLayout = (LinearLayout) findViewById(R.id.personal_income_details_content);
        addingDataLayout = (RelativeLayout) findViewById(R.id.personal_income_details_adding_data);
        jumpButton = (Button) findViewById(R.id.personal_income_details_jump_to_live);
        jumpButton.setOnClickListener(clickListener);

        setupList();

        page = 0;
        loadDetails();
    }

    private void setupList() {
        listView = (PullToRefreshListView) findViewById(R.id.personal_income_details);
        // Header labels are set, but the PULL_FROM_END mode below means only the footer labels
        // ever appear.
        ILoadingLayout h = listView.getLoadingLayoutProxy(true, false);
        h.setPullLabel("下拉刷新");
        h.setRefreshingLabel("正在载入");
        h.setReleaseLabel("放开刷新");
        ILoadingLayout f = listView.getLoadingLayoutProxy(false, true);
        f.setPullLabel("上拉刷新");
        f.setRefreshingLabel("正在载入");
        f.setReleaseLabel("放开刷新");

        adapter = new SimpleAdapter(
                this,
                details,
                R.layout.activity_personal_income_details_temple,
                new String[]{"OperateTime", "OperateType", "OperateNum", "OperateBalance"},
                new int[]{R.id.OperateTime, R.id.OperateType, R.id.OperateNum, R.id.OperateBalance});
        listView.setAdapter(adapter);

        // Only pulling up at the bottom triggers the refresh listener, which suits loading further
        // pages.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        DetailsRefreshListener refreshListener = new DetailsRefreshListener(this);
        listView.setOnRefreshListener(refreshListener);
    }

    final void loadDetails() {

        // Page size is fixed at 20 here.
        RequestManager.getInstance().execute(
                new CashHistoryRequest(page, 20),
                new PersonalIncomeDetailsHandler(this, this, false));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//设置竖屏
        setContentView(R.layout.activity_personal_income_details);

        setupViews();
    }

}
