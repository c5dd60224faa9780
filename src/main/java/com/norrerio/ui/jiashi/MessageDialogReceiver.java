/*
 * Broadcast receiver that picks one of two paths by action. The message-dialog action schedules a
 * DialogShowTask 100 ms later with the broadcast's title and content. Any other action exits the
 * whole app.
 */
package com.norrerio.ui.jiashi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Process;
import android.text.TextUtils;

import com.norrerio.common.AppManager;
import com.norrerio.utils.BroadcastActions;

class MessageDialogReceiver extends BroadcastReceiver {

    final JiaShiLiuActivity activity;

    MessageDialogReceiver(JiaShiLiuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 是否是显示消息的广播
        if (TextUtils.equals(intent.getAction(), BroadcastActions.ACTION_MESSAGE_DIALOG)) {
            String title = intent.getStringExtra("title");
            String content = intent.getStringExtra("content");

            // 延迟显示dialog
            new Handler().postDelayed(new DialogShowTask(this, context, title,
                    content), 100);
        } else {
            // 退出app
            AppManager.getAppManager().AppExit(activity);
            // Killing the app's own process and then exiting the VM ends the app entirely, not
            // just its screens.
            Process.killProcess(Process.myPid());
            System.exit(0);
        }
    }
}
