package com.priberen.waa.live.notice;

import android.app.Activity;

import com.priberen.waa.live.api.NoticesRequest;
import com.priberen.waa.live.api.RequestManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Lazily created single instance holding the notice list; loadNotices empties it at once and
 * NoticeCallback refills it when the response arrives, so the list object getNotices hands out
 * changes later.
 */
public class NoticeManager {

	static NoticeManager instance;
	List notices = new ArrayList();

	private NoticeManager() {
	}

	public static NoticeManager getInstance() {
		if (instance == null) {
			instance = new NoticeManager();
		}
		return instance;
	}

	public void loadNotices(Activity context) {
		this.notices.clear();
		// 发送网络请求
		RequestManager.getInstance().execute(
				new NoticesRequest(),
				new NoticeCallback(this, context, false));
	}

	public List getNotices() {
		return notices;
	}
}
