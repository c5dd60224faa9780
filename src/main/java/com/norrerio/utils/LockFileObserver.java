/*
 * Watches a path, and on any event that reports a file named gesture.key, sets
 * PatternUtils.lockEnabled to whether PatternUtils.gestureKeyFile is non-empty.
 */
package com.norrerio.utils;

import android.os.FileObserver;
import android.util.Log;

/*
 * 监听文件的变化
 */

class LockFileObserver extends FileObserver {

	public LockFileObserver(String path, int mask) {
		super(path, mask);
	}

	@Override
	public void onEvent(int event, String path) {
		Log.d("LockPatternUtils", "file path" + path);
		// path is relative to the watched directory.
		if ("gesture.key".equals(path)) {
			Log.d("LockPatternUtils", "lock pattern file changed");
			// 保持原子性,同步VM之间的可见性
			PatternUtils.lockEnabled
					.set(PatternUtils.gestureKeyFile.length() > 0L);
		}
	}

}
