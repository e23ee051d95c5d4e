/*
 * Confirm-button handler for the expel dialog: it sends the expel request for the stored row
 * position through the adapter, then closes the dialog without waiting for the reply.
 */
package com.priberen.waa.live.adapter;

import android.app.Dialog;
import android.view.View;

class ExpelClickListener implements View.OnClickListener {
    final UnionMemberAdapter adapter;
    final int position;
    final Dialog dialog;

    ExpelClickListener(UnionMemberAdapter adapter, int position, Dialog dialog) {
        this.adapter = adapter;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        adapter.banishMember(position);
        dialog.dismiss();
    }
}
