/*
 * Converts an int picker value into the text shown for it.
 */
package com.priberen.waa.live.PersonalInfo.Picker;

public interface NumberPickerFormatter {
	
	public abstract String format(int paramInt);
}
