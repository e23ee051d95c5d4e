/*
 * Holds the views of one union list row and the row's position, so the row's action button handler
 * can find the matching item.
 */
package com.priberen.waa.live.fragment;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public final class UnionViewHolder {
    final UnionAdapter adapter;
    ImageView icon;
    TextView nameText;
    TextView countText;
    TextView descText;
    Button actionButton;
    /**
     * Read by the button click handler as the index into adapter.items.
     */
    int position;

    public UnionViewHolder(UnionAdapter adapter) {
        this.adapter = adapter;
    }
}
