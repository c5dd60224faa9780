/*
 * Wraps android.util.Log behind a global switch plus one switch per level; a call writes only when
 * both its level flag and logEnabled are true. Each level has three overloads: one with a
 * throwable, one without, and one with a fixed default tag.
 */
package com.norrerio.utils;

import android.util.Log;

public class Logger {

	/**
	 * All flags start true, so every level logs until setLogAtt(false) is called.
	 */
	private static boolean logEnabled = true;
	private static boolean verboseEnabled = true;
	private static boolean debugEnabled = true;
	private static boolean infoEnabled = true;
	private static boolean warnEnabled = true;
	private static boolean errorEnabled = true;
	
	/**
	 * Each level flag is ANDed with the new value: passing false clears all of them, while passing
	 * true leaves each level flag as it is.
	 */
	public static void setLogAtt(boolean en) {
		logEnabled = en;
		
		verboseEnabled = verboseEnabled && logEnabled;
		debugEnabled = debugEnabled && logEnabled;
		infoEnabled = infoEnabled && logEnabled;
		warnEnabled = warnEnabled && logEnabled;
		errorEnabled = errorEnabled && logEnabled;
				
	}
	
	public static void v(String tag, String msg, Throwable tr) {
		if (verboseEnabled && logEnabled)
			Log.v(tag, msg, tr);
	}
	public static void d(String tag, String msg, Throwable tr) {
		if (debugEnabled &&logEnabled)
			Log.d(tag, msg, tr);
	}
	public static void i(String tag, String msg, Throwable tr) {
		if (infoEnabled && logEnabled)
			Log.i(tag, msg, tr);
	}
	public static void w(String tag, String msg, Throwable tr) {
		if (warnEnabled&&logEnabled)
			Log.w(tag, msg, tr);
	}
	public static void e(String tag, String msg, Throwable tr) {
		if (errorEnabled && logEnabled)
			Log.e(tag, msg, tr);
	}
	
	public static void v(String tag, String msg) {
		if (verboseEnabled && logEnabled)
			Log.v(tag, msg);
	}
	public static void d(String tag, String msg) {
		if (debugEnabled && logEnabled)
			Log.d(tag, msg);
	}
	public static void i(String tag, String msg) {
		if (infoEnabled && logEnabled)
			Log.i(tag, msg);
	}
	public static void w(String tag, String msg) {
		if (warnEnabled && logEnabled)
			Log.w(tag, msg);
	}
	public static void e(String tag, String msg) {
		if (errorEnabled && logEnabled)
			Log.e(tag, msg);
	}
	
	/**
	 * These single-argument forms always use the same fixed tag.
	 */
	public static void v(String msg) {
		if (verboseEnabled && logEnabled)
			Log.v("DiMeng", msg);
	}
	public static void d(String msg) {
		if (debugEnabled && logEnabled)
			Log.d("DiMeng", msg);
	}
	public static void i(String msg) {
		if (infoEnabled && logEnabled)
			Log.i("DiMeng", msg);
	}
	public static void w(String msg) {
		if (warnEnabled && logEnabled)
			Log.w("DiMeng", msg, null);
	}
	public static void e(String msg) {
		if (errorEnabled && logEnabled)
			Log.e("DiMeng", msg, null);
	}
	
}
