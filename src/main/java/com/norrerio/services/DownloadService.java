/*
 * Downloads the file at the url extra to norrerio_<versionName>.apk in the app's external
 * downloads folder on the worker thread, while an ongoing notification is shown. Progress and
 * outcome go to a handler on the main looper as messages: 3 on each change of percent, 2 with the
 * finished File, and on an IOException a 0 carrying a user text followed by 4. installApk opens
 * the system installer for a file and, when the latest request was forced, also sends the
 * DOWNLOAD_ACTION broadcast.
 */
package com.norrerio.services;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.RemoteViews;

import com.norrerio.R;
import com.norrerio.utils.Logger2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本安装包：通知栏显示进度，下载完成后打开安装界面；强制更新时再广播 DOWNLOAD_ACTION 让应用退出
 */
public class DownloadService extends IntentService {

	public static final String DOWNLOAD_ACTION = "com.norrerio.services.DOWNLOAD_ACTION";

	NotificationManager notificationManager;
	Notification notification;
	RemoteViews remoteViews;
	final int notificationId = 100;
	int progress;
	/**
	 * Kept as a field so installApk can read the flag of the latest request.
	 */
	private boolean forceFlag;

	public DownloadService() {
		super("DownloadService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		String url = intent.getStringExtra("url");
		forceFlag = intent.getBooleanExtra("forceFlag", false);
		String versionName = intent.getStringExtra("versionName");
		DownloadHandler handler = new DownloadHandler(this, Looper.getMainLooper(), this);

		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		remoteViews = new RemoteViews(getPackageName(), R.layout.notification_download);
		notification = new Notification.Builder(this).setSmallIcon(R.drawable.ic_launcher)
				.setTicker("正在下载新版本").setContent(remoteViews).setOngoing(true).getNotification();
		notificationManager.notify(notificationId, notification);

		// The version name is part of the file name, so each version gets its own file, and a file
		// is overwritten only by a download of the same version.
		File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "norrerio_" + versionName + ".apk");
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(20 * 1000);
			conn.setReadTimeout(30 * 1000);
			// This is -1 when the server sends no length; percent then stays 0 and no progress
			// message is sent.
			int total = conn.getContentLength();
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			long loaded = 0;
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
				loaded += len;
				// Example: a total of 1,000,000 with 81,920 loaded gives 8; loaded is a long, so
				// loaded * 100 does not overflow for large files.
				int percent = total > 0 ? (int) (loaded * 100 / total) : 0;
				// A message goes out only when the percent changes, once per step rather than once
				// per 8 KB read.
				if (percent != progress) {
					progress = percent;
					handler.sendEmptyMessage(3);
				}
			}
			out.close();
			in.close();
			handler.sendMessage(handler.obtainMessage(2, file));
		} catch (IOException e) {
			Logger2.e("download failed", url, e);
			handler.sendMessage(handler.obtainMessage(0, "下载失败，请稍后重试"));
			handler.sendEmptyMessage(4);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	void installApk(File file, Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		if (forceFlag) {
			Intent exitIntent = new Intent(DOWNLOAD_ACTION);
			exitIntent.addCategory(Intent.CATEGORY_DEFAULT);
			context.sendBroadcast(exitIntent);
		}
	}
}
