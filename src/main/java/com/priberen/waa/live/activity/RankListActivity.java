/*
 * Shows a ranking list that can be refreshed by pulling from either end, with separate labels for
 * each end. RankRefreshListener receives the activity, the list and its adapter to handle both
 * kinds of refresh.
 */
package com.priberen.waa.live.activity;

import android.app.Activity;
import android.os.Bundle;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.priberen.waa.live.R;
import com.priberen.waa.live.adapter.RankListAdapter;

public class RankListActivity extends Activity{
	
	Activity activity;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rank_list);
		activity = this;
		PullToRefreshListView rankListview = (PullToRefreshListView) findViewById(R.id.rank_listview);
		// The proxy (true, false) addresses only the start loading layout and (false, true) only
		// the end one, so each end gets its own labels.
		ILoadingLayout startLabels = rankListview.getLoadingLayoutProxy(true, false);
		startLabels.setPullLabel("下拉刷新");
		startLabels.setRefreshingLabel("正在载入");
		startLabels.setReleaseLabel("放开刷新");
		ILoadingLayout endLabels = rankListview.getLoadingLayoutProxy(false, true);
		endLabels.setPullLabel("上拉刷新");
		endLabels.setRefreshingLabel("正在载入");
		endLabels.setReleaseLabel("放开刷新");
		RankListAdapter adapter = new RankListAdapter(this);
		rankListview.setAdapter(adapter);
		rankListview.setMode(PullToRefreshBase.Mode.BOTH);
		rankListview.setOnRefreshListener(new RankRefreshListener(RankListActivity.this, rankListview, adapter));
	}
}
