/*
 * Subtracts with decimal exactness: sub(0.3, 0.1) gives 0.2, while plain 0.3 - 0.1 gives
 * 0.19999999999999998.
 */
package com.norrerio.utils;

import java.math.BigDecimal;

/**
 * 精确的金额运算
 */
public class ArithmeticUtils {

	/** 精确减法 v1 - v2 */
	public static double sub(double v1, double v2) {
		return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).doubleValue();
	}
}
