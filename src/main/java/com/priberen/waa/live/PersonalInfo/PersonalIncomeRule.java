/*
 * Shows the fixed income rules page. launch starts it from any Context, and the back button is
 * handled by PersonalIncomeRuleClickListener, which is given this activity.
 */
package com.priberen.waa.live.PersonalInfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.priberen.waa.live.R;

/**
 * The income rules, a fixed page; back closes it.
 */
public class PersonalIncomeRule extends Activity {

    public static void launch(Context context) {
        // An explicit intent that names the class and carries no extras.
        Intent intent = new Intent();
        intent.setClass(context, PersonalIncomeRule.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_personal_income_rule);
        findViewById(R.id.personal_income_rule_back).setOnClickListener(new PersonalIncomeRuleClickListener(this));
    }
}
