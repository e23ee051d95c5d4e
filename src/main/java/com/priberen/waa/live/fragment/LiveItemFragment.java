/*
 * Shows one live category's rooms in a pull-to-refresh grid, while the room lists themselves live
 * in HomeRepository.roomListsById under this fragment's typeId. setAdapter and setTypeId must be
 * called before the view is created, since initViews binds the adapter and reads the cache at that
 * point. When the page becomes visible, initData either requests page 0 or shows the cached list.
 * Each loadRoomList response comes back through onResponse to updateList, which picks among the
 * loading layout, the grid and an empty-state scroll view and sets the grid's pull mode for
 * paging. The listener classes read and change pageIndex, typeId and gridView directly.
 */
package com.priberen.waa.live.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.priberen.waa.live.R;
import com.priberen.waa.live.adapter.LiveListAdapter;
import com.priberen.waa.live.callback.ResultCallback;
import com.priberen.waa.live.util.DataType;
import com.priberen.waa.live.util.HomeRepository;

public class LiveItemFragment extends Fragment implements ResultCallback {
    /**
     * Static, so it is shared by all instances and holds the activity of whichever instance last
     * created its view.
     */
    private static Activity activity;
    private View rootView;
    private RelativeLayout loadingLayout;
    private Button noLiveButton;
    private PullToRefreshScrollView scrollView;
    PullToRefreshGridView gridView;
    private LiveListAdapter adapter;
    /**
     * Next page to request on pull-up; pull-down and the empty-state refresh reset it to 0, and
     * updateList advances it after each full page.
     */
    int pageIndex = 0;
    /**
     * Key into HomeRepository.roomListsById and the category passed to every load and to the
     * setting screen.
     */
    String typeId;
    private LiveItemFragment fragment;

    private void initViews(LayoutInflater inflater, ViewGroup container) {
        activity = getActivity();
        fragment = this;
        rootView = inflater.inflate(R.layout.live_groud_layout, container, false);
        loadingLayout = (RelativeLayout) rootView.findViewById(R.id.get_date_loading_layout);

        gridView = (PullToRefreshGridView) rootView.findViewById(R.id.order_form_grid);
        scrollView = (PullToRefreshScrollView) rootView.findViewById(R.id.Live_list_scrollview);
        // The loading and grid conditions are exact complements, so at creation one of them is
        // visible and the empty-state scroll view always starts hidden; only updateList or
        // initData can reveal it.
        loadingLayout.setVisibility(HomeRepository.roomListsById.get(typeId) != null && HomeRepository.roomListsById.get(typeId).size() > 0 ? View.GONE : View.VISIBLE);
        gridView.setVisibility(HomeRepository.roomListsById.get(typeId) != null && HomeRepository.roomListsById.get(typeId).size() > 0 ? View.VISIBLE : View.GONE);
        scrollView.setVisibility(loadingLayout.getVisibility() == View.GONE && gridView.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        noLiveButton = (Button) rootView.findViewById(R.id.live_list_no_live_btn);
        noLiveButton.setOnClickListener(new LiveSettingClickListener(this));
        scrollView.setOnRefreshListener(new LiveItemRefreshListener(this));
        // BOTH allows pulling down to reload and pulling up for the next page.
        gridView.setMode(Mode.BOTH);
        // adapter is null here unless setAdapter ran before onCreateView.
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new LiveItemClickListener(this));
        gridView.setOnRefreshListener(new LiveItemPullRefreshListener(this));


    }

    // Inflates and wires up the fragment's view.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initViews(inflater, container);
        return rootView;
    }

    public void setAdapter(LiveListAdapter adapter) {
        this.adapter = adapter;
    }

    public void setTypeId(String id) {
        typeId = id;
    }

    /**
     * Runs when a room list load finishes; the list for typeId must exist by then, and dataType is
     * not used.
     */
    public void updateList(boolean itemsUpdated, DataType dataType) {
        int size = HomeRepository.roomListsById.get(typeId).size();
        gridView.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
        scrollView.setVisibility(size > 0 ? View.GONE : View.VISIBLE);
        // Any response ends the loading state, whether or not rooms came back.
        loadingLayout.setVisibility(View.GONE);
        // The adapter is pointed at typeId's list again only when the response reports changed
        // items.
        if (itemsUpdated)
            adapter.setCategory(typeId);

        // A full page of 20 rooms means more may follow, so pulling up stays enabled
        if (HomeRepository.roomListsById.get(typeId).size() / 20 == pageIndex + 1) {
            pageIndex++;
            gridView.setMode(Mode.BOTH);
        } else {
            gridView.setMode(Mode.PULL_FROM_START);
        }
    }

    @Override
    public void onResponse(boolean itemsUpdated, Object data) {
        updateList(itemsUpdated, (DataType) data);
    }

    /**
     * A null list means the category was never loaded, so page 0 is requested with this fragment
     * as callback; otherwise the cached list is shown straight away.
     */
    private void initData() {
        //沒數據就更新
        if (HomeRepository.roomListsById.get(typeId) == null) {
            HomeRepository.loadRoomList(getActivity(), typeId, 0, this);
        } else {
            //有數據就顯示
            adapter.setCategory(typeId);
            // setUserVisibleHint can run before onCreateView, when the views are still null; the
            // check skips the view updates then, and initViews later sets visibility from the
            // cache.
            if (loadingLayout != null) {
                loadingLayout.setVisibility(View.GONE);
                scrollView.setVisibility(HomeRepository.roomListsById.get(typeId).size() > 0 ? View.GONE : View.VISIBLE);
                gridView.setVisibility(HomeRepository.roomListsById.get(typeId).size() > 0 ? View.VISIBLE : View.GONE);
                Log.i("LiveItemFragment", "initdata+++GetDataUtils.RoomMap.get(mTypeId).size()==" + HomeRepository.roomListsById.get(typeId).size());
            }
        }
    }

    // Loads or shows the room list once the page becomes visible to the user.
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Data is loaded lazily, only when the page is shown, not when it is hidden.
        if (isVisibleToUser) {
            Log.i("LiveItemFragment", "setUserVisibleHint");
            initData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
