/*
 * Receiver registered by MainActivity. A push-tips action shows a dialog after a short delay. Any
 * other action it receives shuts the whole app down.
 */
package com.norrerio.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.norrerio.common.AppManager;
import com.norrerio.utils.BroadcastActions;

class MainBroadcastReceiver extends BroadcastReceiver {
	final MainActivity activity;
	MainBroadcastReceiver(MainActivity activity){
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (TextUtils.equals(intent.getAction(), BroadcastActions.pushShowTipsKey)) {
			// 收到push弹出对话框
			String title = intent.getStringExtra("title");
			String content = intent.getStringExtra("content");
			// The dialog is posted 100 ms later on a Handler bound to the current thread's looper
			// instead of being shown inside onReceive.
			new Handler().postDelayed(new PushDialogTask(this, context, title, content), 100);
		} else {
			// Shutdown runs in order: the app manager's exit with this activity, then the process
			// is killed, and System.exit runs last.
			AppManager.getAppManager().AppExit(activity);//退出程序
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		}
	}

}
