/*
 * Five states: Continue and Confirm, each with a disabled variant, plus Ok.
 */
package com.norrerio.ui.login;

/**
 * 设置手势密码各阶段右边按钮的状态
 */
enum RightButtonMode {
	Continue, ContinueDisabled, Confirm, ConfirmDisabled, Ok
}
