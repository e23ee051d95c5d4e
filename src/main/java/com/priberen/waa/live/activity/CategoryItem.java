/*
 * Holds one category choice as a key and a display label; the item click listener stores the key
 * as selectedCategoryId and shows the label.
 */
package com.priberen.waa.live.activity;

// 分类选择项

class CategoryItem {
	
	private String key;
	private String label;
	
	public CategoryItem(LiveSettingActivity activity, String key, String label) {
		super();
		this.activity = activity;
		this.key = key;
		this.label = label;
	}
	
	public String getKey() {
		return key;
	}
	
	public String getLabel() {
		return label;
	}
	
	final LiveSettingActivity activity;
	
}
