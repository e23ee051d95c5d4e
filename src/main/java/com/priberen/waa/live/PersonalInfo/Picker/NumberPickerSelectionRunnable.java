/*
 * Reads start and end only when it runs, so the selection applied is whatever they hold at that
 * moment.
 */
package com.priberen.waa.live.PersonalInfo.Picker;

class NumberPickerSelectionRunnable implements Runnable {
	
	final NumberPicker picker;

	int start;
	int end;

	NumberPickerSelectionRunnable(NumberPicker picker) {
		this.picker = picker;
	}

	@Override
	public void run() {
		this.picker.inputText.setSelection(this.start, this.end);
	}
}
