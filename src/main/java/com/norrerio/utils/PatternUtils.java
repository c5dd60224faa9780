/*
 * Turns a drawn pattern into a digit string and holds static gesture-lock state shared within the
 * package.
 */
package com.norrerio.utils;

import com.norrerio.widgets.LockPatternView;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 手势图案与字符串的转换：每个点按 行*3+列 记为一位数字（0-8）
 */
public class PatternUtils {

	/** 手势密码文件 gesture.key 及其是否非空（LockFileObserver 在文件变化时更新） */
	static File gestureKeyFile;
	static final AtomicBoolean lockEnabled = new AtomicBoolean(false);

	public static String patternToString(List<LockPatternView.Cell> pattern) {
		if (pattern == null)
			return "";
		StringBuilder sb = new StringBuilder(pattern.size());
		for (LockPatternView.Cell cell : pattern) {
			// Each digit is row*3+column: cells (0,0), (1,1) and (2,2) give 048, and a null
			// pattern gives an empty string.
			sb.append(cell.getRow() * 3 + cell.getColumn());
		}
		return sb.toString();
	}
}
