/*
 * Reacts to a click in the update dialog: the confirm button starts the APK download from the URL
 * stored on the checker, and any click is reported to the optional listener as (confirmed,
 * mandatory).
 */
package com.priberen.waa.live.download;

import android.content.DialogInterface;

class UpdateDialogListener implements DialogInterface.OnClickListener {
    final UpdateCallback parent;
    final boolean force;

    UpdateDialogListener(UpdateCallback parent, boolean force) {
        this.parent = parent;
        this.force = force;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            parent.checker.downloadApk(parent.checker.apkUrl);
        }
        if (parent.listener != null) {
            parent.listener.onResponse(which == DialogInterface.BUTTON_POSITIVE, force);
        }
    }
}
