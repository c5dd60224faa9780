/*
 * Tests for the app's start path. AppStart is launched with a main-action intent, its splash delay
 * is run on the main looper, and the activity it starts is read from the application shadow. Three
 * cases cover a first run, a returning user with a saved lock password, and a stopped server.
 * MainActivity's static tabHost is then used to check the four tab titles, the page each tab
 * loads, and how the WebView clients route links that carry the loginCheck, DetailPage or
 * homePageN markers.
 */
package com.norrerio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.TextView;

import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.TestApplication;
import com.norrerio.beans.LockPwd;
import com.norrerio.db.DbUtils;
import com.norrerio.ui.common.WebViewActivity;
import com.norrerio.ui.home.HomeFragment;
import com.norrerio.ui.login.LoginActivity;
import com.norrerio.utils.TokenUtils;
import com.norrerio.utils.Urls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** 启动：启动画面到四个主标签页；标签页与首页链接的分派；服务不可用时的启动 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class AppStartTest {

	/**
	 * Holds the application object that P2PApplication.getInstance returns; the tests write its
	 * preferences, token and flags directly.
	 */
	private final P2PApplication app = P2PApplication.getInstance();

	/** 以启动器 Intent 打开 AppStart，过 3 秒启动画面，返回它打开的界面 */
	private Intent launch() {
		// The main looper is paused under Robolectric, so the 3-second splash delay passes only
		// through idleFor. The further idleUntil covers a start that follows asynchronous work,
		// and getNextStartedActivity consumes that intent so later reads see only newer starts.
		Robolectric.buildActivity(AppStart.class, new Intent(Intent.ACTION_MAIN)).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		TestApplication.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void firstLaunchAsksServerThenOpensHomeTab() {
		Intent next = launch();
		// The new-user tip and the service phone are set from server replies after launch, so both
		// are awaited before the assertions.
		TestApplication.idleUntil(() -> app.getmNewUserTip() != null && "400-820-0000".equals(TokenUtils.getPhoneNum()));
		assertEquals("400-820-0000", TokenUtils.getPhoneNum());
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// An index extra of 0 selects the first tab, which the test confirms after building
		// MainActivity from this intent.
		assertEquals(0, next.getIntExtra("index", -1));

		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		String[] titles = main.getResources().getStringArray(R.array.tab_titles);
		assertEquals(4, titles.length);
		for (int i = 0; i < 4; i++) {
			TextView title = (TextView) MainActivity.tabHost.getTabWidget().getChildAt(i).findViewById(R.id.tv_tab_text);
			assertEquals(titles[i], title.getText().toString());
		}
		assertEquals(0, MainActivity.tabHost.getCurrentTab());
	}

	@Test
	public void returningUserWithLockPwdOpensTabs() throws Exception {
		// Builds the returning-user state before launch: isFirst false and userId 10001 in the
		// "userInfo" preferences, a versionCode, the isFirstLaunch flag cleared, a token, and a
		// LockPwd row saved for user 10001 in a table created if absent. getLockedUserId is then
		// called once before launch.
		app.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().putBoolean("isFirst", false).putInt("userId", 10001).commit();
		TokenUtils.getSharedPreferences(app).edit().putInt("versionCode", 1).commit();
		app.isFirstLaunch = false;
		TokenUtils.setToken(app, TestApplication.server.issueToken(10001));
		LockPwd pwd = new LockPwd();
		pwd.setUserId(10001);
		pwd.setPwd("x");
		DbUtils db = DbUtils.create(app);
		db.createTableIfNotExist(LockPwd.class);
		db.save(pwd);
		app.getLockedUserId();

		Intent next = launch();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void serverDownStillReachesTabs() {
		// Stopping the server makes the start requests fail. The finally block restarts it even
		// when an assertion fails, because the same server is used by every later test.
		TestApplication.server.stop();
		try {
			Intent next = launch();
			assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
			// 请求失败：没有新手提示，客服电话仍是默认的
			assertEquals(null, app.getmNewUserTip());
			assertEquals("400-000-0000", TokenUtils.getPhoneNum());
			Robolectric.buildActivity(MainActivity.class, next).setup();
			assertEquals(4, MainActivity.tabHost.getTabWidget().getChildCount());
		} finally {
			TestApplication.server.start();
		}
	}

	@Test
	public void tabsOpenTheirFragmentsAndHomeLinksAreRouted() {
		// No intent is given, so the first tab is current at start.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Only tabs 0 to 2 are visited here; each setCurrentTab is followed by idle so the
		// fragment tagged "tabSpec" plus the index is attached before the lookup.
		for (int i = 0; i < 3; i++) {
			MainActivity.tabHost.setCurrentTab(i);
			shadowOf(Looper.getMainLooper()).idle();
			Fragment tab = main.getSupportFragmentManager().findFragmentByTag("tabSpec" + i);
			// Each tab's fragment keeps its WebView under a different id, so the id is picked by
			// index.
			WebView web = (WebView) tab.getView().findViewById(i == 0 ? R.id.HomeWebView : i == 1 ? R.id.web_view : R.id.fragment_finance_web);
			assertNotNull(shadowOf(web).getLastLoadedUrl());
		}
		MainActivity.tabHost.setCurrentTab(0);
		HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("tabSpec0");
		WebView web = (WebView) home.getView().findViewById(R.id.HomeWebView);
		assertEquals(Urls.HOME_URL, shadowOf(web).getLastLoadedUrl());
		// Clears the starts recorded so far, so each following getNextStartedActivity returns only
		// the intent caused by the link just routed.
		shadowOf(app).clearNextStartedActivities();

		// 登录才可看的链接：未登录时打开登录界面
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, Urls.HOME_URL + "?id=1&loginCheck"));
		// Returning true means the WebView does not load the link itself; with no token,
		// LoginActivity is started instead.
		assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		// 详情页：在 WebViewActivity 中打开去掉标记的链接
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, Urls.HOME_URL + "?id=2&DetailPage"));
		Intent detail = shadowOf(app).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), detail.getComponent().getClassName());
		// The DetailPage marker is removed from the link that WebViewActivity receives, while the
		// id parameter before it is kept.
		assertEquals(Urls.HOME_URL + "?id=2", detail.getStringExtra("linkUrl"));
		// 回到主界面的第 2 个标签
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, Urls.HOME_URL + "&homePage1"));
		Intent tab1 = shadowOf(app).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), tab1.getComponent().getClassName());
		assertEquals(1, tab1.getIntExtra("index", -1));

		// 未登录时点“我的”标签：打开登录界面
		MainActivity.tabHost.getTabWidget().getChildAt(3).performClick();
		// Unlike the link routing above, this start is recorded on the main activity's shadow
		// rather than on the application's.
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		// 已登录时借款页的“&loginCheck”链接：在页内打开
		TokenUtils.setToken(app, TestApplication.server.issueToken(10001));
		// After a token is stored, tab 1 is selected again and the looper idled, so its fragment
		// is current before its WebView is read.
		MainActivity.tabHost.setCurrentTab(1);
		shadowOf(Looper.getMainLooper()).idle();
		WebView lend = (WebView) main.getSupportFragmentManager().findFragmentByTag("tabSpec1").getView().findViewById(R.id.web_view);
		// Clears earlier starts so that the null check below proves this link started nothing.
		shadowOf(app).clearNextStartedActivities();
		assertTrue(shadowOf(lend).getWebViewClient().shouldOverrideUrlLoading(lend, Urls.LEND_URL + "?id=3&loginCheck"));
		// With a token present, the loginCheck link is loaded unchanged in the same WebView.
		assertEquals(Urls.LEND_URL + "?id=3&loginCheck", shadowOf(lend).getLastLoadedUrl());
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
