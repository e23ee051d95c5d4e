/*
 * Plain holder for one system notice, with every field kept as a String; NoticeCallback fills it
 * from the server and derives the timestamp from the date.
 */
package com.priberen.waa.live.notice;

public class Notice {

	String title;
	String text;
	String brief;
	String date;
	String id;
	/**
	 * Read flag as text: NoticeCallback writes "0" for unread and "1" for read.
	 */
	String read;
	String timestamp;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getBrief() {
		return brief;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getRead() {
		return read;
	}

	public void setRead(String read) {
		this.read = read;
	}

}
