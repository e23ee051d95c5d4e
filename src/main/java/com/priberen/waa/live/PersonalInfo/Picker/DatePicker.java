/*
 * Builds a day-month-year selector from three NumberPickers inflated from the date_picker layout
 * and keeps them in step with one Calendar. Each picker's listener writes its new value into that
 * Calendar and calls updateDisplay, which re-reads every field and resets the day range for the
 * chosen month and year. getDate reads the pickers, while getDay, getMonth and getYear read the
 * Calendar. setCalendar swaps the Calendar and redisplays.
 */
package com.priberen.waa.live.PersonalInfo.Picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.priberen.waa.live.R;

import java.util.Calendar;

public class DatePicker extends FrameLayout {
	
	private String[] monthNames;
	private Context context;
	
	public NumberPicker dayPicker;
	public NumberPicker monthPicker;
	public NumberPicker yearPicker;
	/**
	 * The three value listeners in this package read and write this field directly, so after
	 * setCalendar they change the new object.
	 */
	Calendar calendar;

	public DatePicker(Context context) {
		this(context, null);
	}

	public DatePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		
		//创建日历对象
		calendar = Calendar.getInstance();
						
		initMonthNames();
		
		LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.date_picker, this, true);
		
		dayPicker = (NumberPicker)findViewById(R.id.date_day);
		monthPicker = (NumberPicker)findViewById(R.id.date_month);
		yearPicker = (NumberPicker)findViewById(R.id.date_year);
		
		dayPicker.setMinValue(1);
		dayPicker.setMaxValue(31);
		// updateDisplay at the end of the constructor overwrites this with the Calendar's current
		// day.
		dayPicker.setValue(20);
		dayPicker.setFormatter(NumberPicker.TWO_DIGIT_FORMATTER);
		
		// Values run from 0 to 11 as in Calendar, and monthNames shows them as 01 to 12, so value
		// 2 displays as 03.
		monthPicker.setMinValue(Calendar.JANUARY);
		monthPicker.setMaxValue(Calendar.DECEMBER);
		monthPicker.setDisplayedValues(monthNames);
		monthPicker.setValue(calendar.get(Calendar.MONTH));
		
		yearPicker.setMinValue(1950);
		yearPicker.setMaxValue(2100);
		yearPicker.setValue(calendar.get(Calendar.YEAR));
		
		monthPicker.setOnValueChangedListener(new DatePickerMonthListener(this));
		dayPicker.setOnValueChangedListener(new DatePickerDayListener(this));
		yearPicker.setOnValueChangedListener(new DatePickerYearListener(this));

		updateDisplay();
	}
	
	private void initMonthNames() {
		monthNames = new String[12];
		
		monthNames[0] = "01";
						
		monthNames[1] = "02";
						
		monthNames[2] = "03";
						
		monthNames[3] = "04";
						
		monthNames[4] = "05";
						
		monthNames[5] = "06";
						
		monthNames[6] = "07";
						
		monthNames[7] = "08";
						
		monthNames[8] = "09";
						
		monthNames[9] = "10";
						
		monthNames[10] = "11";
						
		monthNames[11] = "12";
	}

	final void updateDisplay() {
		System.out.println("Year: " + calendar.get(Calendar.YEAR) + "Month: " + calendar.get(Calendar.MONTH) + " Max: " + calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
		// The bounds are set before the value so the current day falls inside them. For February
		// 2023 the maximum becomes 28.
		dayPicker.setMinValue(calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
		dayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
		dayPicker.setValue(calendar.get(Calendar.DAY_OF_MONTH));
        monthPicker.setValue(calendar.get(Calendar.MONTH));
        yearPicker.setValue(calendar.get(Calendar.YEAR));
	}
		
	public String getDate() {
		// The month value is 0-based, so one is added, and nothing is zero-padded: 5 March 2024
		// gives 2024-3-5.
		return yearPicker.getValue() + "-" + (monthPicker.getValue()+1) + "-" + dayPicker.getValue();
	}
	
	public int getDay() {
		return calendar.get(Calendar.DAY_OF_MONTH);
	}
	
	/**
	 * Zero-based like Calendar.MONTH, unlike the month in getDate.
	 */
	public int getMonth() {
		return calendar.get(Calendar.MONTH);
	}
	
	public int getYear() {
		return calendar.get(Calendar.YEAR);
	}
	
	public void setCalendar(Calendar calendar) {
		this.calendar = calendar;
		
		updateDisplay();	
	}
}
