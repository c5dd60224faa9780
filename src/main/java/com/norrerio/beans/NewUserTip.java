/*
 * One beginner tip: the text and image to show, a path type code that picks where a tap leads, an
 * optional url and a bid id.
 */
package com.norrerio.beans;

/**
 * 新手引导提示：提示文字、图片，点击后的去向（pathType：1注册 2活动页 3绑卡/充值 4标的详情 6意见反馈）
 */
public class NewUserTip {
	private int id;
	private String showMessage;
	private String pic;
	private int pathType;
	private String pathUrl;
	/** 标的id，由接口的loan字段另行写入 */
	private int loan;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getShowMessage() {
		return showMessage;
	}

	public void setShowMessage(String showMessage) {
		this.showMessage = showMessage;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public int getPathType() {
		return pathType;
	}

	public void setPathType(int pathType) {
		this.pathType = pathType;
	}

	public String getPathUrl() {
		return pathUrl;
	}

	public void setPathUrl(String pathUrl) {
		this.pathUrl = pathUrl;
	}

	/**
	 * Stays 0 unless setLoan is called, so 0 means no bid id was given.
	 */
	public int getLoan() {
		return loan;
	}

	public void setLoan(int loan) {
		this.loan = loan;
	}
}
