/*
 * Caches the views of one live room row, found once at inflation and reused each time
 * LiveListAdapter rebinds the row.
 */
package com.priberen.waa.live.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class LiveListHolder {

    final LiveListAdapter adapter;

    RelativeLayout itemLayout;

    RelativeLayout previewLayout;

    ImageView previewImage;

    TextView titleText;

    TextView nameText;

    TextView peopleNumText;

    LiveListHolder(LiveListAdapter adapter) {
        this.adapter = adapter;
    }

}
