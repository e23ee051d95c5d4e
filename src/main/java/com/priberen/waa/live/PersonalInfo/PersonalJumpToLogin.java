package com.priberen.waa.live.PersonalInfo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.priberen.waa.live.R;

/**
 * Prompt shown to a guest who opened something that needs a user: back, or go to login.
 */
public class PersonalJumpToLogin extends Activity {

    /**
     * Kept as fields only to attach the click listener; both buttons share one listener.
     */
    private View backButton;
    private View loginButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the profile screens, this prompt does not lock orientation.
        setContentView(R.layout.activity_personal_jump_to_login);
        PersonalJumpToLoginClickListener clickListener = new PersonalJumpToLoginClickListener(this);
        backButton = findViewById(R.id.personal_jump_back);
        backButton.setOnClickListener(clickListener);
        loginButton = findViewById(R.id.personal_jump_login);
        loginButton.setOnClickListener(clickListener);
    }
}
