/*
 * Shows the outcome of a card-binding request. It reads the launching intent's extras, wires the
 * back button to BindResultBackListener, and swaps the logo for a failure image when IsPass is
 * false. hintView is found but its text is not changed here.
 */
package com.priberen.waa.live.PersonalInfo;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priberen.waa.live.R;

public class PersonalIncomeBindResult extends Activity {

    private LinearLayout backButton;
    private ImageView logoView;
    private TextView hintView;

    private void setupViews() {
        BindResultBackListener backListener = new BindResultBackListener(this);
        // getExtras returns null when the intent carries no extras, hence the null check before
        // reading IsPass.
        Bundle bundle = getIntent().getExtras();

        backButton = (LinearLayout) findViewById(R.id.personal_income_bind_result_back);
        backButton.setOnClickListener(backListener);
        logoView = (ImageView) findViewById(R.id.personal_income_bind_result_logo);
        hintView = (TextView) findViewById(R.id.personal_income_bind_result_hint);

        // IsPass defaults to true, so the success logo stays when the key or the extras are absent.
        if (bundle != null && !bundle.getBoolean("IsPass", true))
            logoView.setImageResource(R.drawable.image_null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//设置竖屏
        setContentView(R.layout.activity_personal_income_bind_result);
        setupViews();
    }

}
