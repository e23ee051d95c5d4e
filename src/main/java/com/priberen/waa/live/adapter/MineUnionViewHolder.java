/*
 * Caches the views of one member row so MineUnionAdapter looks them up once per inflated view and
 * reuses them when the row is recycled.
 */
package com.priberen.waa.live.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class MineUnionViewHolder {
    ImageView icon;
    TextView name;
    ImageView gender;
    TextView post;
    /**
     * Row index of the latest bind, rewritten each time getView runs.
     */
    int position;
    ImageView statusBackground;
    TextView statusText;
    /**
     * Never read.
     */
    final MineUnionAdapter adapter;

    public MineUnionViewHolder(MineUnionAdapter adapter) {
        this.adapter = adapter;
    }
}
