/*
 * Runs the search screen: search clears earlier results, sends a SearchRequest whose
 * SearchResultCallback gets the page, swaps the history pane for the results pane, and records the
 * keyword in SearchHistory. Anchor and room results live in static lists reached through the
 * static getters, so they outlive any one instance; clearResults empties them on each new search
 * and on back. updateTabs chooses whether the anchor list, the room grid or the no-data panel
 * shows. Both pull-to-refresh views start disabled, and onCreate attaches their listeners only
 * after the views are bound.
 */
package com.priberen.waa.live.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.priberen.waa.live.R;
import com.priberen.waa.live.adapter.AttentionAdapter;
import com.priberen.waa.live.adapter.RoomListAdapter;
import com.priberen.waa.live.adapter.SearchHistoryAdapter;
import com.priberen.waa.live.account.SearchHistory;
import com.priberen.waa.live.api.RequestManager;
import com.priberen.waa.live.api.SearchRequest;
import com.priberen.waa.live.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends Activity {

    /**
     * Set only by start, which uses it as the context that launches this screen.
     */
    private static Activity hostActivity;
    /**
     * getAnchorResults and getRoomResults create these lists on first use; the count getters
     * return 0 on null without creating them.
     */
    static List anchorResults;
    static List roomResults;

    private LinearLayout backButton;
    LinearLayout executeButton;
    private TextView clearHistButton;
    LinearLayout historyList;
    LinearLayout contentList;
    LinearLayout noDataLayout;
    TextView noDataText;
    ImageView anchorTabIcon;
    ImageView roomTabIcon;
    TextView anchorTabText;
    TextView roomTabText;
    boolean showingAnchors;
    EditText searchInput;
    private ListView searchList;
    SearchHistoryAdapter searchAdapter;
    PullToRefreshListView anchorList;
    AttentionAdapter anchorAdapter;
    PullToRefreshGridView roomGrid;
    RoomListAdapter roomAdapter;
    SearchClickListener clickListener;
    String keyword;
    private AdapterView.OnItemClickListener itemClickListener = new SuggestionItemClickListener(this);
    /**
     * Per-instance item lists that clearResults empties together with the static results.
     */
    List anchorItems = new ArrayList();
    List roomItems = new ArrayList();

    public static int getAnchorCount() {
        return anchorResults == null ? 0 : anchorResults.size();
    }

    public static List getAnchorResults() {
        if (anchorResults == null)
            anchorResults = new ArrayList();
        return anchorResults;
    }

    public static int getRoomCount() {
        return roomResults == null ? 0 : roomResults.size();
    }

    public static List getRoomResults() {
        if (roomResults == null)
            roomResults = new ArrayList();
        return roomResults;
    }

    /**
     * Stores parent in a static field before building the intent, and the launch then goes through
     * that stored host.
     */
    public static void start(Activity parent) {
        hostActivity = parent;
        Intent intent = new Intent();
        intent.setClass(hostActivity, SearchActivity.class);
        hostActivity.startActivity(intent);
    }

    private void clearResults() {
        getAnchorResults().clear();
        getRoomResults().clear();
        anchorItems.clear();
        roomItems.clear();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // Only a press that starts outside the focused view hides the keyboard; the event always
        // goes on to normal dispatch afterwards.
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            View focusView = getCurrentFocus();
            if (UiUtils.isTouchOutside(focusView, e))
                UiUtils.hideKeyboard(focusView.getWindowToken(), this);
        }
        return super.dispatchTouchEvent(e);
    }

    private void initAnchorRefresh() {
        PullToRefreshListView listView = (PullToRefreshListView) findViewById(R.id.search_anchor_list);
        // The header proxy (true, false) and the footer proxy (false, true) get separate pull
        // labels for down and up, and share the same loading and release labels.
        ILoadingLayout headerProxy = listView.getLoadingLayoutProxy(true, false);
        headerProxy.setPullLabel("下拉刷新");
        headerProxy.setRefreshingLabel("正在载入");
        headerProxy.setReleaseLabel("放开刷新");
        ILoadingLayout footerProxy = listView.getLoadingLayoutProxy(false, true);
        footerProxy.setPullLabel("上拉刷新");
        footerProxy.setRefreshingLabel("正在载入");
        footerProxy.setReleaseLabel("放开刷新");
        // Because the mode starts as DISABLED, neither pull direction reaches
        // SearchRefreshListener until the mode is changed.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setOnRefreshListener(new SearchRefreshListener(this));
    }

    private void initRoomRefresh() {
        PullToRefreshGridView gridView = (PullToRefreshGridView) findViewById(R.id.search_room_list);
        ILoadingLayout headerProxy = gridView.getLoadingLayoutProxy(true, false);
        headerProxy.setPullLabel("下拉刷新");
        headerProxy.setRefreshingLabel("正在载入");
        headerProxy.setReleaseLabel("放开刷新");
        ILoadingLayout footerProxy = gridView.getLoadingLayoutProxy(false, true);
        footerProxy.setPullLabel("上拉刷新");
        footerProxy.setRefreshingLabel("正在载入");
        footerProxy.setReleaseLabel("放开刷新");
        // Same setup as the anchor list, except that pulls on the grid go to SearchLoadListener.
        gridView.setMode(PullToRefreshBase.Mode.DISABLED);
        gridView.setOnRefreshListener(new SearchLoadListener(this));
    }

    private void initViews() {
        // The anchor tab is preferred when results first arrive, and updateTabs keeps it only
        // while this stays true.
        showingAnchors = true;
        searchAdapter = new SearchHistoryAdapter(this);
        anchorAdapter = new AttentionAdapter(this);
        roomAdapter = new RoomListAdapter(this);
        clickListener = new SearchClickListener(this);

        backButton = (LinearLayout) findViewById(R.id.search_back);
        backButton.setOnClickListener(clickListener);
        clearHistButton = (TextView) findViewById(R.id.search_clear_hist);
        clearHistButton.setOnClickListener(clickListener);
        historyList = (LinearLayout) findViewById(R.id.search_hist_list);
        contentList = (LinearLayout) findViewById(R.id.search_content_list);
        noDataLayout = (LinearLayout) findViewById(R.id.search_no_data);
        noDataText = (TextView) findViewById(R.id.search_no_data_text);
        anchorTabIcon = (ImageView) findViewById(R.id.search_anchor_btn);
        roomTabIcon = (ImageView) findViewById(R.id.search_room_btn);
        anchorTabText = (TextView) findViewById(R.id.search_anchor_btn_text);
        roomTabText = (TextView) findViewById(R.id.search_room_btn_text);
        searchInput = (EditText) findViewById(R.id.search_content);
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        executeButton = (LinearLayout) findViewById(R.id.search_execute);
        executeButton.setOnClickListener(clickListener);
        searchList = (ListView) findViewById(R.id.search_list);
        searchList.setOnItemClickListener(itemClickListener);
        searchList.setAdapter(searchAdapter);
        anchorList = (PullToRefreshListView) findViewById(R.id.search_anchor_list);
        anchorList.setOnItemClickListener(new AnchorItemClickListener(this));
        roomGrid = (PullToRefreshGridView) findViewById(R.id.search_room_list);
        roomGrid.setOnItemClickListener(new RoomItemClickListener(this));

    }

    @Override
    public void onBackPressed() {
        // Back saves the search history and empties all result lists before the screen closes.
        SearchHistory.getInstance().save();
        clearResults();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up its views, and the refresh setup looks
        // up the same list and grid ids again.
        setContentView(R.layout.activity_search);
        initViews();
        initAnchorRefresh();
        initRoomRefresh();
    }

    final void search(String text, int page) {
        // An empty or null keyword only shows a toast; nothing is cleared, sent or recorded.
        if (TextUtils.isEmpty(text)) {
            UiUtils.showToast(this, getString(R.string.search_keyword_null), 0);
        } else {
            // The execute button is made unclickable before sending, and the results are cleared
            // first so the lists start empty for the new keyword.
            executeButton.setClickable(false);
            clearResults();
            requestSearch(text, page);
            // The history hides and the results show.
            historyList.setVisibility(View.GONE);
            contentList.setVisibility(View.VISIBLE);
            // Each non-empty keyword is added to the history, and the suggestion list adapter is
            // refreshed to show it.
            SearchHistory.getInstance().add(text);
            searchAdapter.notifyDataSetChanged();
        }
    }

    private void requestSearch(String text, int page) {
        // The same page number goes to both the request and its callback.
        RequestManager.getInstance().execute(new SearchRequest(text, page), new SearchResultCallback(this, this, false, page));
    }

    final void updateTabs() {
        // Anchors stay shown only when there are anchor results and the anchor tab is still
        // selected; otherwise the room branch decides. Example: 0 anchors with 3 rooms, or 2
        // anchors with 3 rooms while showingAnchors is already false, both show the room grid.
        if (!getAnchorResults().isEmpty() && showingAnchors) {
            showingAnchors = true;
            // Visibility 8 is View.GONE and 0 is View.VISIBLE.
            noDataLayout.setVisibility(8);
            anchorList.setVisibility(0);
            roomGrid.setVisibility(8);
            roomTabIcon.setImageResource(R.drawable.img_search_back_right);
            anchorTabIcon.setImageResource(R.drawable.img_search_left);
            roomTabText.setTextColor(getResources().getColor(R.color.major_text));
            anchorTabText.setTextColor(getResources().getColor(R.color.btn_text));
        } else {
            if (!getRoomResults().isEmpty()) {
                showingAnchors = false;
                noDataLayout.setVisibility(8);
                anchorList.setVisibility(8);
                roomGrid.setVisibility(0);
            } else {
                // When there are no rooms either, only the no-data panel is made visible; the list
                // and grid keep their earlier visibility and showingAnchors stays unchanged.
                noDataLayout.setVisibility(0);
                noDataText.setText("未找到该房间！");
            }
            // The room tab is styled as selected in both the room case and the no-data case.
            roomTabIcon.setImageResource(R.drawable.img_search_right);
            anchorTabIcon.setImageResource(R.drawable.img_search_back_left);
            roomTabText.setTextColor(getResources().getColor(R.color.btn_text));
            anchorTabText.setTextColor(getResources().getColor(R.color.major_text));
        }
    }

}
