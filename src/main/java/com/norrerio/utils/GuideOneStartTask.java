/*
 * Delayed task from AppUtils.showGuideOne that opens GuideOneActivity with a fade transition, then
 * saves the tip's id so that later showGuideOne calls see a match and skip the guide.
 */
package com.norrerio.utils;

import android.app.Activity;
import android.content.Intent;

import com.norrerio.R;
import com.norrerio.beans.NewUserTip;
import com.norrerio.ui.home.GuideOneActivity;

final class GuideOneStartTask implements Runnable {
	final Activity activity;
	final NewUserTip tip;

	GuideOneStartTask(Activity activity, NewUserTip tip) {
		this.activity = activity;
		this.tip = tip;
	}

	@Override
	public void run() {
		Intent intent = new Intent(activity, GuideOneActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);

		TokenUtils.setTipsId(tip.getId());
	}

}
