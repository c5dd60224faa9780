/*
 * Handles taps on push notifications from the Umeng SDK: each callback logs through Logger2 and
 * then runs the SDK's default behavior. Only openActivity adds work. It reads title and content
 * from the message's extra map and the target activity name from msg.s. Depending on whether
 * AppManager holds a live MainActivity, it either starts MainActivity in a new task or sends the
 * tip as a broadcast to the running one.
 */
package com.norrerio.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.a.a;
import com.norrerio.common.AppManager;
import com.norrerio.ui.MainActivity;
import com.norrerio.utils.BroadcastActions;
import com.norrerio.utils.Logger2;

/**
 * push消息的点击事件处理
 */
public class PushClickHandler extends UmengNotificationClickHandler{

    @Override
    public void dismissNotification(Context context, a msg) {
        Logger2.d("dismissNotification");

        super.dismissNotification(context, msg);
    }

    @Override
    public void launchApp(Context context, a msg) {
        Logger2.d("launchApp");

        super.launchApp(context, msg);
    }

    @Override
    public void openActivity(Context context, a msg) {
        // Logs the target activity name carried in msg.s before handling it.
        Logger2.d("plg", msg.s);

        String title =  msg.u.get("title");
        String content =  msg.u.get("content");
        String activityName = msg.s;

        //MainActivity 不存在的情况
        if(!isMainActivityAlive()) {
            // MainActivity is started even when the target names another activity; the tip extras
            // are added only when the target is MainActivity itself.
            Intent intent = new Intent(context, MainActivity.class);
            // 这块代码默认使用的mainActivity来接收intent的 , 所以可以直接使用"pushTips"这种方式
            if(TextUtils.equals("com.norrerio.ui.MainActivity", activityName)) {
                intent.putExtra("pushTips", true);
                intent.putExtra("title", title);
                intent.putExtra("content", content);
            }
            // Needed because the context here may not be an Activity, and starting an activity
            // from a non-Activity context without this flag throws.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }else {  //正在运行的情况
            if(TextUtils.equals("com.norrerio.ui.MainActivity", activityName)) {
                // The running MainActivity gets the tip through a broadcast on
                // BroadcastActions.pushShowTipsKey instead of being relaunched; for any other
                // target nothing is sent.
                Intent intent = new Intent(BroadcastActions.pushShowTipsKey);
                intent.putExtra("title", title);
                intent.putExtra("content", content);
                context.sendBroadcast(intent);
            }
        }
        Logger2.d("openActivity");

        // The SDK's default openActivity still runs after the custom handling above.
        super.openActivity(context, msg);
    }

    private boolean isMainActivityAlive() {
        // Alive means AppManager still holds a MainActivity instance.
        return AppManager.getAppManager().getActivity(MainActivity.class) != null;
    }

    @Override
    public void openUrl(Context context, a msg) {
        Logger2.d("openUrl");

        super.openUrl(context, msg);
    }

    @Override
    public void dealWithCustomAction(Context context, a msg) {
        Logger2.d("dealWithCustomAction");

        super.dealWithCustomAction(context, msg);
    }

    @Override
    public void autoUpdate(Context context, a msg) {
        Logger2.d("autoUpdate");

        super.autoUpdate(context, msg);
    }

}
