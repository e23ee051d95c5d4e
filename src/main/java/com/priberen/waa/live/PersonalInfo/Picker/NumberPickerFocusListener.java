/*
 * Selects all of the text when the field gains focus. On losing focus it collapses the selection
 * to the start and validates the typed text through the picker.
 */
package com.priberen.waa.live.PersonalInfo.Picker;

import android.view.View;

class NumberPickerFocusListener implements View.OnFocusChangeListener {
	
	final NumberPicker picker;

	NumberPickerFocusListener(NumberPicker picker) {
		this.picker = picker;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			this.picker.inputText.selectAll();
		} else {
			this.picker.inputText.setSelection(0, 0);
			this.picker.validateInputTextView(v);
		}
	}
}
