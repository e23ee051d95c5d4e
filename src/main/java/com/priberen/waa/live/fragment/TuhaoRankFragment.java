/*
 * Shows the tuhao ranking from the shared HomeRepository.tuhaoUsers list in a pull-to-refresh
 * list, with no paging and no own-rank line. A request is made on creation only when no rows are
 * cached; otherwise the cached rows are redrawn. TuhaoRefreshListener reloads the list, and
 * onDataLoaded puts the list back into pull-from-start mode after every response.
 */
package com.priberen.waa.live.fragment;

import static com.priberen.waa.live.util.HomeRepository.tuhaoUsers;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.priberen.waa.live.R;
import com.priberen.waa.live.adapter.RankListAdapter;
import com.priberen.waa.live.callback.ResultCallback;
import com.priberen.waa.live.util.DataType;
import com.priberen.waa.live.util.HomeRepository;

public class TuhaoRankFragment extends Fragment implements ResultCallback {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		initViews(inflater, container);
		if (tuhaoUsers.size() == 0) {
			HomeRepository.loadTuhaoRank(getActivity(), this);
		} else {
			adapter.notifyDataSetChanged();
		}
		setupListView();

		return rootView;
	}

	private View rootView;
	private Activity activity;

	private RelativeLayout titleLayout;
	private RelativeLayout loadingLayout;
	PullToRefreshListView listView;
	private RankListAdapter adapter;

	private void initViews(LayoutInflater inflater, ViewGroup container) {
		activity = getActivity();
		rootView = inflater.inflate(R.layout.rank_fragment_layout, container,
				false);
		loadingLayout = (RelativeLayout) rootView
				.findViewById(R.id.get_date_loading_layout);
		// The spinner shows only while there are no cached rows.
		loadingLayout.setVisibility(tuhaoUsers.size() > 0 ? View.GONE
				: View.VISIBLE);
		titleLayout = (RelativeLayout) rootView
				.findViewById(R.id.rank_tuhao_title_layout);
		titleLayout.setVisibility(View.VISIBLE);
		adapter = new RankListAdapter(activity);
	}

	private void setupListView() {
		listView = (PullToRefreshListView) rootView
				.findViewById(R.id.rank_listview);

		com.handmark.pulltorefresh.library.ILoadingLayout headerLayout = listView.getLoadingLayoutProxy(true, false);
		headerLayout.setPullLabel("下拉刷新");
		headerLayout.setRefreshingLabel("正在载入");
		headerLayout.setReleaseLabel("放开刷新");

		com.handmark.pulltorefresh.library.ILoadingLayout footerLayout = listView
				.getLoadingLayoutProxy(false, true);
		footerLayout.setPullLabel("上拉加载更多");
		footerLayout.setRefreshingLabel("正在载入");
		footerLayout.setReleaseLabel("放开在加载更多");

		listView.setAdapter(adapter);
		// No mode is set here, so until a response arrives the list keeps whatever mode the view
		// starts with.
		listView.setOnRefreshListener(new TuhaoRefreshListener(this));
	}

	public void onDataLoaded(boolean success, DataType dataType) {
		// This runs on failure too; setting pull-from-start afterwards re-enables the pulling that
		// TuhaoRefreshListener disabled, so a failed load can be retried.
		loadingLayout.setVisibility(View.GONE);
		if (success) {
			// Rows are redrawn only on success, so a failed load leaves the old rows in place.
			adapter.notifyDataSetChanged();
		}
		listView.setMode(Mode.PULL_FROM_START);
	}

	@Override
	public void onResponse(boolean success, Object userData) {
		DataType data = (DataType) userData;
		onDataLoaded(success, data);
	}
}
