/*
 * Keeps one process-wide stack of open activities so any code can find, finish or clear them. Each
 * activity must be added by its caller, and finishing through this class removes it from the stack
 * before calling finish.
 */
package com.norrerio.common;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 应用中打开的 Activity 栈：添加、查找、关闭、退出应用
 */
public class AppManager {

	private static final AppManager instance = new AppManager();

	private final Stack<Activity> activityStack = new Stack<Activity>();

	private AppManager() {
	}

	public static AppManager getAppManager() {
		return instance;
	}

	/** 添加 Activity 到栈顶 */
	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	/** 当前（最后加入）的 Activity，栈空时为 null */
	public Activity currentActivity() {
		return activityStack.isEmpty() ? null : activityStack.lastElement();
	}

	/** 栈中该类的 Activity，没有时为 null */
	public Activity getActivity(Class<?> cls) {
		// Matches the exact class, not subclasses, and returns the oldest match.
		for (Activity activity : activityStack) {
			if (activity.getClass().equals(cls))
				return activity;
		}
		return null;
	}

	/** 移出栈并关闭 */
	public void finishActivity(Activity activity) {
		if (activity != null) {
			activityStack.remove(activity);
			if (!activity.isFinishing())
				activity.finish();
		}
	}

	/** 关闭该类的所有 Activity */
	public void finishActivity(Class<?> cls) {
		// Iterates over a copy because finishActivity removes entries from the stack, which would
		// break a live iterator.
		for (Activity activity : new ArrayList<Activity>(activityStack)) {
			if (activity.getClass().equals(cls))
				finishActivity(activity);
		}
	}

	/** 退出应用：关闭所有 Activity */
	public void AppExit(Context context) {
		// Each call removes the top element, so the loop ends once every activity is finished.
		while (!activityStack.isEmpty()) {
			finishActivity(activityStack.lastElement());
		}
	}
}
