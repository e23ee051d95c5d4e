/*
 * Starts continuous stepping on a long press. It hides the keyboard, clears text focus, and calls
 * postChangeValueByOne with no delay: upward for the increment id, downward otherwise.
 */
package com.priberen.waa.live.PersonalInfo.Picker;

import android.view.View;

import com.priberen.waa.live.R;

class NumberPickerButtonLongClickListener implements View.OnLongClickListener {
	
	final NumberPicker picker;

	NumberPickerButtonLongClickListener(NumberPicker picker) {
		this.picker = picker;
	}

	@Override
	public boolean onLongClick(View v) {
		this.picker.hideSoftInput();
		this.picker.inputText.clearFocus();
		if (v.getId() == R.id.increment) {
			this.picker.postChangeValueByOne(true, 0L);
		} else {
			this.picker.postChangeValueByOne(false, 0L);
		}

		// Returning true marks the long click as consumed.
		return true;
	}
}
