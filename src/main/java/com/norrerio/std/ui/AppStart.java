/*
 * Splash screen that fades its layout in and, through navigateOnStart, routes the user: a first
 * launch goes to WelcomeActivity, a logged-in user whose stored id has auto-login enabled starts
 * an AutoLoginTask, and anyone else goes to MainActivity.
 */
package com.norrerio.std.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.norrerio.p2p.db.DbUtils;
import com.norrerio.p2p.utils.TaskRunner;
import com.norrerio.std.BaseActivity;
import com.norrerio.std.P2PApplication;
import com.norrerio.std.R;
import com.norrerio.std.beans.LockPwd;

/**
 * 
 * APP 起动界面
 */
@SuppressWarnings("deprecation")
public class AppStart extends BaseActivity {

	DbUtils dbUtils;
	StartupHelper startupHelper;

	LockPwd lockPwd;
	
	final void navigateOnStart() {
		SharedPreferences sharedPreferences = getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);
		// The value is -1 when no id has been saved, and that value is still used as the key for
		// the auto-login lookup below.
		final int userId = sharedPreferences.getInt("userId", -1);

		final P2PApplication p2pApplication = P2PApplication.getInstance();
		final boolean isFirst = p2pApplication.isFirstLaunch;
		final boolean isLogined = p2pApplication.isLogined();

		if (isFirst) { // check first login
			startActivity(new Intent(this, WelcomeActivity.class));
			finish();
		} else if (isLogined && p2pApplication.autoLoginFlags.get(userId, false)) {
			// Unlike the other two branches, this one does not finish the splash, and it leaves
			// the next step to AutoLoginTask.
			TaskRunner.executeOnExecutor(new AutoLoginTask(this, userId));
		} else {
			startActivity(new Intent(this, MainActivity.class));
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When the launcher brings an existing task forward, this activity finishes at once, so
		// the splash and the routing do not run a second time over the running app.
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0){
			finish();
            return;
        }

		startupHelper = new StartupHelper(this);

		View view = View.inflate(this, R.layout.activity_appstart, null);
		setContentView(view);

		// 渐变展示启动屏
		AlphaAnimation aa = new AlphaAnimation(0.5f, 1.0f);
		// The fade goes from half to full opacity over 2000 ms; the listener is attached right
		// after the animation starts, before any frame is drawn.
		aa.setDuration(2000);
		view.startAnimation(aa);
		aa.setAnimationListener(new SplashAnimListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
