/*
 * Shows the notices held by the NoticeManager singleton, one row per Notice, with getCount and
 * getItem reading its list on each call. getView inflates a row once and caches its views in a
 * SystemMessageHolder tag. It then binds the read marker, title, timestamp and brief from the
 * notice at that position.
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

import com.priberen.waa.live.R;
import com.priberen.waa.live.notice.Notice;
import com.priberen.waa.live.notice.NoticeManager;

public class SystemMessageAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	public SystemMessageAdapter(Context context) {

		inflater = LayoutInflater.from(context);

	}

	@Override
	public int getCount() {
		return NoticeManager.getInstance().getNotices().size();
	}

	@Override
	public Object getItem(int position) {
		return NoticeManager.getInstance().getNotices().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		SystemMessageHolder SMHolder = null;

		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.activity_personal_system_message_temple, null);

			SMHolder = new SystemMessageHolder(this);

			SMHolder.status = (ImageView) convertView
					.findViewById(R.id.ItemStatus);

			SMHolder.title = (TextView) convertView
					.findViewById(R.id.ItemTitle);

			SMHolder.date = (TextView) convertView.findViewById(R.id.ItemDate);

			SMHolder.content = (TextView) convertView
					.findViewById(R.id.ItemContent);

			convertView.setTag(SMHolder);
		} else {
			SMHolder = (SystemMessageHolder) convertView.getTag();

		}

		// Set on every bind so the holder matches the row shown after recycling.
		SMHolder.position = position;

		Log.i("position", position + "");

		// A read value of exactly "1" hides the marker with INVISIBLE, which keeps its layout
		// space; any other value shows it, and a null value throws.
		SMHolder.status.setVisibility(((Notice) NoticeManager.getInstance().getNotices()
				.get(position)).getRead().equals("1") ? View.INVISIBLE
				: View.VISIBLE);

		SMHolder.title.setText(((Notice) NoticeManager.getInstance().getNotices()
				.get(position)).getTitle());
		SMHolder.title.setTextColor(SMHolder.title.getResources().getColor(
				R.color.black));
		SMHolder.date.setText(((Notice) NoticeManager.getInstance().getNotices()
				.get(position)).getTimestamp());
		SMHolder.content.setText(((Notice) NoticeManager.getInstance().getNotices()
				.get(position)).getBrief());

		return convertView;
	}
}
