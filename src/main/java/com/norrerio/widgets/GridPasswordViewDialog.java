/*
 * Opens a password dialog as soon as it is constructed: an AlertDialog whose window holds a
 * GridPasswordView wired to the given listener. After 300 ms a Timer forces focus into the input
 * so the soft keyboard comes up. The close view and cancel() both cancel the dialog.
 */
package com.norrerio.widgets;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.norrerio.std.R;
import com.norrerio.widgets.gridpasswordview.GridPasswordView;

import java.util.Timer;
import java.util.TimerTask;

public class GridPasswordViewDialog {

	private Context context;
	private AlertDialog alertDialog;
	private Window window;

	public GridPasswordViewDialog(final Context context, final GridPasswordView.OnPasswordChangedListener psdListener) {
		this.context = context;
		alertDialog = new AlertDialog.Builder(this.context).create();
		// The dialog is shown before its window content is set, so the content view set below is
		// the one that stays.
		alertDialog.show();
		window = alertDialog.getWindow();
		window.setContentView(R.layout.widget_gridpasswordview_dialog);
		final GridPasswordView mGridPasswordView = (GridPasswordView) window.findViewById(R.id.activity_gridpasswordview_findpay_GridPasswordView);
		mGridPasswordView.setOnPasswordChangedListener(psdListener);
		Timer timer = new Timer();//设置定时器
		// The delay gives the dialog time to appear before focus is forced, and the task runs on
		// the Timer's own thread.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {//弹出软键盘的代码
				mGridPasswordView.forceInputViewGetFocus();
			}
		}, 300);

		View tv_close = window.findViewById(R.id.tv_quxiao);
		tv_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancel();
			}
		});
		// Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog's input field show the soft keyboard.
		window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
	}

	public void setCancelable(boolean cancelable){
		alertDialog.setCancelable(cancelable);
	}

	public void cancel(){
		alertDialog.cancel();
	}

}
