/*
 * Each run changes the value by one in the set direction, then reposts itself after
 * longPressUpdateInterval, so stepping continues until the picker's callbacks are removed.
 */
package com.priberen.waa.live.PersonalInfo.Picker;

class NumberPickerIncrementRunnable implements Runnable {
	private boolean increment;
	final NumberPicker picker;

	NumberPickerIncrementRunnable(NumberPicker picker) {
		this.picker = picker;
	}

	final void setIncrement(boolean increment) {
		this.increment = increment;
	}

	@Override
	public void run() {
		this.picker.changeValueByOne(this.increment);
		this.picker.postDelayed(this, this.picker.longPressUpdateInterval);
	}
}
