/*
 * Sets up process-wide state at startup and keeps it for other code through the static
 * getInstance(). onCreate records the instance first, because isLogined() reads it back through
 * getInstance(). It then requests the system config, reads the first-run flag, and fills
 * lockedUserIds from the LockPwd table. It also reads the device id and configures the image
 * loader and analytics. The "userInfo" preferences file links several methods: setUserInfo writes
 * "userId", and getLockPwd reads it back to query the table. Network replies go to
 * SysConfigJsonHttp and ACCAccountInfoJsonHttp, which are each given this instance.
 */
package com.norrerio.std;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.telephony.TelephonyManager;
import android.util.SparseBooleanArray;

import java.util.List;

import com.umeng.analytics.MobclickAgent;
import com.norrerio.p2p.db.DbUtils;
import com.norrerio.p2p.db.exception.DbException;
import com.norrerio.p2p.db.sqlite.Selector;
import com.norrerio.p2p.universalimageloader.core.ImageLoader;
import com.norrerio.p2p.universalimageloader.core.assist.QueueProcessingType;
import com.norrerio.p2p.universalimageloader.core.i;
import com.norrerio.p2p.utils.PRNGFixes;
import com.norrerio.p2p.utils.LogUtils;
import com.norrerio.std.data.PrefsHelper;
import com.norrerio.std.beans.LOGIN_TYPE;
import com.norrerio.std.beans.LockPwd;
import com.norrerio.std.beans.UserInfo;
import com.norrerio.std.beans.SysConfig;
import com.norrerio.std.utils.SslConfig;
import com.norrerio.std.utils.HttpClient;

/**
 * @description : 自定义Application
 */
public class P2PApplication extends Application {
	private static P2PApplication instance;
	/**
	 * Null until something calls setSysConfig; initSysConfig only sends the request.
	 */
	SysConfig sysConfig;
	private String packageName = "com.norrerio.std";        //包名
	private String version;
	UserInfo userInfo; // 投资人信息

	private DbUtils dbUtils;
	private String imei;
	private boolean logAttEnabled = false;       // log开关
	/**
	 * Starts true and is replaced by the stored "isFirst" value in loadFirstRunFlag.
	 */
	public boolean firstRun = true;                                                        // 这个app是不是在第一次运行

	/**
	 * Keyed by user id. A true entry means a LockPwd row existed for that id when getLockedUserId
	 * ran.
	 */
	public SparseBooleanArray lockedUserIds = new SparseBooleanArray();    // (已经)被手势锁定的用户id

	private LOGIN_TYPE loginType = LOGIN_TYPE.other;

	@Override
	public void onCreate() {
		super.onCreate();

		LogUtils.setLogAtt(logAttEnabled);

		instance = this;

		// 仅https时修复SecureRandom并初始化SSL
		if ("http://api.lender.example/app".startsWith("https://")) {
			try {
				PRNGFixes.apply();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			if (SslConfig.useSsl2)
				HttpClient.initSSL2();
			else
				HttpClient.initSSL1();
		}
		else if ("http://api.lender.example/app".startsWith("http://")) {
		}

		initSysConfig();

		loadFirstRunFlag();

		getLockedUserId();

		loadImei();

		initImageLoader(getApplicationContext());

		configureAnalytics();
	}

	// 友盟监控
	private void configureAnalytics() {
		MobclickAgent.setDebugMode(true);
		MobclickAgent.openActivityDurationTrack(false);
		MobclickAgent.updateOnlineConfig(this);
	}

	private void loadFirstRunFlag() {
		SharedPreferences sp = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		// Defaults to true when "isFirst" has never been written, so a fresh install counts as a
		// first run.
		firstRun = sp.getBoolean("isFirst", true);
	}

	private void loadImei() {
		TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		imei = tm.getDeviceId();
	}

	// 获取这个自定义Application的实例
	public static P2PApplication getInstance() {
		return instance;
	}

	/**
	 * 初始化imageLoader的配置
	 */
	public static void initImageLoader(Context context) {
		i config = new i(context);
		config.threadPriority(Thread.NORM_PRIORITY - 2);
		config.denyCacheImageMultipleSizesInMemory();
		config.diskCacheFileNameGenerator(new com.norrerio.p2p.universalimageloader.a.a.b.c());
		config.diskCacheSize(50 * 1024 * 1024); // 50 MiB
		config.tasksProcessingOrder(QueueProcessingType.LIFO);

		ImageLoader.getInstance().init(config.build());
	}

	// 获取系统配置
	public void initSysConfig() {
		final String url = "http://api.lender.example/app/user/v1/getconfig";

		// The request runs without encryption, and its handler gets this instance so it can store
		// the result.
		HttpClient.getInstance().noEncrypGet(url, new SysConfigJsonHttp(this));
	}

	public String getImei() {
		return imei;
	}

	// 获取用户信息
	public UserInfo getUserInfo() {
		return userInfo;
	}

	// 设置用户信息
	public void setUserInfo(UserInfo userInfo) {
		// The field is assigned before getId() is called, so a null argument is still stored and
		// then throws NullPointerException.
		this.userInfo = userInfo;

		// 保存userId，供手势解锁取数据用
		getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().putInt("userId", userInfo.getId()).apply();
	}

	// 是否已经登录登录
	public boolean isLogined() {
		String token = PrefsHelper.getToken(getInstance());
		// Logged in means the stored token is non-null and non-empty, for example "" gives false.
		return token != null && !token.isEmpty();
	}

	// 根据用户id取锁的密码，取到为空的情况包括：
	// 1.用户为找到；2.用户没设手势
	public LockPwd getLockPwd() {
		SharedPreferences sp = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		// Uses -1 when no user was ever saved by setUserInfo; the query then finds no row and null
		// is returned.
		int userId = sp.getInt("userId", -1);
		LockPwd l = null;
		DbUtils db = DbUtils.create(this);

		try {
			// Creating the table first lets the query run on an install that has never saved a
			// gesture.
			db.createTableIfNotExist(LockPwd.class);
			l = db.findFirst(Selector.from(LockPwd.class).where("userId", "=", userId));
		} catch (DbException e) {
			// A database failure is only printed, and the method returns null as if no gesture
			// existed.
			e.printStackTrace();
		}

		return l;
	}

	// 获取getLockedUserId表，用于执行业务逻辑中的判断
	public void getLockedUserId() {
		dbUtils = DbUtils.create(getApplicationContext());
		List<LockPwd> lockPwds = null;

		try {
			dbUtils.createTableIfNotExist(LockPwd.class);
			lockPwds = dbUtils.findAll(LockPwd.class);

			for (LockPwd l : lockPwds) {
				// Entries are only added, never cleared, so calling this again keeps ids from
				// earlier runs.
				lockedUserIds.put(l.getUserId(), true);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}

	}

	public LOGIN_TYPE getLoginType() {
		return loginType;
	}

	public void setLoginType(LOGIN_TYPE loginType) {
		this.loginType = loginType;
	}

	public SysConfig getSysConfig() {
		return sysConfig;
	}

	public void setSysConfig(SysConfig sysConfig) {
		this.sysConfig = sysConfig;
	}

	// 获取版本名
	public String getVersion() {
		// Looked up once and cached. If the package lookup fails, version stays null and the
		// lookup is tried again on the next call.
		if (version == null) {
			PackageManager pm = getPackageManager();
			PackageInfo pi;
			try {
				pi = pm.getPackageInfo(packageName, 0);
				version = pi.versionName;
			}
			catch (NameNotFoundException e) {
				e.printStackTrace();
			}
		}

		return version;
	}

	// 拉取账户金额信息(投资人中心)
	public void getAccountinfo() {
		// Without a stored token no request is sent and nothing is updated.
		if(isLogined()) {
			final String url = "http://api.lender.example/app/user/v1/userAccountInfo";
			HttpClient.getInstance().post(url, new ACCAccountInfoJsonHttp(this));
		}
	}
}
