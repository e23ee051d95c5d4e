/*
 * Writes the 0-based month from the month picker into the DatePicker's Calendar, then calls
 * updateDisplay so the day range fits the new month.
 */
package com.priberen.waa.live.PersonalInfo.Picker;

class DatePickerMonthListener implements NumberPickerValueChangeListener {
	
	final DatePicker picker;

	DatePickerMonthListener(DatePicker picker) {
		this.picker = picker;
	}
	
	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		//更新日历对象的月份
		this.picker.calendar.set(this.picker.calendar.MONTH, newVal);
		this.picker.updateDisplay();
	}
}
