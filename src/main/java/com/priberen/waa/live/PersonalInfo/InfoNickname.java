package com.priberen.waa.live.PersonalInfo;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.priberen.waa.live.R;
import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.api.ChangeNicknameRequest;
import com.priberen.waa.live.api.RequestManager;
import com.priberen.waa.live.util.UiUtils;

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
            nicknameEdit.setText(extras.getString("nickname"));
        }
    }

    /**
     * A blank nickname is refused here and nothing is sent; the callback stores the text once the
     * server took it.
     */
    final void saveNickname() {
        String nickname = nicknameEdit.getText().toString();
        if (nickname.trim().isEmpty()) {
            UiUtils.showToast(this, "昵称不能为空", Toast.LENGTH_SHORT);
            return;
        }
        RequestManager.getInstance().execute(
                new ChangeNicknameRequest(AccountState.getInstance().getDeviceId(), nickname),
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
