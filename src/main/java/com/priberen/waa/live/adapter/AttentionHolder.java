/*
 * Caches the views of one anchor row so AttentionAdapter looks them up only when the row is
 * inflated; position is rewritten on each bind.
 */
package com.priberen.waa.live.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * AttentionAdapter使用的Holder
 */

public final class AttentionHolder {
	
	final AttentionAdapter adapter;
	
	
	ImageView avatarIcon;
	
	TextView  nameText;
	
	TextView attentionText;
	
	ImageView genderIcon;
	
	ImageView statusBackground;
	
	TextView  statusText;
	
	int position;
	
	public AttentionHolder(AttentionAdapter adapter) {
		this.adapter = adapter;
	}
	

}
