/*
 * Runnable that MainBroadcastReceiver posts with a delay to show a push's title and content in a
 * one-button confirm dialog. The dialog's button cancels it.
 */
package com.norrerio.ui;

import android.content.Context;

import com.norrerio.utils.DialogUtils;

class PushDialogTask implements Runnable {

	final MainBroadcastReceiver receiver;
	final Context context;
	final String title;
	final String content;
	PushDialogTask(MainBroadcastReceiver receiver, Context context, String title, String content){
		this.receiver = receiver;
		this.context = context;
		this.title = title;
		this.content = content;
	}

	@Override
	public void run() {
		DialogUtils.showOneBtnConfirmDialog(context, title, content,new DialogCancelCallback(this));
	}

}
