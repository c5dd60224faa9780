/*
 * Reports whether external storage is mounted for reading and writing; a read-only mount returns
 * false.
 */
package com.norrerio.utils;

import android.os.Environment;

/**
 * 外部存储状态
 */
public class StorageUtils {

	/** SD 卡是否可读写 */
	public static boolean avaiableSDCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
