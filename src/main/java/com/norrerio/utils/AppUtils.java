/*
 * Static helpers for screens: reading manifest meta-data, checking device and screen state,
 * showing and hiding the soft keyboard, writing and clearing WebView cookies, starting the
 * new-user guide and showing the call dialog. Each cookie method creates the CookieSyncManager
 * before it touches CookieManager, and syncs at the end. The guide and phone helpers hand their
 * work to small task and listener classes in this package. showGuideOne posts a GuideOneStartTask
 * on the shared handler. showPhoneDialog wires up PhoneCallClickListener, which calls back into
 * callPhone, and DialogCancelClickListener.
 */
package com.norrerio.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.EditText;
import android.widget.TextView;

import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.beans.NewUserTip;
import com.norrerio.beans.UserInfo;
import com.norrerio.ui.login.LoginActivity;

import java.util.Timer;

/**
 * APP操作辅助类
 */
public class AppUtils {
	/**
	 * One day in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000.
	 */
	private static final Long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000L;
	/**
	 * Created when the class is first initialized, so it is bound to the Looper of the thread that
	 * does that; showGuideOne's delayed task runs on that thread.
	 */
	public static Handler handler = new Handler();

	/**
	 * Returns this app's manifest meta-data string for metaKey, or null when either argument is
	 * null, the package lookup fails, there is no meta-data bundle or the key is absent.
	 */
	public static String getMetaValue(Context context, String metaKey) {
		Bundle metaData = null;
		String apiKey = null;
		if (context == null || metaKey == null) {
			return null;
		}
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			if (null != ai) {
				metaData = ai.metaData;
			}
			if (null != metaData) {
				apiKey = metaData.getString(metaKey);
			}
		} catch (PackageManager.NameNotFoundException e) {

		}
		return apiKey;
	}

	/**
	 * 获取手机IMEI号，
	 * 
	 * @param activity
	 * @return
	 */
	public static String getPhoneIMEI(Activity activity) {
		String imei = "";
		TelephonyManager telephonyManager = (TelephonyManager) activity
				.getSystemService(Context.TELEPHONY_SERVICE);
		imei = telephonyManager.getDeviceId();
		return imei;
	}


    public static boolean isScreenOn(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        boolean screenOn = false;

        // 如果API不低于20,使用接口isInteractive判断屏幕是否亮屏
        // 否则使用isScreenOn判断
        if (Build.VERSION.SDK_INT < 20) {
            // isInteractive only exists from API 20, so older versions fall back to isScreenOn.
            screenOn = pm.isScreenOn();
        } else {
            screenOn = pm.isInteractive();
        }
        return screenOn;
    }



    /**
     * 判断这个应用是否在前台运行
     * @param context 应用上下文
     * @return true:在前台运行的，false:不在前台运行
     */
    public static boolean isRunningPackName(Context context) {
        // Compares this app's package with the package of the most recent task's root activity,
        // not its top activity; the helper's result must be non-null for equals to be called on
        // it.
        String packageName = context.getPackageName();
        String topActivityClassName = AppUtils.getTopPackageName(context);
        return topActivityClassName.equals(packageName);
    }

    /**
     * 获取当前运行任务的根Activity所在的包名
     * @param context 应用上下文
     * @return 包名
     */
    private static String getTopPackageName(Context context) {
        String topActivityClassName;
        ActivityManager activityManager = (ActivityManager) (context.getSystemService(android.content.Context.ACTIVITY_SERVICE));
        // Asks for at most one task and takes the first, so there must be at least one; since API
        // 21 the list is limited to the caller's own tasks.
        ComponentName componentName = activityManager.getRunningTasks(1).get(0).baseActivity;
        topActivityClassName = componentName.getPackageName();
        return topActivityClassName;
    }


    /**
	 * 关闭软件盘
	 * @param activity
	 */
	public static void closeKey(Activity activity) {
		InputMethodManager systemService = (InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
		// Hiding needs the focused view's window token; with nothing focused the call is skipped
		// and the keyboard is left as it is.
		if(activity.getCurrentFocus()!=null){
			systemService.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * 打开软件盘
	 * @param activity
	 */
	public static void openKey(Context activity, EditText editText) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Scheduled on a new java.util.Timer to run once after 300 ms; KeyboardShowTask does the
		// focusing and showing.
		new Timer().schedule(new KeyboardShowTask(editText,imm), 300);
	}

	/**
	 * Writes token and id cookies for .lending.example: a missing token becomes an empty value and
	 * no logged-in user gives id -1, e.g. cookies "token=" and "id=-1".
	 */
	public static void initCookies(Context context) {
		// createInstance must come before CookieSyncManager.getInstance below, which throws if no
		// instance was created.
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);

		String token = TokenUtils.getToken(context);
		if (TextUtils.isEmpty(token)) {
			token = "";
		}
		cookieManager.setCookie(".lending.example", "token=" + token);

		UserInfo userInfo = P2PApplication.getInstance().getUserInfo();
		int id = -1;
		if (userInfo != null) {
			id = userInfo.getId();
		}
		cookieManager.setCookie(".lending.example", "id=" + id);

		CookieSyncManager.getInstance().sync();
		Logger2.d("写入了cookie");
	}
	/**
	 * Writes the same two cookies for target, but only for a logged-in user; with no user it opens
	 * LoginActivity and writes nothing. Unlike initCookies, the token is written just as
	 * TokenUtils returns it.
	 */
	public static void addCookies(Context context, String target) {
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);

		UserInfo userInfo = P2PApplication.getInstance().getUserInfo();
		if (userInfo == null) {
			context.startActivity(new Intent(context, LoginActivity.class));
		} else {
			String token = TokenUtils.getToken(context);
			cookieManager.setCookie(target, "id=" + userInfo.getId());
			cookieManager.setCookie(target, "token=" + token);

			CookieSyncManager.getInstance().sync();
			Logger2.d("target" + target + "写入了id" + userInfo.getId());
		}
	}
	/**
	 * Clears every cookie in the WebView store, not just those written above. API 21 and up use
	 * the asynchronous removeAllCookies with a callback that ignores the result; older versions
	 * use removeAllCookie.
	 */
	public static void delCookies(Context context) {
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // 21
			cookieManager.removeAllCookies(new CookieRemoveCallback());
		} else {
			cookieManager.removeAllCookie();
		}
		CookieSyncManager.getInstance().sync();
	}

	public static void showGuideOne(Activity activity) {
		NewUserTip mNewUserTip = P2PApplication.getInstance().getmNewUserTip();
		// The guide opens at most once per tip: only when a tip exists and its id differs from the
		// one GuideOneStartTask saved the last time it ran.
		if (mNewUserTip != null && TokenUtils.getTipsId() != mNewUserTip.getId()) {
			handler.postDelayed(new GuideOneStartTask(activity, mNewUserTip), 100);
		}
	}

	/**
	 * Inflates the layout before the isFinishing check and shows nothing for a finishing activity;
	 * Yes dials through callPhone and closes the dialog, No cancels it.
	 */
	public static void showPhoneDialog(final Activity activity, String txt, final String phone) {
		View view = View.inflate(activity, R.layout.layout_call_phone, null);
		if (activity.isFinishing())
			return;

		final AlertDialog dlg = new AlertDialog.Builder(activity).create();
		dlg.setView(view);
		dlg.show();
		// The back key and outside touches can't close the dialog, so only the two buttons can.
		dlg.setCancelable(false);

		// 注意此处要放在show之后 否则会报异常
		Window window = dlg.getWindow();
		window.setContentView(R.layout.layout_call_phone);
		TextView txtTitle = (TextView) window.findViewById(R.id.title);
		TextView btnYes = (TextView) window.findViewById(R.id.yes);
		TextView btnNo = (TextView) window.findViewById(R.id.no);

		txtTitle.setText(txt);

		btnYes.setOnClickListener(new PhoneCallClickListener(phone, activity, dlg));
		btnNo.setOnClickListener(new DialogCancelClickListener(dlg));
	}

	/**
	 * Strips dashes and spaces, e.g. "12-34 56" becomes "123456", then starts ACTION_CALL, which
	 * dials directly and needs the CALL_PHONE permission; a null number shows a toast instead.
	 */
	static void callPhone(String phone, Activity activity) {
		if (phone != null) {
			phone = phone.replace("-", "");
			phone = phone.replace(" ", "");
			phone = phone.trim();
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
			activity.startActivity(intent);
		} else {
			ToastUtils.getInstant().show(activity, "网络忙，未获取到客服电话");
		}
	}
}
