/*
 * Handles a short tap on either picker button. It hides the keyboard and removes focus from the
 * text field, then steps up by one for the increment id and down by one for any other id.
 */
package com.priberen.waa.live.PersonalInfo.Picker;

import android.view.View;

import com.priberen.waa.live.R;

class NumberPickerButtonClickListener implements View.OnClickListener {
	
	final NumberPicker picker;

	NumberPickerButtonClickListener(NumberPicker picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(View v) {
		this.picker.hideSoftInput();
		this.picker.inputText.clearFocus();
		if (v.getId() == R.id.increment) {
			
			//点增加按钮，增加数值
			picker.changeValueByOne(true);
		} else {
			//点减按钮，减少数值
			picker.changeValueByOne(false);
		}
	}
}
