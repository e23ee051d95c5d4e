/*
 * Receives Weibo share results. It hands the intent to ShareHelper in both onCreate and
 * onNewIntent, so a result delivered to an existing instance is handled too. It then updates the
 * shared share type, may show a toast, and finishes after the response.
 */
package com.priberen.waa.live.social;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.priberen.waa.live.R;
import com.priberen.waa.live.util.UiUtils;

public class WBEntryActivity extends Activity implements IWeiboHandler.Response {
    private static final String TAG = WBEntryActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ShareHelper.getInstance().handleWeiboResponse(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        ShareHelper.getInstance().handleWeiboResponse(intent, this);
    }
    
    @Override
    public void onResponse(BaseResponse baseResp) {
        ShareHelper helper = ShareHelper.getInstance();
        // Only a pending Weibo share (9) is updated. If another share has since changed the code,
        // for example to 5 for a WeChat timeline share, a response with errCode 0 changes nothing
        // and shows no toast.
        int shareType = helper.getShareType();
        
        // 9: a Weibo share is in progress; 10/11/12: succeeded/canceled/failed
        switch (baseResp.errCode) {
        case 0: // success
            if (shareType == 9) {
                helper.setShareType(10);
                UiUtils.showToast(this, getString(R.string.weibo_share_successed), 0);
            }
            break;
        case 1: // canceled
            if (shareType == 9) {
                helper.setShareType(11);
            }
            break;
        default:
            if (shareType == 9) {
                UiUtils.showToast(this, getString(R.string.weibo_share_failed) + baseResp.errMsg, 0);
                helper.setShareType(12);
                Log.d(TAG, "WB sharing failed : " + baseResp.errMsg + "[" + baseResp.errCode + "]");
            }
            break;
        }
        // Runs whatever the errCode or shareType.
        finish();
    }
}
