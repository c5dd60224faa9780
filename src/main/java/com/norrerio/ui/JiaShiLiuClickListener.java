/*
 * Click handler that opens JiaShiLiuActivity from the main activity. It passes an "index" extra of
 * 1 to the new activity.
 */
package com.norrerio.ui;

import android.content.Intent;
import android.view.View;

import com.norrerio.ui.jiashi.JiaShiLiuActivity;

class JiaShiLiuClickListener implements View.OnClickListener {

	final MainActivity activity;
	JiaShiLiuClickListener(MainActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, JiaShiLiuActivity.class);
		intent.putExtra("index", 1);
        activity.startActivity(intent);
	}

}
