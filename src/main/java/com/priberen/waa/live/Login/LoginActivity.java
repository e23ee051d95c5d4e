/*
 * Hosts the phone-and-password login screen. initViews wires each view to listener objects that
 * read and write this activity's package-private fields directly, so those fields are the shared
 * state of the login flow. The button listener copies the inputs into phone and password and calls
 * validateInput before it starts a login. The touch and click listeners handle the clear buttons,
 * password masking and navigation. A static reference to the latest instance lets other code reach
 * the activity, for example to host the waiting dialog, and a touch outside the focused view hides
 * the soft keyboard.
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
import android.widget.TextView;
import android.widget.Toast;

import com.priberen.waa.live.R;
import com.priberen.waa.live.util.StringValidator;
import com.priberen.waa.live.util.UiUtils;

public class LoginActivity extends Activity {
    private TextView registerLink;
    private TextView resetLink;
    private Button loginButton;
    /**
     * Read from the launching intent's "ReturnToHost" extra in initViews, and false when that
     * extra is absent.
     */
    private boolean returnToHost = false;
    EditText phoneInput;
    EditText passwordInput;

    ImageView phoneClearButton;
    ImageView passwordClearButton;
    /**
     * Filled by the login button listener with the untrimmed phone text and the hash of the
     * password text, and both are passed to the login call.
     */
    String phone;
    String password;

    private LinearLayout backButton;
    private FrameLayout showHideContainer;
    ImageView showPassIcon;
    ImageView hidePassIcon;
    /**
     * Mask state of passwordInput. The view click listener flips it together with the visibility
     * of the show and hide icons, so the flag and the icons change in step.
     */
    boolean passwordHidden = true;

    /**
     * Set in initViews to the instance being built, so it holds the most recently created login
     * screen. The login button listener uses it to host the waiting dialog.
     */
    static Activity currentActivity;

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Checks the trimmed inputs in a fixed order: empty phone, phone format, empty password,
     * password length (the toast says 6 to 20 characters), then password characters. It stops at
     * the first failure, shows a toast and focuses the failing field. For example, a valid phone
     * with an empty password fails the third check and focuses passwordInput. It returns true only
     * when every check passes.
     */
    final Boolean validateInput() {
        String phone = phoneInput.getText().toString().trim();
        String psw = passwordInput.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            UiUtils.showToast(this, "请输入手机号码", Toast.LENGTH_SHORT);
            phoneInput.requestFocus();
            return false;
        } else if (!StringValidator.isValidAccount(phone)) {
            UiUtils.showToast(this, "请输入正确的手机号码", Toast.LENGTH_SHORT);
            phoneInput.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(psw)) {
            UiUtils.showToast(this, "请输入密码", Toast.LENGTH_SHORT);
            passwordInput.requestFocus();
            return false;
        } else if (!StringValidator.isValidPasswordLength(psw)) {
            UiUtils.showToast(this, "密码长度为6到20个字符", Toast.LENGTH_SHORT);
            passwordInput.requestFocus();
            return false;
        } else if (!StringValidator.isValidPassword(psw)) {
            UiUtils.showToast(this, "密码只能为字母和数字", Toast.LENGTH_SHORT);
            passwordInput.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Must run after setContentView, because every findViewById here looks in the inflated layout.
     * One touch listener and one click listener are each shared by several views and tell them
     * apart by view id.
     */
    public void initViews() {
        currentActivity = this;
        returnToHost = getIntent().getBooleanExtra("ReturnToHost", false);
        LoginFieldTouchListener clearTouchListener = new LoginFieldTouchListener(this);
        phoneInput = (EditText) findViewById(R.id.login_user_name);
        phoneInput.setOnTouchListener(clearTouchListener);
        phoneInput.addTextChangedListener(new LoginPhoneTextWatcher(this));
        LoginViewClickListener loginViewClickListener = new LoginViewClickListener(this);
        passwordInput = (EditText) findViewById(R.id.login_user_pass);
        passwordInput.setOnTouchListener(clearTouchListener);
        passwordInput.addTextChangedListener(new LoginPasswordTextWatcher(this));
        loginButton = (Button) findViewById(R.id.login_login_button);
        loginButton.setOnClickListener(new LoginButtonClickListener(this));
        registerLink = (TextView) findViewById(R.id.login_register);
        registerLink.setOnClickListener(loginViewClickListener);
        resetLink = (TextView) findViewById(R.id.login_reset);
        resetLink.setOnClickListener(loginViewClickListener);
        phoneClearButton = (ImageView) findViewById(R.id.login_phone_delete);
        phoneClearButton.setOnClickListener(loginViewClickListener);
        passwordClearButton = (ImageView) findViewById(R.id.login_pass_delete);
        passwordClearButton.setOnClickListener(loginViewClickListener);
        showHideContainer = (FrameLayout) findViewById(R.id.login_show_and_hide);
        showHideContainer.setOnClickListener(loginViewClickListener);
        showPassIcon = (ImageView) findViewById(R.id.login_show_pass);
        showPassIcon.setOnClickListener(loginViewClickListener);
        hidePassIcon = (ImageView) findViewById(R.id.login_hide_pass);
        hidePassIcon.setOnClickListener(loginViewClickListener);
        backButton = (LinearLayout) findViewById(R.id.login_back);
        backButton.setOnClickListener(loginViewClickListener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of a gesture is checked, so moves and lifts never trigger the keyboard
        // hiding.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (UiUtils.isTouchOutside(v, ev)) UiUtils.hideKeyboard(v.getWindowToken(), this);
        }
        // The event is always passed on afterwards, so hiding the keyboard never swallows the
        // touch.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_login, menu);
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
