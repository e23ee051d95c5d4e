/*
 * Shows the anchor ranking as a pull-to-refresh list backed by the shared
 * HomeRepository.topAnchors list, next to the user's own anchor rank from rankSummary. On creation
 * it asks HomeRepository for page 0 when no rows are cached, and otherwise redraws the cached rows
 * at once. Each response goes through onDataLoaded, which advances the page counter and sets the
 * list mode so that pull-up can fetch another page only while more pages can exist.
 * AnchorRefreshListener starts later loads, and AnchorRuleClickListener opens the rule screen.
 */
package com.priberen.waa.live.fragment;

import static com.priberen.waa.live.util.HomeRepository.rankSummary;
import static com.priberen.waa.live.util.HomeRepository.topAnchors;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.priberen.waa.live.R;
import com.priberen.waa.live.adapter.RankAnchorTopAdapter;
import com.priberen.waa.live.callback.ResultCallback;
import com.priberen.waa.live.util.DataType;
import com.priberen.waa.live.util.HomeRepository;

public class AnchorRankFragment extends Fragment implements ResultCallback {
	/**
	 * Static, so one page counter is shared by every instance; AnchorRefreshListener reads and
	 * resets it, and onCreateView sets it back to 0.
	 */
	static int pageIndex = 0;
	private View rootView;
	private Activity activity;

	private RelativeLayout titleLayout;
	private RelativeLayout loadingLayout;
	private TextView selfRankText;
	private TextView ruleText;
	@SuppressWarnings("rawtypes")
	PullToRefreshListView listView;
	@SuppressWarnings("rawtypes")
	private RankAnchorTopAdapter adapter;

	@SuppressWarnings("unchecked")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// initViews must run first because it creates the adapter and selfRankText that the cached
		// branch below uses.
		initViews(inflater, container);
		pageIndex = 0;
		if (topAnchors.size() == 0) {
			HomeRepository.loadAnchorRank(getActivity(), this, pageIndex);
		} else {
			adapter.notifyDataSetChanged();
			updateSelfRank();
		}
		setupListView();

		return rootView;
	}

	private void updateSelfRank() {
		// A rank given as the literal string "null" means the user is not ranked; any other value
		// is placed between fixed prefix and suffix text.
		if (rankSummary.getAnchorRank().equals("null")) {
			selfRankText.setText(getString(R.string.no_into_Rank));
		} else {
			selfRankText.setText("第" + rankSummary.getAnchorRank() + "名");
		}
	}

	@SuppressWarnings("unchecked")
	private void setupListView() {
		listView = (PullToRefreshListView) rootView
				.findViewById(R.id.rank_listview);

		com.handmark.pulltorefresh.library.ILoadingLayout headerLayout = listView.getLoadingLayoutProxy(true, false);
		headerLayout.setPullLabel("下拉刷新");
		headerLayout.setRefreshingLabel("正在载入");
		headerLayout.setReleaseLabel("放开刷新");

		com.handmark.pulltorefresh.library.ILoadingLayout footerLayout = listView.getLoadingLayoutProxy(false,true);
		footerLayout.setPullLabel("上拉刷新");
		footerLayout.setRefreshingLabel("正在载入");
		footerLayout.setReleaseLabel("放开刷新");

		listView.setAdapter(adapter);
		listView.setMode(Mode.BOTH);

		listView.setOnRefreshListener(new AnchorRefreshListener(this));
	}

	private void initViews(LayoutInflater inflater, ViewGroup container) {
		rootView = inflater.inflate(R.layout.rank_fragment_layout, container,
				false);
		activity = getActivity();
		loadingLayout = (RelativeLayout) rootView
				.findViewById(R.id.get_date_loading_layout);
		// The spinner shows only when there are no cached rows to display.
		loadingLayout.setVisibility(topAnchors.size() > 0 ? View.GONE
				: View.VISIBLE);
		selfRankText = (TextView) rootView.findViewById(R.id.rank_anchor_self);
		ruleText = (TextView) rootView.findViewById(R.id.select_anchor_rule);
		ruleText.setOnClickListener(new AnchorRuleClickListener(this));
		
		titleLayout = (RelativeLayout) rootView
				.findViewById(R.id.rank_anchor_title_layout);
		titleLayout.setVisibility(View.VISIBLE);
		adapter = new RankAnchorTopAdapter(activity);
	}

	public void onDataLoaded(boolean success, DataType dataType) {
		// The spinner is hidden on failure too, and the mode below is set either way, which
		// re-enables pulling after AnchorRefreshListener set it to DISABLED.
		loadingLayout.setVisibility(View.GONE);

		if (success) {
			if (pageIndex == 0) {
				updateSelfRank();
			}
			adapter.notifyDataSetChanged();
			// Only successful loads advance the page; e.g. if topAnchors holds 7 rows after page
			// 0, then 7 / 10 = 0 is below 1 and pull-up turns off, while 10 rows give 1, so
			// pull-up stays on.
			pageIndex++;
		}
		// Loading more stays possible only while every page so far was full, up to 10 pages
		if ((pageIndex == 10 || topAnchors.size() / 10 < pageIndex)) {
			listView.setMode(Mode.PULL_FROM_START);
		} else {
			listView.setMode(Mode.BOTH);
		}
	}

	@Override
	public void onResponse(boolean success, Object userData) {
		DataType data = (DataType) userData;
		onDataLoaded(success, data);
	}
}
