/*
 * Lists gifts as rows of icon and name, highlighting the one at selectedIndex. New rows are
 * inflated from a layout, but recycled rows are read by child order instead of view ids, so the
 * layout's root must stay a RelativeLayout whose first child is a FrameLayout holding the image
 * and whose second child is the text.
 */
package com.priberen.waa.live.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priberen.waa.live.R;
import com.priberen.waa.live.gift.GiftItem;
import com.priberen.waa.live.util.ColorUtils;
import com.priberen.waa.live.util.UiUtils;

import java.util.List;

public class GiftAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Activity activity;
	private List items;
	/**
	 * Index of the highlighted gift; it starts at 0, so the first gift is highlighted until
	 * another is chosen.
	 */
	private int selectedIndex;

	public GiftAdapter(Activity activity, List gifts) {
		this.inflater = LayoutInflater.from(activity);
		this.activity = activity;
		this.items = gifts;
		this.selectedIndex = 0;
	}

	/**
	 * Only stores the index; rows change their highlight when they are next bound, for example
	 * after notifyDataSetChanged.
	 */
	public void setSelectedPosition(int index) {
		this.selectedIndex = index;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position, so callers read gifts from their own list.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		FrameLayout mImageLayout;
		ImageView mItemImage;
		TextView mTextView;
		if (null == convertView) {

			convertView = inflater.inflate(R.layout.video_detail_gift_item, parent, false);

			mImageLayout = (FrameLayout) convertView.findViewById(R.id.ItemImageLayout);

			mItemImage = (ImageView) convertView.findViewById(R.id.ItemImage);

			mTextView = (TextView) convertView.findViewById(R.id.ItemText);

		} else {

			mImageLayout = (FrameLayout) ((RelativeLayout) convertView).getChildAt(0);
			mItemImage = (ImageView) mImageLayout.getChildAt(0);

			mTextView = (TextView) ((RelativeLayout) convertView).getChildAt(1);

		}

		// Icon and name are set on every bind, as a recycled view may come from another gift.
		UiUtils.displayImage(((GiftItem) items.get(position)).getGiftListIcon(), mItemImage);

		mTextView.setText(((GiftItem) items.get(position)).getGiftName());

		// Both branches set the background and the text color, so a recycled row never keeps the
		// highlight of its earlier position.
		if (position == selectedIndex) {
			mImageLayout.setBackgroundResource(R.drawable.video_gift_sel);
			mTextView.setTextColor(ColorUtils.getColorStateList(activity, R.color.orange_text));

		} else {
			mImageLayout.setBackgroundResource(0);
			mTextView.setTextColor(ColorUtils.getColorStateList(activity, R.color.color_92));
		}

		return convertView;
	}

}
