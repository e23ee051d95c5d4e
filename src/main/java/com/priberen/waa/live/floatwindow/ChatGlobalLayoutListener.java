/*
 * After each layout pass of the chat window, compares the display's width and height and resizes
 * the window only when the orientation actually changed.
 */
package com.priberen.waa.live.floatwindow;

import android.view.Display;
import android.view.ViewTreeObserver;

final class ChatGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	@Override
	public void onGlobalLayout() {
		Display display = FloatWindowChat.windowManager.getDefaultDisplay();
		boolean isLandscape = display.getWidth() > display.getHeight();
		if (isLandscape != FloatWindowChat.landscape) {
			// Handle orientation change
			FloatWindowChat.landscape = isLandscape;
			FloatWindowChat.updateWidth(FloatWindowChat.landscape);
		}
	}
}
