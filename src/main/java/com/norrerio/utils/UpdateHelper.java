/*
 * Drives the update check and what follows it. checkForUpdate posts to the update endpoint with a
 * VersionCheckCallback. That callback calls update to show the dialog, or calls showPushMessage
 * when no update is needed. showPushMessage shows one stored push message and then the guide, or
 * goes straight to the guide. startDownload and stopUpdate share the static updateIntent, so
 * stopUpdate stops the service started by the latest startDownload.
 */
package com.norrerio.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.norrerio.P2PApplication;
import com.norrerio.beans.PushMessageToHome;
import com.norrerio.db.DbUtils;
import com.norrerio.db.exception.DbException;
import com.norrerio.http.HttpClient;
import com.norrerio.http.RequestParams;
import com.norrerio.services.DownloadService;

import java.util.ArrayList;
import java.util.List;

/**
 * APP更新辅助类
 */
public class UpdateHelper {

	/**
	 * Null until startDownload runs, and null again after stopUpdate.
	 */
	private static Intent updateIntent;

	/**
	 * 版本检测
	 * 
	 * @param activity
	 */
	public static void checkForUpdate(Activity activity, boolean showOnFailure) {
		// showOnFailure also decides whether the push and guide flow follows the check, or whether
		// a "latest version" toast is shown instead; see VersionCheckCallback.
		RequestParams requestParams = new RequestParams();
		HttpClient.getInstance().post("/platinfo/v1/commonCheckUpdate", requestParams,
				new VersionCheckCallback(activity, showOnFailure));

	}

	/**
	 * Deletes all stored push messages but shows only the first; e.g. three stored messages show
	 * one dialog and remove all three. A failed or null read leaves no message, which leads
	 * straight to the guide.
	 */
	static void showPushMessage(final Activity activity) {
		DbUtils db = DbUtils.create(P2PApplication.getInstance());
		List<PushMessageToHome> messageToHomes = new ArrayList<PushMessageToHome>();
		try {
			messageToHomes = db.findAll(PushMessageToHome.class);
		} catch (DbException e) {
			e.printStackTrace();
		}

		Logger2.d("是否有推送消息");
		if (messageToHomes != null && messageToHomes.size() > 0) {

			try {
				db.deleteAll(PushMessageToHome.class);
			} catch (DbException e) {
				e.printStackTrace();
			}

			PushMessageToHome messageHome = messageToHomes.get(0);
			DialogUtils.showOneBtnConfirmDialog(activity,
					messageHome.getTitle(), messageHome.getContent(),
					new DismissDialogListener())
					.setOnCancelListener(new GuideCancelListener(activity));
		} else {
			AppUtils.showGuideOne(activity);
		}
	}

	static void update(final Activity activity, final String url, final String versionName,
			final String description, final boolean forceFlag, final boolean showGuide) {
		// A forced update makes the dialog closable neither by back nor by an outside touch, and
		// its key listener exits the app. Otherwise cancelling it runs UpdateCancelListener.
		if (activity.isFinishing())
			return;
		AlertDialog dialog = DialogUtils.showUpdateDialog(
				activity,
				versionName == null ? "" : (versionName + "新版本更新"),
				description == null ? "" : description,
				new UpdateDialogClickListener(forceFlag, activity, url, versionName), forceFlag);

		if (dialog != null) { // 根据返回更新类型状态进行设置
			dialog.setCancelable(!forceFlag);
			dialog.setCanceledOnTouchOutside(forceFlag ? false : true);
			dialog.setOnKeyListener(new UpdateKeyListener(forceFlag, dialog));

			dialog.setOnCancelListener(new UpdateCancelListener(activity, showGuide));

		}
	}

	/**
	 * Passes the url, forceFlag and versionName to DownloadService as extras and keeps the intent
	 * so stopUpdate can stop the service.
	 */
	static void startDownload(Activity activity, String url, String versionName, boolean forceFlag) {
		updateIntent = new Intent(activity, DownloadService.class);
		updateIntent.putExtra("url", url); // 更新的url
		updateIntent.putExtra("forceFlag", forceFlag); // 更新类型
		updateIntent.putExtra("versionName", versionName); // 设置服务的更新版本号
		activity.startService(updateIntent);
	}

	public static void stopUpdate(Activity activity) {
		if (updateIntent != null) {
			activity.stopService(updateIntent);
			updateIntent = null;
		}
	}

}
