/*
 * Views of one union member row plus the bound position that MemberManageClickListener reads to
 * pick the member to expel.
 */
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

    ImageView genderIcon;

    TextView postText;

    Button bossButton;

    Button secondButton;

    Button relieveButton;

    Button expelButton;

    int position;

    public UnionMemberHolder(UnionMemberAdapter owner) {
        this.owner = owner;
    }
}
