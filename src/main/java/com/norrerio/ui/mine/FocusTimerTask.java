/*
 * Timer task that asks the input method manager to show the soft keyboard for the given view.
 */
package com.norrerio.ui.mine;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class FocusTimerTask extends TimerTask {
	
	final RechargeActivity activity;
	final View view;
	
	FocusTimerTask(RechargeActivity a, View v){
		this.activity = a;
		this.view = v;
	}

	@Override
	public void run() {
		// This runs on the Timer's own thread, not the main thread; the input method service comes
		// from the view's context.
		InputMethodManager imm = (InputMethodManager) view.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(view, 0);
	}
	
}
