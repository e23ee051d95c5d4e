/*
 * Keeps the soft and hard encode radio buttons mutually exclusive. When the newly checked one
 * differs from the current hardwareDecode flag, it stores the choice in preferences and calls
 * switchEncodeType.
 */
package com.priberen.waa.live.activity;

import android.widget.CompoundButton;

import com.priberen.waa.live.R;
import com.priberen.waa.live.util.PreferenceStore;

class EncodeModeCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {
	final VideoDetailScreenActivity activity;

	EncodeModeCheckListener(VideoDetailScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		// Unchecking events (isChecked false) match neither branch, so the setChecked(false) on
		// the other button does not start a second switch.
		if (button == activity.findViewById(R.id.encode_soft_radio) && isChecked) {
			activity.encodeHardRadio.setChecked(false);
			// Re-checking the mode that is already active changes nothing.
			if (activity.hardwareDecode) {
				activity.hardwareDecode = false;
				PreferenceStore.getInstance().putBoolean(PreferenceStore.KEY_ENCODE_TYPE, false);
				activity.switchEncodeType();
			}
		} else if (button == activity.findViewById(R.id.encode_hard_radio) && isChecked) {
			activity.encodeSoftRadio.setChecked(false);
			if (!activity.hardwareDecode) {
				activity.hardwareDecode = true;
				PreferenceStore.getInstance().putBoolean(PreferenceStore.KEY_ENCODE_TYPE, true);
				activity.switchEncodeType();
			}
		}
	}
}
