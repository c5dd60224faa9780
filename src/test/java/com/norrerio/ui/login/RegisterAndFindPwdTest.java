/*
 * Tests registration (with its protocol page), finding a lost login password and finding a lost
 * trading password, each driven screen by screen through Robolectric. Verification codes are not
 * guessed: code() reads the last code the PlatformServer issued for a phone, so it must be called
 * after the send request has reached the server. next() consumes the started-activity intent,
 * which the following screen is built from with open(). Outcomes are checked on the server's users
 * collection and by logging in with LoginTest.login.
 */
package com.norrerio.ui.login;

import static com.norrerio.ui.login.LoginTest.dialogText;
import static com.norrerio.ui.login.LoginTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.TestApplication;
import com.norrerio.stub.PlatformServer;
import com.norrerio.ui.MainActivity;
import com.norrerio.ui.setting.SettingLoginPwdActivity;
import com.norrerio.ui.setting.SettingTradingPwdActivity;
import com.norrerio.utils.TokenUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** 注册（含注册协议）、找回登录密码、找回交易密码 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class RegisterAndFindPwdTest {

	static final PlatformServer server = TestApplication.server;

	/**
	 * Sets the text of the EditText with that id in the given activity.
	 */
	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static Intent next(Activity a) {
		// Each call takes the next started intent off the queue, so a second call does not return
		// the same one; it gives null when none is waiting.
		return shadowOf(a).getNextStartedActivity();
	}

	/** 验证码发出后，用户按短信里的码（替身记在 verifyCodes 中）填写 */
	static String code(String phone) {
		return server.lastCode(phone).getString("code");
	}

	@Test
	public void registerWithAVerifyCodeThenLogIn() throws Exception {
		String phone = "13900000009";
		RegisterActivity a = open(RegisterActivity.class, new Intent(P2PApplication.getInstance(), RegisterActivity.class));
		type(a, R.id.register_phone_edit, phone);
		a.findViewById(R.id.get_code_btn).performClick();
		TestApplication.idleUntil(() -> "验证码已发送，请注意查收".equals(dialogText()));
		// Advances the main looper clock by 3 seconds so timed work posted after sending has run
		// before the next step.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

		// Picks a code sure to differ from the real one: if the real code is "000000" the test
		// uses "111111".
		String wrong = code(phone).equals("000000") ? "111111" : "000000";
		type(a, R.id.register_verify_code_edit, wrong);
		((CheckBox) a.findViewById(R.id.protocol_check)).setChecked(true);
		a.findViewById(R.id.next_btn).performClick();
		TestApplication.idleUntil(() -> "验证码错误，请重新输入".equals(dialogText()));
		// A wrong code keeps the register screen open.
		assertFalse(a.isFinishing());

		Thread.sleep(850); // 防连点：同一按钮 800 毫秒内的第二次点击不算
		type(a, R.id.register_verify_code_edit, code(phone));
		a.findViewById(R.id.next_btn).performClick();
		// The correct code finishes RegisterActivity and starts SupplementInfoActivity.
		TestApplication.idleUntil(a::isFinishing);
		Intent supplement = next(a);
		assertEquals(SupplementInfoActivity.class.getName(), supplement.getComponent().getClassName());

		SupplementInfoActivity s = open(SupplementInfoActivity.class, supplement);
		type(s, R.id.pwd_et, "new12345");
		type(s, R.id.confirm_pwd_et, "new12345");
		type(s, R.id.inviter_number_et, "ZS0001"); // zhangsan 的邀请码
		s.findViewById(R.id.submit_btn).performClick();
		TestApplication.idleUntil(s::isFinishing);
		assertEquals(MainActivity.class.getName(), next(s).getComponent().getClassName());
		// The new user's accountName on the server is the phone number.
		assertEquals(phone, server.find("users", "phone", phone).getString("accountName"));
		// The inviter code entered above links the new user to user 10001.
		assertEquals(10001, server.find("users", "phone", phone).getIntValue("inviterId"));

		TokenUtils.setToken(s, "");
		// Logs in with the phone as login name and the password set on the supplement screen; the
		// logged-in id must be the new server user's id.
		LoginActivity l = login(phone, "new12345");
		TestApplication.idleUntil(l::isFinishing);
		assertEquals(server.find("users", "phone", phone).getIntValue("id"), P2PApplication.getInstance().getUserInfo().getId());
	}

	@Test
	public void countdownRunsAfterTheCodeIsSent() {
		// The controller is kept so that destroy() can be called on the same activity.
		ActivityController<RegisterActivity> c = Robolectric.buildActivity(RegisterActivity.class).setup();
		type(c.get(), R.id.register_phone_edit, "13900000010");
		c.get().findViewById(R.id.get_code_btn).performClick();
		TestApplication.idleUntil(() -> "验证码已发送，请注意查收".equals(dialogText()));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		c.destroy(); // 页面关闭时存下倒计时的剩余时间
		long remain = c.get().getSharedPreferences("config", 0).getLong("registerRemainTime", -1);
		// The remaining time must be stored (the -1 default fails), still above zero and no more
		// than 56000 ms after the 5 seconds of idling.
		assertTrue("剩余 " + remain, remain > 0 && remain <= 56000);
	}

	@Test
	public void registeringARegisteredPhoneIsRefused() {
		RegisterActivity a = open(RegisterActivity.class, new Intent(P2PApplication.getInstance(), RegisterActivity.class));
		// This phone already belongs to a registered user on the server.
		type(a, R.id.register_phone_edit, "13800000001");
		a.findViewById(R.id.get_code_btn).performClick();
		TestApplication.idleUntil(() -> "该手机号已注册".equals(dialogText()));
		type(a, R.id.register_phone_edit, "2380000000");
		a.findViewById(R.id.next_btn).performClick();
		// A ten-digit number is refused at once with the 11-digit message; no idling is needed, so
		// this check is local.
		assertEquals("请输入11位有效手机号", dialogText());
	}

	@Test
	public void protocolPageShowsTheServersProtocol() {
		RegisterActivity r = open(RegisterActivity.class, new Intent(P2PApplication.getInstance(), RegisterActivity.class));
		// The click handler is called directly, with a null view.
		r.gotoProtocol(null);
		RegisterProtocolActivity a = open(RegisterProtocolActivity.class, next(r));
		WebView web = a.findViewById(R.id.webview);
		// The protocol text arrives from the server and is shown with loadDataWithBaseURL, so the
		// test polls until it is loaded.
		TestApplication.idleUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("注册即表示同意"));
	}

	@Test
	public void findLoginPwdSetsANewPassword() throws Exception {
		LoginActivity l = open(LoginActivity.class, new Intent(P2PApplication.getInstance(), LoginActivity.class));
		l.findViewById(R.id.find_pwd_btn).performClick();
		FindPwdActivity a = open(FindPwdActivity.class, next(l));
		type(a, R.id.phone_edit, "13800000002");
		a.findViewById(R.id.next_btn).performClick();
		// The next button is disabled once the code has been sent.
		TestApplication.idleUntil(() -> !a.nextButton.isEnabled());
		assertEquals("验证码已发送，请注意查收", dialogText());
		type(a, R.id.verify_code_edit, code("13800000002"));
		a.findViewById(R.id.verify_next_btn).performClick();
		TestApplication.idleUntil(a::isFinishing);

		SettingLoginPwdActivity s = open(SettingLoginPwdActivity.class, next(a));
		type(s, R.id.setting_new_password_input, "lisi2024");
		type(s, R.id.setting_confirm_new_password_input, "lisi2024");
		s.findViewById(R.id.confirm_btn).performClick();
		TestApplication.idleUntil(s::isFinishing);
		assertEquals("设置密码成功", ShadowToast.getTextOfLatestToast());
		login("lisi", "abc12345");
		// The old password of lisi, the account found by this phone, is rejected after the reset.
		TestApplication.idleUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		LoginActivity ok = login("lisi", "lisi2024");
		TestApplication.idleUntil(ok::isFinishing);
		// The new password logs in user 10002.
		assertEquals(10002, P2PApplication.getInstance().getUserInfo().getId());
	}

	@Test
	public void unregisteredPhoneIsOfferedRegistration() {
		FindPwdActivity a = open(FindPwdActivity.class, new Intent(P2PApplication.getInstance(), FindPwdActivity.class));
		type(a, R.id.phone_edit, "13900000099");
		a.findViewById(R.id.next_btn).performClick();
		TestApplication.idleUntil(() -> "手机号码未注册，你可以用它来注册一个新账号！".equals(dialogText()));
	}

	@Test
	public void findTradingPwdSetsANewDealPassword() {
		// Finding the trading password needs a logged-in token for user 10001.
		TokenUtils.setToken(P2PApplication.getInstance(), server.issueToken(10001));
		FindTradingPwdActivity a = open(FindTradingPwdActivity.class, new Intent(P2PApplication.getInstance(), FindTradingPwdActivity.class));
		type(a, R.id.phone_edit, "13800000001");
		a.findViewById(R.id.next_btn).performClick();
		TestApplication.idleUntil(() -> !a.nextButton.isEnabled());
		type(a, R.id.verify_code_edit, "999999x");
		a.findViewById(R.id.verify_next_btn).performClick();
		TestApplication.idleUntil(() -> "验证码错误，请重新输入".equals(dialogText()));
		// A second screen uses the code already sent by the first one; no new send is made.
		FindTradingPwdActivity b = open(FindTradingPwdActivity.class, new Intent(P2PApplication.getInstance(), FindTradingPwdActivity.class));
		type(b, R.id.phone_edit, "13800000001");
		type(b, R.id.verify_code_edit, code("13800000001"));
		b.findViewById(R.id.verify_next_btn).performClick();
		TestApplication.idleUntil(b::isFinishing);
		// The intent is kept so the setting screen can be opened twice with the same extras.
		Intent set = next(b);
		SettingTradingPwdActivity s = open(SettingTradingPwdActivity.class, set);
		type(s, R.id.setting_new_password_input, "abc654");
		type(s, R.id.setting_confirm_new_password_input, "abc654");
		s.findViewById(R.id.confirm_btn).performClick();
		TestApplication.idleUntil(s::isFinishing);
		assertEquals("设置交易密码成功", ShadowToast.getTextOfLatestToast());
		// The server stores the deal password as entered.
		assertEquals("abc654", server.find("users", "id", 10001).getString("dealPwd"));
		// 验证码已用掉：再设置一次不覆盖已有的交易密码
		SettingTradingPwdActivity again = open(SettingTradingPwdActivity.class, set);
		type(again, R.id.setting_new_password_input, "abc987");
		type(again, R.id.setting_confirm_new_password_input, "abc987");
		again.findViewById(R.id.confirm_btn).performClick();
		// The repeat with the same intent is refused and the stored deal password stays "abc654".
		TestApplication.idleUntil(() -> "交易密码已设置，请通过修改交易密码更改".equals(dialogText()));
		assertEquals("abc654", server.find("users", "id", 10001).getString("dealPwd"));
	}
}
