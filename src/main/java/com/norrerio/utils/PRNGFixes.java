package com.norrerio.utils;

/**
 * 原用于修补 Android 4.3 及以前 SecureRandom 的缺陷；现在的系统已修复，无需再做处理
 */
public final class PRNGFixes {

	public static void apply() {
		// 新系统上无需修补
	}
}
