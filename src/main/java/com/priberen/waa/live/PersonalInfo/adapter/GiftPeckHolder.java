/*
 * Holds one gift-code row's child views and its last bound position, which CopyPeckListener reads
 * from the row tag to find the code.
 */
package com.priberen.waa.live.PersonalInfo.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class GiftPeckHolder {
	ImageView icon;
	TextView name;
	TextView desc;
	TextView cdKeyText;

	Button copyButton;
	// 记录Adapter此时的position
	int position;

	GiftPeckHolder(GiftPeckAdapter adapter) {
		this.adapter = adapter;

	}

	final GiftPeckAdapter adapter;
}
