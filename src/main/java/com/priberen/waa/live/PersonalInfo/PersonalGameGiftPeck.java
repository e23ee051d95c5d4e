/*
 * Lists the codes the current user already holds. setupViews wires the back button, creates the
 * GiftPeckAdapter and finds the content, loading and no-data layouts. loadGifts then asks for this
 * user's codes by the AccountState platform uid and hands this activity to GiftPeckLoadCallback.
 * Pull-to-refresh is switched off, though a GiftPeckRefreshListener is still registered. The
 * static gifts list is separate from PersonalGameGift's list of the same name.
 */
package com.priberen.waa.live.PersonalInfo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.priberen.waa.live.PersonalInfo.adapter.GiftPeckAdapter;
import com.priberen.waa.live.R;
import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.api.MyCdkeysRequest;
import com.priberen.waa.live.api.RequestManager;

import java.util.ArrayList;

public class PersonalGameGiftPeck extends Activity {

    private LinearLayout backButton;
    GiftPeckAdapter adapter;

    LinearLayout contentLayout;
    RelativeLayout addingDataLayout;
    PullToRefreshListView listView;
    LinearLayout noDataLayout;

    /**
     * A different static list from PersonalGameGift.gifts, so the two screens never share entries.
     */
    static ArrayList gifts = new ArrayList<>();

    public static ArrayList getGifts() {
        if (gifts == null) gifts = new ArrayList<>();
        return gifts;
    }

    private void setupViews() {
        backButton = (LinearLayout) findViewById(R.id.game_gift_peck_list_back);
        backButton.setOnClickListener(new GiftPeckBackListener(this));

        adapter = new GiftPeckAdapter(this);

        contentLayout = (LinearLayout) findViewById(R.id.game_gift_peck_content);
        addingDataLayout = (RelativeLayout) findViewById(R.id.game_gift_peck_adding_data);
        noDataLayout = (LinearLayout) findViewById(R.id.game_gift_peck_no_data);

        listView = (PullToRefreshListView) findViewById(R.id.game_gift_peck_list);
        // DISABLED mode allows no pull gesture, so the listener set next fires only if the mode is
        // changed or a refresh is started from code.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setOnRefreshListener(new GiftPeckRefreshListener(this));

    }

    /**
     * The request is keyed by the platform uid, not by a user account; the list is cleared first so
     * nothing is duplicated.
     */
    final void loadGifts() {
        gifts.clear();
        RequestManager.getInstance().execute(
                new MyCdkeysRequest(AccountState.getInstance().getPlatUid()),
                new GiftPeckLoadCallback(this, this, false));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_game_gift_peck);
        setupViews();
        // Called after setupViews, so the views and adapter the callback may use are already
        // assigned.
        loadGifts();
    }

}
