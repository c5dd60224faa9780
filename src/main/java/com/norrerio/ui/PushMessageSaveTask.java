/*
 * Runnable that saves a received push's "title" and "content" extras as a PushMessageToHome row in
 * the app database. Any exception is printed and swallowed, so a failed save never reaches the
 * caller.
 */
package com.norrerio.ui;

import android.content.Intent;

import com.norrerio.P2PApplication;
import com.norrerio.beans.PushMessageToHome;
import com.norrerio.db.DbUtils;
import com.norrerio.utils.Logger2;

class PushMessageSaveTask implements Runnable {
	final MainActivity activity;
	final Intent intent;
	PushMessageSaveTask(MainActivity activity, Intent intent){
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public void run() {
		try {
			DbUtils db = DbUtils.create(P2PApplication.getInstance());
			// The table is created on demand before each save, so the first push works on a fresh
			// database.
			db.createTableIfNotExist(PushMessageToHome.class);
			db.save(new PushMessageToHome(intent.getStringExtra("title"), intent.getStringExtra("content")));
			Logger2.d("plg", "收到了push，存入了数据库");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
