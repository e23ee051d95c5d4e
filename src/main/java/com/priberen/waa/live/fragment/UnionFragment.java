/*
 * Hosts the union list: onCreateView inflates the layout, creates the UnionAdapter, which starts
 * loading at once, and wires pull-to-refresh from the top to UnionAdapter.refresh. The static
 * needsRefresh flag is set by UnionLoadCallback on a server error and cleared on success, and
 * while set it makes onResume reload. onResume then copies the status, and for a member also icon,
 * size and description, from UnionInfo into the row whose index UnionInfo stores, so changes made
 * on other screens show in the list.
 */
package com.priberen.waa.live.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.priberen.waa.live.R;
import com.priberen.waa.live.account.UnionInfo;

public class UnionFragment extends Fragment {
	private final String logTag = "@UnionFragment:";
	private View rootView;
	LinearLayout contentLayout;
	PullToRefreshListView unionListView;
	RelativeLayout loadingLayout;
	UnionAdapter unionAdapter;
	/**
	 * Static, so its value is shared by every instance of this fragment.
	 */
	static boolean needsRefresh = false;
	
	private void refreshIfNeeded(){
		if(needsRefresh){
			unionAdapter.refresh();
		}
	}
	
	private void inflateViews(LayoutInflater inflater, ViewGroup container) {
		rootView = inflater.inflate(R.layout.fragment_union, container, false);
		contentLayout = (LinearLayout) rootView.findViewById(R.id.union_content_layout);
		unionListView = (PullToRefreshListView) rootView.findViewById(R.id.union_content);
		loadingLayout = (RelativeLayout) rootView.findViewById(R.id.union_adding_data);

		// The adapter's load callback touches unionListView, loadingLayout and contentLayout, so
		// those must be assigned before the adapter is created here.
		unionAdapter = new UnionAdapter(this, getActivity());
		ILoadingLayout proxy = unionListView.getLoadingLayoutProxy(true, false);
		proxy.setPullLabel("下拉刷新");
		proxy.setRefreshingLabel("正在载入");
		proxy.setReleaseLabel("放开刷新");
		unionListView.setMode(Mode.PULL_FROM_START);
		unionListView.setOnRefreshListener(new UnionRefreshListener(this));
		unionListView.setAdapter(unionAdapter);
	}

	public static void setNeedsRefresh(boolean flag){
		needsRefresh = flag;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateViews(inflater, container);
		return rootView;
	}
	
	@Override
	public void onResume(){
		super.onResume();
		System.out.println(logTag+"执行onResume()");
		// The reload is asynchronous, so the writes below act on the current items, not on the
		// reloaded ones.
		refreshIfNeeded();
		// If the stored index has no row in items, updateItem throws IndexOutOfBoundsException and
		// the catch skips the whole sync, including the redraw.
		try {
			int index = UnionInfo.getInstance().getMemberCount();
			if("M".equals(UnionInfo.getInstance().getStatus())){
				unionAdapter.updateItem(index, "ICON",
						UnionInfo.getInstance().getUnionIcon());
				unionAdapter.updateItem(index, "NUMBER",
						UnionInfo.getInstance().getUnionNumber());
				unionAdapter.updateItem(index, "DESC",
						UnionInfo.getInstance().getUnionDesc());
			}
			unionAdapter.updateItem(index, "STATUS",
					UnionInfo.getInstance().getStatus());
			unionAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			System.out.println("is first enter?");
		}
	}
}
