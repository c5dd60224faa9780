// 替身 (stand-in): 友盟推送 SDK 的 com.umeng.message.UmengNotificationClickHandler；用户点击推送通知后的各种动作。
package com.umeng.message;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.message.a.a;

import java.util.Map;

public class UmengNotificationClickHandler {

	/** 通知被清除：SDK 不做额外处理 */
	public void dismissNotification(Context context, a msg) {
	}

	/** 打开应用：启动应用的入口界面 */
	public void launchApp(Context context, a msg) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		if (intent != null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			addExtras(intent, msg);
			context.startActivity(intent);
		}
	}

	/** 打开消息指定的 activity，附加参数放进 intent */
	public void openActivity(Context context, a msg) {
		if (msg.s == null || TextUtils.isEmpty(msg.s.trim())) {
			return;
		}
		Intent intent = new Intent();
		intent.setClassName(context, msg.s.trim());
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		addExtras(intent, msg);
		context.startActivity(intent);
	}

	/** 打开网址：本替身的消息不带网址，不做事 */
	public void openUrl(Context context, a msg) {
	}

	/** 自定义动作：由子类处理 */
	public void dealWithCustomAction(Context context, a msg) {
	}

	/** 自动更新：本替身不做更新 */
	public void autoUpdate(Context context, a msg) {
	}

	private void addExtras(Intent intent, a msg) {
		if (msg.u != null) {
			for (Map.Entry<String, String> entry : msg.u.entrySet()) {
				intent.putExtra(entry.getKey(), entry.getValue());
			}
		}
	}
}
