/*
 * Declares one callback, execute, which takes no arguments and returns nothing.
 */
package com.priberen.waa.live.PersonalInfo.Picker;

interface NumberPickerActionListener {

	public abstract  void execute();
}
