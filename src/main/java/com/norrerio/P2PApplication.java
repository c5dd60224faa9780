/*
 * Application subclass that keeps a static reference to itself and holds process-wide state: the
 * login check, the cached user profile and system config, gesture-lock user ids, the device id and
 * the version name. onCreate picks the server host from preferences and runs SSL setup only when
 * the base URL is https. It then starts the config request, reads the first-launch flag, loads
 * locked user ids from the local database, reads the device id, and sets up the image loader, push
 * and analytics. The user profile moves between memory, SharedPreferences and TokenUtils:
 * setUserInfo writes all three, and getUserInfo reads memory first, then the stored JSON.
 */
package com.norrerio;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.SparseBooleanArray;

import com.alibaba.fastjson.JSON;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.norrerio.http.HttpClient;
import com.norrerio.beans.LOGIN_TYPE;
import com.norrerio.beans.LockPwd;
import com.norrerio.beans.NewUserTip;
import com.norrerio.beans.UserInfo;
import com.norrerio.beans.SysConfig;
import com.norrerio.push.PushMessageHandler;
import com.norrerio.push.PushClickHandler;
import com.norrerio.db.DbUtils;
import com.norrerio.db.exception.DbException;
import com.norrerio.db.sqlite.Selector;
import com.norrerio.utils.PRNGFixes;
import com.norrerio.utils.SslConfig;
import com.norrerio.utils.BroadcastActions;
import com.norrerio.utils.Logger;
import com.norrerio.utils.TokenUtils;

import java.util.List;

public class P2PApplication extends Application {

	/**
	 * Set in onCreate, so getInstance() returns null before the application has been created.
	 */
	private static P2PApplication instance;
	public boolean logEnabled = true;

	public SharedPreferences userPrefs;

	public boolean isFirstLaunch = true;

	public String serverAddress;

	/**
	 * Keyed by user id; a true entry means a LockPwd row exists for that user.
	 */
	public SparseBooleanArray lockedUserIds = new SparseBooleanArray();

	private DbUtils dbUtils;

	private String packageName = "com.norrerio.std";

	private LOGIN_TYPE loginType = LOGIN_TYPE.other;

	private PushMessageHandler pushMessageHandler = new PushMessageHandler();

	public boolean debugLogEnabled = true;

	/**
	 * Package-private so the callbacks in this package can assign it directly; it stays null until
	 * a successful account response.
	 */
	UserInfo userInfo;
	/**
	 * Null until SysConfigCallback stores a parsed config.
	 */
	SysConfig sysConfig;
	private String imei;
	private String versionName;
	private NewUserTip newUserTip;

	@SuppressWarnings("deprecation")
	public static void initImageLoader(Context context) {
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
		// Keeps one cached size per image in memory and names disk files by their MD5. It caps the
		// disk cache at 50*1024*1024 = 52,428,800 bytes and runs the most recently queued load
		// first.
		config.threadPriority(Thread.NORM_PRIORITY - 2);
		config.denyCacheImageMultipleSizesInMemory();
		config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
		config.diskCacheSize(50 * 1024 * 1024); // 50 MiB
		config.tasksProcessingOrder(QueueProcessingType.LIFO);

		// Must run before ImageLoader is used; onCreate calls it with the application context.
		ImageLoader.getInstance().init(config.build());
	}

	public static P2PApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		Logger.setLogAtt(logEnabled);
		// Later code, such as AccountInfoCallback and isLogined, reaches the application only
		// through getInstance(), so this must be assigned here.
		instance = this;
		userPrefs = getSharedPreferences("norrerio", MODE_PRIVATE);

		// 从配置文件中获取适配不同环境的host
		BroadcastActions.setHost(getSharedPreferences("host", MODE_PRIVATE).getString("address",

				BroadcastActions.baseUrl));

		// 获取是否启用日志文件
		this.debugLogEnabled = getSharedPreferences("debug", MODE_PRIVATE).getBoolean("isLogEnabled", false);

		// https 时初始化证书处理
		String address = BroadcastActions.baseUrl;
		// The scheme of BroadcastActions.baseUrl picks the setup. https applies the PRNG fix, then
		// one of two SSL initialisations chosen by SslConfig.useSsl2; http adds nothing.
		if (address.startsWith("https://")) {
			try {
				PRNGFixes.apply();
			} catch (Exception e) {
				// A failure in PRNGFixes is only printed, and SSL setup still goes ahead.
				e.printStackTrace();
			}
			if (SslConfig.useSsl2)
				HttpClient.initSSL2();
			else
				HttpClient.initSSL1();
		} else if (address.startsWith("http://")) {

		}

		// This only sends the request; sysConfig stays null until the callback stores the result.
		initSysConfig();
		loadFirstLaunchFlag();
		getLockedUserId();
		loadImei();
		initImageLoader(getApplicationContext());
		initPushAndAnalytics();
	}

	private void initPushAndAnalytics() {
		// 友盟统计配置
		MobclickAgent.setDebugMode(true);
		MobclickAgent.openActivityDurationTrack(false);
		MobclickAgent.updateOnlineConfig(this);

		// 推送配置
		PushAgent.getInstance(this).setMergeNotificaiton(false);
		PushAgent.getInstance(this).setNotificationClickHandler(new PushClickHandler());
		PushAgent.getInstance(this).setMessageHandler(pushMessageHandler);
	}

	public LOGIN_TYPE getLoginType() {
		return loginType;
	}

	public void setLoginType(LOGIN_TYPE loginType) {
		this.loginType = loginType;
	}

	public void initSysConfig() {
		HttpClient instance = HttpClient.getInstance();
		instance.noEncrypGet("/user/v1/getconfig", new SysConfigCallback(this));
	}

	private void loadFirstLaunchFlag() {
		// Defaults to true when the "isFirst" key has never been written.
		isFirstLaunch = getSharedPreferences("userInfo", MODE_PRIVATE).getBoolean("isFirst", true);
	}

	/**
	 * 初始化获取手势密码有关信息
	 */
	public void getLockedUserId() {

		dbUtils = DbUtils.create(getApplicationContext());
		// 查询
		try {
			// The table is created first, so the query below always runs against an existing
			// table.
			dbUtils.createTableIfNotExist(LockPwd.class);
			List<LockPwd> pwds = dbUtils.findAll(LockPwd.class);
			// 存储userId 标示是否登陆提示弹出手势信息
			for (LockPwd pwd : pwds) {
				// A duplicate user id just sets the same entry to true again.
				lockedUserIds.put(pwd.getUserId(), true);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 获取用户账户信息
	 */
	public void getAccountinfo() {
		// Without a non-empty token no request is sent and userInfo keeps its current value.
		if (isLogined()) {
			HttpClient.getInstance().post("/user/v1/userAccountInfo", new AccountInfoCallback(this));
		}

	}

	public LockPwd getLockPwd() {
		// -1 when no id is saved. Only setUserInfo stores the id, so before any profile load the
		// lookup searches for userId -1.
		int userId = getSharedPreferences("userInfo", MODE_PRIVATE).getInt("userId", -1);
		DbUtils dbUtils = DbUtils.create(this);
		LockPwd model = null;
		// 查询
		try {
			dbUtils.createTableIfNotExist(LockPwd.class);
			model = dbUtils.findFirst(Selector.from(LockPwd.class).where("userId", "=", userId));
		} catch (DbException e) {
			e.printStackTrace();
		}
		// Null when no row matches or when the query threw.
		return model;
	}

	public boolean isLogined() {
		String token = TokenUtils.getToken(P2PApplication.getInstance());
		// A null token and an empty token both count as logged out.
		return token != null && !token.isEmpty();
	}

	public UserInfo getUserInfo() {
		// The in-memory copy wins. Otherwise, only while logged in, the profile is rebuilt from
		// the stored JSON. The rebuilt object is not kept in the field, so each such call parses
		// it again.
		if (userInfo != null) {
			return userInfo;
		} else {
			if (isLogined()) {
				String infoBean = TokenUtils.getUserInfoBean();
				if (!TextUtils.isEmpty(infoBean)) {
					return JSON.parseObject(infoBean, UserInfo.class);
				}
			}
		}
		return null;
	}

	public void setUserInfo(UserInfo userInfo) {
		// A null argument is ignored, so this cannot clear the cached profile.
		if (userInfo != null) {
			this.userInfo = userInfo;
			// apply() writes asynchronously; getLockPwd reads this key to find the gesture row.
			getSharedPreferences("userInfo", MODE_PRIVATE).edit().putInt("userId", userInfo.getId()).apply();
			TokenUtils.setUserInfoBean(JSON.toJSONString(userInfo));
		}
	}

	private void loadImei() {
		TelephonyManager tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		imei = tManager.getDeviceId();

	}

	public String getImei() {
		return imei;
	}

	public String getVersion() {
		// The lookup runs once and its result is cached. If it throws NameNotFoundException,
		// versionName stays null and the next call tries again.
		if (versionName == null) {
			PackageManager pm = getPackageManager();
			try {
				// Uses the fixed packageName field, not the running app's own package name.
				versionName = pm.getPackageInfo(packageName, 0).versionName;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		return versionName;
	}

	public SysConfig getSysConfig() {
		return sysConfig;
	}

	public void setSysConfig(SysConfig sysConfig) {
		this.sysConfig = sysConfig;
	}

	public NewUserTip getmNewUserTip() {
		return newUserTip;
	}

	public void setmNewUserTip(NewUserTip newUserTip) {
		this.newUserTip = newUserTip;
	}

}
