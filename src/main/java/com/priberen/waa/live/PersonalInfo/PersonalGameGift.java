/*
 * Lists game gift codes: onCreate builds the views and then calls loadGifts, which empties the
 * static gifts list and sends a CdkeyListRequest whose answer goes to a GameGiftLoadCallback
 * holding this activity. The back and "mine" buttons share one GameGiftClickListener. A pull from
 * the top of the list is routed to GameGiftRefreshListener. Because gifts is static, any code
 * calling getGifts sees the same list.
 */
package com.priberen.waa.live.PersonalInfo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.priberen.waa.live.PersonalInfo.adapter.GameGiftAdapter;
import com.priberen.waa.live.R;
import com.priberen.waa.live.api.CdkeyListRequest;
import com.priberen.waa.live.api.RequestManager;

import java.util.ArrayList;

public class PersonalGameGift extends Activity {

    private LinearLayout backButton;
    private LinearLayout mineButton;
    GameGiftAdapter adapter;

    LinearLayout contentLayout;
    RelativeLayout addingDataLayout;
    PullToRefreshListView listView;
    LinearLayout noDataLayout;

    /**
     * Created eagerly, so getGifts' null check only matters if something assigns null to this
     * field.
     */
    static ArrayList gifts = new ArrayList<>();

    public static ArrayList getGifts() {
        if (gifts == null) gifts = new ArrayList<>();
        return gifts;
    }

    private void setupViews() {
        GameGiftClickListener clickListener = new GameGiftClickListener(this);
        backButton = (LinearLayout) findViewById(R.id.game_gift_list_back);
        mineButton = (LinearLayout) findViewById(R.id.game_gift_list_mine);
        backButton.setOnClickListener(clickListener);
        mineButton.setOnClickListener(clickListener);

        adapter = new GameGiftAdapter(this);

        contentLayout = (LinearLayout) findViewById(R.id.game_gift_content);
        addingDataLayout = (RelativeLayout) findViewById(R.id.game_gift_adding_data);
        noDataLayout = (LinearLayout) findViewById(R.id.game_gift_no_data);

        listView = (PullToRefreshListView) findViewById(R.id.game_gift_list);
        // Only pulling down from the top starts a refresh; there is no load-more gesture at the
        // bottom.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new GameGiftRefreshListener(this));
    }

    /**
     * The list is emptied before the request so that a reload replaces the earlier results instead
     * of stacking onto them.
     */
    final void loadGifts() {
        gifts.clear();
        RequestManager.getInstance().execute(
                new CdkeyListRequest(),
                new GameGiftLoadCallback(this, this, false));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_game_gift);
        setupViews();
        // Runs after setupViews so the adapter and layouts exist before any response arrives.
        loadGifts();
    }

}
