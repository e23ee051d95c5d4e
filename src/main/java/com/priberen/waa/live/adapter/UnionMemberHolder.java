package com.priberen.waa.live.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * UnionMemberAdapter使用的Holder
 */

public final class UnionMemberHolder {

    final UnionMemberAdapter owner;

    TextView nameText;

    ImageView icon;

    ImageView badge;

    TextView infoText;

    Button actionButton;

    Button secondButton;

    Button thirdButton;

    Button fourthButton;

    int position;

    public UnionMemberHolder(UnionMemberAdapter owner) {
        this.owner = owner;
    }
}
