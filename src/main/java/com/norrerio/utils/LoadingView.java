/*
 * Contract for a loading indicator that can be shown, dismissed and queried.
 */
package com.norrerio.utils;

public interface LoadingView {

	void show();

	void dismiss();

	boolean isShowing();
}
