/*
 * Three states for the left button: Cancel, Retry or Gone.
 */
package com.norrerio.ui.login;

/**
 * 设置手势密码各阶段左边按钮的状态
 */
enum LeftButtonMode {
	Cancel, Retry, Gone
}
