/*
 * Re-reads the logged-in user from the application on each tap, because the login state can change
 * while this screen is open. With no user it opens the login screen and stops. Otherwise it opens
 * the recommend screen with the user id passed as a string extra.
 */
package com.norrerio.std.ui.mine;

import android.content.Intent;
import android.view.View;

import com.norrerio.P2PApplication;
import com.norrerio.ui.login.LoginActivity;
import com.norrerio.ui.mine.RecommendActivity;

/**
 * 邀请好友：已登录时打开推荐好友页面，未登录时先登录
 */
class InviteClickListener implements View.OnClickListener {

	final FenXiangYouJiang activity;

	InviteClickListener(FenXiangYouJiang activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.userInfo = P2PApplication.getInstance().getUserInfo();
		if (activity.userInfo == null) {
			activity.startActivity(new Intent(activity, LoginActivity.class));
			return;
		}
		Intent intent = new Intent(activity, RecommendActivity.class);
		intent.putExtra("userId", String.valueOf(activity.userInfo.getId()));
		activity.startActivity(intent);
	}
}
