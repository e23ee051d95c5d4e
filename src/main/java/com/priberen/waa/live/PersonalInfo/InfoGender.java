/*
 * Lets the user choose a gender and save it. The current choice lives in the sex field, and
 * GenderClickListener, given this activity, handles back, the two option buttons and save.
 * saveGender sends that field with the account's plat uid as a ChangeSexRequest, and
 * GenderCallback receives the outcome.
 */
package com.priberen.waa.live.PersonalInfo;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.ImageView;

import com.priberen.waa.live.R;
import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.api.ChangeSexRequest;
import com.priberen.waa.live.api.RequestManager;

/**
 * Gender editor: starts from the "sex" extra ("M" unless it is "F"); save sends the choice.
 */
public class InfoGender extends Activity {

    /**
     * Package-visible, as are sex and femaleImage, so code given this activity can reach them.
     */
    ImageView maleImage;
    ImageView femaleImage;
    /**
     * Holds "M" or "F" once initViews has run; saveGender sends whatever it holds at that moment.
     */
    String sex;

    private void initViews() {
        GenderClickListener clickListener = new GenderClickListener(this);
        findViewById(R.id.info_gender_back).setOnClickListener(clickListener);
        findViewById(R.id.info_btn_M).setOnClickListener(clickListener);
        findViewById(R.id.info_btn_F).setOnClickListener(clickListener);
        findViewById(R.id.info_gender_save).setOnClickListener(clickListener);
        maleImage = (ImageView) findViewById(R.id.info_gender_M_check);
        femaleImage = (ImageView) findViewById(R.id.info_gender_F_check);

        Bundle extras = getIntent().getExtras();
        // Only an exact "F" keeps female: a missing extra, no extras at all, or a lowercase "f"
        // all become "M".
        sex = extras != null && "F".equals(extras.getString("sex")) ? "F" : "M";
        // Both images are set every time, so exactly one of them shows the checked drawable.
        if ("F".equals(sex)) {
            femaleImage.setBackgroundResource(R.drawable.img_checked);
            maleImage.setBackgroundResource(R.drawable.img_uncheck);
        } else {
            maleImage.setBackgroundResource(R.drawable.img_checked);
            femaleImage.setBackgroundResource(R.drawable.img_uncheck);
        }
    }

    final void saveGender() {
        // The arguments run sex first and plat uid second, the reverse of the birthday and
        // nickname requests.
        RequestManager.getInstance().execute(
                new ChangeSexRequest(sex, AccountState.getInstance().getPlatUid()),
                new GenderCallback(this, this, false));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_info_gender);
        initViews();
    }
}
