/*
 * One shared flag, false; interface fields are implicitly static final.
 */
package com.norrerio.utils;

public interface FlagConstants {
	Boolean disabledFlag = false;
}
