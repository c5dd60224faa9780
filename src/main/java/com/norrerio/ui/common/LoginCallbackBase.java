package com.norrerio.ui.common;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.norrerio.utils.Logger2;

/**
 * 供网页 JS 调用的对象（classNameBeExposedInJs）：网页要求登录时调用 login()
 */
public class LoginCallbackBase {
	protected final Activity activity;

	public LoginCallbackBase(Activity activity) {
		this.activity = activity;
	}

	@JavascriptInterface
	public void login() {
		Logger2.d("js login", activity.getClass().getName());
	}
}
