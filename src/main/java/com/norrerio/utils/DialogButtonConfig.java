/*
 * Holds the labels for the two buttons; the no-argument constructor keeps the 取消 and 确定 defaults.
 */
package com.norrerio.utils;

/**
 * 双按钮对话框左、右按钮的文字
 */
public class DialogButtonConfig {

	public String leftText = "取消";
	public String rightText = "确定";

	public DialogButtonConfig() {
	}

	public DialogButtonConfig(String leftText, String rightText) {
		this.leftText = leftText;
		this.rightText = rightText;
	}
}
