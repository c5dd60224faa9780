/*
 * Robolectric tests of LoginActivity, the QQ and Weibo sign-in buttons, ThirdWebPageActivity and
 * WelcomeActivity, all run against the stub PlatformServer. The static helper login() opens the
 * login screen, fills both fields and clicks the button. Results that arrive asynchronously are
 * awaited with TestApplication.idleUntil, while validation refusals are checked right after the
 * click. Dialog texts, toasts, broadcasts and request counts on the server are the outcomes
 * checked, and signOutOfSdks clears the QQ and Weibo accounts after each test so one test's
 * sign-in does not carry over to the next.
 */
package com.norrerio.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.TestApplication;
import com.norrerio.beans.LOGIN_TYPE;
import com.norrerio.stub.PlatformServer;
import com.norrerio.ui.MainActivity;
import com.norrerio.ui.common.BaseActivity;
import com.norrerio.ui.mine.MyFragment;
import com.norrerio.utils.BroadcastActions;
import com.norrerio.utils.TokenUtils;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.tauth.Tencent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** 登录、第三方登录、第三方授权页、欢迎页 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class LoginTest {

	static final PlatformServer server = TestApplication.server;

	/** 如“我的”标签页那样打开登录页，填入账号密码并点登录 */
	static LoginActivity login(String account, String password) {
		// The intent targets the application context, as the mine tab does. The activity is
		// returned right after the click, so the request may still be pending and callers wait for
		// its effects.
		LoginActivity a = Robolectric.buildActivity(LoginActivity.class, new Intent(P2PApplication.getInstance(), LoginActivity.class)).setup().get();
		((EditText) a.findViewById(R.id.account_edit)).setText(account);
		((EditText) a.findViewById(R.id.password_edit)).setText(password);
		a.findViewById(R.id.login_btn).performClick();
		return a;
	}

	/** 最近弹出的提示框（不算加载框）的文字 */
	static String dialogText() {
		// Scans from the newest dialog back and returns the text of the first one that has an
		// R.id.message view. Loading dialogs have no such view and are skipped; if none has one,
		// the result is null.
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--)
			if (shown.get(i).findViewById(R.id.message) != null)
				return ((TextView) shown.get(i).findViewById(R.id.message)).getText().toString();
		return null;
	}

	static boolean sent(String action) {
		// Checks every broadcast the application has sent so far in this test, matching by action
		// only.
		for (Intent i : shadowOf((Application) P2PApplication.getInstance()).getBroadcastIntents())
			if (action.equals(i.getAction()))
				return true;
		return false;
	}

	@After
	public void signOutOfSdks() {
		// Resets the accounts held by these static setters, so a sign-in set by one test is not
		// seen by the next.
		Tencent.setSignedInAccount(null, null, 0);
		SsoHandler.setSignedInAccount(null, null, 0);
	}

	@Test
	public void knownAccountLogsInBroadcastsAndCloses() {
		// The count is taken first so the test can assert exactly one partner login call.
		int partner = server.count("/ums/users/zall-applogin");
		P2PApplication app = P2PApplication.getInstance();
		// 未登录时打开的“我的”页：登录的广播到了就显示用户
		BaseActivity mine = Robolectric.buildActivity(BaseActivity.class).setup().get();
		// The fragment is shown before logging in, so the name appearing later proves it reacts to
		// the login broadcast rather than to its first load.
		mine.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyFragment()).commit();
		LoginActivity a = login("zhangsan", "abc12345");
		// Waits for all four effects, since they complete asynchronously: the screen finishing,
		// the refresh broadcast, the zallUserId from the partner login, and the lock password
		// being set.
		TestApplication.idleUntil(() -> a.isFinishing() && sent(BroadcastActions.ACTION_REFRESH_USER_INFO)
				&& "Z10001".equals(app.userPrefs.getString("zallUserId", null)) && app.getLockPwd() != null);

		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertTrue(app.isLogined());
		assertEquals(10001, app.getUserInfo().getId());
		assertEquals("zhangsan", app.getLockPwd().getAccount());
		assertTrue(sent(BroadcastActions.ACTION_LOGIN_SUCCESS));
		assertEquals(partner + 1, server.count("/ums/users/zall-applogin"));
		assertEquals("13800000001", app.userPrefs.getString("phone", null));
		// 留给家世登录的密码不以明文存放
		assertFalse("abc12345".equals(app.userPrefs.getString("loginPwd", null)));
		TestApplication.idleUntil(() -> "张三".equals(((TextView) mine.findViewById(R.id.login_name)).getText().toString()));
	}

	@Test
	public void wrongPasswordShowsTheServersDescription() {
		LoginActivity a = login("zhangsan", "wrong123");
		TestApplication.idleUntil(() -> "用户名或密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		assertFalse(a.isFinishing());
		assertFalse(P2PApplication.getInstance().isLogined());
	}

	@Test
	public void emptyOrSpacedFieldsAreRefusedWithoutARequest() {
		// None of the three invalid attempts may reach the server, so the login call count must
		// stay the same. Empty fields are reported in a dialog and a space in the account name in
		// a toast.
		int calls = server.count("/user/v1/userLogin");
		login("", "abc12345");
		assertEquals("用户名不能为空", dialogText());
		login("zhang san", "abc12345");
		assertEquals("用户名不能包含空格", ShadowToast.getTextOfLatestToast());
		login("zhangsan", "");
		assertEquals("登录密码不能为空", dialogText());
		assertEquals(calls, server.count("/user/v1/userLogin"));
	}

	@Test
	public void qqAndWeiboSignInLogInThroughThePlatform() {
		// The QQ account is set beforehand so the button succeeds without any UI. The empty fields
		// are refused locally, so login() only serves to open the screen.
		Tencent.setSignedInAccount("QQOPENID10001", "qq-token", 7776000);
		LoginActivity a = login("", "");
		a.findViewById(R.id.qq_login_btn).performClick();
		TestApplication.idleUntil(a::isFinishing);
		assertEquals(LOGIN_TYPE.qq, P2PApplication.getInstance().getLoginType());
		assertEquals(10001, P2PApplication.getInstance().getUserInfo().getId());
		// A successful QQ login also starts MainActivity.
		assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		// The Weibo account maps to user 10002 on the server.
		SsoHandler.setSignedInAccount("5810002", "wb-token", 7776000);
		LoginActivity b = login("", "");
		b.findViewById(R.id.weibo_login_btn).performClick();
		TestApplication.idleUntil(b::isFinishing);
		assertEquals(LOGIN_TYPE.weibo, P2PApplication.getInstance().getLoginType());
		assertEquals(10002, P2PApplication.getInstance().getUserInfo().getId());
	}

	@Test
	public void cancelledQqSignInLeavesTheUserLoggedOut() {
		// No QQ account is set, so the sign-in ends without one; the unchanged count shows no
		// third-party login request was sent.
		int calls = server.count("/user/v1/userThridPartLogin");
		LoginActivity a = login("", "");
		a.findViewById(R.id.qq_login_btn).performClick();
		shadowOf(a.getMainLooper()).idle();
		assertFalse(a.isFinishing());
		assertFalse(P2PApplication.getInstance().isLogined());
		assertEquals(calls, server.count("/user/v1/userThridPartLogin"));
	}

	@Test
	public void thirdWebPageLoadsTheAuthorisationPageAfterRegistering() {
		// The expected authorisation URL below carries userId=10001, which matches this token's
		// user.
		TokenUtils.setToken(P2PApplication.getInstance(), server.issueToken(10001));
		Intent intent = new Intent(P2PApplication.getInstance(), ThirdWebPageActivity.class)
				.putExtra("url", server.url() + "/third/register").putExtra("title", "注册");
		ThirdWebPageActivity a = Robolectric.buildActivity(ThirdWebPageActivity.class, intent).setup().get();
		WebView web = a.findViewById(R.id.third_webview);
		ThirdWebPageViewClient client = (ThirdWebPageViewClient) shadowOf(web).getWebViewClient();
		// onPageStarted is called directly with a return URL carrying code=000000; the client
		// treats this as a finished registration and loads the authorisation page.
		client.onPageStarted(web, server.url() + "/third/return?code=000000", null);
		String auth = server.url() + "/third/auth?userId=10001";
		TestApplication.idleUntil(() -> auth.equals(shadowOf(web).getLastLoadedUrl()));
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

		client.shouldOverrideUrlLoading(web, auth);
		// A done URL with the same code ends the flow: success toast, RESULT_OK and finish.
		client.onPageStarted(web, server.url() + "/third/done?code=000000", null);
		assertEquals("授权成功", ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertTrue(a.isFinishing());
	}

	@Test
	public void welcomePagesLeadToTheMainScreen() {
		// Of the three pages, the start button shows only on the last (index 2). Clicking it
		// clears isFirstLaunch and opens MainActivity.
		WelcomeActivity a = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		android.support.v4.view.ViewPager pager = a.findViewById(R.id.viewpager);
		assertEquals(3, pager.getAdapter().getCount());
		pager.setCurrentItem(1);
		assertEquals(View.GONE, a.startButton.getVisibility());
		pager.setCurrentItem(2);
		assertEquals(View.VISIBLE, a.startButton.getVisibility());
		a.startButton.performClick();
		assertTrue(a.isFinishing());
		assertFalse(P2PApplication.getInstance().isFirstLaunch);
		assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}
}
