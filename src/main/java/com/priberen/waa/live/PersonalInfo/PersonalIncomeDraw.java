/*
 * Withdrawal form. setupViews shows the balance from AccountState, attaches
 * PersonalIncomeDrawTextWatcher to the amount field and routes the back and submit buttons to one
 * click listener. submitDraw checks the amount with validateSum and, if it passes, sends a
 * WithdrawRequest in hundredths answered by PersonalIncomeDrawHandler. A touch that starts outside
 * the focused view hides the keyboard.
 */
package com.priberen.waa.live.PersonalInfo;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.priberen.waa.live.R;
import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.api.RequestManager;
import com.priberen.waa.live.api.WithdrawRequest;
import com.priberen.waa.live.util.UiUtils;

public class PersonalIncomeDraw extends Activity {

    private TextView balanceView;
    EditText sumInput;

    private LinearLayout backButton;
    private Button submitButton;

    private void setupViews() {
        PersonalIncomeDrawClickListener drawClickListener = new PersonalIncomeDrawClickListener(this);

        backButton = (LinearLayout) findViewById(R.id.personal_income_draw_back);
        backButton.setOnClickListener(drawClickListener);
        balanceView = (TextView) findViewById(R.id.personal_income_draw_balance);
        AccountState account = AccountState.getInstance();
        // Formatted once at setup with two decimals; nothing in this class updates it afterwards.
        balanceView.setText(String.format("%.2f", account.getCashBalance()));

        sumInput = (EditText) findViewById(R.id.personal_income_draw_sum);
        PersonalIncomeDrawTextWatcher textWatcher = new PersonalIncomeDrawTextWatcher(this);
        sumInput.addTextChangedListener(textWatcher);

        submitButton = (Button) findViewById(R.id.personal_income_draw_submit);
        submitButton.setOnClickListener(drawClickListener);

    }

    /**
     * Rejects empty text, then amounts below 500, then amounts above the AccountState balance,
     * each with its own toast. Exactly 500, or an amount equal to the balance, passes.
     */
    private boolean validateSum(String sumText) {
        if (sumText.isEmpty())
        {
            UiUtils.showToast(this, "请输入提取金额", Toast.LENGTH_SHORT);
            return false;
        } else {
            Double sum = Double.parseDouble(sumText);
            if (sum < 500) {
                UiUtils.showToast(this, "金额小于500元", Toast.LENGTH_SHORT);
                return false;
            } else {
                Double balance = AccountState.getInstance().getCashBalance();
                if (sum > balance) {
                    UiUtils.showToast(this, "账户余额不足", Toast.LENGTH_SHORT);
                    return false;
                } else
                    return true;
            }
        }
    }

    final void submitDraw() {
        String sumText = sumInput.getText().toString();

        if (validateSum(sumText)) {
            RequestManager.getInstance().execute(
                    new WithdrawRequest(Math.round(Double.parseDouble(sumText) * 100L)),
                    new PersonalIncomeDrawHandler(this, this, false));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (UiUtils.isTouchOutside(v, event)) {
                UiUtils.hideKeyboard(v.getWindowToken(), this);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//设置竖屏
        setContentView(R.layout.activity_personal_income_draw);
        setupViews();
    }

}
