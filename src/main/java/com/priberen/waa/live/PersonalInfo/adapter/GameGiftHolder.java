/*
 * Holds one gift row's child views and the position it was last bound to, which
 * ExchangeClickListener reads from the row tag on click.
 */
package com.priberen.waa.live.PersonalInfo.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class GameGiftHolder {
	ImageView icon;
	TextView name;
	TextView desc;
	TextView count;
	TextView price;
	TextView coinType;
	Button exchangeButton;

	// 保存当前position
	int position;

	GameGiftHolder(GameGiftAdapter adapter) {
		this.adapter = adapter;
	}

	final GameGiftAdapter adapter;
}
