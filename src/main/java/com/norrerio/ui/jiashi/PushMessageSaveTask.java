/*
 * Saves a push message's title and content as a PushMessageToHome row, creating the table first if
 * it is missing. Any exception is printed and dropped, so a failed save never propagates out of
 * run.
 */
package com.norrerio.ui.jiashi;

import android.content.Intent;

import com.norrerio.P2PApplication;
import com.norrerio.beans.PushMessageToHome;
import com.norrerio.db.DbUtils;
import com.norrerio.utils.Logger2;

class PushMessageSaveTask implements Runnable {
    final JiaShiLiuActivity activity;
    final Intent intent;

    PushMessageSaveTask(JiaShiLiuActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        // 把推送消息存入数据库
        try {
            DbUtils dbUtils = DbUtils.create(P2PApplication.getInstance());
            // The table is created before the save so that the first push to arrive has a table to
            // go into.
            dbUtils.createTableIfNotExist(PushMessageToHome.class);
            PushMessageToHome pushMessageToHome = new PushMessageToHome(
                    intent.getStringExtra("title"),
                    intent.getStringExtra("content"));
            dbUtils.save(pushMessageToHome);
            Logger2.d("plg", "收到了push，存入了数据库");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
