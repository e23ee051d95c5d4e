/*
 * Filters typed text for the picker's input field. Without displayedValues it accepts digits and
 * rejects any edit whose resulting number exceeds maxValue. With displayedValues it completes the
 * typed prefix to the first matching label.
 */
package com.priberen.waa.live.PersonalInfo.Picker;

import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.NumberKeyListener;

class NumberPickerKeyListener extends NumberKeyListener {
	
	final NumberPicker picker;

	NumberPickerKeyListener(NumberPicker picker) {
		this.picker = picker;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		if (this.picker.displayedValues == null) {
			CharSequence filtered = super.filter(source, start, end, dest, dstart, dend);
			if (filtered == null) {
				filtered = source.subSequence(start, end);
			}

			String result = "" + dest.subSequence(0, dstart) + filtered + dest.subSequence(dend, dest.length());

			if ("".equals(result)) {
				return result;
			}
			
			// The text is checked as it would read after the edit. With "3" already typed, typing
			// "5" gives "35"; with maxValue 31 that is over the limit, so the keystroke is
			// dropped.
			int val = this.picker.parseValue(result);
			if (val > this.picker.maxValue) {
				return "";
			}
			 
			return filtered;
		}
		
		String input = String.valueOf(source.subSequence(start, end));
		
		if (TextUtils.isEmpty(input)) {
			return "";
		}
		
		String result = "" + dest.subSequence(0, dstart) + input + dest.subSequence(dend, dest.length());
			
		String str = String.valueOf(result).toLowerCase();

		// Case-insensitive prefix match in array order. Typing 1 against labels 01 to 12 first
		// matches 10, so 10 is inserted and a selection of the added 0 is posted.
		for (String val : this.picker.displayedValues) {
			String valLowerCase = val.toLowerCase();

			if (valLowerCase.startsWith(str)) {
				this.picker.postSetSelection(result.length(), val.length());
				return val.subSequence(dstart, val.length());
			}
		}

		return "";
	}

	@Override
	protected char[] getAcceptedChars() {
		return NumberPicker.DIGIT_CHARACTERS;
	}

	@Override
	public int getInputType() {
		return InputType.TYPE_CLASS_TEXT;
	}
}
