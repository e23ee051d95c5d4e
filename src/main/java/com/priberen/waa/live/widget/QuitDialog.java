/*
 * A plain Dialog subclass built with a theme resource by AlertDialogBuilder.
 */
package com.priberen.waa.live.widget;

import android.app.Dialog;
import android.content.Context;

public class QuitDialog extends Dialog {
    public QuitDialog(Context context, int theme) {
        super(context, theme);
    }
}
