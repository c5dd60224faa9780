/*
 * login() is exposed to page scripts through @JavascriptInterface. It runs the base class login()
 * first and then opens the login screen from the activity.
 */
package com.norrerio.ui.common;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.norrerio.ui.login.LoginActivity;

/**
 * WebViewActivity 中供网页 JS 调用的对象：网页要求登录时打开登录界面
 */
class WebViewJsInterface extends LoginCallbackBase {

	WebViewJsInterface(WebViewActivity activity) {
		super(activity);
	}

	@JavascriptInterface
	@Override
	public void login() {
		super.login();
		activity.startActivity(new Intent(activity, LoginActivity.class));
	}
}
