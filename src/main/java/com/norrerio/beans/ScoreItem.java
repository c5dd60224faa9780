/*
 * Mutable points entry with an occurrence time, a point count and an item type, all held as
 * strings with plain accessors.
 */
package com.norrerio.beans;

/**
 * 积分项目
 */
public class ScoreItem {
	
	private String occurTime

	;
	/**
	 * Held as text, so sums of points need parsing first.
	 */
	private String point;//积分个数
	private String item;//类型
	public String getOccurTime() {
		return occurTime;
	}
	public void setOccurTime(String occurTime) {
		this.occurTime = occurTime;
	}
	public String getPoint() {
		return point;
	}
	public void setPoint(String point) {
		this.point = point;
	}
	public String getItem() {
		return item;
	}
	public void setItem(String item) {
		this.item = item;
	}
	
}
