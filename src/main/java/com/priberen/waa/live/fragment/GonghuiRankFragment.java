/*
 * Shows the guild ranking from the shared HomeRepository.topGonghuis list, with the user's own
 * guild position beside it. The whole list loads in one request, which starts on creation only
 * when no rows are cached, and GonghuiRefreshListener repeats it on pull-down. With no paging, the
 * list stays in pull-from-start mode. Each successful response redraws the list and recomputes the
 * own position in updateSelfRank.
 */
package com.priberen.waa.live.fragment;

import static com.priberen.waa.live.util.HomeRepository.rankSummary;
import static com.priberen.waa.live.util.HomeRepository.topGonghuis;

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
import com.priberen.waa.live.adapter.RankGuildAdapter;
import com.priberen.waa.live.callback.ResultCallback;
import com.priberen.waa.live.util.DataType;
import com.priberen.waa.live.util.HomeRepository;
import com.priberen.waa.live.account.GiftInfo;

import java.util.List;

public class GonghuiRankFragment extends Fragment implements ResultCallback {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		initViews(inflater, container);
		// With cached rows, updateSelfRank both redraws the list and shows the position without
		// making a request.
		if (topGonghuis.size() == 0) {
			HomeRepository.loadGonghuiRank(getActivity(), this);
		} else {
			updateSelfRank();
		}
		setupListView();

		return rootView;
	}

	private View rootView;
	private Activity activity;

	private RelativeLayout titleLayout;
	private RelativeLayout loadingLayout;
	private TextView selfRankText;
	PullToRefreshListView listView;
	private RankGuildAdapter adapter;

	private void initViews(LayoutInflater inflater, ViewGroup container) {
		rootView = inflater.inflate(R.layout.rank_fragment_layout, container,
				false);
		activity = getActivity();
		loadingLayout = (RelativeLayout) rootView
				.findViewById(R.id.get_date_loading_layout);
		loadingLayout.setVisibility(topGonghuis.size() > 0 ? View.GONE
				: View.VISIBLE);
		selfRankText = (TextView) rootView.findViewById(R.id.rank_gonghui_self);
		titleLayout = (RelativeLayout) rootView
				.findViewById(R.id.rank_gonghui_title_layout);
		titleLayout.setVisibility(View.VISIBLE);

		adapter = new RankGuildAdapter(activity);
	}

	private void updateSelfRank() {
		// Redrawing here keeps the rows and the own-rank text in step on both the cached path and
		// the loaded path.
		adapter.notifyDataSetChanged();

		// The position comes from searching the loaded list, not from a rank in rankSummary: if
		// the user's guild id matches the entry at index 2, the text shows rank 3.
		String id = rankSummary.getMyGuildId();
		List<GiftInfo> list = topGonghuis;
		// The literal string "null" means the user belongs to no guild; a guild id that is absent
		// from the loaded list gets the not-ranked text instead.
		if (id.equals("null")) {
			selfRankText.setText(getString(R.string.no_into_Gonghui));
		} else {
			// Look up the position of the user's own guild in the ranking
			int i = 0;
			while (i < list.size()) {
				GiftInfo info = list.get(i);
				if (id.equals(info.getGuildId())) {
					break;
				}
				i++;
			}
			if (i < list.size()) {
				selfRankText.setText("第" + (i + 1) + "名");
			} else {
				selfRankText.setText(getString(R.string.no_into_Rank));
			}
		}
	}

	private void setupListView() {
		listView = (PullToRefreshListView) rootView
				.findViewById(R.id.rank_listview);

		com.handmark.pulltorefresh.library.ILoadingLayout headerLayout = listView
				.getLoadingLayoutProxy(true, false);
		headerLayout.setPullLabel("下拉刷新");
		headerLayout.setRefreshingLabel("正在载入");
		headerLayout.setReleaseLabel("放开刷新");

		com.handmark.pulltorefresh.library.ILoadingLayout footerLayout = listView.getLoadingLayoutProxy(
				false, true);
		footerLayout.setPullLabel("上拉刷新");
		footerLayout.setRefreshingLabel("正在载入");
		footerLayout.setReleaseLabel("放开刷新");

		listView.setAdapter(adapter);
		listView.setMode(Mode.PULL_FROM_START);

		listView.setOnRefreshListener(new GonghuiRefreshListener(this));
	}

	public void onDataLoaded(boolean success, DataType dataType) {
		// A failed load only hides the spinner; the previous rows and rank text stay as they were.
		loadingLayout.setVisibility(View.GONE);

		if (success) {
			updateSelfRank();
		}
	}

	@Override
	public void onResponse(boolean success, Object userData) {
		DataType data = (DataType) userData;
		onDataLoaded(success, data);
	}
}
