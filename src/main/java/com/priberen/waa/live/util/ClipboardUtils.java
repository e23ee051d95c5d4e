/*
 * Puts plain text on the system clipboard and shows a short confirmation toast.
 */
package com.priberen.waa.live.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtils {

    /**
     * 复制文本内容到粘贴板
     */
    public static boolean copyText(Context context, String text) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // "TextView" is only the clip's label; the copied data is text.
        ClipData mClipData = ClipData.newPlainText("TextView", text);
        cmb.setPrimaryClip(mClipData);
        UiUtils.showToast(context, "已复制至粘贴板", 0);
        // Returns true on every path that reaches here.
        return true;
    }
}
