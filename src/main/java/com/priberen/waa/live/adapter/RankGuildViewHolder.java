/*
 * Caches one guild row's child views, found once at inflation by RankGuildAdapter and recovered
 * from the row's tag on reuse.
 */
package com.priberen.waa.live.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class RankGuildViewHolder {

	RelativeLayout itemLayout;
	TextView rankText;
	ImageView rankImage;
	ImageView topIcon;
	ImageView icon;
	TextView nameText;
	ImageView sameIcon;
	ImageView upIcon;
	TextView upNumText;

	final RankGuildAdapter adapter;

	RankGuildViewHolder(RankGuildAdapter adapter) {
		this.adapter = adapter;
	}

}
