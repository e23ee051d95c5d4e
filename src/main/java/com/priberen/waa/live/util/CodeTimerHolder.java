/*
 * Shares one 60-second countdown that ticks once per second, plus the button it updates; set
 * codeButton before starting it.
 */
package com.priberen.waa.live.util;

import android.os.CountDownTimer;
import android.widget.Button;

public class CodeTimerHolder {
	public static CountDownTimer codeTimer;
	public static Button codeButton;

	public static void initCodeTimer(){
		codeTimer = new CodeCountDownTimer(60000, 1000);
	}
}
