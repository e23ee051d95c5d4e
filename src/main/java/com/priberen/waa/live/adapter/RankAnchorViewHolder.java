/*
 * A plain holder for the views of one ranking row, plus the RankAnchorAdapter it belongs to; the
 * fields are filled and read by other code.
 */
package com.priberen.waa.live.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class RankAnchorViewHolder {

    final RankAnchorAdapter owner;

    RankAnchorViewHolder(RankAnchorAdapter owner) {
        this.owner = owner;
    }

    RelativeLayout itemLayout;
    TextView rankText;
    ImageView rankImage;
    ImageView topIcon;
    ImageView sameIcon;
    TextView upNumText;
    ImageView upIcon;
    ImageView anchorIcon;
    ImageView sexIcon;
    TextView nameText;
}
