// Stand-in for the QQ SDK's entry point (com.tencent.tauth.Tencent).
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/** Opens no QQ: records each share and tells the listener the answer a test set. */
public class Tencent {
    /** Hand to answer for onCancel. */
    public static final Object CANCEL = new Object();

    /** Set by a test: a UiError gives onError, CANCEL gives onCancel, anything else onComplete; null (the default) tells nothing. */
    public static Object answer;

    /** The params of the last share, or null. */
    public static Bundle lastShare;

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** Share to QQ. */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        lastShare = params;
        if (answer instanceof UiError) {
            listener.onError((UiError) answer);
        } else if (answer == CANCEL) {
            listener.onCancel();
        } else if (answer != null) {
            listener.onComplete(answer);
        }
    }

    /** No QQ screen is ever started, so there is no result here to hand on. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
