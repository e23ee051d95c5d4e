/*
 * Runs sign-up as a chain of network steps driven by separate listener and callback classes that
 * read this activity's package-private fields. validateInput(false) checks the phone alone, and
 * validateInput(true) also checks the password and SMS code. checkPhoneRegistered asks the server
 * about the number, and RegisterCheckCallback calls sendVerificationCode only when the number is
 * not taken. register sends the plain password with the SMS code, push id and invitation code, and
 * RegisterResultCallback then calls loginAfterRegister, which logs in with the hashed password.
 * Each network step first shows a waiting dialog.
 */
package com.priberen.waa.live.Login;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.priberen.waa.live.R;
import com.priberen.waa.live.api.CheckMobileRequest;
import com.priberen.waa.live.api.RegisterRequest;
import com.priberen.waa.live.api.RequestManager;
import com.priberen.waa.live.api.SmsCodeRequest;
import com.priberen.waa.live.notification.PushClient;
import com.priberen.waa.live.util.CodeTimerHolder;
import com.priberen.waa.live.util.LoginNavigator;
import com.priberen.waa.live.util.StringValidator;
import com.priberen.waa.live.util.UiUtils;
import com.priberen.waa.live.util.crypto.HashUtil;

public class RegisterActivity extends Activity {
    EditText phoneInput;
    EditText verificationCodeInput;
    EditText passwordInput;
    EditText invitationInput;
    TextView agreementText;
    CheckBox agreementCheckBox;
    Button registerButton;

    ImageView phoneClearButton;
    ImageView passwordClearButton;
    ImageView checkClearButton;
    ImageView invitationClearButton;

    LinearLayout backButton;
    FrameLayout showHideContainer;
    ImageView showPassIcon;
    ImageView hidePassIcon;
    /**
     * Mask state of passwordInput, starting masked, kept here so the click listener can read and
     * flip it.
     */
    boolean passwordHidden = true;

    /**
     * Sends the untrimmed phone and the plain password, whereas loginAfterRegister hashes it. Only
     * the invitation code is trimmed, and an empty one goes out as an empty string. The callback
     * receives this activity both as its owner and as its toast context.
     */
    final void register() {
        String phone = phoneInput.getText().toString();
        String psw = passwordInput.getText().toString();
        String code = verificationCodeInput.getText().toString();
        String inviteCode = invitationInput.getText().toString().trim();
        UiUtils.showWaitingDialog(this, getString(R.string.waiting_dialog_communicating));
        RequestManager.getInstance().execute(new RegisterRequest(phone, psw, code, PushClient.getInstance().getPushId(), inviteCode), new RegisterResultCallback(this, this));
    }

    /**
     * Runs the login screen's ordered checks and stops at the first failure with a toast and focus
     * on that field. With withPswAndCheckCode false only the two phone checks apply, so an empty
     * password still passes. With true, the password checks and a non-empty SMS code check follow,
     * but the code's content is not checked here.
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
     * Trims the phone before asking the server whether it is registered. RegisterCheckCallback
     * handles the reply and continues with sendVerificationCode only for an unused number.
     */
    final void checkPhoneRegistered() {
        String mobile = phoneInput.getText().toString().trim();
        UiUtils.showWaitingDialog(this, getString(R.string.waiting_dialog_communicating));
        RequestManager.getInstance().execute(new CheckMobileRequest(mobile), new RegisterCheckCallback(this, this));
    }

    /**
     * Requests an SMS code for the trimmed phone. This screen passes 1 as the second argument,
     * where the reset screen passes 2.
     */
    final void sendVerificationCode() {
        String mobile = phoneInput.getText().toString().trim();
        UiUtils.showWaitingDialog(this, getString(R.string.waiting_dialog_communicating));
        RequestManager.getInstance().execute(new SmsCodeRequest(mobile, 1), new RegisterCodeCallback(this, this));
    }

    /**
     * Logs in after a successful sign-up with the untrimmed phone and the hashed password, the
     * same form the login button sends.
     */
    final void loginAfterRegister() {
        String mobile = phoneInput.getText().toString();
        String psw = HashUtil.hash(passwordInput.getText().toString());
        LoginNavigator.login(this, mobile, psw, true, new RegisterSuccessListener(this));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Same keyboard handling as the login screen: a touch-down outside the focused view hides
        // the keyboard, and the event is always passed on.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (UiUtils.isTouchOutside(v, ev)) UiUtils.hideKeyboard(v.getWindowToken(), this);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // One click listener and one touch listener serve all the views below and dispatch on view
        // id.
        RegisterClickListener clickListener = new RegisterClickListener(this);
        RegisterFieldTouchListener clearTouchListener = new RegisterFieldTouchListener(this);
        backButton = (LinearLayout) findViewById(R.id.register_back);
        backButton.setOnClickListener(clickListener);

        showHideContainer = (FrameLayout) findViewById(R.id.register_show_and_hide);
        showHideContainer.setOnClickListener(clickListener);

        showPassIcon = (ImageView) findViewById(R.id.register_show_pass);
        showPassIcon.setOnClickListener(clickListener);

        hidePassIcon = (ImageView) findViewById(R.id.register_hide_pass);
        hidePassIcon.setOnClickListener(clickListener);

        agreementText = (TextView) findViewById(R.id.text_url);
        // Html.fromHtml turns the anchor into a link span, and the LinkMovementMethod set next
        // makes it respond to taps.
        agreementText.setText(Html.fromHtml("我接受<a href='http://www.agreement.example/user_agreement.html'>示例直播平台用户协议</a>"));
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());

        agreementCheckBox = (CheckBox) findViewById(R.id.checkBox);
        agreementCheckBox.setOnClickListener(clickListener);

        // The static holder keeps only the last button assigned to it, so whichever of this screen
        // and the reset screen was created last owns it.
        CodeTimerHolder.codeButton = (Button) findViewById(R.id.send_check_num);
        CodeTimerHolder.codeButton.setOnClickListener(clickListener);

        registerButton = (Button) findViewById(R.id.register_register_button);
        registerButton.setOnClickListener(clickListener);

        passwordInput = (EditText) findViewById(R.id.register_user_pass);
        invitationInput = (EditText) findViewById(R.id.register_invitation_edit);
        invitationClearButton = (ImageView) findViewById(R.id.register_invitation_delete);
        invitationClearButton.setOnClickListener(clickListener);
        invitationInput.addTextChangedListener(new RegisterInvitationTextWatcher(this));
        passwordInput.setOnTouchListener(clearTouchListener);
        passwordInput.addTextChangedListener(new RegisterPasswordTextWatcher(this));
        passwordClearButton = (ImageView) findViewById(R.id.register_pass_delete);
        passwordClearButton.setOnClickListener(clickListener);
        checkClearButton = (ImageView) findViewById(R.id.register_check_delete);
        checkClearButton.setOnClickListener(clickListener);
        verificationCodeInput = (EditText) findViewById(R.id.register_verification_code);
        verificationCodeInput.setOnTouchListener(clearTouchListener);
        // The invitation field gets no touch listener. Its clear button is driven by this focus
        // listener and by its text watcher instead.
        invitationInput.setOnFocusChangeListener(new RegisterFocusChangeListener(this));
        phoneInput = (EditText) findViewById(R.id.register_user_name);
        phoneInput.setOnTouchListener(clearTouchListener);
        phoneInput.addTextChangedListener(new RegisterPhoneTextWatcher(this));
        phoneClearButton = (ImageView) findViewById(R.id.register_phone_delete);
        phoneClearButton.setOnClickListener(clickListener);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_register, menu);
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
