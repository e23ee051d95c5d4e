/*
 * Income summary screen. onCreate locks portrait orientation, and setupViews fires a
 * CashAccountRequest answered by IncomeInfoCallback. setupViews then binds the back, draw, detail,
 * rule, reward and gift views to one IncomeClickListener. Each time the screen comes to the front,
 * onResume copies the balance, card text and bind status from the AccountState singleton.
 * getStatusText and maskCardNumber are formatting helpers for package code.
 */
package com.priberen.waa.live.PersonalInfo;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priberen.waa.live.R;
import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.account.BindStatus;
import com.priberen.waa.live.api.CashAccountRequest;
import com.priberen.waa.live.api.RequestManager;

public class PersonalIncome extends Activity {

    TextView balanceView;
    TextView cardView;
    BindStatus bindStatus;

    private LinearLayout backButton;
    private ImageView drawButton;
    private LinearLayout ruleLayout;
    private LinearLayout rewardLayout;
    private LinearLayout giftLayout;
    private ImageView detailButton;

    /**
     * Returns a fixed label for Unbind, InReview and Rejected. For Bond it returns the passed text
     * unchanged, so the caller supplies the bound wording. Any other value yields null. A null
     * status throws NullPointerException, because a switch on a null enum does.
     */
    final String getStatusText(BindStatus status, String text) {
        switch (status) {
            case Unbind:
                text = "未绑定";
                break;
            case Bond:
                break;
            case InReview:
                text = "审核中";
                break;
            case Rejected:
                text = "审核未通过";
                break;
            default:
                text = null;
                break;
        }
        return text;
    }

    /**
     * Empty, null or literal "null" input gives the unbound label. Longer than 8 characters keeps
     * the first and last 4 and stars the rest: "1234567890123" (13) becomes "1234*****0123". Eight
     * or fewer characters come back unchanged.
     */
    final String maskCardNumber(String cardNumber) {
        if (TextUtils.isEmpty(cardNumber) || cardNumber.equals("null"))
            return "未绑定";
        int length = cardNumber.length();
        if (length > 8) {
            StringBuilder builder = new StringBuilder();
            builder.append(cardNumber.substring(0, 4));
            for (int i = 0; i < length - 8; i++) {
                builder.append('*');
            }
            builder.append(cardNumber.substring(length - 4, length));
            return builder.toString();
        }
        return cardNumber;
    }

    private void setupViews() {
        IncomeClickListener clickListener = new IncomeClickListener(this);

        loadIncome();

        backButton = (LinearLayout) findViewById(R.id.personal_income_back);
        backButton.setOnClickListener(clickListener);
        balanceView = (TextView) findViewById(R.id.personal_income_balance);
        cardView = (TextView) findViewById(R.id.personal_income_card);
        drawButton = (ImageView) findViewById(R.id.personal_income_draw);
        drawButton.setOnClickListener(clickListener);
        detailButton = (ImageView) findViewById(R.id.personal_income_detail);
        detailButton.setOnClickListener(clickListener);

        ruleLayout = (LinearLayout) findViewById(R.id.personal_income_rule);
        ruleLayout.setOnClickListener(clickListener);
        rewardLayout = (LinearLayout) findViewById(R.id.personal_income_reward);
        rewardLayout.setOnClickListener(clickListener);
        giftLayout = (LinearLayout) findViewById(R.id.personal_income_gift);
        giftLayout.setOnClickListener(clickListener);
    }

    private void loadIncome() {
        RequestManager.getInstance().execute(
                new CashAccountRequest(),
                new IncomeInfoCallback(this, this, false));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//设置竖屏
        setContentView(R.layout.activity_personal_income);

        setupViews();
    }

    @Override
    public void onResume() {
        // onCreate has already run here, so balanceView and cardView are assigned.
        super.onResume();

        AccountState account = AccountState.getInstance();
        // Two decimals in the default locale: 12.5 shows as "12.50", with a comma separator in
        // locales that use one.
        balanceView.setText(String.format("%.2f", account.getCashBalance()));

        cardView.setText(account.getCardText());
        // Stored for other package code; this class does not read it.
        bindStatus = account.getStatus();
    }

}
