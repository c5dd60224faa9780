// 替身 (stand-in): 友盟推送 SDK 的 com.umeng.message.UmengMessageHandler；推送服务把消息交给它：通知消息弹出通知，自定义消息交给子类处理。
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.umeng.message.a.a;

public class UmengMessageHandler {

	/** 默认通知：消息的标题和内容 */
	public Notification getNotification(Context context, a msg) {
		Notification.Builder builder = new Notification.Builder(context);
		builder.setContentTitle(msg.g == null ? "" : msg.g);
		builder.setContentText(msg.h == null ? "" : msg.h);
		builder.setTicker(msg.g);
		builder.setSmallIcon(context.getApplicationInfo().icon);
		// No content intent is set; in the real SDK tapping reaches the notification click
		// handler.
		builder.setAutoCancel(true);
		return builder.build();
	}

	/** 通知消息：构造通知并弹出 */
	public void dealWithNotificationMessage(Context context, a msg) {
		Notification notification = getNotification(context, msg);
		if (notification != null) {
			NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			manager.notify((int) System.currentTimeMillis(), notification);
		}
	}

	/** 自定义消息：SDK 本身不处理，由子类处理 */
	public void dealWithCustomMessage(Context context, a msg) {
	}
}
