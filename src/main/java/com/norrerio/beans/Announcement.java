/*
 * Mutable holder for one announcement's title, content, id and time text, with setters and getters
 * that only store and return values.
 */
package com.norrerio.beans;

public class Announcement {
	private String title;
	private String content;
	private int id;// 消息id
	/**
	 * Starts as empty text so getTime returns a non-null value until setTime is called.
	 */
	private String time = "";

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
