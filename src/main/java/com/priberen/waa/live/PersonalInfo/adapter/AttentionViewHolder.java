/*
 * Caches one attention row's child views, its last bound position and the adapter that created it,
 * so recycled rows skip repeated view lookups.
 */
package com.priberen.waa.live.PersonalInfo.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class AttentionViewHolder {
	ImageView icon;
	TextView name;
	TextView attentionNum;
	ImageView gender;
	ImageView statusBackground;
	TextView statusText;
	// 记录当前记录所处位置
	int position;

	public AttentionViewHolder(AttentionAdapter adapter) {
		this.adapter = adapter;
	}

	final AttentionAdapter adapter;
	
}
