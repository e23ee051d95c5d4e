/*
 * Shows the user's personal page: name, avatar, invitation code, coin balances and a task marker,
 * plus rows leading to account screens. initViews binds every row to one shared
 * PersonalClickListener and fills the header from AccountState when the account is linked. On each
 * resume, refreshUserInfo redoes the header, including the avatar and the remaining-quest marker
 * from QuestManager, and loadCoinCounts rewrites both balances. Because onHiddenChanged maps hide
 * and show to onPause and onResume, showing the page again in a show/hide container refreshes it
 * as well.
 */
package com.priberen.waa.live.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priberen.waa.live.R;
import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.quest.QuestManager;
import com.priberen.waa.live.util.UiUtils;

public class PersonalFragment extends Fragment {
    View rootView;
    private RelativeLayout nameLayout;
    private LinearLayout attentionLayout;
    private LinearLayout taskLayout;
    private LinearLayout incomeLayout;
    private LinearLayout gameCenterLayout;
    private LinearLayout gameGiftLayout;
    private LinearLayout messageLayout;
    private LinearLayout settingLayout;
    private LinearLayout feedbackLayout;
    private ImageView avatarView;
    private ImageView taskPointView;
    private TextView nicknameText;
    private TextView coinText;
    private TextView diamondText;
    private FrameLayout rechargeLayout;
    private TextView noLoginText;
    private RelativeLayout loginLayout;
    /**
     * Package-private so PersonalClickListener can read the text it copies.
     */
    TextView invitationText;
    private TextView copyInvitationText;
    private ImageView hideIcon;
    /**
     * Holds the coin count read by the last loadCoinCounts call.
     */
    private long coins = 0;

    /**
     * rootView must already be inflated, since every view is looked up from it.
     */
    private void initViews() {
        loginLayout = (RelativeLayout) rootView.findViewById(R.id.order_login_layout);
        invitationText = (TextView) rootView.findViewById(R.id.invitation_text);
        copyInvitationText = (TextView) rootView.findViewById(R.id.copy_invitation);
        noLoginText = (TextView) rootView.findViewById(R.id.no_login);
        // One listener serves every row and tells them apart by view id.
        PersonalClickListener clickListener = new PersonalClickListener(this);
        copyInvitationText.setOnClickListener(clickListener);
        nameLayout = (RelativeLayout) rootView.findViewById(R.id.personal_name);
        nameLayout.setOnClickListener(clickListener);
        attentionLayout = (LinearLayout) rootView.findViewById(R.id.personal_attention);
        attentionLayout.setOnClickListener(clickListener);
        taskLayout = (LinearLayout) rootView.findViewById(R.id.personal_task);
        taskLayout.setOnClickListener(clickListener);
        incomeLayout = (LinearLayout) rootView.findViewById(R.id.personal_income);
        incomeLayout.setOnClickListener(clickListener);
        gameCenterLayout = (LinearLayout) rootView.findViewById(R.id.personal_game_center);
        gameCenterLayout.setOnClickListener(clickListener);
        gameGiftLayout = (LinearLayout) rootView.findViewById(R.id.personal_game_gift);
        gameGiftLayout.setOnClickListener(clickListener);
        messageLayout = (LinearLayout) rootView.findViewById(R.id.personal_system_message);
        messageLayout.setOnClickListener(clickListener);
        settingLayout = (LinearLayout) rootView.findViewById(R.id.personal_system_setting);
        settingLayout.setOnClickListener(clickListener);
        feedbackLayout = (LinearLayout) rootView.findViewById(R.id.personal_feedback);
        feedbackLayout.setOnClickListener(clickListener);
        avatarView = (ImageView) rootView.findViewById(R.id.personal_avater);
        taskPointView = (ImageView) rootView.findViewById(R.id.personal_task_point);
        nicknameText = (TextView) rootView.findViewById(R.id.personal_nickname);
        hideIcon = (ImageView) rootView.findViewById(R.id.personal_maby_hide);
        coinText = (TextView) rootView.findViewById(R.id.personal_wb);
        diamondText = (TextView) rootView.findViewById(R.id.personal_kd);
        rechargeLayout = (FrameLayout) rootView.findViewById(R.id.personal_recharge);
        rechargeLayout.setOnClickListener(clickListener);
        AccountState account = AccountState.getInstance();
        // A linked account shows the login layout with its details; an unlinked one shows the
        // no-login text instead.
        if (!account.isUnlinked()) {
            loginLayout.setVisibility(View.VISIBLE);
            nicknameText.setText(account.getNickname());
            // The invitation text is filled from getInvitationCode and the avatar from getAvatarUrl,
            // exactly as these getters are named.
            invitationText.setText(account.getInvitationCode());
            noLoginText.setVisibility(View.INVISIBLE);
            hideIcon.setVisibility(View.VISIBLE);
            String url = account.getAvatarUrl();
            // TextUtils.isEmpty covers both null and "", so either falls back to the bundled
            // avatar drawable.
            if (TextUtils.isEmpty(url)) {
                avatarView.setImageResource(R.drawable.img_personal_avatar);
            } else {
                UiUtils.displayAvatar(url, avatarView, true);
            }
            // On creation, balances are loaded only for a linked account; onResume later loads
            // them unconditionally.
            loadCoinCounts();
        } else {
            // The nickname, invitation and balance views keep their layout text here; they are
            // hidden by making loginLayout INVISIBLE.
            noLoginText.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.INVISIBLE);
            hideIcon.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Writes each balance followed by its unit label, for example a coin count of 120 and a ticket
     * count of 5 give "120" and "5" with their labels.
     */
    private void loadCoinCounts() {
        try {
            System.out.println("client success!");
            // The stored count and the displayed text come from two separate getCoin calls.
            coins = AccountState.getInstance().getCoin();
            coinText.setText(AccountState.getInstance().getCoin() + " 哇币");
            diamondText.setText(AccountState.getInstance().getTicket() + " 蝌蚪币");
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("client fail!");
        }
    }

    /**
     * Unlike initViews, this updates the avatar whatever the account state, and it makes the
     * nickname visible explicitly.
     */
    private void refreshUserInfo() {
        AccountState account = AccountState.getInstance();
        String url = account.getAvatarUrl();
        if (TextUtils.isEmpty(url)) {
            avatarView.setImageResource(R.drawable.img_personal_avatar);
        } else {
            UiUtils.displayAvatar(url, avatarView, true);
        }
        if (!account.isUnlinked()) {
            noLoginText.setVisibility(View.INVISIBLE);
            loginLayout.setVisibility(View.VISIBLE);
            nicknameText.setVisibility(View.VISIBLE);
            nicknameText.setText(account.getNickname());
            invitationText.setText(account.getInvitationCode());
            hideIcon.setVisibility(View.VISIBLE);
        } else {
            noLoginText.setVisibility(View.VISIBLE);
            hideIcon.setVisibility(View.INVISIBLE);
            loginLayout.setVisibility(View.INVISIBLE);
        }
        // For example, 3 remaining quests show the marker, while 0 hides it with GONE.
        taskPointView.setVisibility(QuestManager.getInstance().getRemainingTotal() > 0 ? View.VISIBLE : View.GONE);
    }

    // Inflates the personal page and sets up its views.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_personal, container, false);
        initViews();
        return rootView;
    }

    // A true flag pauses the page, a false one resumes it.
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            onPause();
        } else {
            onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header is refreshed before the balances, and both run on real resumes and when
        // onHiddenChanged shows the page.
        refreshUserInfo();
        loadCoinCounts();
    }

}
