/*
 * Lists the entries of the SearchHistory singleton, each row showing the text and a delete
 * control. Every row shares one SearchHistoryDeleteListener, so each bind writes the row's
 * position into its holder for the listener to know which entry to remove.
 */
package com.priberen.waa.live.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priberen.waa.live.R;
import com.priberen.waa.live.account.SearchHistory;

public class SearchHistoryAdapter extends BaseAdapter {

	private Activity activity;
	private View.OnClickListener deleteListener;
	private LayoutInflater inflater;

	public SearchHistoryAdapter(Activity activity) {
		// One listener instance serves all rows and tells them apart by the position kept in each
		// holder.
		this.deleteListener = new SearchHistoryDeleteListener(this);
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return SearchHistory.getInstance().size();
	}

	@Override
	public Object getItem(int position) {
		return SearchHistory.getInstance().getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String item = SearchHistory.getInstance().getItem(position);
		SearchHistoryHolder holder = null;
		if (null == convertView) {
			convertView = this.inflater.inflate(R.layout.activity_search_temple, null);

			holder = new SearchHistoryHolder(this);

			holder.deleteButton = (LinearLayout) convertView.findViewById(R.id.search_delete);

			// Attached only at inflation; recycled rows keep the same shared listener.
			holder.deleteButton.setOnClickListener(deleteListener);

			holder.nameText = (TextView) convertView.findViewById(R.id.Item_Name);
			convertView.setTag(holder);
		} else {
			holder = (SearchHistoryHolder) convertView.getTag();
		}

		// Must be updated on every bind, or deleting from a recycled row would remove the entry it
		// showed before.
		holder.position = position;
		holder.nameText.setText(item);

		return convertView;
	}

}
