/*
 * Mutable bean for one letter: sender and receiver ids, a LETTER_FLAG, title, content, two time
 * strings and a flag for whether the view shows it expanded.
 */
package com.norrerio.beans;

public class Letter {
	private int id;//站内信ID
	private int sender;//发送者
	private int receiver;//接收者
	/**
	 * Holds a LETTER_FLAG constant and stays null until setFlag runs; LetterFlagCreator rebuilds
	 * such constants from an ordinal int.
	 */
	private LETTER_FLAG flag;
	private String title;//标题
	private String content;//内容
	private String createTime;//发送时间
	/**
	 * startTime is a separate String from createTime; nothing here derives one from the other.
	 */
	private String startTime;
	/**
	 * Starts false, so a new letter is collapsed until setLetterShowing(true) is called.
	 */
	private boolean letterShowing=false;//界面中是否展开显示该条消息

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getSender() {
		return sender;
	}
	public void setSender(int sender) {
		this.sender = sender;
	}
	public int getReceiver() {
		return receiver;
	}
	public void setReceiver(int receiver) {
		this.receiver = receiver;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public LETTER_FLAG getFlag() {
		return flag;
	}
	public void setFlag(LETTER_FLAG flag) {
		this.flag = flag;
	}

	public boolean isLetterShowing() {
		return letterShowing;
	}

	public void setLetterShowing(boolean letterShowing) {
		this.letterShowing = letterShowing;
	}

}
