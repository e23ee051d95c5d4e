package com.priberen.waa.live.PersonalInfo;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.priberen.waa.live.R;
import com.priberen.waa.live.api.ExchangeGiftRequest;
import com.priberen.waa.live.api.GiftHistoryRequest;
import com.priberen.waa.live.api.RequestManager;

import java.util.ArrayList;

/**
 * Gift income: the gift value and the gifts received, 20 a page, loaded from the end of the list;
 * the exchange layout, swapped in within this screen, turns gift value into cash.
 */
public class PersonalIncomeGift extends Activity {

    PullToRefreshListView giftList;
    SimpleAdapter adapter;
    TextView wbCounterText;
    View addingDataLayout;
    View contentLayout;
    View noDataLayout;
    View doExchangeLayout;
    private EditText exchangeInput;

    /** Rows for the adapter, which holds this same list. */
    ArrayList gifts = new ArrayList<>();
    /**
     * Reset to 0 only when initViews loads; loadGifts sends it as it stands.
     */
    int pageIndex;
    /** The gift value, as the server last sent it. */
    String balance = "0";
    /** True while the gift list layout is shown, false on the exchange layout. */
    boolean giftListShown;

    /**
     * Binds the gift list layout; with load the first page is requested, otherwise the rows and
     * value already loaded are shown again.
     */
    final void initViews(boolean load) {
        PersonalIncomeGiftClickListener clickListener = new PersonalIncomeGiftClickListener(this);
        findViewById(R.id.personal_income_gift_back).setOnClickListener(clickListener);
        findViewById(R.id.personal_income_gift_exchange).setOnClickListener(clickListener);
        findViewById(R.id.personal_income_gift_jump_to_live).setOnClickListener(clickListener);

        wbCounterText = (TextView) findViewById(R.id.personal_income_gift_wb);
        addingDataLayout = findViewById(R.id.personal_income_gift_adding_data);
        contentLayout = findViewById(R.id.personal_income_gift_content);
        noDataLayout = findViewById(R.id.personal_income_gift_no_data);
        doExchangeLayout = findViewById(R.id.personal_income_gift_do_exchange);

        giftList = (PullToRefreshListView) findViewById(R.id.personal_income_gift_list);
        // A fresh adapter over the same gifts list, so rows loaded before the exchange layout
        // still show after it.
        adapter = new SimpleAdapter(
                this,
                gifts,
                R.layout.activity_personal_income_gift_temple,
                new String[]{"GiftSenderName", "GiftSenderTime", "GiftName", "GiftCount"},
                new int[]{R.id.GiftSenderName, R.id.GiftSenderTime, R.id.GiftName, R.id.GiftCount});
        giftList.setAdapter(adapter);
        // Pulling at the end of the list asks for more rows, which is why the mode is
        // PULL_FROM_END.
        giftList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        giftList.setOnRefreshListener(new PersonalIncomeGiftRefreshListener(this));
        // Set on every bind, including the return from the exchange layout, so back closes the
        // screen again.
        giftListShown = true;

        if (load) {
            pageIndex = 0;
            loadGifts();
        } else {
            addingDataLayout.setVisibility(View.GONE);
            wbCounterText.setText(balance);
            // With no rows, the list and the exchange button are hidden and the empty notice shows
            // instead.
            boolean empty = gifts.isEmpty();
            contentLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
            doExchangeLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
            noDataLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
    }

    /** Binds the exchange layout, which the click listener has just set. */
    final void setupExchangeView() {
        PersonalIncomeGiftExchangeClickListener clickListener = new PersonalIncomeGiftExchangeClickListener(this);
        findViewById(R.id.personal_income_gift_exchange_back).setOnClickListener(clickListener);
        findViewById(R.id.personal_income_gift_exchange_submit).setOnClickListener(clickListener);
        ((TextView) findViewById(R.id.personal_income_gift_exchange_wb)).setText(balance);
        exchangeInput = (EditText) findViewById(R.id.personal_income_gift_exchange_sum);
    }

    final void loadGifts() {
        RequestManager.getInstance().execute(
                new GiftHistoryRequest(pageIndex, 20),
                new PersonalIncomeGiftHandler(this, this, false));
    }

    final void submitExchange() {
        RequestManager.getInstance().execute(
                new ExchangeGiftRequest(exchangeInput.getText().toString()),
                new PersonalIncomeGiftExchangeHandler(this, this, false));
    }

    /** Back on the exchange layout returns to the gift list instead of closing. */
    @Override
    public void onBackPressed() {
        if (giftListShown) {
            super.onBackPressed();
        } else {
            // The gift layout is set again and rebound with load false, so no new page is
            // requested.
            setContentView(R.layout.activity_personal_income_gift);
            initViews(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_personal_income_gift);
        initViews(true);
    }
}
