/*
 * Shows the anchor search results held statically by SearchActivity as list rows, each result
 * being a map read by key. getView inflates a row once, caches its views in an AttentionHolder
 * kept as the view's tag, and on every bind rewrites the name, attention count, gender icon, live
 * status image and label, and avatar, so a recycled row never keeps another anchor's data.
 */
package com.priberen.waa.live.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priberen.waa.live.R;
import com.priberen.waa.live.activity.SearchActivity;
import com.priberen.waa.live.util.UiUtils;

import java.util.Map;

public class AttentionAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	public AttentionAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The row count comes from SearchActivity.getAnchorCount rather than from the result list,
		// so the two must agree for getView to stay inside the list.
		return SearchActivity.getAnchorCount();
	}

	@Override
	public Object getItem(int position) {
		return SearchActivity.getAnchorResults().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		AttentionHolder holder = null;
		if (null == convertView) {

			convertView = this.inflater.inflate(R.layout.attention_list_templet, null);

			holder = new AttentionHolder(this);
			holder.avatarIcon = (ImageView) convertView.findViewById(R.id.belle_icon);
			holder.nameText = (TextView) convertView.findViewById(R.id.belle_name);
			holder.attentionText = (TextView) convertView.findViewById(R.id.attention_num);
			holder.genderIcon = (ImageView) convertView.findViewById(R.id.belle_gender);
			holder.statusBackground = (ImageView) convertView.findViewById(R.id.status_background);
			holder.statusText = (TextView) convertView.findViewById(R.id.status_text);

			convertView.setTag(holder);

		} else {

			holder = (AttentionHolder) convertView.getTag();
		}

		// The position is stored on every bind because the same holder is reused for different
		// rows.
		holder.position = position;
		Log.i("position", position + "");
		holder.nameText.setText((String) ((Map) SearchActivity.getAnchorResults().get(position)).get("belle_name"));

		// Concatenating with an empty string turns any value, including a number, into text; a
		// missing key shows as the word null.
		holder.attentionText.setText(((Map) SearchActivity.getAnchorResults().get(position)).get("attention_num") + "");

		// Only the value F picks the female icon; any other non-null value picks the male one.
		holder.genderIcon.setImageResource(((Map) SearchActivity.getAnchorResults().get(position)).get("gender").equals("F") ? R.drawable.video_anchor_sex_f : R.drawable.video_anchor_sex_m);

		// A live_status of "0" selects the not-live image and, below, the matching resting label;
		// any other value selects the live image and the live label.
		holder.statusBackground.setImageResource(((Map) SearchActivity.getAnchorResults().get(position)).get("live_status").equals("0") ? R.drawable.img_attention_live_status_false : R.drawable.img_attention_live_status_true);

		holder.statusText.setText(((Map) SearchActivity.getAnchorResults().get(position)).get("live_status").equals("0") ? "正在休息" : "正在直播");

		UiUtils.displayAvatar((String) ((Map) SearchActivity.getAnchorResults().get(position)).get("belle_icon"), holder.avatarIcon, true);

		return convertView;
	}

}
