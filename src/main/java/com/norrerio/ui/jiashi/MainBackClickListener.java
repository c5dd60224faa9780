/*
 * Back-button handler that opens MainActivity with index 0 and then finishes this activity, so
 * this activity does not stay in the back stack.
 */
package com.norrerio.ui.jiashi;

import android.content.Intent;
import android.view.View;

import com.norrerio.ui.MainActivity;

class MainBackClickListener implements View.OnClickListener {

	final JiaShiLiuActivity activity;

	MainBackClickListener(JiaShiLiuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(activity, MainActivity.class);
		intent.putExtra("index", 0);
		activity.startActivity(intent);
		activity.finish();
	}
}
