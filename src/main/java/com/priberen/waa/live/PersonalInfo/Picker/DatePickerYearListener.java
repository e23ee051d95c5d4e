/*
 * Writes the chosen year into the DatePicker's Calendar. updateDisplay then refreshes the pickers,
 * so the February day range follows leap years.
 */
package com.priberen.waa.live.PersonalInfo.Picker;

class DatePickerYearListener implements NumberPickerValueChangeListener {
	
	final DatePicker picker;

	DatePickerYearListener(DatePicker picker) {
		this.picker = picker;
	}
	
	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		//更新日历对象的年
		this.picker.calendar.set(this.picker.calendar.YEAR, newVal);
		this.picker.updateDisplay();
	}
}
