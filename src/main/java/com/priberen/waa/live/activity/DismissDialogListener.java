/*
 * Closes the dialog given at construction when the clicked view fires; nothing else happens on
 * click.
 */
package com.priberen.waa.live.activity;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener
{
    final MineUnionActivity activity;
    final Dialog dialog;

    DismissDialogListener(final MineUnionActivity activity, Dialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v)
    {
        dialog.dismiss();
    }
}
