// 替身 (stand-in): 友盟推送 SDK 的 com.umeng.message.PushAgent；单例，保存应用设置的消息处理器和通知点击处理器。
// 测试扮演推送服务：getInstance(context).getMessageHandler() / getNotificationClickHandler() 取出处理器，再把消息 (com.umeng.message.a.a) 交给它们。
package com.umeng.message;

import android.content.Context;

public class PushAgent {

	private static PushAgent instance;

	private UmengMessageHandler messageHandler;
	private UmengNotificationClickHandler notificationClickHandler;
	private boolean mergeNotification = true;
	private boolean enabled;
	private boolean started;

	private PushAgent() {
	}

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent();
		}
		return instance;
	}

	public void setMessageHandler(UmengMessageHandler handler) {
		messageHandler = handler;
	}

	public UmengMessageHandler getMessageHandler() {
		return messageHandler;
	}

	public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
		notificationClickHandler = handler;
	}

	public UmengNotificationClickHandler getNotificationClickHandler() {
		return notificationClickHandler;
	}

	public void setMergeNotificaiton(boolean merge) {
		mergeNotification = merge;
	}

	/** 开启推送 */
	public void enable() {
		// Only a flag is set; the real agent registers the device with the push service.
		enabled = true;
	}

	/** 统计应用启动 */
	public void onAppStart() {
		started = true;
	}
}
