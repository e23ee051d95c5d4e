/*
 * Edits the nickname: initViews wires back, delete and save to one NicknameClickListener and fills
 * the text field from the "nickname" extra when extras exist. saveNickname reads the field when it
 * runs and sends it with the account's plat uid as a ChangeNicknameRequest through RequestManager.
 */
package com.priberen.waa.live.PersonalInfo;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.EditText;

import com.priberen.waa.live.R;
import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.api.ChangeNicknameRequest;
import com.priberen.waa.live.api.RequestManager;

/**
 * Nickname editor, filled with the "nickname" extra; save sends the text as typed.
 */
public class InfoNickname extends Activity {

    EditText nicknameEdit;

    private void initViews() {
        NicknameClickListener clickListener = new NicknameClickListener(this);
        findViewById(R.id.info_nickname_back).setOnClickListener(clickListener);
        findViewById(R.id.info_nickname_delete).setOnClickListener(clickListener);
        findViewById(R.id.info_nickname_save).setOnClickListener(clickListener);
        nicknameEdit = (EditText) findViewById(R.id.info_nickname_edit);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing "nickname" key gives null from getString, and TextView shows null as an
            // empty field.
            nicknameEdit.setText(extras.getString("nickname"));
        }
    }

    /**
     * The callback stores the text once the server took it.
     */
    final void saveNickname() {
        // Read when save runs, so every edit made up to then is included; the text is neither
        // trimmed nor checked.
        String nickname = nicknameEdit.getText().toString();
        RequestManager.getInstance().execute(
                new ChangeNicknameRequest(AccountState.getInstance().getPlatUid(), nickname),
                new NicknameCallback(this, this, false));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_info_nickname);
        initViews();
    }
}
