/*
 * Applies download messages to DownloadService on the looper it is given. It reads and writes the
 * service's progress, remote views, notification and notification id fields directly, and tells
 * the service to install or stop.
 */
package com.norrerio.services;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.norrerio.R;

import java.io.File;

class DownloadHandler extends Handler {

    final DownloadService service;

    public DownloadHandler(DownloadService service, Looper looper, Context context) {
        super(looper);
        this.service = service;
        this.context = context;
    }

    private Context context;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg != null) {
            switch (msg.what) {
                case 3:
                    // Code 3 redraws from service.progress against a maximum of 100. For example,
                    // progress 42 shows 已下载42% and a 42/100 bar, and the same notification id is
                    // re-posted so the entry updates in place.
                    service.remoteViews.setTextViewText(R.id.tv_progressbar, "已下载" + service.progress + "%");
                    service.remoteViews.setProgressBar(R.id.notification_progressbar, 100, service.progress, false);
                    service.notification.contentView = service.remoteViews;
                    service.notificationManager.notify(service.notificationId, service.notification);
                    break;
                case 2:
                    // 下载完成，安装下载的文件
                    service.progress = 0;
                    // Progress was reset just before, so a later download starts from 0. msg.obj
                    // must be the downloaded File, and the service stops itself only after handing
                    // that file to installApk.
                    service.notificationManager.cancel(service.notificationId);
                    service.installApk((File) msg.obj, context);
                    service.stopSelf();
                    break;
                case 0:
                    // Code 0 requires a non-null msg.obj, because its text is shown as the toast.
                    Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
                // Code 4 removes the notification and stops the service without installing
                // anything, and any other code is ignored.
                case 4:
                    service.notificationManager.cancel(service.notificationId);
                    service.stopSelf();
                    break;
            }
        }
    }
}
