package com.priberen.waa.live.quest;

/**
 * Listener notified once the quest list has been loaded.
 */
public interface QuestDoneListener {
	/**
	 * Called only after a successful quest list parse, never on failure.
	 */
	void onDone();
}
