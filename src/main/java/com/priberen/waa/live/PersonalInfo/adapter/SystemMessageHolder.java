/*
 * Caches one notice row's four child views, its last bound position and the adapter that created
 * it, avoiding repeated lookups on recycled rows.
 */
package com.priberen.waa.live.PersonalInfo.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class SystemMessageHolder {
	ImageView status;
	TextView title;
	TextView date;
	TextView content;
	// 记录当前记录所处位置
	int position;

	public SystemMessageHolder(SystemMessageAdapter adapter) {
		this.adapter = adapter;
	}

	final SystemMessageAdapter adapter;
}
