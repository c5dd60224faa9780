/*
 * Reacts to tab changes in JiaShiLiuActivity. It broadcasts the new index, keeps the activity's
 * pendingValue tag and the static tabIndex in step with the accepted tab, and sends a broadcast
 * for tabs 1 and 2. Only the tag tabSpec3 is gated on login. When the user is logged out, the tag
 * last accepted in pendingValue is restored, tabIndex is reset to 0, and LoginActivity is started
 * with request code 100.
 */
package com.norrerio.ui.jiashi;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TabHost;

import com.norrerio.P2PApplication;
import com.norrerio.ui.login.LoginActivity;

// 切换tab的处理
class TabChangeListener implements TabHost.OnTabChangeListener {

    final JiaShiLiuActivity activity;

    TabChangeListener(JiaShiLiuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String tabId) {
        // 广播当前选中的tab
        activity.sendBroadcast(new Intent("main_page_tab_changed").putExtra("main_page_index", activity.tabHost.getCurrentTab()));

        if (tabId.equals("tabSpec3")) {// 只有tabSpec3需要判断登录状态

            if (!P2PApplication.getInstance().isLogined()) {
                // 没有登录时，点击不跳转
                JiaShiLiuActivity.tabIndex = 0;
                // pendingValue holds the last tag accepted by this listener, so the user goes back
                // to the tab they came from. If this call changes the tab, the listener runs again
                // for the restored tag.
                activity.tabHost.setCurrentTabByTag(activity.pendingValue);

                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivityForResult(intent, 100);
            } else {
                JiaShiLiuActivity.tabIndex = activity.tabHost.getCurrentTab();
                activity.pendingValue = tabId;
            }

        } else {

            activity.pendingValue = tabId;
            JiaShiLiuActivity.tabIndex = activity.tabHost.getCurrentTab();

            // Only indexes 1 and 2 send a broadcast; any other index just updates the stored tag
            // and index.
            switch (JiaShiLiuActivity.tabIndex) {
                case 1:
                    // 点击我要出借时发送广播
                    Intent intent = new Intent();
                    intent.setAction("m.zhuojinfu.lend");
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    activity.sendBroadcast(intent);
                    break;
                case 2:
                    // 我要理财界面，没有cookie时发起登录请求
                    if (activity.fromJinfu) {
                        activity.cookie = P2PApplication.getInstance().userPrefs
                                .getString("jia_cookie", "");
                        if (TextUtils.isEmpty(activity.cookie)) {
                            // 发起登录的http请求
                            activity.scheduleTabSwitch(3);
                        }
                    }

                    Intent intent2 = new Intent();
                    intent2.setAction("m.zhuojinfu.finance");
                    intent2.addCategory(Intent.CATEGORY_DEFAULT);
                    activity.sendBroadcast(intent2);
                    break;
            }

        }
    }
}
