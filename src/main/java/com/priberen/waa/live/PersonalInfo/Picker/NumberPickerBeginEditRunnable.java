/*
 * Opens the soft keyboard for the picker, then sets ignoreMoveEvents so that later move events are
 * ignored.
 */
package com.priberen.waa.live.PersonalInfo.Picker;

class NumberPickerBeginEditRunnable implements Runnable {
	
	final NumberPicker picker;

	NumberPickerBeginEditRunnable(NumberPicker picker) {
		this.picker = picker;
	}

	@Override
	public void run() {
		this.picker.showSoftInput();
		this.picker.ignoreMoveEvents = true;
	}
}
