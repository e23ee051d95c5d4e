/*
 * Posts itself on the picker to set and clear the increment and decrement pressed flags,
 * repainting only the affected strip. onTapDown delays the highlight by the tap timeout, while
 * onHoldStart runs at once and gives one short flash. Both call cancelPress first to drop any
 * pending run and highlight.
 */
package com.priberen.waa.live.PersonalInfo.Picker;

import android.view.ViewConfiguration;

/**
 * Drives the pressed highlight of the increment area (BUTTON_INCREMENT) and the decrement area
 * (BUTTON_DECREMENT). State 1 is a tap, state 2 is a hold.
 */
class NumberPickerPressHandler implements Runnable {
	/**
	 * Holds the area being pressed, compared against NumberPicker.BUTTON_INCREMENT and
	 * BUTTON_DECREMENT; cancelPress resets it to 0.
	 */
	private int button;

	/**
	 * 0 means idle, and any other value picks the branch taken in run.
	 */
	private int state;
	
	final NumberPicker picker;
	
	private final int incrementSide;
	private final int decrementSide;

	NumberPickerPressHandler(NumberPicker picker) {
		this.picker = picker;
		this.incrementSide = 1;
		this.decrementSide = 2;
	}

	public void cancelPress() {
		this.state = 0;
		this.button = 0;
		this.picker.removeCallbacks(this);
		// A strip is cleared and repainted only if its flag was set. The increment strip runs from
		// bottomDividerBottom to the bottom; the decrement strip runs from the top down to
		// topDividerTop.
		if (this.picker.incrementButtonPressed) {
			this.picker.incrementButtonPressed = false;
			this.picker.invalidate(0, this.picker.bottomDividerBottom, this.picker.getRight(), this.picker.getBottom());
		}
		if (this.picker.decrementButtonPressed) {
			this.picker.decrementButtonPressed = false;
			this.picker.invalidate(0, 0, this.picker.getRight(), this.picker.topDividerTop);
		}
	}

	public void onTapDown(int button) {
		cancelPress();
		this.state = 1;
		this.button = button;
		// If cancelPress runs within the tap timeout, the highlight never appears.
		this.picker.postDelayed(this, ViewConfiguration.getTapTimeout());
	}

	public void onHoldStart(int button) {
		cancelPress();
		this.state = 2;
		this.button = button;
		this.picker.post(this);
	}

	@Override
	public void run() {
		switch (this.state) {
		case 1:
			switch (this.button) {
			case NumberPicker.BUTTON_INCREMENT:
				this.picker.incrementButtonPressed = true;

				this.picker.invalidate(0, this.picker.bottomDividerBottom, this.picker.getRight(), this.picker.getBottom());
				break;
			case NumberPicker.BUTTON_DECREMENT:
				this.picker.decrementButtonPressed = true;

				this.picker.invalidate(0, 0, this.picker.getRight(), this.picker.topDividerTop);
				break;
			}
			break;
		case 2:
			switch (this.button) {
			case NumberPicker.BUTTON_INCREMENT:
				// A hold gives a two-run flash. The first run finds the flag false, schedules a
				// rerun after the pressed-state duration and sets the flag true. The rerun finds
				// it true, sets it false and schedules nothing.
				if (!this.picker.incrementButtonPressed) {
					this.picker.postDelayed(this, ViewConfiguration.getPressedStateDuration());
				}
				this.picker.incrementButtonPressed = (!this.picker.incrementButtonPressed);

				this.picker.invalidate(0, this.picker.bottomDividerBottom, this.picker.getRight(), this.picker.getBottom());
				break;
			case NumberPicker.BUTTON_DECREMENT:
				if (!this.picker.decrementButtonPressed) {
					this.picker.postDelayed(this, ViewConfiguration.getPressedStateDuration());
				}
				this.picker.decrementButtonPressed = (!this.picker.decrementButtonPressed);

				this.picker.invalidate(0, 0, this.picker.getRight(), this.picker.topDividerTop);
				break;
			}
			break;
		}
	}
}
