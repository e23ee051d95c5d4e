/*
 * Edits the birthday: initViews wires back and save to one InfoAgeClickListener, shows the "age"
 * extra as plain text and moves the DatePicker to the date in the extras. saveAge sends a date
 * string with the account's plat uid as a ChangeBirthdayRequest through RequestManager, and
 * BirthdayCallback receives the outcome along with that same string.
 */
package com.priberen.waa.live.PersonalInfo;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.TextView;

import com.priberen.waa.live.PersonalInfo.Picker.DatePicker;
import com.priberen.waa.live.R;
import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.api.ChangeBirthdayRequest;
import com.priberen.waa.live.api.RequestManager;

import java.util.Calendar;

/**
 * Birthday editor: the date picker starts at the "year", "month" (1 to 12) and "day" extras, and
 * save sends the picked date as "yyyy-M-d".
 */
public class InfoAge extends Activity {

    /**
     * Package-visible and assigned in initViews before any extras are applied.
     */
    DatePicker datePicker;

    private void initViews() {
        InfoAgeClickListener clickListener = new InfoAgeClickListener(this);
        findViewById(R.id.info_age_back).setOnClickListener(clickListener);
        findViewById(R.id.info_age_save).setOnClickListener(clickListener);
        datePicker = (DatePicker) findViewById(R.id.info_age_picker);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            ((TextView) findViewById(R.id.info_age_text)).setText(extras.getString("age"));
            // getInstance starts at the current moment, and set changes only year, month and day,
            // so the time of day stays as it was.
            Calendar calendar = Calendar.getInstance();
            // Calendar months count from 0, so the 1-to-12 extra is shifted down: month 3 becomes
            // 2. A missing key reads as 0 from getInt.
            calendar.set(extras.getInt("year"), extras.getInt("month") - 1, extras.getInt("day"));
            datePicker.setCalendar(calendar);
        }
    }

    final void saveAge(String date) {
        // The date string goes to the callback as well as to the request.
        RequestManager.getInstance().execute(
                new ChangeBirthdayRequest(AccountState.getInstance().getPlatUid(), date),
                new BirthdayCallback(this, this, false, date));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_info_age);
        initViews();
    }
}
