/*
 * Mutable points summary: total, unused and used counts kept as strings, plus the list of
 * ScoreItem entries.
 */
package com.norrerio.beans;

import java.util.List;

/**
 * 我的积分
 */
public class MyPoints {
	
	private String totalScore;//总个数
	private String unusedScore;//未使用
	private String usedScore;//已使用
	/**
	 * The getter returns the stored list itself, which stays null until setScoreList is called.
	 */
	private List<ScoreItem> scoreList;//列表
	
	public String getTotalScore() {
		return totalScore;
	}
	public void setTotalScore(String totalScore) {
		this.totalScore = totalScore;
	}
	public String getUnusedScore() {
		return unusedScore;
	}
	public void setUnusedScore(String unusedScore) {
		this.unusedScore = unusedScore;
	}
	public String getUsedScore() {
		return usedScore;
	}
	public void setUsedScore(String usedScore) {
		this.usedScore = usedScore;
	}
	public List<ScoreItem> getScoreList() {
		return scoreList;
	}
	public void setScoreList(List<ScoreItem> scoreList) {
		this.scoreList = scoreList;
	}
}
