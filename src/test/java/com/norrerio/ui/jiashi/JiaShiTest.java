/*
 * Robolectric tests that drive JiaShiLiuActivity, its tabbed web views and JiaShiWebViewActivity
 * against the stub PlatformServer held by TestApplication. Most tests first call login(), which
 * writes a token, a UserInfo, the account name and the encrypted password into the application and
 * its userPrefs. The partner login started from tab 2 or from an investment link reads those prefs
 * and, on success, writes zallUserId or jia_cookie back. Tab switches and started activities are
 * checked through Robolectric shadows, idling the main looper or waiting with
 * TestApplication.idleUntil when the work is asynchronous. JiaShiLiuActivity.tabHost is reached
 * through the class, so each test gets the current activity's tabs through it.
 */
package com.norrerio.ui.jiashi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.TestApplication;
import com.norrerio.beans.UserInfo;
import com.norrerio.stub.PlatformServer;
import com.norrerio.ui.login.LoginActivity;
import com.norrerio.utils.BroadcastActions;
import com.norrerio.utils.CryptoUtils;
import com.norrerio.utils.TokenUtils;
import com.norrerio.utils.Urls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** 家世：三个标签页与其链接、家世登录、授权（注册）、家世网页界面 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class JiaShiTest {

	private final P2PApplication app = P2PApplication.getInstance();
	private final PlatformServer server = TestApplication.server;

	/** 应用的用户已登录（登录界面存下的账号和密码） */
	private void login(String password) {
		// The token is issued by the stub server for user 10001, so the requests that follow are
		// attributed to that user.
		TokenUtils.setToken(app, server.issueToken(10001));
		UserInfo user = new UserInfo();
		user.setId(10001);
		app.setUserInfo(user);
		// The partner login reads LoginName and loginPwd back from these prefs, so login("wrong")
		// makes it fail. Removing jia_cookie makes each test start without a partner session.
		app.userPrefs.edit().putString("LoginName", "zhangsan").putString("loginPwd", CryptoUtils.encrypt(password, "REPLACE_WITH_KEY")).remove("jia_cookie").commit();
	}

	private JiaShiLiuActivity open() {
		// Extra index 1 opens the lend page; the first test finds it loaded in tab 1.
		return Robolectric.buildActivity(JiaShiLiuActivity.class, new Intent().putExtra("index", 1)).setup().get();
	}

	private static WebView web(JiaShiLiuActivity activity, int tab, int id) {
		// Each tab's fragment is tagged "tabSpec" plus its index and holds a web view with its own
		// id (web_view, business_web_view, webView), so the caller passes the id that matches the
		// tab.
		return (WebView) activity.getSupportFragmentManager().findFragmentByTag("tabSpec" + tab).getView().findViewById(id);
	}

	@Test
	public void tabsLoadTheirPagesAndRouteLinks() {
		login("abc12345");
		// A jia_cookie is already saved, so the tabs load without a partner login first.
		app.userPrefs.edit().putString("jia_cookie", "p2psessionid=s1").commit();
		JiaShiLiuActivity activity = open();
		assertTrue(Urls.JIASHI_LEND_URL.startsWith(server.url()));
		WebView lend = web(activity, 1, R.id.web_view);
		assertTrue(shadowOf(lend).getLastLoadedUrl().startsWith(Urls.JIASHI_LEND_URL));
		String invest = server.url() + "/#!detail?Investment&id=2001";
		// An investment detail link is consumed (true is returned) and opens JiaShiWebViewActivity
		// with the full URL as linkUrl.
		assertTrue(shadowOf(lend).getWebViewClient().shouldOverrideUrlLoading(lend, invest));
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(JiaShiWebViewActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(invest, detail.getStringExtra("linkUrl"));

		// A lanmaoBack=assets link switches to tab 2. The switch is posted, so the main looper
		// must idle before the current tab is checked.
		shadowOf(lend).getWebViewClient().shouldOverrideUrlLoading(lend, server.url() + "/#!assets?lanmaoBack=assets");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, JiaShiLiuActivity.tabHost.getCurrentTab());
		WebView finance = web(activity, 2, R.id.business_web_view);
		assertEquals(Urls.JIASHI_FINANCE_URL, shadowOf(finance).getLastLoadedUrl());
		String pdf = server.url() + "/contract.pdf?PDFurl";
		// A link carrying PDFurl is handed to an outside viewer: the started intent's data is the
		// link itself.
		assertTrue(shadowOf(finance).getWebViewClient().shouldOverrideUrlLoading(finance, pdf));
		assertEquals(pdf, shadowOf(activity).getNextStartedActivity().getDataString());

		// setCurrentTab skips the tab-click login check that myTabAsksForLoginFirst exercises. A
		// lanmaoBack=account link then reloads MY_ACCOUNT_URL in the same web view.
		JiaShiLiuActivity.tabHost.setCurrentTab(3);
		shadowOf(Looper.getMainLooper()).idle();
		WebView my = web(activity, 3, R.id.webView);
		assertTrue(shadowOf(my).getWebViewClient().shouldOverrideUrlLoading(my, server.url() + "/#!x?lanmaoBack=account"));
		assertEquals(Urls.MY_ACCOUNT_URL, shadowOf(my).getLastLoadedUrl());
	}

	@Test
	public void myTabAsksForLoginFirst() {
		// No login() call is made here, so clicking tab 3 starts LoginActivity instead of showing
		// the tab.
		JiaShiLiuActivity activity = open();
		JiaShiLiuActivity.tabHost.getTabWidget().getChildAt(3).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	/** 家世登录：未授权的账号得到 phone、zallUserId，打开授权提示页；授权过的得到会话 cookie 并存为 jia_cookie */
	@Test
	public void partnerLoginOpensPromptThenSavesTheSessionCookie() {
		login("abc12345");
		JiaShiLiuActivity activity = open();
		// With no jia_cookie, clicking tab 2 starts the partner login. User 10001 has no zallUsers
		// row yet, so the reply only stores zallUserId and opens the prompt page.
		JiaShiLiuActivity.tabHost.getTabWidget().getChildAt(2).performClick();
		TestApplication.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent prompt = shadowOf(activity).getNextStartedActivity();
		assertEquals(BroadcastActions.WEB_URL + "/#!jfappprompt", prompt.getStringExtra("linkUrl"));
		assertEquals("Z10001", app.userPrefs.getString("zallUserId", null));

		JSONObject bound = new JSONObject();
		bound.put("userId", 10001);
		bound.put("zallUserId", "Z10001");
		// Adding this binding row makes the second click succeed. The asserts read "session" back
		// from this same object, so the stub writes the issued session into it.
		server.list("zallUsers").add(bound);
		JiaShiLiuActivity.tabHost.getTabWidget().getChildAt(2).performClick();
		TestApplication.idleUntil(() -> !app.userPrefs.getString("jia_cookie", "").isEmpty());
		assertTrue(app.userPrefs.getString("jia_cookie", "").contains("p2psessionid=" + bound.getString("session")));
		// The same session is set in CookieManager for the finance URL under the name
		// usersessionid, while the saved pref uses p2psessionid.
		assertTrue(CookieManager.getInstance().getCookie(Urls.JIASHI_FINANCE_URL).contains("usersessionid=" + bound.getString("session")));
		assertEquals(2, JiaShiLiuActivity.tabHost.getCurrentTab());
	}

	/** 借款页的投资链接在没有会话时先登录家世：密码里的引号照样发出 */
	@Test
	public void lendTabPartnerLoginSendsAPasswordWithAQuote() {
		// The server's password is changed to match the quoted one, so the prompt opening proves
		// that the quote reached the server intact.
		server.find("users", "id", 10001).put("password", "abc\"12345");
		login("abc\"12345");
		JiaShiLiuActivity activity = open();
		WebView lend = web(activity, 1, R.id.web_view);
		shadowOf(lend).getWebViewClient().shouldOverrideUrlLoading(lend, server.url() + "/#!detail?Investment&id=2001");
		// The prompt activity is started after zallUserId is stored, so the main looper is idled
		// once more before it is read.
		TestApplication.idleUntil(() -> app.userPrefs.contains("zallUserId"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(BroadcastActions.JIA_BASE_URL + "/#!jfappprompt", shadowOf(activity).getNextStartedActivity().getStringExtra("linkUrl"));
	}

	@Test
	public void refusedPartnerLoginOpensNothing() {
		login("wrong");
		JiaShiLiuActivity activity = open();
		// The call count is taken before the click, so the wait ends once a request has gone out
		// even when nothing is stored.
		int calls = server.count("/ums/users/zall-applogin");
		JiaShiLiuActivity.tabHost.getTabWidget().getChildAt(2).performClick();
		TestApplication.idleUntil(() -> app.userPrefs.contains("zallUserId") || server.count("/ums/users/zall-applogin") > calls);
		shadowOf(Looper.getMainLooper()).idle();
		// A refused partner login starts no activity and leaves jia_cookie empty.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("", app.userPrefs.getString("jia_cookie", ""));
	}

	/** 授权提示页的 ?zall-register 链接：授权，存会话 cookie，提示并关闭 */
	@Test
	public void registerLinkAuthorisesAndSavesTheCookie() {
		login("abc12345");
		// These are the phone and zallUserId that a partner login would have stored; the register
		// link sends them.
		app.userPrefs.edit().putString("phone", "13800000001").putString("zallUserId", "Z10001").commit();
		JiaShiWebViewActivity page = openPage();
		WebView web = (WebView) page.findViewById(R.id.webview);
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, BroadcastActions.WEB_URL + "/#!jfappprompt?zall-register"));
		TestApplication.idleUntil(() -> "授权成功".equals(ShadowToast.getTextOfLatestToast()));
		// Exactly one binding exists for user 10001 after the register link succeeds.
		assertEquals(1, server.findAll("zallUsers", "userId", 10001).size());
		assertTrue(app.userPrefs.getString("jia_cookie", "").contains("p2psessionid="));
		assertTrue(page.isFinishing());

		// A different phone makes the server refuse the binding; the page still finishes, with the
		// failure toast instead.
		app.userPrefs.edit().putString("phone", "13900000000").commit();
		JiaShiWebViewActivity other = openPage();
		WebView web2 = (WebView) other.findViewById(R.id.webview);
		shadowOf(web2).getWebViewClient().shouldOverrideUrlLoading(web2, BroadcastActions.WEB_URL + "/#!jfappprompt?zall-register");
		TestApplication.idleUntil(() -> "授权失败,请联系客服".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(other.isFinishing());
	}

	private JiaShiWebViewActivity openPage() {
		// Builds the prompt page with the same extras the app passes, index 0.
		Intent intent = new Intent(app, JiaShiWebViewActivity.class).putExtra("linkUrl", BroadcastActions.WEB_URL + "/#!jfappprompt")
				.putExtra("isAllScreen", false).putExtra("autoTitle", true).putExtra("index", 0);
		return Robolectric.buildActivity(JiaShiWebViewActivity.class, intent).setup().get();
	}

	/** 我的菜单的家世入口（已有 cookie）：打开登录后的页面，带上 cookie；JS 要求登录、网页下载 */
	@Test
	public void jiaShiPageFromMineMenuLoadsWithItsCookie() {
		login("abc12345");
		app.userPrefs.edit().putString("jia_cookie", "p2psessionid=s9").commit();
		// The isUsers entry loads JIASHI_LOGGED_IN_URL, and the saved cookie is put into
		// CookieManager for that URL.
		Intent intent = new Intent(app, JiaShiWebViewActivity.class).putExtra("linkUrl", Urls.JIASHI_LOGGED_IN_URL)
				.putExtra("isAllScreen", false).putExtra("autoTitle", true).putExtra("isUsers", true);
		JiaShiWebViewActivity page = Robolectric.buildActivity(JiaShiWebViewActivity.class, intent).setup().get();
		WebView web = (WebView) page.findViewById(R.id.webview);
		assertEquals(Urls.JIASHI_LOGGED_IN_URL, shadowOf(web).getLastLoadedUrl());
		assertTrue(CookieManager.getInstance().getCookie(Urls.JIASHI_LOGGED_IN_URL).contains("p2psessionid=s9"));

		((JiaShiLoginCallback) shadowOf(web).getJavascriptInterface("classNameBeExposedInJs")).login();
		// The object exposed to JS as classNameBeExposedInJs starts LoginActivity when its login()
		// is called.
		assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		String file = server.url() + "/files/agreement.pdf";
		// Downloads are not fetched in the page: the URL is passed on in an ACTION_VIEW intent.
		shadowOf(web).getDownloadListener().onDownloadStart(file, "android/1.0", "", "application/pdf", 100);
		Intent view = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(file, view.getDataString());
	}

	@Test
	public void authorizationButtonsStayOnTheScreen() {
		// Neither authorization button starts another activity.
		AuthorizationActivity activity = Robolectric.buildActivity(AuthorizationActivity.class).setup().get();
		activity.findViewById(R.id.firstButton).performClick();
		activity.findViewById(R.id.secondButton).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
