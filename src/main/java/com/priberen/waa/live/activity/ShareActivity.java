/*
 * Shows a share picker anchored to the bottom of the screen that passes the intent extras through
 * ShareHelper to WeChat, WeChat friends, Weibo or QQ. QQ reports back through this class as
 * IUiListener, after onActivityResult hands request code 10103 to Tencent. The other targets are
 * judged in onResume from the share type held by ShareHelper, which is reset to 0 once read. Every
 * close this class makes goes through closeShare, and setResult is called first: 1 for a completed
 * QQ share, and 2, 3 or 4 for the mapped share types.
 */
package com.priberen.waa.live.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.priberen.waa.live.R;
import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.social.ShareHelper;

public class ShareActivity extends Activity implements View.OnClickListener, IUiListener {

    private String shareHost;
    private String content;
    private String iconUrl;
    private String appUrl;
    private ImageView weChatIcon;
    private ImageView wechatFriendsIcon;
    private ImageView qqIcon;
    private ImageView microblogIcon;
    private ImageView closeButton;
    private TextView tipText;

    private void closeShare() {
        finish();
        // The close animation is applied right after finish so that it replaces the default exit
        // transition.
        overridePendingTransition(R.anim.activity_close, 0);
    }

    private void setupWindow() {
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams win = getWindow().getAttributes();
        // Setting the width to the display width and the gravity to the bottom makes the window a
        // full-width sheet along the bottom edge of the screen.
        win.width = d.getWidth();
        win.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(win);
    }

    private void shareTo(int viewId) {
        // The bundled share image is decoded on each call and passed as the picture for all three
        // targets.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.share_img);
        switch (viewId) {
            case R.id.we_chat_icon:
                // The final flag is false for the WeChat icon and true for the friends icon; the
                // Weibo call takes no host.
                ShareHelper.getInstance().shareToWeChat(this, shareHost, content, appUrl, bmp, false);
                break;
            case R.id.wechat_friends_icon:
                ShareHelper.getInstance().shareToWeChat(this, shareHost, content, appUrl, bmp, true);
                break;
            case R.id.microblog_icon:
                ShareHelper.getInstance().shareToWeibo(this, content, appUrl, bmp);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCancel() {
        Log.v("Share QQ", "onCancel");
        closeShare();
    }

    @Override
    public void onError(UiError error) {
        Log.v("Share QQ", "onError");
        closeShare();
    }

    @Override
    public void onComplete(Object response) {
        Log.v("Share QQ", "onComplete");
        // Result 1 is set before closing so that the caller sees a completed QQ share.
        setResult(1);
        closeShare();
    }

    public void initViews() {
        weChatIcon = (ImageView) findViewById(R.id.we_chat_icon);
        weChatIcon.setOnClickListener(this);
        wechatFriendsIcon = (ImageView) findViewById(R.id.wechat_friends_icon);
        wechatFriendsIcon.setOnClickListener(this);
        qqIcon = (ImageView) findViewById(R.id.qq_icon);
        qqIcon.setOnClickListener(this);
        microblogIcon = (ImageView) findViewById(R.id.microblog_icon);
        microblogIcon.setOnClickListener(this);
        closeButton = (ImageView) findViewById(R.id.share_close_btn);
        closeButton.setOnClickListener(this);
        tipText = (TextView) findViewById(R.id.share_tip);

        // The tip text depends on whether AccountState reports the account as unlinked.
        if (AccountState.getInstance().isUnlinked()) {
            tipText.setText(getResources().getString(R.string.share_title_text));
        } else {
            tipText.setText(getResources().getString(R.string.share_title_text_login));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 10103 is forwarded to Tencent, which then calls onComplete, onCancel
        // or onError here; all other results are dropped.
        if (requestCode == 10103) {
            Tencent.onActivityResultData(requestCode, resultCode, data, this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_close_btn:
                closeShare();
                break;
            case R.id.we_chat_icon:
            case R.id.wechat_friends_icon:
            case R.id.microblog_icon:
                shareTo(v.getId());
                break;
            // QQ skips shareTo because it also needs iconUrl and needs this activity as its
            // listener.
            case R.id.qq_icon:
                ShareHelper.getInstance().shareToQQ(this, shareHost, content, appUrl, iconUrl, this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // It must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_share);
        setupWindow();
        initViews();
        Intent intent = getIntent();
        // The extras are read after initViews, and any missing extra leaves its field null.
        shareHost = intent.getStringExtra("host");
        iconUrl = intent.getStringExtra("icon_url");
        content = intent.getStringExtra("content");
        appUrl = intent.getStringExtra("app_url");
    }

    @Override
    public void onResume() {
        super.onResume();

        ShareHelper shareHelper = ShareHelper.getInstance();
        int shareType = shareHelper.getShareType();
        // Trace: type 10 sets result 2, type 2 sets 3, and type 6 sets 4; types 11, 12, 3, 4, 7
        // and 8 close with no result set; any other value, including 0, leaves the picker open.
        // Each closing branch resets the type to 0, so a later resume does not close the picker
        // again.
        if (shareType == 10) {
            setResult(2);
            shareHelper.setShareType(0);
            closeShare();
        } else if (shareType == 2) {
            setResult(3);
            shareHelper.setShareType(0);
            closeShare();
        } else if (shareType == 6) {
            setResult(4);
            shareHelper.setShareType(0);
            closeShare();
        } else if (shareType == 11 || shareType == 12 || shareType == 3 || shareType == 4
                || shareType == 7 || shareType == 8) {
            shareHelper.setShareType(0);
            closeShare();
        }
    }
}
