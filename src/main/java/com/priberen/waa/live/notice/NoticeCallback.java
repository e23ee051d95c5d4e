/*
 * Turns a notice-list response into Notice objects appended to NoticeManager's shared list, then
 * marks as read each one whose id appears in the response's status array. The list is appended to,
 * not replaced, so NoticeManager.loadNotices clearing it before the request is what keeps a reload
 * from duplicating entries.
 */
package com.priberen.waa.live.notice;

import android.content.Context;

import com.priberen.waa.live.network.base.ToastContextHandler;
import com.priberen.waa.live.util.DateFormatter;

import org.json.JSONException;
import org.json.JSONObject;

class NoticeCallback extends ToastContextHandler {
	final NoticeManager manager;

	NoticeCallback(NoticeManager manager, Context context,
			boolean showWaitingDialog) {
		super(context, showWaitingDialog);
		this.manager = manager;
	}

	@Override
	public void onSuccess(String requestUrl, Object o) throws JSONException {
		JSONObject result = (JSONObject) o;

		// Each list entry needs create_date, notice_title, notice_text, notice_brief and
		// notice_id; getString throws JSONException on a missing key, leaving the notices added
		// before it in the list and skipping the read marking.
		for (int i = 0; i < result.getJSONArray("list").length(); i++) {
			Notice notice = new Notice();
			String date = result.getJSONArray("list").getJSONObject(i)
					.getString("create_date");
			notice.setTitle(result.getJSONArray("list").getJSONObject(i)
					.getString("notice_title"));
			notice.setText(result.getJSONArray("list").getJSONObject(i)
					.getString("notice_text"));
			notice.setBrief(result.getJSONArray("list").getJSONObject(i)
					.getString("notice_brief"));
			notice.setDate(date);
			notice.setTimestamp(DateFormatter.toSlashDate(date));
			notice.setId(result.getJSONArray("list").getJSONObject(i)
					.getString("notice_id"));
			// 默认设置为未读
			notice.setRead("0");
			// 增加到NoticeManager里的列表中
			manager.notices.add(notice);
		}
		// 通过循环设置已读取的系统消息
		for (int i = 0; i < result.getJSONArray("status").length(); i++) {
			// Every notice with a matching id is marked, so duplicate ids are all set to read.
			for (int j = 0; j < manager.notices.size(); j++) {
				if (((Notice) manager.notices.get(j)).getId().equals(
						result.getJSONArray("status").getJSONObject(i)
								.getString("notice_id"))) {
					((Notice) manager.notices.get(j)).setRead("1"); // 1为已读
					System.out.println("获取到的systemmessage已经看过的有：" + j);
				}
			}

		}
	}
}
