/*
 * Closes the confirmation dialog it was given without acting on any member; the adapter reference
 * is kept but not used in onClick.
 */
package com.priberen.waa.live.adapter;

import android.app.Dialog;
import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final UnionMemberAdapter adapter;
    final Dialog dialog;

    CancelClickListener(UnionMemberAdapter adapter, Dialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
