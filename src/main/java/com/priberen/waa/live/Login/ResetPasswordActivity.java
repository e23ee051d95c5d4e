/*
 * Resets a forgotten password in the same steps as sign-up. validateInput(false) checks the phone
 * alone, and checkPhoneRegistered asks the server about the number, with ResetCheckCodeCallback
 * handling the reply. sendVerificationCode requests an SMS code, and resetPassword sends the
 * phone, new password and code. Listener and callback classes drive these steps and read the
 * package-private fields directly. Like the sign-up screen, it stores its send-code button in the
 * static CodeTimerHolder.codeButton.
 */
package com.priberen.waa.live.Login;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.priberen.waa.live.R;
import com.priberen.waa.live.api.ChangePasswordRequest;
import com.priberen.waa.live.api.CheckMobileRequest;
import com.priberen.waa.live.api.RequestManager;
import com.priberen.waa.live.api.SmsCodeRequest;
import com.priberen.waa.live.util.CodeTimerHolder;
import com.priberen.waa.live.util.StringValidator;
import com.priberen.waa.live.util.UiUtils;

public class ResetPasswordActivity extends Activity {
    ImageView phoneClearButton;
    ImageView passwordClearButton;
    ImageView checkClearButton;
    EditText phoneInput;
    EditText passwordInput;
    EditText verificationCodeInput;
    Button resetButton;
    LinearLayout backButton;
    FrameLayout showHideContainer;
    ImageView showPassIcon;
    ImageView hidePassIcon;
    /**
     * Mask state of passwordInput, starting masked, read and flipped by the click listener.
     */
    boolean passwordHidden = true;

    /**
     * Same ordered checks and toasts as the sign-up screen, and false skips everything after the
     * phone format check. For example, with a valid phone and an empty password and code, false
     * passes, while true fails on the password and focuses that field.
     */
    final boolean validateInput(boolean withPswAndCheckCode) {
        String phone = phoneInput.getText().toString().trim();
        String psw = passwordInput.getText().toString().trim();
        String checkNum = verificationCodeInput.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            UiUtils.showToast(this, "请输入手机号码", Toast.LENGTH_SHORT);
            phoneInput.requestFocus();
            return false;
        } else if (!StringValidator.isValidAccount(phone)) {
            UiUtils.showToast(this, "请输入正确的手机号码", Toast.LENGTH_SHORT);
            phoneInput.requestFocus();
            return false;
        } else if (withPswAndCheckCode && TextUtils.isEmpty(psw)) {
            UiUtils.showToast(this, "请输入密码", Toast.LENGTH_SHORT);
            passwordInput.requestFocus();
            return false;
        } else if (withPswAndCheckCode && !StringValidator.isValidPasswordLength(psw)) {
            UiUtils.showToast(this, "密码长度为6到20个字符", Toast.LENGTH_SHORT);
            passwordInput.requestFocus();
            return false;
        } else if (withPswAndCheckCode && !StringValidator.isValidPassword(psw)) {
            UiUtils.showToast(this, "密码只能包含字母和数字", Toast.LENGTH_SHORT);
            passwordInput.requestFocus();
            return false;
        } else if (withPswAndCheckCode && TextUtils.isEmpty(checkNum)) {
            UiUtils.showToast(this, "请输入短信验证码", Toast.LENGTH_SHORT);
            verificationCodeInput.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Sends the untrimmed phone and the new password in plain form, whereas login hashes it. The
     * reply goes to ResetPasswordCallback.
     */
    final void resetPassword() {
        String phone = phoneInput.getText().toString();
        String psw = passwordInput.getText().toString();
        String verificationCode = verificationCodeInput.getText().toString();
        UiUtils.showWaitingDialog(this, getString(R.string.waiting_dialog_communicating));
        RequestManager.getInstance().execute(new ChangePasswordRequest(phone, psw, verificationCode), new ResetPasswordCallback(this, this));
    }

    /**
     * Asks the server about the trimmed phone, and ResetCheckCodeCallback handles the reply.
     */
    final void checkPhoneRegistered() {
        String mobile = phoneInput.getText().toString().trim();
        UiUtils.showWaitingDialog(this, getString(R.string.waiting_dialog_communicating));
        RequestManager.getInstance().execute(new CheckMobileRequest(mobile), new ResetCheckCodeCallback(this, this));
    }

    /**
     * Passes 2 as the second argument, where sign-up passes 1. The reply goes to
     * ResetCodeSentCallback.
     */
    final void sendVerificationCode() {
        String mobile = phoneInput.getText().toString().trim();
        UiUtils.showWaitingDialog(this, getString(R.string.waiting_dialog_communicating));
        RequestManager.getInstance().execute(new SmsCodeRequest(mobile, 2), new ResetCodeSentCallback(this, this));
    }

    /**
     * Package-private wrapper around finish for the helper classes in this package.
     */
    final void finishReset() {
        finish();
    }

    /**
     * Called from onCreate after setContentView, so every view looked up here must exist in the
     * reset layout. Unlike the sign-up screen, the code field here also gets a text watcher.
     */
    void initViews() {
        ResetClickListener clickListener = new ResetClickListener(this);
        ResetFieldTouchListener clearTouchListener = new ResetFieldTouchListener(this);
        backButton = (LinearLayout) findViewById(R.id.reset_back);
        backButton.setOnClickListener(clickListener);
        showHideContainer = (FrameLayout) findViewById(R.id.reset_show_and_hide);
        showHideContainer.setOnClickListener(clickListener);
        showPassIcon = (ImageView) findViewById(R.id.reset_show_pass);
        showPassIcon.setOnClickListener(clickListener);
        hidePassIcon = (ImageView) findViewById(R.id.reset_hide_pass);
        hidePassIcon.setOnClickListener(clickListener);
        phoneClearButton = (ImageView) findViewById(R.id.reset_phone_delete);
        phoneClearButton.setOnClickListener(clickListener);
        passwordClearButton = (ImageView) findViewById(R.id.reset_pass_delete);
        passwordClearButton.setOnClickListener(clickListener);
        checkClearButton = (ImageView) findViewById(R.id.reset_check_delete);
        checkClearButton.setOnClickListener(clickListener);
        // Overwrites any button the sign-up screen stored in the shared static holder.
        CodeTimerHolder.codeButton = (Button) findViewById(R.id.reset_send_check_num);
        CodeTimerHolder.codeButton.setOnClickListener(clickListener);
        resetButton = (Button) findViewById(R.id.reset_reset_button);
        resetButton.setOnClickListener(clickListener);
        passwordInput = (EditText) findViewById(R.id.reset_user_pass);
        passwordInput.setOnTouchListener(clearTouchListener);
        passwordInput.addTextChangedListener(new ResetPasswordTextWatcher(this));
        verificationCodeInput = (EditText) findViewById(R.id.reset_verification_code);
        verificationCodeInput.setOnTouchListener(clearTouchListener);
        verificationCodeInput.addTextChangedListener(new ResetCodeTextWatcher(this));
        phoneInput = (EditText) findViewById(R.id.reset_user_name);
        phoneInput.setOnTouchListener(clearTouchListener);
        phoneInput.addTextChangedListener(new ResetPhoneTextWatcher(this));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // A touch-down outside the focused view hides the keyboard, and the event is still
            // passed on below.
            if (UiUtils.isTouchOutside(v, ev)) UiUtils.hideKeyboard(v.getWindowToken(), this);
        }
        return super.dispatchTouchEvent(ev);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_reset_password, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed with no action, and every other item falls through to
            // the default handling.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
