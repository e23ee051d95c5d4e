/*
 * Holds one row's child views, looked up once when RankAnchorTopAdapter inflates the row and then
 * reused through the row's tag on every later bind.
 */
package com.priberen.waa.live.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class RankAnchorTopViewHolder {

	RelativeLayout itemLayout;
	TextView rankText;
	ImageView rankImage;
	ImageView topIcon;
	ImageView anchorIcon;
	TextView nameText;
	ImageView sexIcon;
	ImageView sameIcon;
	ImageView upIcon;
	TextView upNumText;

	final RankAnchorTopAdapter adapter;

	RankAnchorTopViewHolder(RankAnchorTopAdapter adapter) {
		this.adapter = adapter;
	}

}
