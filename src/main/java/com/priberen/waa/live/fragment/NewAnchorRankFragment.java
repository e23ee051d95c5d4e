/*
 * Shows the new-anchor ranking from the shared HomeRepository.topNewbies list, paged ten rows at a
 * time, with the user's own rank from rankSummary. Creation resets the page counter and then
 * either requests page 0 or redraws the cached rows. Responses arrive through onResponse and
 * onDataLoaded, which advance the counter and decide whether pull-up may fetch another page.
 * NewAnchorRefreshListener starts later loads using the same counter.
 */
package com.priberen.waa.live.fragment;

import static com.priberen.waa.live.util.HomeRepository.rankSummary;
import static com.priberen.waa.live.util.HomeRepository.topNewbies;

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
import com.priberen.waa.live.adapter.RankAnchorAdapter;
import com.priberen.waa.live.callback.ResultCallback;
import com.priberen.waa.live.util.DataType;
import com.priberen.waa.live.util.HomeRepository;

public class NewAnchorRankFragment extends Fragment implements ResultCallback {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		initViews(inflater, container);

		// Resetting here makes a recreated view page from the start, even when cached rows exist.
		page = 0;

		if (topNewbies.size() == 0) {
			HomeRepository.loadNewAnchorRank(getActivity(), this, page);
		} else {
			adapter.notifyDataSetChanged();
			updateSelfRank();
		}
		setupListView();

		return rootView;
	}
	

	private static final String TAG = NewAnchorRankFragment.class.getSimpleName();

	private View rootView;
	private Activity activity;
	private RelativeLayout titleLayout;
	private RelativeLayout loadingLayout;
	private TextView selfRankText;
	PullToRefreshListView listView;
	private RankAnchorAdapter adapter;
	/**
	 * Number of pages loaded so far; unlike the anchor ranking's counter it belongs to this
	 * instance, and NewAnchorRefreshListener reads and resets it.
	 */
	int page = 0;

	private void initViews(LayoutInflater inflater, ViewGroup container) {
		rootView = inflater.inflate(R.layout.rank_fragment_layout, container,
				false);
		activity = getActivity();
		loadingLayout = (RelativeLayout) rootView
				.findViewById(R.id.get_date_loading_layout);
		loadingLayout.setVisibility(topNewbies.size() > 0 ? View.GONE
				: View.VISIBLE);
		selfRankText = (TextView) rootView.findViewById(R.id.rank_new_anchor_self);
		titleLayout = (RelativeLayout) rootView
				.findViewById(R.id.rank_new_anchor_title_layout);
		titleLayout.setVisibility(View.VISIBLE);
		adapter = new RankAnchorAdapter(activity);
	}
	private void updateSelfRank() {
		// The literal string "null" marks an unranked user; any other value is shown between fixed
		// prefix and suffix text.
		if (rankSummary.getNewbieRank().equals("null")) {
			selfRankText.setText(getString(R.string.no_into_Rank));
		} else {
			selfRankText.setText("第" + rankSummary.getNewbieRank() + "名");
		}
	}

	private void setupListView() {
		listView = (PullToRefreshListView) rootView
				.findViewById(R.id.rank_listview);

		com.handmark.pulltorefresh.library.ILoadingLayout headerLayout = listView.getLoadingLayoutProxy(true, false);
		headerLayout.setPullLabel("下拉刷新");
		headerLayout.setRefreshingLabel("正在载入");
		headerLayout.setReleaseLabel("放开刷新");

		com.handmark.pulltorefresh.library.ILoadingLayout footerLayout = listView.getLoadingLayoutProxy(false,
				true);
		footerLayout.setPullLabel("上拉刷新");
		footerLayout.setRefreshingLabel("正在载入");
		footerLayout.setReleaseLabel("放开刷新");

		listView.setAdapter(adapter);
		listView.setMode(Mode.BOTH);

		listView.setOnRefreshListener(new NewAnchorRefreshListener(this));
	}

	
	public void onDataLoaded(boolean success, DataType dataType) {
		// The spinner is hidden on failure as well; the mode is then recomputed from the unchanged
		// page, which restores pulling after the listener disabled it.
		loadingLayout.setVisibility(View.GONE);
		
		if (success) {
			if (page == 0) {
				updateSelfRank();
			}
			adapter.notifyDataSetChanged();
			// E.g. after the third successful load page is 3; with 25 rows, 25 / 10 = 2 < 3, so
			// only pull-down remains, while 30 rows keep pull-up on until page reaches 10.
			page++;
		}
		// Loading more stays possible only while every page so far was full, up to 10 pages
		if ((page == 10 || topNewbies.size() / 10 < page)) {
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
