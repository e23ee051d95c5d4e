package com.priberen.waa.live.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches one rank row's views so they are looked up only once per inflated row.
 */
class ItemViewHolder {

    final RankAnchorAdapter owner;

    ItemViewHolder(RankAnchorAdapter owner) {
        this.owner = owner;
    }

    RelativeLayout root;
    TextView nameView;
    ImageView thumbView;
    ImageView badgeView;
    ImageView stateIcon;
    TextView descView;
    ImageView playIcon;
    ImageView arrowView;
    ImageView downloadIcon;
    TextView sizeView;
}
