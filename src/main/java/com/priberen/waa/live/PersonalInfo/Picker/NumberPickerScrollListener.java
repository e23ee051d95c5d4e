/*
 * Declares a callback that receives a NumberPicker and an int scroll state.
 */
package com.priberen.waa.live.PersonalInfo.Picker;

public interface NumberPickerScrollListener {
	
	public abstract void onScrollStateChanged(NumberPicker paramNumberPicker, int paramInt);
}
