/*
 * Base class for the app's activities. It locks the screen to portrait, registers each activity
 * with AppManager, and applies a tinted translucent status bar on KitKat and later. It also
 * reports page and session timing to analytics, throttles repeated clicks, wraps a loading dialog,
 * and syncs WebView cookies. onStop records when the app left the foreground, and onResume then
 * checks for a gesture lock for logged-in users.
 */
package com.norrerio.ui.common;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.beans.LockPwd;
import com.norrerio.common.AppManager;
import com.norrerio.common.StatusBarTintManager;
import com.norrerio.db.DbUtils;
import com.norrerio.db.exception.DbException;
import com.norrerio.db.sqlite.Selector;
import com.norrerio.http.HttpRequestTask;
import com.norrerio.ui.AppStart;
import com.norrerio.ui.MainActivity;
import com.norrerio.ui.home.GuideOneActivity;
import com.norrerio.ui.login.UnlockGesturePasswordActivity;
import com.norrerio.ui.login.WelcomeActivity;
import com.norrerio.ui.mine.RecommendDialogActivity;
import com.norrerio.utils.AppUtils;
import com.norrerio.utils.BroadcastActions;
import com.norrerio.utils.Logger2;
import com.norrerio.widgets.LoadingDialog;

public class BaseActivity extends FragmentActivity implements View.OnClickListener {

	protected HttpRequestTask request;// 该界面产生的请求对象
	/**
	 * Subclasses set this to false to skip the lock check in onResume.
	 */
	protected boolean lockEnabled = true;

	private LoadingDialog loadingDialog;
	/**
	 * Last click time in milliseconds for each key passed to checkClick. It is cleared to null in
	 * onDestroy, so checkClick must not be called after that.
	 */
	private SparseArray<Long> lastClickTimes;
	protected StatusBarTintManager statusBarManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Paired with finishActivity in onDestroy, which keeps the manager's activity list in step
		// with the lifecycle.
		AppManager.getAppManager().addActivity(this);
		lastClickTimes = new SparseArray<Long>();
		loadingDialog = new LoadingDialog(this);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// The splash, welcome, guide and recommend-dialog screens keep the default status bar.
			// Every other screen gets the translucent, tinted bar.
			if(this instanceof WelcomeActivity || this instanceof AppStart || this instanceof GuideOneActivity || this instanceof RecommendDialogActivity);
			else{
				setStatusBarTranslucent(true);
				statusBarManager = new StatusBarTintManager(this);
				// 激活状态栏设置
				statusBarManager.setStatusBarTintEnabled(true);
				// 激活导航栏设置
				statusBarManager.setNavigationBarTintEnabled(true);
				// 设置一个状态栏颜色
				statusBarManager.setStatusBarTintResource(R.color.status_bg);
			}
		}
		
		// The push agent's app-start hook runs on every activity creation, not just once per
		// process.
		PushAgent mPushAgent = PushAgent.getInstance(this);
	    mPushAgent.onAppStart();
	}

	@Override
	public Resources getResources() {// 禁止切换app字体大小被影响.
		// The configuration is reset to defaults on each call, so the system font-size setting
		// never scales this app's text.
		Resources res = super.getResources();
		Configuration config = new Configuration();
		config.setToDefaults();
		res.updateConfiguration(config, res.getDisplayMetrics());
		return res;
	}
	
	//设置沉浸系统栏
	@TargetApi(19)
	private void setStatusBarTranslucent(boolean isTranslucent) {
		final Window window = getWindow();
		final WindowManager.LayoutParams winParams = window.getAttributes();
		// Sets or clears only the translucent-status flag and leaves every other window flag as it
		// was.
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (isTranslucent) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		window.setAttributes(winParams);
	}

	@Override
	protected void onDestroy() {
		// The activity's pending request is marked canceled so its reply is not delivered to a
		// destroyed screen.
		if (request != null) {
			request.setCanceled(true);
		}
		AppManager.getAppManager().finishActivity(this);
		lastClickTimes = null;
		if (loadingDialog != null) {
			dimissLoadingDialog();
			loadingDialog = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity and still passes the key to super, which gets the event as
		// well.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Set to false in onStop when the app leaves the foreground or the screen turns off. The next
	 * onResume then runs the lock check once and sets it back to true.
	 */
	boolean wasActive = true;
	@Override
	protected void onResume() {
		super.onResume();
		Logger2.d("MobclickAgent", getClass().getName(), "onResume");
		// MainActivity is excluded here and in onPause, so its page timing is presumably handled
		// elsewhere. Every other activity pairs onPageStart with onPageEnd.
		if(!(this instanceof MainActivity)) MobclickAgent.onPageStart(getClass().getName());
	    MobclickAgent.onResume(this);
	    if(!wasActive){//上次没有active
	    	wasActive = true;
	    	long current = System.currentTimeMillis();
	    	boolean needLock = false;
	    	// A lock is needed after more than 300000 ms, which is five minutes. For example,
	    	// stopping at t=1000 and resuming at t=302001 gives 301001, which is over the limit. A
	    	// stopTime of 0 means no stop has been recorded yet.
	    	if(stopTime != 0 && current - stopTime > 300000){//大于5min
	    		needLock = true;
	    	}
	    	// A lock is also needed when the current activity is already the gesture-unlock
	    	// screen.
	    	if(AppManager.getAppManager().currentActivity() instanceof UnlockGesturePasswordActivity){
	    		needLock = true;
	    	}
	    	// Looks up the LockPwd row for the userId in the "userInfo" preferences, where -1
	    	// means none is stored. A database error is printed and the lookup gives up.
	    	if(P2PApplication.getInstance().isLogined() && lockEnabled && needLock){
	    		AppManager.getAppManager().currentActivity();
	    		int userId = getSharedPreferences("userInfo", MODE_PRIVATE).getInt("userId", -1);
	    		DbUtils db = DbUtils.create(this);
	    		LockPwd info = null;
	    		try {
					db.createTableIfNotExist(LockPwd.class);
					info = db.findFirst(Selector.from(LockPwd.class).where("userId", "=", userId));
				} catch (DbException e) {
					e.printStackTrace();
				}
	    	}
	    }
	}

	/**
	 * Wall-clock time of the last qualifying onStop, and 0 until one happens.
	 */
	private long stopTime = 0;
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onPause() {
		super.onPause();
		Logger2.d("MobclickAgent", getClass().getName(), "onPause");
		if(!(this instanceof MainActivity))MobclickAgent.onPageEnd(getClass().getName());
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// While this package still counts as running and the screen is on, nothing is recorded, so
		// switching between the app's own activities does not start the lock timer. A screen-off
		// stop or a stop after leaving the app records the time.
		if(AppUtils.isRunningPackName(this)){
			if(!AppUtils.isScreenOn(this)){//开始锁屏了
				wasActive = false;
				stopTime = System.currentTimeMillis();
				return;
			}
			return;
		}
		wasActive = false;
		stopTime = System.currentTimeMillis();
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * 防止快速点击同一个view
	 */
	public boolean checkClick(int key){
		// The current time is stored before the comparison, so every call, even a rejected one,
		// resets the window. For example, taps at 0, 500 and 1000 ms give true, false, false, and
		// a fourth tap at 1900 ms gives true.
		Long temp = lastClickTimes.get(key);
		Long current = System.currentTimeMillis();
		lastClickTimes.put(key, current);
		if(temp == null) return true;
		if(current - temp < 800) return false;
		return true;
	}

	/**
	 * 子类设置布局后调用：标题栏的返回按钮关闭页面
	 */
	protected void initViews() {
		// Call this after setContentView. It does nothing if the layout has no back_iv.
		View back = findViewById(R.id.back_iv);
		if (back != null) {
			back.setOnClickListener(new BackClickListener(this));
		}
	}

	protected void initBackButton(){
		// Unlike initViews, this has no null check, so the layout must contain iv_back.
		ImageView back = (ImageView) findViewById(R.id.iv_back);
		back.setOnClickListener(new BackClickListener(this));
	}

	public void showLoadingDialog() {
		if (loadingDialog != null)
			loadingDialog.show(getString(R.string.loading));
	}

	public void showLoadingDialog(String msg) {
		if (loadingDialog != null) {
			loadingDialog.show(msg);
		}
	}

	public void dimissLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}
	
	/**
	 * Sets the cookie string stored under "cookie" in userPrefs for mobileHost, then syncs so
	 * WebViews see it.
	 */
	public void SynCookies() {
		CookieSyncManager.createInstance(P2PApplication.getInstance());  
		CookieManager cookieManager =CookieManager.getInstance();  
		cookieManager.setAcceptCookie(true);  
		cookieManager.setCookie(BroadcastActions.mobileHost, P2PApplication.getInstance().userPrefs.getString("cookie", ""));  
		CookieSyncManager.getInstance().sync(); 
	}
	
	public void SynJiaShiCookies() {
		CookieSyncManager.createInstance(P2PApplication.getInstance());  
		CookieManager cookieManager =CookieManager.getInstance();  
		cookieManager.setAcceptCookie(true);  
		// Marks WebView requests to secureAppUrl with the flag cookie "zalljinfuFlag=1".
		cookieManager.setCookie(BroadcastActions.secureAppUrl, "zalljinfuFlag=1");  
		CookieSyncManager.getInstance().sync(); 
	}
	
	public void getWebviewTitle(String url,Intent intent) {
			// If the URL contains "title", each &-separated part whose key after its last '?' is
			// exactly "title" sets the extra. For example, "h/p?a=1&title=Hi" puts "Hi". A URL
			// that contains "title" but has no such part sets neither extra. Only a URL without
			// "title" gets autoTitle.
			if(url.contains("title")){
				String[] pams=url.split("&");
				for(int i=0;i<pams.length;i++){
					if(pams[i].contains("title")){
						String[] name=pams[i].split("=");
						String key=name[0].substring(name[0].lastIndexOf('?')+1);
						if(key.equals("title") && name.length > 1){
							intent.putExtra("title", name[1]);
						}
					}
				}
			}else{
				intent.putExtra("autoTitle", true);
			}
	}
}
