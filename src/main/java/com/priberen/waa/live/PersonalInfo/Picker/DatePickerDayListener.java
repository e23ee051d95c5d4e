/*
 * Writes the day chosen on the day picker into the DatePicker's Calendar; updateDisplay then
 * re-syncs all three pickers from it.
 */
package com.priberen.waa.live.PersonalInfo.Picker;

class DatePickerDayListener implements NumberPickerValueChangeListener {
	
	final DatePicker picker;

	DatePickerDayListener(DatePicker picker) {
		this.picker = picker;
	}
	
	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		//更新日历对象的日
		this.picker.calendar.set(this.picker.calendar.DAY_OF_MONTH, newVal);
		this.picker.updateDisplay();
	}
}
