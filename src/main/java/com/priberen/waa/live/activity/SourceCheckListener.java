package com.priberen.waa.live.activity;

import android.widget.CompoundButton;

import com.priberen.waa.live.stream.StreamOption;

import java.util.List;

/**
 * Keeps a single stream option checked across all groups and switches the source to it.
 */
class SourceCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {
	final VideoDetailScreenActivity activity;

	SourceCheckListener(VideoDetailScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		// groups is a list of lists of StreamOption. After the search, i and j hold the group and
		// the item of the checked button.
		List groups = activity.streamConfig.getGameStreamOptions();
		int j = 0;
		int i;
		for (i = 0; i < groups.size(); i++) {
			List group = (List) groups.get(i);
			// find the item of this group whose check box was just checked
			for (j = 0; j < group.size()
					&& (button != ((StreamOption) group.get(j)).getRadioButton() || !isChecked); j++) {
			}
			// j stops below group.size() only on a match, so the first match ends the search.
			if (j < group.size()) {
				break;
			}
		}
		// An uncheck, or a button found in no group, leaves i at groups.size(), and nothing
		// changes. If this listener is on the other buttons, their setChecked(false) re-enters it
		// with isChecked false and returns the same way.
		if (i < groups.size()) {
			// Exactly one box stays ticked across all groups. switchSource runs only when group,
			// index or room id differ from the current selection, which avoids reloading the same
			// room.
			for (int k = 0; k < groups.size(); k++) {
				List list = (List) groups.get(k);
				for (int m = 0; m < list.size(); m++) {
					StreamOption roomItem2 = (StreamOption) list.get(m);
					if (k == i && m == j) {
						activity.setRadioChecked(roomItem2.getRadioButton(), true);
						roomItem2.getRadioButton().setChecked(true);
						if (activity.sourceGroupIndex != i || activity.sourceIndex != j
								|| !activity.sourceId.equals(roomItem2.getId())) {
							activity.switchSource(roomItem2, i, j);
						}
					} else {
						activity.setRadioChecked(roomItem2.getRadioButton(), false);
						roomItem2.getRadioButton().setChecked(false);
					}
				}
			}
		}
	}
}
