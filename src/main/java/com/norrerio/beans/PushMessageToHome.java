/*
 * Title and text of one push message; id has no accessors because DbUtils reads and writes the
 * fields by reflection.
 */
package com.norrerio.beans;

/**
 * 推送消息，存入数据库，回到首页时弹出
 */
public class PushMessageToHome {
	private int id;
	private String title;
	private String content;

	public PushMessageToHome() {
	}

	/**
	 * id stays 0 here, so a save lets the database assign it.
	 */
	public PushMessageToHome(String title, String content) {
		this.title = title;
		this.content = content;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}
}
