/*
 * Feeds a list view with one row per entry of the static anchor list from PersonalAttention, where
 * each entry is a map with string keys. getCount and getItem read that list directly, so it must
 * be updated before the list is refreshed. getView inflates a row once and caches its child views
 * in an AttentionViewHolder stored as the row's tag. Each bind then fills name, attention count,
 * gender icon, live status and avatar from the map at that position.
 */
package com.priberen.waa.live.PersonalInfo.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priberen.waa.live.PersonalInfo.PersonalAttention;
import com.priberen.waa.live.R;
import com.priberen.waa.live.util.UiUtils;

import java.util.Map;

public class AttentionAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	
	public AttentionAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return PersonalAttention.getAnchors().size();
	}

	@Override
	public Object getItem(int position) {
		return PersonalAttention.getAnchors().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		AttentionViewHolder viewHolder = null;
		// A null convertView means no recycled row is available, so the layout is inflated and its
		// views are looked up once; recycled rows reuse the holder from their tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.attention_list_templet,
					null);

			viewHolder = new AttentionViewHolder(this);

			viewHolder.icon = (ImageView) convertView
					.findViewById(R.id.belle_icon);

			viewHolder.name = (TextView) convertView
					.findViewById(R.id.belle_name);

			viewHolder.attentionNum = (TextView) convertView
					.findViewById(R.id.attention_num);

			viewHolder.gender = (ImageView) convertView
					.findViewById(R.id.belle_gender);

			viewHolder.statusBackground = (ImageView) convertView
					.findViewById(R.id.status_background);

			viewHolder.statusText = (TextView) convertView
					.findViewById(R.id.status_text);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (AttentionViewHolder) convertView.getTag();

		}

		// Set on every bind, new or recycled, so the holder always reports the row it currently
		// shows.
		viewHolder.position = position;

		Log.i("position", position + "");

		viewHolder.name.setText((String) ((Map) PersonalAttention.getAnchors()
				.get(position)).get("belle_name"));

		// Concatenating with an empty string turns any value into text, so a number shows as its
		// digits and a missing key shows as null.
		viewHolder.attentionNum.setText("" + ((Map) PersonalAttention.getAnchors().get(position)).get("attention_num"));
		// Any gender other than exactly "F", including a lowercase "f", gets the male icon; a
		// missing gender key throws NullPointerException.
		viewHolder.gender.setImageResource(
				((Map) PersonalAttention.getAnchors().get(position)).get("gender").equals("F") ?
				R.drawable.video_anchor_sex_f : R.drawable.video_anchor_sex_m);

		// A live_status of exactly "0" picks the resting background here and the resting text
		// below; every other value is shown as live.
		viewHolder.statusBackground.setImageResource(
				((Map) PersonalAttention.getAnchors().get(position)).get("live_status").equals("0")?
				R.drawable.img_attention_live_status_false : R.drawable.img_attention_live_status_true);

		viewHolder.statusText.setText(((Map) PersonalAttention.getAnchors().get(position)).get("live_status").equals("0") ? "正在休息": "正在直播");

		UiUtils.displayAvatar((String) ((Map) PersonalAttention.getAnchors()
				.get(position)).get("belle_icon"), viewHolder.icon,true);

		return convertView;
	}
}
