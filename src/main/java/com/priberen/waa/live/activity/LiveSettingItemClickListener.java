/*
 * Applies a tapped category: hides the chooser, stores the item's key as selectedCategoryId and
 * shows its label.
 */
package com.priberen.waa.live.activity;

import android.view.View;
import android.widget.AdapterView;

class LiveSettingItemClickListener implements AdapterView.OnItemClickListener {

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		activity.categorySelectLayout.setVisibility(View.INVISIBLE);
		// position indexes activity.categories directly, so the list adapter must show the
		// categories in the same order.
		CategoryItem categoryItem = activity.categories.get(position);
		activity.selectedCategoryId = categoryItem.getKey();
		activity.categoryNameText.setText(categoryItem.getLabel());
	}

	final LiveSettingActivity activity;
	
	LiveSettingItemClickListener(LiveSettingActivity activity) {
		this.activity = activity;
	}
	
}
