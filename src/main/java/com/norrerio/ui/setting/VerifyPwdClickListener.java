/*
 * Click listener that holds the activity, the password field and the dialog, all of which
 * VerifyPwdTask reads. A click queues that task on the executor, so the database lookup runs off
 * the UI thread.
 */
package com.norrerio.ui.setting;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.norrerio.utils.TaskExecutor;

class VerifyPwdClickListener implements View.OnClickListener {

	final PwdManagerActivity activity;

	final EditText passwordInput;

	final AlertDialog dialog;

	VerifyPwdClickListener(PwdManagerActivity activity, EditText passwordInput, AlertDialog dialog) {
		this.activity = activity;
		this.passwordInput = passwordInput;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		TaskExecutor.executeOnExecutor(new VerifyPwdTask(this));
	}

}
