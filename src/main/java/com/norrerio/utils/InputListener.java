/*
 * Receives the text entered in an input dialog, without the dialog itself.
 */
package com.norrerio.utils;

/**
 * 输入框对话框提交时回调输入的内容
 */
public interface InputListener {

	void submit(String input);
}
