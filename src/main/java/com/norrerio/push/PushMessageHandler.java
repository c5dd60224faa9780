/*
 * Customizes Umeng message handling: custom messages become app-styled notifications, while plain
 * notification messages go to the SDK defaults. dealWithCustomMessage posts a PushNotifyTask,
 * which calls back into buildNotification and one of the PendingIntent factories here. Each
 * factory uses a random request code from UUID.hashCode, so separate notifications get distinct
 * PendingIntents rather than sharing one that FLAG_UPDATE_CURRENT would overwrite. When no
 * MainActivity is alive, the detail and web view factories put a fresh MainActivity under the
 * target, so backing out of it lands on the main screen.
 */
package com.norrerio.push;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.umeng.message.UmengMessageHandler;
import com.umeng.message.a.a;
import com.norrerio.R;
import com.norrerio.common.AppManager;
import com.norrerio.ui.MainActivity;
import com.norrerio.ui.common.WebViewActivity;
import com.norrerio.ui.investment.finances.NewInvestDetailActivity;
import com.norrerio.utils.Logger2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.UUID;

/**
 * push消息的处理
 */
public class PushMessageHandler extends UmengMessageHandler {

    @Override
    public Notification getNotification(Context context, a msg) {
        return super.getNotification(context, msg);
    }

    @Override
    public void dealWithNotificationMessage(Context context, a msg) {
        super.dealWithNotificationMessage(context, msg);
    }

    @Override
    public void dealWithCustomMessage(final Context context, final a msg) {
        super.dealWithCustomMessage(context, msg);

        // push消息推送过来以后,需要去弹出通知窗口, 投递到当前线程的消息队列中执行.
        new Handler().post(new PushNotifyTask(this, msg, context));
    }

    /**
     * 跳转到投资详情页面
     */
    final PendingIntent getInvestDetailIntent(Context context, final String investIdString) {
        Intent intent = new Intent(context, NewInvestDetailActivity.class);
        int investId;
        try {
            // A null or non-numeric bid id makes parseInt throw; the failure is logged and the id
            // becomes -1.
            investId = Integer.parseInt(investIdString);
        }catch (Exception e) {
            Logger2.e("push 后台传来的参数错误:" + e.getMessage());
            investId = -1;
        }

        // -1 is the failure marker, so a literal "-1" id also returns null, which PushNotifyTask
        // logs as a parameter error.
        if(investId == -1) {
            return null;
        }
        intent.putExtra("investId", investId);

        PendingIntent pi;
        if(isMainActivityAlive()) {
            // With MainActivity alive, only the detail page is launched on top of the existing
            // task.
            pi = PendingIntent.getActivity(context, UUID.randomUUID().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }else {
            // makeRestartActivityTask clears any existing task and roots it at MainActivity; for
            // id "42" the tap opens MainActivity, then NewInvestDetailActivity with investId 42 on
            // top.
            Intent mainIntent = Intent.makeRestartActivityTask(new ComponentName(context, MainActivity.class));
            Intent[] intents = {mainIntent, intent};
            pi = PendingIntent.getActivities(context, UUID.randomUUID().hashCode(), intents, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        return pi;
    }

    /**
     * 跳转到webview的页面
     */
    final PendingIntent getWebViewIntent(Context context, final String link) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // autoTitle is passed as true alongside the link for WebViewActivity to read.
        intent.putExtra("linkUrl", link);
        intent.putExtra("autoTitle", true);

        PendingIntent pi;
        int uuid = UUID.randomUUID().hashCode();
        if(isMainActivityAlive()) {
            pi = PendingIntent.getActivity(context, uuid, intent,PendingIntent.FLAG_UPDATE_CURRENT);
        }else {
            Intent mainIntent = Intent.makeRestartActivityTask(new ComponentName(context, MainActivity.class));
            Intent[] intents = {mainIntent, intent};
            pi = PendingIntent.getActivities(context, uuid, intents,PendingIntent.FLAG_UPDATE_CURRENT);
        }

        return pi;
    }

    /**
     * 主界面
     */
    final PendingIntent getMainIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // No back stack is built here, since MainActivity is itself the target.
        PendingIntent pi = PendingIntent.getActivity(context, UUID.randomUUID().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pi;
    }

    /**
     * @param msg 推送过来的消息message
     * @param flag 为0时使用消息本身的标题和内容, 否则使用附加参数中的title和content
     */
    final Notification buildNotification(Context context, a msg, int flag) {
        String title;
        String content;
        // flag 0 uses the message's own title and body fields; PushNotifyTask passes 1, so its
        // text comes from the extra map.
        if(flag == 0) {
            title = msg.g;
            content = msg.h;
        }else {
            Map<String, String> map =  msg.u;
            title = map.get("title");
            content = map.get("content");
        }

        /* --------------- 构造一个notification ---------------- */
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

        /* 构造alert notification contentView */
        String nofityPackageName = context.getPackageName();
        // Uses the custom notify_msg_1 layout; a null title or content is shown as an empty
        // string.
        RemoteViews notifyContentView = new RemoteViews(nofityPackageName, R.layout.notify_msg_1);

        // title
        notifyContentView.setTextViewText(R.id.notify_title_1, title == null ? "" : title);

        // content
        notifyContentView.setTextViewText(R.id.notify_content_1, content == null ? "" : content );

        // time
        long now = System.currentTimeMillis();

        // HH is the 24-hour clock with Chinese unit characters, so 14:05 prints as 14时05分.
        SimpleDateFormat df = new SimpleDateFormat("HH时mm分");
        String time = df.format(new Date(now));
        notifyContentView.setTextViewText(R.id.notify_time_1, time);

        /* 构造notification */
        builder.setContent(notifyContentView);
        Notification notification = builder.build();
        // Icon, ticker, time and flags are assigned straight on the built Notification's fields
        // rather than through the builder.
        notification.contentView = notifyContentView;

        notification.icon = R.drawable.ic_launcher;
        notification.tickerText = title;
        notification.when = now;
        // FLAG_AUTO_CANCEL removes the notification once it is tapped.
        notification.flags = notification.flags | Notification.FLAG_AUTO_CANCEL;

        // Sound, vibration and lights are each added only when the matching boolean on the message
        // is set.
        if(msg.k) {
            notification.defaults |= Notification.DEFAULT_SOUND;
        }

        if(msg.i) {
            notification.defaults |= Notification.DEFAULT_VIBRATE;
            // 震动之间的时间间隔 :
            long[] vibrate = { 0, 100, 200, 300 };
            // Pattern reads wait 0 ms, vibrate 100 ms, pause 200 ms, vibrate 300 ms.
            notification.vibrate = vibrate;
        }


        if(msg.j) {
            notification.defaults |= Notification.DEFAULT_LIGHTS;
            //设置LED灯光：绿色,繁忙闪烁
            notification.ledARGB = Color.GREEN;
            // The LED is green, on for 300 ms and off for 1000 ms per cycle; FLAG_SHOW_LIGHTS is
            // what lets these values take effect.
            notification.ledOnMS = 300; // 闪光时间,毫秒
            notification.ledOffMS = 1000; // 闪光时间间隔
            // 允许三色灯显示
            notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        }

        return notification;
    }

    private boolean isMainActivityAlive() {
        // Decides whether the pending intents need a MainActivity placed beneath their target.
        return AppManager.getAppManager().getActivity(MainActivity.class) != null;
    }

}
