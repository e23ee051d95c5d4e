/*
 * Shows the user's followed anchors in a pull-to-refresh list whose pages are fetched from the
 * server. onCreate inflates the layout, and setupViews then wires the back and item listeners,
 * empties the shared static anchor list and requests page 0 through RequestManager. The request is
 * paired with an AttentionListCallback that is given this activity twice and the page number.
 * showAnchors attaches the adapter to the list. The static instance field and anchors list are
 * process-wide, so each new screen replaces the former one's reference and empties the data it
 * shared.
 */
package com.priberen.waa.live.PersonalInfo;

import android.app.ListActivity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.priberen.waa.live.PersonalInfo.adapter.AttentionAdapter;
import com.priberen.waa.live.R;
import com.priberen.waa.live.api.AttentionListRequest;
import com.priberen.waa.live.api.RequestManager;
import com.priberen.waa.live.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class PersonalAttention extends ListActivity {

    private LinearLayout backView;

    public AttentionAdapter adapter;
    /**
     * Created lazily by getAnchors and static, so it outlives any one activity; clearing it in
     * setupViews empties it for every holder of the reference.
     */
    private static List anchors;

    PullToRefreshListView listView;
    RelativeLayout addingDataLayout;
    RelativeLayout refreshLayout;
    LinearLayout noDataLayout;

    int page;
    /**
     * Number of items asked for per request; loadPage sends it with every page index.
     */
    private final int pageSize = 20;

    public static List getAnchors() {
        if (anchors == null) anchors = new ArrayList<>();
        return anchors;
    }


    public static PersonalAttention instance;

    private void setupViews() {
        // A later instance overwrites this, so the static reference always points at the most
        // recently set-up screen.
        instance = this;
        UiUtils.init(getApplicationContext());
        getAnchors().clear();
        AttentionBackClickListener backListener = new AttentionBackClickListener(this);
        backView = (LinearLayout) findViewById(R.id.attention_list_back);
        backView.setOnClickListener(backListener);
        listView = (PullToRefreshListView) findViewById(R.id.attention_list);
        listView.setVisibility(View.GONE);
        addingDataLayout = (RelativeLayout) findViewById(R.id.attention_adding_data);
        refreshLayout = (RelativeLayout) findViewById(R.id.refresh_layout);
        noDataLayout = (LinearLayout) findViewById(R.id.attention_no_data);

        // Pages are zero-based; the first request is page 0.
        page = 0;
        loadPage(page);
        adapter = new AttentionAdapter(this);
        System.out.println("Attention's Anchors: ========>" + getAnchors());
        listView.setOnItemClickListener(new AttentionItemClickListener(this));

        setupPullToRefresh();
    }

    private void setupPullToRefresh() {
        PullToRefreshListView pullView = (PullToRefreshListView) findViewById(R.id.attention_list);
        ILoadingLayout header = pullView.getLoadingLayoutProxy(true, false);
        header.setPullLabel("下拉刷新");
        header.setRefreshingLabel("正在载入");
        header.setReleaseLabel("放开刷新");
        ILoadingLayout footer = pullView.getLoadingLayoutProxy(false, true);
        footer.setPullLabel("上拉刷新");
        footer.setRefreshingLabel("正在载入");
        footer.setReleaseLabel("放开刷新");
        pullView.setMode(PullToRefreshBase.Mode.BOTH);

        pullView.setOnRefreshListener(new AttentionRefreshListener(this, pullView));
    }

    /**
     * Sends the page index n with the fixed size of 20, and also hands n to the callback so the
     * response can be tied to the page it answers.
     */
    public void loadPage(int n) {

        RequestManager.getInstance().execute(
                new AttentionListRequest(n, pageSize),
                new AttentionListCallback(this, this, false, n));
    }

    /**
     * Binds the adapter built in setupViews to the list; the result argument is not read in this
     * method.
     */
    public void showAnchors(List result) {
        listView.setAdapter(adapter);
        System.out.println("PersonalAttention displayHist Anchors: "+getAnchors());

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_attention);
        setupViews();
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id){
        Log.v("关注列表里面的 clicked", "" + position);
    }
}
