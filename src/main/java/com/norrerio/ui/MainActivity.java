/*
 * Hosts the four bottom tabs in a static DMFragmentTabHost, taking the starting tab from the index
 * extra and keeping it in the static currentTab. It starts an update check and registers a
 * receiver for download and push-tip broadcasts. It refetches account info when logged in without
 * cached user data, and reports analytics page start on restart and page end on pause. It also
 * shows a loading dialog through LoadingView and exits the app on a second back press within two
 * seconds.
 */
package com.norrerio.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.beans.UserInfo;
import com.norrerio.common.AppManager;
import com.norrerio.services.DownloadService;
import com.norrerio.ui.common.BaseActivity;
import com.norrerio.ui.home.HomeFragment;
import com.norrerio.ui.investment.finances.FinanceFragment;
import com.norrerio.ui.investment.raisefunds.LendFragment;
import com.norrerio.ui.mine.MyFragment;
import com.norrerio.utils.BroadcastActions;
import com.norrerio.utils.Logger2;
import com.norrerio.utils.LoadingView;
import com.norrerio.utils.NetworkUtils;
import com.norrerio.utils.TaskExecutor;
import com.norrerio.utils.TokenUtils;
import com.norrerio.utils.ToastUtils;
import com.norrerio.utils.UpdateHelper;
import com.norrerio.widgets.DMFragmentTabHost;
import com.norrerio.http.HttpClient;

public class MainActivity extends BaseActivity implements LoadingView {

    private View emptyView = null;

    /**
     * Holds the time of the last press that only showed the exit hint; it starts at 0, so the
     * first press always shows the hint.
     */
    private long lastBackPressTime;

    /**
     * Registered in onCreate and unregistered in onDestroy, so each instance pairs the two calls.
     */
    private BroadcastReceiver downloadReceiver = new MainBroadcastReceiver(this);

    /**
     * 当前处于第几页
     */
    public static int currentTab = 0;

    String pendingText;

    /**
     * Shared across instances; onDestroy sets it to null, so any code reading it after this
     * activity is destroyed sees null.
     */
    public static DMFragmentTabHost tabHost = null;
    private String[] tabTitles = null;

    @Override
    protected void onStart() {
        super.onStart();
        // 已登录但用户信息为空时重新获取
        final P2PApplication application = P2PApplication.getInstance();
        // Refetches only when logged in, with no cached user and a network available.
        if (application != null && application.isLogined()) {
            UserInfo userInfo = application.getUserInfo();
            if (userInfo == null && NetworkUtils.isNetworkAvailable(this)) {
                loadAccountInfo();
            }
        }
    }

    private void loadAccountInfo() {
        HttpClient.getInstance().post("/user/v1/userAccountInfo", new AccountInfoCallback(this));
    }

    /**
     * Index i of tabFragments, tabIcons and the tab_titles array describes the same tab. The loop
     * in onCreate runs over the titles' length, so that array must not be longer than these
     * four-entry arrays.
     */
    private Class[] tabFragments = {HomeFragment.class, LendFragment.class, FinanceFragment.class, MyFragment.class};

    private int[] tabIcons = {R.drawable.tab_home_bottom_selector, R.drawable.tab_idea_bottom_selector, R.drawable.tab_finance_bottom_selector, R.drawable.tab_mine_bottom_selector,};

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Logger2.d("plg+++", System.currentTimeMillis());
        setContentView(R.layout.activity_main_new);

        // Defaults to tab 0 when the extra is missing; AppStart passes 0 on a first launch and no
        // extra otherwise.
        currentTab = getIntent().getIntExtra("index", 0);
        tabHost = (DMFragmentTabHost) findViewById(R.id.tabhost);
        tabHost.setup(this, getSupportFragmentManager(), R.id.content);
        tabHost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
        final Resources resources = getResources();
        tabTitles = resources.getStringArray(R.array.tab_titles);

        for (int i = 0; i < tabTitles.length; i++) {
            String title = tabTitles[i];
            Class fragment = tabFragments[i];
            String tag = "tabSpec" + i;
            View view = createTabView(title, R.layout.tab_indictor, tabIcons[i]);
            tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(view), fragment, null);
        }
        // Clicks on tabs 0, 3 and 2 go to these listeners instead of the widget's own handler,
        // while tab 1 keeps what addTab set up.
        tabHost.getTabWidget().getChildAt(0).setOnClickListener(new HomeTabClickListener(this));
        tabHost.getTabWidget().getChildAt(3).setOnClickListener(new MineTabClickListener(this));
        View financeTabView = tabHost.getTabWidget().getChildAt(2);
        financeTabView.setOnClickListener(new FinanceTabClickListener(this));
        tabHost.setOnTabChangedListener(new MainTabChangeListener(this));
        tabHost.setCurrentTab(currentTab);
        handlePushTips();

        UpdateHelper.checkForUpdate(this, true);
        final IntentFilter intentFilter = new IntentFilter(DownloadService.DOWNLOAD_ACTION);
        intentFilter.addAction(BroadcastActions.pushShowTipsKey);
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        // The exported flag exists from API 33, and RECEIVER_NOT_EXPORTED keeps broadcasts from
        // other apps out of this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(downloadReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(downloadReceiver, intentFilter);
        }
    }

    /**
     * The launching intent goes to PushMessageSaveTask on the executor only when its pushTips
     * extra is true.
     */
    private void handlePushTips() {
        Intent intent = getIntent();
        boolean hasPushTip = intent.getBooleanExtra("pushTips", false);
        if (hasPushTip) {
            TaskExecutor.executeOnExecutor(new PushMessageSaveTask(this, intent));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Records the time the screen was left on every pause.
        TokenUtils.setRefreshTimeTag(System.currentTimeMillis());
        String tabName = null;
        // Maps currentTab to the fragment class name reported as the page end, and an index
        // outside 0–3 reports nothing. onRestart mirrors this mapping with a page start.
        switch (currentTab) {
            case 0:
                tabName = HomeFragment.class.getName();
                break;
            case 1:
                tabName = LendFragment.class.getName();
                break;
            case 2:
                tabName = FinanceFragment.class.getName();
                break;
            case 3:
                tabName = MyFragment.class.getName();
                break;
        }
        if (tabName != null) {
            MobclickAgent.onPageEnd(tabName);
            Logger2.d("MobclickAgent", tabName, "onPause");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent != null) {
            // A new intent without the extra resets to tab 0.
            currentTab = intent.getIntExtra("index", 0);
        }
        tabHost.setCurrentTab(currentTab);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK for request 100 only sets currentTab to 3, and onResume, which runs
        // afterwards, applies it to the tab host.
        if (requestCode == 100) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    currentTab = 3;
                    break;

                default:
                    break;
            }
        }
    }

    private View createTabView(String text, int layoutId, int iconId) {
        // Inflated without a parent, so the view is attached only when setIndicator places it in
        // the tab widget.
        View view = getLayoutInflater().inflate(layoutId, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_tab_text);
        textView.setText(text);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_tab_image);
        imageView.setImageResource(iconId);
        return view;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static field drops its hold on this activity's views.
        tabHost = null;
        UpdateHelper.stopUpdate(this);
        unregisterReceiver(downloadReceiver);
    }

    // 界面返回
    @Override
    protected void onRestart() {
        super.onRestart();
        String tabName = null;
        switch (currentTab) {
            case 0:
                tabName = HomeFragment.class.getName();
                break;
            case 1:
                tabName = LendFragment.class.getName();
                break;
            case 2:
                tabName = FinanceFragment.class.getName();
                break;
            case 3:
                tabName = MyFragment.class.getName();
                final P2PApplication application = P2PApplication.getInstance();
                application.getUserInfo();
                break;
        }

        if (tabName != null) {
            MobclickAgent.onPageStart(tabName);
            Logger2.d("MobclickAgent", tabName, "onResume");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies currentTab, which onActivityResult or onNewIntent may have changed.
        tabHost.setCurrentTab(currentTab);
    }

    private ProgressDialog loadingDialog2;

    @Override
    public void show() {
        // The guard keeps at most one visible dialog, and that dialog is indeterminate and cannot
        // be cancelled by the user.
        if (!isShowing()) {
            loadingDialog2 = ProgressDialog.show(this, null, "加载中...", true, false);
        }
    }

    @Override
    public boolean isShowing() {
        return loadingDialog2 != null && loadingDialog2.isShowing();
    }

    @Override
    public void dismiss() {
        if (isShowing()) {
            loadingDialog2.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // For example, presses at 10000 ms and 11500 ms are 1500 ms apart, so the second one
            // exits. A second press at 12500 ms would be 2500 ms apart, so it would only show the
            // hint again and reset the timer.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtils.getInstant().show(this, R.string.onkey_back_exit);
                lastBackPressTime = System.currentTimeMillis();
            } else {
                // 退出前重置已显示验证的标记
                TokenUtils.setBoolean(this, "isShowedAuth", false);
                AppManager am = AppManager.getAppManager();
                am.AppExit(this);
            }
            // The back key is always consumed, so the default back handling never runs.
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

}
