package com.priberen.waa.live.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.priberen.waa.live.social.ShareHelper;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

/**
 * WeChat opens this page with the result of a share (the SDK looks for it at
 * {package}.wxapi.WXEntryActivity); ShareActivity reads the share type it leaves.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = WXEntryActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This activity is the handler: onResp below records the outcome and finishes.
        ShareHelper.getInstance().handleWeChatIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // If WeChat delivers to the already running page, the result arrives here instead of in
        // onCreate, and is handled the same way.
        ShareHelper.getInstance().handleWeChatIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp resp) {
        ShareHelper helper = ShareHelper.getInstance();
        int shareType = helper.getShareType();

        // 1/5: a WeChat share to a friend/the timeline is in progress; 2/3/4 and 6/7/8:
        // succeeded/canceled/failed
        switch (resp.errCode) {
        case 0: // success
            // Only the in-progress types 1 and 5 change. Any other value is left alone, so a
            // repeated response cannot overwrite an outcome already recorded.
            if (shareType == 1) {
                helper.setShareType(2);
            } else if (shareType == 5) {
                helper.setShareType(6);
            }
            break;
        case -2: // canceled
            if (shareType == 1) {
                helper.setShareType(3);
            } else if (shareType == 5) {
                helper.setShareType(7);
            }
            break;
        default:
            if (shareType == 1) {
                helper.setShareType(4);
            } else if (shareType == 5) {
                helper.setShareType(8);
            }
            Log.d(TAG, "WX sharing failed : " + resp.errStr + "[" + resp.errCode + "]");
            break;
        }
        // Finishes on every outcome, so this page never stays on screen.
        finish();
    }
}
