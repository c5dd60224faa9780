/*
 * Runs on the Handler posted by PushMessageHandler.dealWithCustomMessage and turns a custom
 * message's extra map into a shown notification. It reads type, url and bid_id and builds the
 * notification from the extra title and content. It then picks a PendingIntent by type: "1" main
 * screen, "2" web page, "3" investment detail. The notification is posted only when that intent is
 * non-null. An empty or unknown type, or a missing url or bid id, shows nothing.
 */
package com.norrerio.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.text.TextUtils;

import com.umeng.message.a.a;
import com.norrerio.utils.Logger2;

import java.util.Map;
import java.util.UUID;

/**
 * 根据push消息的附加参数构造并弹出通知
 */
class PushNotifyTask implements Runnable {

    final Context context;
    final a message;
    final PushMessageHandler handler;

    PushNotifyTask(PushMessageHandler messageHandler, a msg, Context cxt) {
        handler = messageHandler;
        message = msg;
        context = cxt;

    }

    @Override
    public void run() {

        Map<String, String> extra =  message.u;
        String type = extra.get("type");
        String link = extra.get("url");
        String investId = extra.get("bid_id");

        // Built before the type is checked, so it is simply dropped on every path that returns
        // early or gets no intent.
        Notification notification = handler.buildNotification(context, message, 1);

        if(!TextUtils.isEmpty(type)) {
            PendingIntent pendingIntent = null;
            // Switch on a String: type "2" without url or "3" without bid_id returns without
            // notifying.
            switch (type) {
                case "1": // 主界面的入口
                    pendingIntent = handler.getMainIntent(context);
                    break;

                case "2":  // 这里是一个加载网页的广告
                    // 添加一个webView加载的页面
                    if(!TextUtils.isEmpty(link)) {
                        pendingIntent = handler.getWebViewIntent(context, link);
                    }else {
                        return;
                    }

                    break;

                case "3": // 投资项目的详情
                    if(!TextUtils.isEmpty(investId)) {
                        pendingIntent = handler.getInvestDetailIntent(context, investId);
                    }else {
                        return;
                    }
                    break;

                // Any other type returns without showing a notification.
                default:
                    handler.getMainIntent(context);
                    return;
            }
            // Null here comes from getInvestDetailIntent when bid_id is not a valid integer or is
            // "-1".
            if(pendingIntent == null) {
                Logger2.e("推送消息中的参数出现错误...");
            }else {
                // 把这个NotifyContentView 启动activity的时候, 需要使用的PendingIntent加入进去
                // 就可以了。
                notification.contentIntent = pendingIntent;

                NotificationManager  manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
                // A random id per notification keeps earlier push notifications from being
                // replaced by later ones.
                int uuid1 = UUID.randomUUID().hashCode();
                manager.notify(uuid1, notification);

                Logger2.d(extra.toString());
            }

        }
    }


}
