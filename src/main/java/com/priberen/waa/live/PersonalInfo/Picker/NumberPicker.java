package com.priberen.waa.live.PersonalInfo.Picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priberen.waa.live.R;

/**
 * The project's own number wheel: a decrement button above an editable value and an increment
 * button below it. Values run from minValue to maxValue and wrap round; they are shown through the
 * displayed values or the formatter. A hold on a button keeps stepping, a vertical drag steps once
 * per value height, and a hold on the value opens the keyboard for typing.
 */
public class NumberPicker extends LinearLayout {

	/** Shows 7 as "07". */
	public static final NumberPickerFormatter TWO_DIGIT_FORMATTER = new TwoDigitFormatter();

	static final char[] DIGIT_CHARACTERS = new char[] {
		'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'
	};

	/**
	 * Which step area a press is in, passed to the press handler.
	 */
	static final int BUTTON_INCREMENT = 1;
	static final int BUTTON_DECREMENT = 2;

	final EditText inputText;
	private final ImageButton incrementButton;
	private final ImageButton decrementButton;

	/**
	 * setMinValue and setMaxValue only pull value back inside the range; they do not check
	 * minValue against maxValue.
	 */
	int minValue;
	int maxValue;
	private int value;
	String[] displayedValues;
	private NumberPickerFormatter formatter;
	private NumberPickerValueChangeListener onValueChangeListener;

	/** Delay between steps while a button is held. */
	long longPressUpdateInterval = 300;
	/** Set once the keyboard opened from a hold, so the rest of that touch does not drag. */
	boolean ignoreMoveEvents;

	boolean incrementButtonPressed;
	boolean decrementButtonPressed;
	/** Top of the value text and bottom of it: the areas above and below are the step areas. */
	int topDividerTop;
	int bottomDividerBottom;

	private final NumberPickerPressHandler pressHandler;
	private NumberPickerIncrementRunnable incrementRunnable;
	private NumberPickerSelectionRunnable selectionRunnable;
	private NumberPickerBeginEditRunnable beginEditRunnable;

	private final Paint dividerPaint = new Paint();
	private final Paint pressedPaint = new Paint();
	private final int touchSlop;
	private float lastDownY;
	private float lastMoveY;
	private boolean dragging;

	public NumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		setWillNotDraw(false);
		// Movement up to this distance still counts as a tap, not a drag.
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		pressHandler = new NumberPickerPressHandler(this);
		dividerPaint.setColor(0xffcccccc);
		pressedPaint.setColor(0x33000000);

		NumberPickerButtonClickListener clickListener = new NumberPickerButtonClickListener(this);
		NumberPickerButtonLongClickListener longClickListener = new NumberPickerButtonLongClickListener(this);

		decrementButton = new ImageButton(context);
		decrementButton.setImageResource(android.R.drawable.arrow_up_float);
		decrementButton.setBackgroundColor(0);
		decrementButton.setOnClickListener(clickListener);
		decrementButton.setOnLongClickListener(longClickListener);
		addView(decrementButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		inputText = new EditText(context);
		inputText.setGravity(Gravity.CENTER);
		inputText.setSingleLine(true);
		inputText.setBackgroundColor(0);
		inputText.setFilters(new InputFilter[] { new NumberPickerKeyListener(this) });
		inputText.setRawInputType(InputType.TYPE_CLASS_NUMBER);
		inputText.setOnFocusChangeListener(new NumberPickerFocusListener(this));
		addView(inputText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		// The button listeners step up only for the view with this id.
		incrementButton = new ImageButton(context);
		incrementButton.setId(R.id.increment);
		incrementButton.setImageResource(android.R.drawable.arrow_down_float);
		incrementButton.setBackgroundColor(0);
		incrementButton.setOnClickListener(clickListener);
		incrementButton.setOnLongClickListener(longClickListener);
		addView(incrementButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		// Shows the starting value 0 before any range is set.
		updateInputTextView();
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		setValueInternal(value, false);
	}

	public void setMinValue(int minValue) {
		this.minValue = minValue;
		if (value < minValue) {
			value = minValue;
		}
		updateInputTextView();
	}

	public void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
		if (value > maxValue) {
			value = maxValue;
		}
		updateInputTextView();
	}

	/** One text per value from minValue on; typed text is then matched against them. */
	public void setDisplayedValues(String[] displayedValues) {
		this.displayedValues = displayedValues;
		if (displayedValues != null) {
			inputText.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		} else {
			inputText.setRawInputType(InputType.TYPE_CLASS_NUMBER);
		}
		updateInputTextView();
	}

	public void setFormatter(NumberPickerFormatter formatter) {
		this.formatter = formatter;
		updateInputTextView();
	}

	public void setOnValueChangedListener(NumberPickerValueChangeListener listener) {
		this.onValueChangeListener = listener;
	}

	/** Steps one value up or down, wrapping at the ends, and tells the listener. */
	final void changeValueByOne(boolean increment) {
		// Going past maxValue or below minValue wraps round in setValueInternal.
		setValueInternal(increment ? value + 1 : value - 1, true);
	}

	/** Starts stepping after delay and keeps stepping until the touch ends. */
	final void postChangeValueByOne(boolean increment, long delay) {
		// One runnable is reused; a pending run is removed first, so only one stepping chain is
		// ever queued.
		if (incrementRunnable == null) {
			incrementRunnable = new NumberPickerIncrementRunnable(this);
		} else {
			removeCallbacks(incrementRunnable);
		}
		incrementRunnable.setIncrement(increment);
		pressHandler.onHoldStart(increment ? BUTTON_INCREMENT : BUTTON_DECREMENT);
		postDelayed(incrementRunnable, delay);
	}

	/**
	 * The selection is applied on a later message, after the text has been set; a newer request
	 * replaces one still waiting.
	 */
	final void postSetSelection(int start, int end) {
		if (selectionRunnable == null) {
			selectionRunnable = new NumberPickerSelectionRunnable(this);
		} else {
			removeCallbacks(selectionRunnable);
		}
		selectionRunnable.start = start;
		selectionRunnable.end = end;
		post(selectionRunnable);
	}

	final void showSoftInput() {
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Without an input method service, the value neither takes focus nor opens the keyboard.
		if (imm != null) {
			inputText.requestFocus();
			imm.showSoftInput(inputText, 0);
		}
	}

	final void hideSoftInput() {
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides only while the value field is the active input target.
		if (imm != null && imm.isActive(inputText)) {
			imm.hideSoftInputFromWindow(getWindowToken(), 0);
		}
	}

	/** Takes the typed text as the value; empty text just shows the current value again. */
	final void validateInputTextView(View v) {
		String str = String.valueOf(((TextView) v).getText());
		if (TextUtils.isEmpty(str)) {
			updateInputTextView();
		} else {
			// A typed number outside the range wraps; for example with 1 to 12, typing 14 gives 2.
			setValueInternal(parseValue(str), true);
		}
	}

	/**
	 * The value a text stands for: the first displayed value it starts, ignoring case, or the
	 * number it reads as; text that is neither gives minValue.
	 */
	final int parseValue(String text) {
		if (displayedValues != null) {
			// Case is folded with the default locale on both sides; the first displayed value that
			// starts with the text wins.
			String lower = text.toLowerCase();
			for (int i = 0; i < displayedValues.length; i++) {
				if (displayedValues[i].toLowerCase().startsWith(lower)) {
					// Index i in displayedValues stands for the value minValue + i.
					return minValue + i;
				}
			}
		}
		try {
			return Integer.parseInt(text);
		} catch (NumberFormatException e) {
			return minValue;
		}
	}

	private void setValueInternal(int current, boolean notifyChange) {
		// Past either end the value wraps round to the other.
		if (current > maxValue) {
			// With minValue 1 and maxValue 12: 13 gives 1, 14 gives 2, 25 gives 1 again.
			current = minValue + (current - maxValue - 1) % (maxValue - minValue + 1);
		} else if (current < minValue) {
			// With minValue 1 and maxValue 12: 0 gives 12, -1 gives 11.
			current = maxValue - (minValue - current - 1) % (maxValue - minValue + 1);
		}
		int previous = value;
		value = current;
		updateInputTextView();
		// The listener hears only of changes made by stepping, dragging or typing, never of
		// setValue, and not when the value stays the same.
		if (notifyChange && previous != current && onValueChangeListener != null) {
			onValueChangeListener.onValueChange(this, previous, current);
		}
		invalidate();
	}

	private String formatValue(int v) {
		if (displayedValues != null) {
			// Needs value inside displayedValues; updateInputTextView checks this before calling.
			return displayedValues[v - minValue];
		}
		return formatter != null ? formatter.format(v) : String.valueOf(v);
	}

	private void updateInputTextView() {
		// A value with no displayed text leaves the field as it is.
		if (displayedValues != null && (value - minValue < 0 || value - minValue >= displayedValues.length)) {
			return;
		}
		String text = formatValue(value);
		// Equal text is not set again, so the cursor stays put and the input filter does not run
		// again.
		if (!text.equals(inputText.getText().toString())) {
			inputText.setText(text);
		}
	}

	/**
	 * The pending selection is left to run.
	 */
	private void removeAllCallbacks() {
		if (incrementRunnable != null) {
			removeCallbacks(incrementRunnable);
		}
		if (beginEditRunnable != null) {
			removeCallbacks(beginEditRunnable);
		}
		pressHandler.cancelPress();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// The step areas and dividers follow the value field's bounds after each layout.
		topDividerTop = inputText.getTop();
		bottomDividerBottom = inputText.getBottom();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				// Each new touch cancels any stepping or keyboard hold left from the last one.
				removeAllCallbacks();
				ignoreMoveEvents = false;
				dragging = false;
				lastDownY = lastMoveY = event.getY();
				// Above the value field steps down, below it steps up.
				if (lastDownY < topDividerTop) {
					pressHandler.onTapDown(BUTTON_DECREMENT);
				} else if (lastDownY > bottomDividerBottom) {
					pressHandler.onTapDown(BUTTON_INCREMENT);
				} else {
					// A hold on the value opens the keyboard.
					if (beginEditRunnable == null) {
						beginEditRunnable = new NumberPickerBeginEditRunnable(this);
					}
					postDelayed(beginEditRunnable, ViewConfiguration.getLongPressTimeout());
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				removeAllCallbacks();
				break;
		}
		// The children still get the touch, so the buttons keep their click and long click.
		return super.dispatchTouchEvent(event);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Once the finger moves past touchSlop, the touch is taken from the buttons and field and
		// becomes a drag.
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !ignoreMoveEvents
				&& Math.abs(event.getY() - lastDownY) > touchSlop) {
			removeAllCallbacks();
			dragging = true;
			// Steps are counted from here, not from where the finger went down.
			lastMoveY = event.getY();
			return true;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				// Taking the down event makes the following moves come here.
				return true;
			case MotionEvent.ACTION_MOVE:
				if (ignoreMoveEvents) {
					break;
				}
				if (!dragging && Math.abs(event.getY() - lastDownY) > touchSlop) {
					removeAllCallbacks();
					dragging = true;
				}
				if (dragging) {
					// Dragging down brings the earlier values in from above.
					int step = Math.max(1, inputText.getHeight());
					while (event.getY() - lastMoveY >= step) {
						lastMoveY += step;
						changeValueByOne(false);
					}
					while (lastMoveY - event.getY() >= step) {
						lastMoveY -= step;
						changeValueByOne(true);
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				dragging = false;
				break;
		}
		// Every touch that reaches here is consumed.
		return true;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (decrementButtonPressed) {
			// Shades the step area while its button is pressed.
			canvas.drawRect(0, 0, getWidth(), topDividerTop, pressedPaint);
		}
		if (incrementButtonPressed) {
			canvas.drawRect(0, bottomDividerBottom, getWidth(), getHeight(), pressedPaint);
		}
		// Each divider is 2 pixels, drawn inside the value field's bounds.
		canvas.drawRect(0, topDividerTop, getWidth(), topDividerTop + 2, dividerPaint);
		canvas.drawRect(0, bottomDividerBottom - 2, getWidth(), bottomDividerBottom, dividerPaint);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stops queued stepping and keyboard holds from running after the view has left the
		// window.
		removeAllCallbacks();
	}
}
