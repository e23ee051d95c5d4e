/*
 * Formats an int with at least two digits, zero-padded, in the US locale: 7 gives "07" and 123
 * gives "123".
 */
package com.priberen.waa.live.PersonalInfo.Picker;

import java.util.Formatter;
import java.util.Locale;

final class TwoDigitFormatter implements NumberPickerFormatter {
	final StringBuilder builder = new StringBuilder();
	final Formatter formatter;
	final Object[] args;

	{
		this.formatter = new Formatter(this.builder, Locale.US);
		this.args = new Object[1];
	}

	@Override
	public String format(int value) {
		this.args[0] = value;
		// The Formatter appends to this builder, so it is emptied first; otherwise each result
		// would pile onto the last.
		this.builder.delete(0, this.builder.length());

		//使用“%02d"作为格式化后的字符串
		this.formatter.format("%02d", args);
		return this.formatter.toString();
	}
}
