/*
 * Lists games from the shared HomeRepository in a pull-to-refresh list. onCreate inflates the
 * layout and initView wires the back button, adapter and refresh listener. initView asks
 * HomeRepository for a page only when its game map is empty. Load results come back through
 * onResponse, which casts the payload to DataType and passes it to onDataLoaded. onDataLoaded
 * redraws the rows, counts the page and picks which pull directions stay on.
 */
package com.priberen.waa.live.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.priberen.waa.live.R;
import com.priberen.waa.live.adapter.GameListAdapter;
import com.priberen.waa.live.callback.ResultCallback;
import com.priberen.waa.live.util.DataType;
import com.priberen.waa.live.util.HomeRepository;

public class GameCenterActivity extends Activity implements View.OnClickListener, ResultCallback {
    Activity activity;
    PullToRefreshListView listView;
    int page = 0;
    private GameListAdapter adapter;
    private ImageView backButton;

    private void initView() {
        activity = this;
        backButton = (ImageView) findViewById(R.id.game_center_back_btn);
        backButton.setOnClickListener(this);
        listView = (PullToRefreshListView) findViewById(R.id.game_list);
        adapter = new GameListAdapter(activity);
        // A game map that is already filled is shown as it is, and page stays 0.
        if (HomeRepository.gamesById.size() <= 0) {
            HomeRepository.loadGames(activity, this, page);
        }
        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new GameCenterRefreshListener(this));
    }

    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, GameCenterActivity.class);
        activity.startActivity(intent);
    }

    public void onDataLoaded(boolean result, DataType type) {
        if (result) {
            adapter.notifyDataSetChanged();
            // page counts only successful loads, so a failed load leaves it and the rows
            // unchanged.
            page++;
        }
        // Stop loading more after ten pages or when the last page was not full
        if (page == 10 || HomeRepository.games.size() / 10 < page) {
            // For example, after three loads with 25 games, 25 / 10 = 2 is below 3, so loading
            // more is switched off. With 30 games, 3 is not below 3 and both directions stay on.
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
        }

    }

    @Override
    public void onResponse(boolean result, Object object) {
        // The callback payload must be a DataType; any other object makes this cast throw.
        DataType type = (DataType) object;
        onDataLoaded(result, type);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.game_center_back_btn:
                activity.finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_center);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the rows on every return to this screen, so changes made elsewhere to the shared
        // game data show up.
        adapter.notifyDataSetChanged();
    }
}
