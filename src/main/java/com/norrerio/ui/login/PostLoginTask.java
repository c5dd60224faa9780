/*
 * When run, asks the activity to post a fresh account info request with empty parameters.
 */
package com.norrerio.ui.login;

import com.norrerio.http.RequestParams;

/**
 * 登录成功后重新获取账户信息
 */
class PostLoginTask implements Runnable {

	final ThirdPartyLoginActivity activity;

	PostLoginTask(ThirdPartyLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.postRequest("/user/v1/userAccountInfo", new RequestParams());
	}
}
