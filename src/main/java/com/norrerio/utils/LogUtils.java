package com.norrerio.utils;

/**
 * 旧版的日志入口，同 Logger
 */
public class LogUtils {

	public static void d(String msg) {
		Logger.d(msg);
	}
}
