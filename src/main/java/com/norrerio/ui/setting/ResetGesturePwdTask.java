/*
 * Posted to the UI thread from a VerifyPwdTask. It opens GesturePwdActivity with isResetGesturePwd
 * set to true, then cancels the prompt dialog held by the task's owner.
 */
package com.norrerio.ui.setting;

import android.content.Intent;

import com.norrerio.ui.login.GesturePwdActivity;

/**
 * 
 * @类描述：重置手势密码的任务，在验证登录密码正确之后
 */
class ResetGesturePwdTask implements Runnable {
	final VerifyPwdTask holder;

	ResetGesturePwdTask(VerifyPwdTask holder) {
		this.holder = holder;
	}

	/**
	 * 打开重置手势密码的Activity
	 */
	@Override
	public void run() {
		Intent intent = new Intent(holder.owner.activity, GesturePwdActivity.class);
		// 传递参数，表示重新设置手势密码
		intent.putExtra("isResetGesturePwd", true);
		holder.owner.activity.startActivity(intent);
		// The prompt is cancelled after the activity starts, so it is gone when the user comes
		// back.
		holder.owner.dialog.cancel();
	}
}
