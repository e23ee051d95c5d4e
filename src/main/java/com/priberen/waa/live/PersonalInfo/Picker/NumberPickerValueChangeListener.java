/*
 * Declares a callback that receives the picker plus two int values, which implementations here
 * treat as the old and new values.
 */
package com.priberen.waa.live.PersonalInfo.Picker;

public interface NumberPickerValueChangeListener {

	public abstract void onValueChange(NumberPicker paramNumberPicker, int paramInt1, int paramInt2);
}
