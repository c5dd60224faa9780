/*
 * HTTP callback for the update check. On code "000000" with data, it parses the server's
 * AppVersion and records the installed versionCode. It then compares that code with the server's
 * version id: a larger server id shows the update dialog, which is forced when ifUpdate is "yes".
 * Otherwise a manual check shows a "latest version" toast and an automatic one starts the push and
 * guide flow. Failures and other codes start that flow only when showOnFailure is set.
 */
package com.norrerio.utils;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.beans.AppVersion;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;

final class VersionCheckCallback extends HttpCallback {
	final Activity activity;
	final boolean showOnFailure;

	VersionCheckCallback(Activity activity, boolean showOnFailure) {
		this.activity = activity;
		this.showOnFailure = showOnFailure;
	}

	@Override
	public void onConnectFailure(DMException e) {
		switch (e.getCode()) {
		default:
			break;
		}
	}

	@Override
	public void onFailure(Throwable e) {
		super.onFailure(e);
		if (showOnFailure) {
			UpdateHelper.showPushMessage(activity);
		}
	}

	@Override
	public void onSuccess(final JSONObjectFetchResult result) {
		Logger.d("result", result.toString());
		if ("000000".equals(result.code)) {
			JSONObject resultObj = (JSONObject) result.data;
			// A success response without data does nothing, even when showOnFailure is set.
			if (resultObj != null) {
				AppVersion appVersion = ResponseParser.getInstance().parseVersion(resultObj);
				PackageManager manager2 = activity.getPackageManager();
				// If the package lookup fails, versionCode stays 0, so any positive server id
				// counts as newer, and the fallback name is "1.0.0".
				int versionCode = 0;
				String versionName = "1.0.0";
				try {
					PackageInfo info = manager2.getPackageInfo(activity.getPackageName(), 0);
					versionName = info.versionName;
					versionCode = info.versionCode;
					// A different stored code means the first check since a new build was
					// installed: the new code is stored and isShowedInNewVersion is reset to
					// false.
					if (versionCode != TokenUtils.getSharedPreferences(activity)
							.getInt("versionCode", 0)) {
						TokenUtils.getSharedPreferences(activity).edit()
								.putInt("versionCode", versionCode).commit();
						TokenUtils.setBoolean(activity, "isShowedInNewVersion", false);
					}
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				// e.g. installed 12 with server 13 shows the update dialog; with server 12 it
				// counts as the latest version.
				if (appVersion != null && versionCode < appVersion.getVersionId()) {
    				/*******************************************
                     * 是否有更新
					 *******************************************/
					String url = appVersion.getUrl();
					// 获取版本号
					if (appVersion.getVersionName() != null) {
						// The server's version name, when present, replaces the installed one in
						// the dialog title.
						versionName = appVersion.getVersionName();
					}
					// 是否强制更新
					if (TextUtils.equals("yes", appVersion.getIfUpdate())) {
						UpdateHelper.update(activity, url, versionName, appVersion.getDescr(), true,
								showOnFailure);
					} else {
						UpdateHelper.update(activity, url, versionName, appVersion.getDescr(),
								false, showOnFailure);
					}
				} else {
					if (!showOnFailure) {
						ToastUtils.getInstant().show(activity, "已经是最新版本...");
					} else {
						UpdateHelper.showPushMessage(activity);
					}

				}
			}
		} else if (showOnFailure) {
			UpdateHelper.showPushMessage(activity);
		}
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onLoading(Integer integer) {
	}
}
