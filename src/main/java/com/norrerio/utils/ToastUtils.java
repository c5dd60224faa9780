/*
 * Shows short toasts through a lazily created singleton that keeps one Toast and reuses it. Each
 * new message replaces the text of the toast on screen instead of queueing a second toast behind
 * it.
 */
package com.norrerio.utils;

import android.content.Context;
import android.widget.Toast;

import com.norrerio.P2PApplication;

public class ToastUtils {

	private Toast toast;

	private static ToastUtils instance;

	public static ToastUtils getInstant() {
		if (instance == null) {
			instance = new ToastUtils();
		}
		return instance;
	}

	public void show(Context context, CharSequence text) {
		if (toast == null) {
			// The toast is built from the application instance rather than the passed context, so
			// the kept Toast is not tied to the caller's context.
			toast = Toast.makeText(P2PApplication.getInstance(), text, Toast.LENGTH_SHORT);
		} else {
			toast.setText(text);
			// The duration is reset on every reuse, so each message gets the short duration.
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		toast.show();
	}

	public void show(CharSequence text) {
		if (toast == null) {
			toast = Toast.makeText(P2PApplication.getInstance(), text, Toast.LENGTH_SHORT);
		} else {
			toast.setText(text);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		toast.show();
	}

	public void show(Context context, int textResId) {
		if (toast == null) {
			toast = Toast.makeText(P2PApplication.getInstance(), textResId, Toast.LENGTH_SHORT);
		} else {
			toast.setText(textResId);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		toast.show();
	}
}
