/*
 * Holds the views of one ranking row so RankListAdapter looks them up once per inflated view.
 * getView toggles the medal or number, the two avatar views and the rank-change views on every
 * bind.
 */
package com.priberen.waa.live.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class RankViewHolder {
	// 整个item
	RelativeLayout itemLayout;

	// 左边排名
	ImageView rankingImage;
	TextView rankingText;

	// 主播头像.
	ImageView anchorIconTop;  // 显示在前3个item
	ImageView anchorIcon;  // 显示在第4个以后的item
	
	// 主播信息.
	RelativeLayout contentLayout;
	TextView anchorName;
	ImageView anchorSexImg;
	TextView treasureNum;

	// 排名变化
	ImageView rankSame;
	ImageView rankUpImg;
	TextView rankUpNum;

	/**
	 * Never read.
	 */
	final RankListAdapter adapter;

	RankViewHolder(RankListAdapter adapter) {
		this.adapter = adapter;
	}
}
