/*
 * Turns a view click on the OK button into the builder's DialogInterface callback, passing this
 * dialog and BUTTON_POSITIVE; nothing here dismisses it.
 */
package com.priberen.waa.live.widget;

import android.content.DialogInterface;
import android.view.View;

class QuitDialogOkListener implements View.OnClickListener {
    final AlertDialogBuilder builder;
    final QuitDialog dialog;

    QuitDialogOkListener(AlertDialogBuilder builder, QuitDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        builder.okListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
