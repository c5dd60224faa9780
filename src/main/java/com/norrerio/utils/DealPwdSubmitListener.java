package com.norrerio.utils;

/**
 * 设置交易密码对话框提交时回调输入的交易密码
 */
public interface DealPwdSubmitListener extends InputListener {
}
