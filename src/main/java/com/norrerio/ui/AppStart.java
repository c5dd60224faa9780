/*
 * Runs the splash screen. onCreate starts the push agent, an animation and cookie setup, then
 * sends two POSTs through AppStartCallback: mode 1 asks for the service phone and mode 2 for the
 * new-user tip, with handlePhoneNum and handleNewTip as the handlers for those replies. After
 * three seconds, LaunchTask calls navigateNext and HideSplashTask hides the splash layout.
 * navigateNext flags a first launch when the version code changed, then either opens MainActivity
 * or loads a locked user's lock password on a worker, which reports back through helper.
 */
package com.norrerio.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.umeng.message.PushAgent;
import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.beans.LockPwd;
import com.norrerio.beans.NewUserTip;
import com.norrerio.beans.UserInfo;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.db.DbUtils;
import com.norrerio.http.HttpClient;
import com.norrerio.http.RequestParams;
import com.norrerio.ui.common.BaseActivity;
import com.norrerio.utils.AppUtils;
import com.norrerio.utils.TaskExecutor;
import com.norrerio.utils.TokenUtils;

/**
 * 应用程序启动类：显示启动画面，判断用户是否已经登陆
 */
public class AppStart extends BaseActivity {
    /**
     * Created and used by LockPwdLoadTask on its worker thread.
     */
    DbUtils dbUtils;

    /**
     * Filled by LockPwdLoadTask with the row found for the user, and read there to choose the
     * message code.
     */
    LockPwd lockPwd;

    /**
     * Receives the codes posted by LockPwdLoadTask; onCreate creates it before scheduling
     * LaunchTask, so it exists when navigateNext starts that task.
     */
    public AppStartHandler helper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When an existing task is only being brought to the front, this splash instance closes at
        // once instead of running the startup sequence again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {
            helper = new AppStartHandler(this);
            setContentView(View.inflate(this, R.layout.activity_splash, null));
            logUmengChannel();
            PushAgent pushAgent = PushAgent.getInstance(this);
            pushAgent.onAppStart();
            pushAgent.enable();
            // LaunchTask and HideSplashTask are both scheduled 3000 ms out, and splashLayout is
            // assigned on the next line, before HideSplashTask can read it.
            new Handler().postDelayed(new LaunchTask(this), 3000);
            splashLayout = (LinearLayout) findViewById(R.id.splash_layout);
            splashLayout.postDelayed(new HideSplashTask(this), 3000);
            ImageView animView = (ImageView) findViewById(R.id.bank_up_image_view);
            animView.setBackgroundResource(R.drawable.bank_up_anim);
            AnimationDrawable animaition = (AnimationDrawable) animView.getBackground();
            animaition.start();
            AppUtils.initCookies(this);
            // 初始化服务电话
            requestNewTipInfo();
        }
    }

    /**
     * Sends the phone request first, then clears any previous tip so that a missing reply leaves
     * none. The tip request carries userId only when a user is cached and logged in.
     */
    private void requestNewTipInfo() {
        requestServicePhone();
        P2PApplication app = P2PApplication.getInstance();
        app.setmNewUserTip(null);
        RequestParams params = new RequestParams();
        UserInfo user = P2PApplication.getInstance().getUserInfo();
        if (user != null && P2PApplication.getInstance().isLogined()) {
            params.put("userId", user.getId());
        }
        postRequest("/platinfo/v1/getNewTipInfo", params, 2);
    }

    /**
     * 读取清单中的渠道名称并输出到日志
     */
    private void logUmengChannel() {
        // Any exception here, such as a null metaData bundle, is caught and printed, so startup
        // continues.
        try {
            PackageManager pm = getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            String msg = appInfo.metaData.getString("UMENG_CHANNEL");
            android.util.Log.i("UMENG_CHANNEL", msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    LinearLayout splashLayout;

    /**
     * 用于请求服务电话
     */
    private void requestServicePhone() {
        RequestParams params = new RequestParams();
        params.put("key", "SITE_SERVICE_PHONE");
        postRequest("/platinfo/v1/commonConstansValue", params, 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 启动画面延时结束后调用，进行页面的跳转
     */
    final void navigateNext() {
        SharedPreferences userPs = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // The id falls back to -1 when none is saved, and it is used below as the key into
        // lockedUserIds.
        int userId = userPs.getInt("userId", -1);
        // 版本号变化时标记为首次启动
        PackageManager manager = getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            int versionCode = info.versionCode;
            int oldVersionCode = TokenUtils.getSharedPreferences(this).getInt("versionCode", 0);

            // For example, installed versionCode 12 against a stored 11, or against the default 0
            // when nothing is stored, sets isFirst in userInfo and the application's isFirstLaunch
            // flag.
            if (versionCode != oldVersionCode) {
                userPs.edit().putBoolean("isFirst", true).apply();
                P2PApplication.getInstance().isFirstLaunch = true;
            }
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }

        // A first launch wins and opens MainActivity on tab 0. Otherwise, a logged-in user flagged
        // in lockedUserIds goes to the lock-password lookup, and this branch does not finish the
        // activity. Everyone else opens MainActivity directly.
        if (P2PApplication.getInstance().isFirstLaunch) {
            Intent i = new Intent(getApplication(), MainActivity.class);
            i.putExtra("index", 0);
            startActivity(i);
            finish();
        } else if (P2PApplication.getInstance().isLogined() && P2PApplication.getInstance().lockedUserIds.get(userId, false)) {
            // 查询该用户的锁屏密码
            TaskExecutor.executeOnExecutor(new LockPwdLoadTask(this, userId));
        } else {
            Intent i = new Intent(this, MainActivity.class);
            startActivity(i);
            finish();
        }
    }

    /**
     * mode lets one callback class serve both requests: 1 for the service phone and 2 for the
     * new-user tip.
     */
    private void postRequest(String path, RequestParams params, final int mode) {
        HttpClient.getInstance().post(path, params, new AppStartCallback(this, mode));
    }

    final void handleNewTip(JSONObjectFetchResult data) {
        JSONObject obj = (JSONObject) data.data;
        // With no data, the tip stays as requestNewTipInfo cleared it.
        if (obj == null) {
            return;
        }
        String newTip = obj.getString("tip");
        int loan = obj.getIntValue("loan");
        // The tip arrives as a JSON string inside the object and is parsed separately. loan is 0
        // when the key is absent, because fastjson's getIntValue returns 0 for a missing value.
        if (newTip != null) {
            NewUserTip t = JSON.parseObject(newTip, NewUserTip.class);
            t.setLoan(loan);
            P2PApplication app = P2PApplication.getInstance();
            app.setmNewUserTip(t);
        } else {
            P2PApplication app = P2PApplication.getInstance();
            app.setmNewUserTip(null);
        }
    }

    final void handlePhoneNum(JSONObjectFetchResult data) {
        JSONObject object = (JSONObject) data.data;
        // Without data, the stored phone number is left as it was.
        if (object != null) {
            String number = object.getString("value");
            TokenUtils.setPhoneNum(number);
        }
    }
}
