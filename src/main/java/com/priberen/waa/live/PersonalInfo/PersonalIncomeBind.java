/*
 * Form for binding a bank card. setupViews attaches a BankSelectListener to the bank spinner and
 * routes the back, copy and submit buttons to one BindClickListener. submitBind reads the three
 * text fields and passes them to validateInput, which shows a toast for the first problem it
 * finds. Only when the fields pass does it send a BindCardRequest answered by BindSubmitCallback.
 * dispatchTouchEvent hides the soft keyboard when a touch begins outside the focused view.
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
import android.widget.Spinner;
import android.widget.Toast;

import com.priberen.waa.live.R;
import com.priberen.waa.live.api.BindCardRequest;
import com.priberen.waa.live.api.RequestManager;
import com.priberen.waa.live.util.UiUtils;

public class PersonalIncomeBind extends Activity {

    /**
     * Kept package-visible so the selection listener can reach the spinner and its items.
     */
    Spinner bankSpinner;

    private LinearLayout backButton;
    private EditText cardNumberInput;
    private EditText cardCheckInput;
    private EditText nameInput;
    private Button copyCardButton;
    private Button submitButton;

    /**
     * Sent as the third bind argument in decimal text: the id BankSelectListener takes from the
     * selected bank.
     */
    long bankId;

    private void setupViews() {
        BankSelectListener bankSelectListener = new BankSelectListener(this);
        BindClickListener bindClickListener = new BindClickListener(this);

        backButton = (LinearLayout) findViewById(R.id.personal_income_bind_back);
        backButton.setOnClickListener(bindClickListener);
        bankSpinner = (Spinner) findViewById(R.id.personal_income_bind_bank_select);
        bankSpinner.setOnItemSelectedListener(bankSelectListener);

        cardNumberInput = (EditText) findViewById(R.id.personal_income_bind_card_num);
        cardCheckInput = (EditText) findViewById(R.id.personal_income_bind_card_check);
        nameInput = (EditText) findViewById(R.id.personal_income_bind_name);

        copyCardButton = (Button) findViewById(R.id.personal_income_bind_copy_card);
        copyCardButton.setOnClickListener(bindClickListener);
        submitButton = (Button) findViewById(R.id.personal_income_bind_submit);
        submitButton.setOnClickListener(bindClickListener);

    }

    /**
     * Checks run in order and stop at the first failure: empty card number, then confirmation not
     * equal, then empty name. "123" with confirmation "124" shows the mismatch toast even if the
     * name is blank. Whitespace-only text counts as filled, and the card number's format is not
     * checked.
     */
    private boolean validateInput(String cardNumberText, String cardCheckText, String nameText) {
        if (cardNumberText.isEmpty() || cardNumberText.length() == 0) {
            UiUtils.showToast(this, "请输入卡号", Toast.LENGTH_SHORT);
            return false;
        } else if (!cardNumberText.equals(cardCheckText)) {
            UiUtils.showToast(this, "确认卡号不正确", Toast.LENGTH_SHORT);
            return false;
        } else if (nameText.isEmpty() || nameText.length() == 0) {
            UiUtils.showToast(this, "请输入开户姓名", Toast.LENGTH_SHORT);
            return false;
        } else
            return true;
    }

    final void submitBind() {
        String cardNumberText = cardNumberInput.getText().toString();
        String cardCheckText = cardCheckInput.getText().toString();
        String nameText = nameInput.getText().toString();

        // The request goes out only after all three checks pass, so an invalid form sends nothing.
        if (validateInput(cardNumberText, cardCheckText, nameText)) {
            RequestManager.getInstance().execute(
                    new BindCardRequest(cardNumberText, nameText, Long.toString(bankId)),
                    new BindSubmitCallback(this, this, false));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked, so the keyboard test runs once per gesture rather than on
        // every move.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (UiUtils.isTouchOutside(v, event)) {
                UiUtils.hideKeyboard(v.getWindowToken(), this);
            }
        }
        // The event is always forwarded, so tapping another field still focuses it after the
        // keyboard is hidden.
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//设置竖屏
        setContentView(R.layout.activity_personal_income_bind);
        setupViews();
    }

}
