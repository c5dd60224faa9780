package com.norrerio.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.TestApplication;
import com.norrerio.common.AppManager;
import com.norrerio.stub.PlatformServer;
import com.norrerio.ui.MainActivity;
import com.norrerio.ui.common.WebViewActivity;
import com.norrerio.ui.home.NoticeActivity;
import com.norrerio.ui.investment.finances.NewInvestDetailActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.a.a;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

/** 推送消息、更新检查与下载、网络变化、公告页 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class ServicesTest {

	private final P2PApplication app = P2PApplication.getInstance();
	private final PlatformServer server = TestApplication.server;

	/**
	 * extra must hold key, value pairs. An odd count throws ArrayIndexOutOfBoundsException on
	 * extra[i + 1].
	 */
	private static a message(String... extra) {
		a msg = new a();
		msg.s = "com.norrerio.ui.MainActivity";
		msg.u.put("title", "新标上线");
		msg.u.put("content", "新手专享标，年化9.6%");
		for (int i = 0; i < extra.length; i += 2)
			msg.u.put(extra[i], extra[i + 1]);
		return msg;
	}

	/** 推送服务把自定义消息交给应用的处理器，返回弹出的通知（没有时为 null） */
	private Notification push(String... extra) {
		((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
		// The cancelAll above makes the list below hold only what this message posted, so null
		// means nothing was posted.
		PushAgent.getInstance(app).getMessageHandler().dealWithCustomMessage(app, message(extra));
		shadowOf(Looper.getMainLooper()).idle();
		List<Notification> all = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
		return all.isEmpty() ? null : all.get(all.size() - 1);
	}

	/** 通知点开后到达的界面（getActivities 时为最后一个） */
	private static Intent target(Notification n) {
		// getSavedIntents holds one intent for getActivity and the whole stack for getActivities.
		// The last one is the screen that opens.
		Intent[] intents = shadowOf(n.contentIntent).getSavedIntents();
		return intents[intents.length - 1];
	}

	@Test
	public void pushMessagesPostNotificationsByType() {
		// Type 1 opens MainActivity. Type 2 passes url as linkUrl to WebViewActivity. Type 3
		// passes bid_id as investId to the bid detail.
		Notification main = push("type", "1");
		assertEquals("新标上线", main.tickerText.toString());
		assertEquals(MainActivity.class.getName(), target(main).getComponent().getClassName());

		Intent web = target(push("type", "2", "url", server.url() + "/#!activity"));
		assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
		assertEquals(server.url() + "/#!activity", web.getStringExtra("linkUrl"));

		Intent invest = target(push("type", "3", "bid_id", "2001"));
		assertEquals(NewInvestDetailActivity.class.getName(), invest.getComponent().getClassName());
		// The text "2001" arrives as the int extra 2001.
		assertEquals(2001, invest.getIntExtra("investId", -1));
	}

	@Test
	public void pushMessageWithoutItsUrlOrBidIdPostsNothing() {
		// A type 2 message without url and a type 3 message without bid_id post no notification.
		assertNull(push("type", "2"));
		assertNull(push("type", "3"));
	}

	/** 应用没在运行：点击通知打开主界面，带 pushTips 的消息存下来，由首页对话框显示 */
	@Test
	public void clickedPushOpensMainWhichShowsItInTheHomeDialog() {
		// Finishes a MainActivity left by an earlier test so the handler sees the app as not
		// running.
		AppManager.getAppManager().finishActivity(MainActivity.class); // 前面测试留下的主界面
		PushAgent.getInstance(app).getNotificationClickHandler().openActivity(app, message());
		Intent intent = shadowOf(app).getNextStartedActivity();
		// Other started activities can come first, so skip to the one carrying pushTips. If none
		// has it, intent ends null and the next line throws.
		while (intent != null && !intent.hasExtra("pushTips"))
			intent = shadowOf(app).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue(intent.getBooleanExtra("pushTips", false));

		Robolectric.buildActivity(MainActivity.class, intent).setup();
		// Polls because the dialog need not exist after a single idle.
		TestApplication.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("新标上线", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
		assertEquals("新手专享标，年化9.6%", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
	}

	/** 主界面在运行：点击通知广播给它，对话框任务弹出消息 */
	@Test
	public void clickedPushWhileMainRunsShowsTheDialog() {
		int checks = server.count("/platinfo/v1/commonCheckUpdate");
		Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
		// Waiting until the update check reached the server also lets its reply be handled (see
		// idleUntil).
		TestApplication.idleUntil(() -> server.count("/platinfo/v1/commonCheckUpdate") > checks);
		// One more second of looper time lets delayed posts run before the click.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		PushAgent.getInstance(app).getNotificationClickHandler().openActivity(app, message());
		// While MainActivity runs, the click is broadcast to it. 200 ms of looper time lets the
		// dialog task show the message.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("新手专享标，年化9.6%", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
	}

	@Test
	public void newerVersionDownloadsAndHandsTheFileToTheInstaller() throws Exception {
		// versionId 2 makes the check find a newer version. The server is reset at each app start,
		// so this doesn't last.
		server.state.getJSONObject("appVersion").put("versionId", 2);
		Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
		TestApplication.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("1.0新版本更新", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
		dialog.findViewById(R.id.btn_to_call).performClick();
		Intent start = shadowOf(app).getNextStartedService();
		assertEquals(DownloadService.class.getName(), start.getComponent().getClassName());
		assertEquals(server.url() + "/download/norrerio.apk", start.getStringExtra("url"));

		DownloadService service = Robolectric.buildService(DownloadService.class, start).create().get();
		// onHandleIntent is called directly, so the download runs to the end on this thread.
		service.onHandleIntent(start);
		assertEquals(100, service.progress);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Notification 100 still exists before the main looper idles and is gone after. This shows
		// it is cancelled by a main-thread post.
		assertNotNull(shadowOf(nm).getNotification(100));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(nm).getNotification(100));
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The installed file must hold exactly the body the server keeps for that path.
		assertEquals(server.state.getJSONObject("downloads").getString("/download/norrerio.apk"),
				new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()), "UTF-8"));
	}

	@Test
	public void sameVersionShowsNoUpdateDialog() {
		int checks = server.count("/platinfo/v1/commonCheckUpdate");
		Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
		TestApplication.idleUntil(() -> server.count("/platinfo/v1/commonCheckUpdate") > checks);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// With versionId unchanged, no dialog appears even after the extra second.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void failedDownloadReportsItsMessage() {
		Intent start = new Intent(app, DownloadService.class).putExtra("url", server.url() + "/download/missing.apk")
				.putExtra("versionName", "1.1");
		DownloadService service = Robolectric.buildService(DownloadService.class, start).create().get();
		service.onHandleIntent(start);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("下载失败，请稍后重试", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(100));
		// A failed download leaves no notification 100 and starts no installer.
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void networkChangeLoadsTheMissingConfig() {
		// Waits for the config loaded at start, so that first load doesn't raise the baseline
		// count below.
		TestApplication.idleUntil(() -> app.getSysConfig() != null);
		// NetWorkReceiver must be declared for CONNECTIVITY_ACTION, or the broadcasts below reach
		// nothing.
		assertTrue(app.getPackageManager().queryBroadcastReceivers(new Intent(ConnectivityManager.CONNECTIVITY_ACTION), 0)
				.stream().anyMatch(r -> r.activityInfo.name.equals("com.norrerio.receivers.NetWorkReceiver")));
		app.setSysConfig(null);
		int calls = server.count("/user/v1/getconfig");
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		TestApplication.idleUntil(() -> app.getSysConfig() != null);
		assertEquals(calls + 1, server.count("/user/v1/getconfig"));

		// 没有网络时不取
		app.setSysConfig(null);
		// With no active network the receiver makes no request, so the count stays at calls + 1.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(calls + 1, server.count("/user/v1/getconfig"));
	}

	@Test
	public void noticeOpensItsLinkKeepsLinksAndCloses() {
		String link = server.url() + "/#!notice&id=1";
		NoticeActivity notice = Robolectric.buildActivity(NoticeActivity.class,
				new Intent().putExtra("title", "平台公告").putExtra("loadUrl", link)).setup().get();
		assertEquals("平台公告", ((TextView) notice.findViewById(R.id.mTitleTextView)).getText().toString());
		WebView web = (WebView) notice.findViewById(R.id.mWebView);
		assertEquals(link, shadowOf(web).getLastLoadedUrl());
		// Other links are handled and not loaded here, so the last loaded URL stays the notice
		// link.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.url() + "/#!other"));
		assertEquals(link, shadowOf(web).getLastLoadedUrl());
		notice.findViewById(R.id.mBackImageView).performClick();
		assertTrue(notice.isFinishing());
	}
}
