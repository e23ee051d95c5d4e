package com.priberen.waa.live.PersonalInfo;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.iapppay.IAppPay;
import com.priberen.waa.live.R;
import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.api.ChargeRequest;
import com.priberen.waa.live.api.GamePlayerWealthRequest;
import com.priberen.waa.live.api.RequestManager;
import com.priberen.waa.live.util.UiUtils;

/**
 * Recharge: shows the coin balance; a typed amount becomes an order on the
 * server, and the order is paid through the payment library. The balance is read again only
 * after a paid result.
 */
public class PersonalRecharge extends Activity {

    /** Coins per yuan. */
    static final int COINS_PER_YUAN = 10;

    /**
     * Shows the coin balance; set first from AccountState, then again by the balance handler.
     */
    TextView capitalText;
    /**
     * The amount to pay, in whole yuan.
     */
    EditText rechargeInput;

    private void initViews() {
        PersonalRechargeClickListener clickListener = new PersonalRechargeClickListener(this);
        findViewById(R.id.personal_recharge_back).setOnClickListener(clickListener);
        findViewById(R.id.personal_recharge_dorecharge).setOnClickListener(clickListener);
        capitalText = (TextView) findViewById(R.id.personal_recharge_capital);
        // Shows the stored balance at once, before the server has answered.
        capitalText.setText(Long.toString(AccountState.getInstance().getCoin()));
        rechargeInput = (EditText) findViewById(R.id.personal_recharge_input);
    }

    /** Reads the coin and ticket balances; the handler shows the coins. */
    final void loadRechargeInfo() {
        RequestManager.getInstance().execute(
                new GamePlayerWealthRequest(),
                new PersonalRechargeBalanceHandler(this, this, false));
    }

    /** Asks the server for an order of the typed amount in yuan; the handler starts payment. */
    final void createOrder() {
        // The typed text must be a whole number of yuan.
        int amount = Integer.parseInt(rechargeInput.getText().toString());
        UiUtils.showWaitingDialog(this, getString(R.string.waiting_dialog_communicating));
        // The coins asked for are the yuan times COINS_PER_YUAN; for example 6 yuan asks for 60
        // coins.
        RequestManager.getInstance().execute(
                new ChargeRequest(Integer.toString(amount), Integer.toString(amount * COINS_PER_YUAN)),
                new PersonalRechargeOrderHandler(this, this, true));
    }

    /** Hands the order to the payment library, which answers PersonalRechargePayResultCallback. */
    final void startPay(String transid, String platOrderId) {
        System.out.println("PersonalRecharge order: " + platOrderId + " transid: " + transid);
        UiUtils.showWaitingDialog(this, getString(R.string.waiting_dialog_communicating));
        // The payment library gets the order as a "transid=" parameter string.
        IAppPay.startPay(this, "transid=" + transid, new PersonalRechargePayResultCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_personal_recharge);
        // initViews must run before loadRechargeInfo so capitalText exists when the balance
        // handler shows the coins.
        initViews();
        loadRechargeInfo();
    }
}
