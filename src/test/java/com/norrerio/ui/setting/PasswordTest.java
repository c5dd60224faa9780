/*
 * Tests changing and setting the login and trading passwords, and the password manager's check
 * before opening a page. setUp logs user 10001 in with abc12345, which also stores that password
 * encrypted in a local LockPwd row. open() launches a page with userId 90001, fills its fields in
 * order and presses confirm_btn. Results are checked through dialog text, toasts, started intents
 * and the stub server's user record. One test compares the server's call count before and after,
 * to show that invalid input never produces a request.
 */
package com.norrerio.ui.setting;

import static com.norrerio.ui.setting.SettingTestSupport.dialogText;
import static com.norrerio.ui.setting.SettingTestSupport.login;
import static com.norrerio.ui.setting.SettingTestSupport.nextStarted;
import static com.norrerio.ui.setting.SettingTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.TestApplication;
import com.norrerio.ui.login.GesturePwdActivity;
import com.norrerio.ui.login.LoginActivity;
import com.norrerio.utils.CryptoUtils;
import com.norrerio.utils.TokenUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** 修改/设置登录密码与交易密码，密码管理 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class PasswordTest {

	private final P2PApplication app = P2PApplication.getInstance();

	@Before
	public void setUp() throws Exception {
		login(10001, "abc12345");
	}

	/**
	 * Picks the input ids by page type: old, new and confirm for the two modify pages, and new and
	 * confirm for any other page, which here is one of the two setting pages. Inputs fill the ids
	 * in order, so a shorter list leaves the remaining fields empty. The userId extra 90001
	 * matches the uid of the verify code seeded in the set-login test.
	 */
	private <T extends Activity> T open(Class<T> type, String... inputs) {
		T activity = Robolectric.buildActivity(type, new Intent(app, type).putExtra("userId", "90001")).setup().get();
		int[] ids = type == ModifyLoginPwdActivity.class
				? new int[] { R.id.ed_modify_old_pwd, R.id.ed_modify_new_pwd, R.id.ed_modify_confirm_pwd }
				: type == ModifyTradingPwdActivity.class
						? new int[] { R.id.ed_modify_old_pwd_pay, R.id.ed_modify_new_pwd_pay, R.id.ed_modify_confirm_pwd_pay }
						: new int[] { R.id.setting_new_password_input, R.id.setting_confirm_new_password_input };
		for (int i = 0; i < inputs.length; i++)
			((EditText) activity.findViewById(ids[i])).setText(inputs[i]);
		activity.findViewById(R.id.confirm_btn).performClick();
		return activity;
	}

	/**
	 * Reads a string field from the stub server's record for user 10001.
	 */
	private String user(String key) {
		return server.find("users", "id", 10001).getString(key);
	}

	@Test
	public void modifyLoginPwdThenOnlyTheNewOneLogsIn() {
		ModifyLoginPwdActivity activity = open(ModifyLoginPwdActivity.class, "abc12345", "abc54321", "abc54321");
		// The locally stored login password is decrypted with the same key login() used. Waiting
		// until it equals the new password shows the page also updated the local copy.
		TestApplication.idleUntil(() -> "abc54321".equals(
				CryptoUtils.decrypt("REPLACE_WITH_KEY", SettingTestSupport.lockPwd().getLoginPwd())));
		assertEquals("登录密码修改成功", dialogText());
		assertEquals("abc54321", user("password"));
		// 确定：退出登录，去登录页
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_confirm).performClick();
		Intent next = nextStarted();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		// The login page is told that it follows a password change, and the token has already been
		// cleared.
		assertTrue(next.getBooleanExtra("Modifi_loginPwd", false));
		assertTrue(TokenUtils.getToken(app).isEmpty());
		assertTrue(activity.isFinishing());
		// 随后注销登录的应答到达：发出退出登录的广播；家世站点的退出也已完成
		TestApplication.idleUntil(() -> "退出登录成功".equals(ShadowToast.getTextOfLatestToast()) && shadowOf(app)
				.getBroadcastIntents().stream().anyMatch(i -> "com.norrerio.ui.setting.login".equals(i.getAction())));
	}

	@Test
	public void modifyLoginPwdWithAWrongOldPwdShowsTheServersMessage() {
		open(ModifyLoginPwdActivity.class, "abc99999", "abc54321", "abc54321");
		TestApplication.idleUntil(() -> "原登录密码不正确".equals(dialogText()));
		// A rejected old password must leave the server's password unchanged.
		assertEquals("abc12345", user("password"));
	}

	@Test
	public void invalidNewLoginPwdsAreStoppedBeforeAnyRequest() {
		// The final assertion compares against this count, to show that none of the six
		// submissions reached the server.
		int calls = server.calls.size();
		// "abcdefgh" has no digits, so it fails the letter-and-digit rule.
		open(ModifyLoginPwdActivity.class, "abc12345", "abcdefgh", "abcdefgh");
		assertEquals("密码需为6-16位字母与数字的组合", dialogText());
		open(ModifyLoginPwdActivity.class, "abc12345", "abc54321", "abc54322");
		assertEquals("两次输入的新密码不一致", dialogText());
		// With only two inputs, the confirm field stays empty, and the empty new password is what
		// gets reported.
		open(ModifyLoginPwdActivity.class, "abc12345", "");
		assertEquals("请输入新登录密码", dialogText());
		open(SettingLoginPwdActivity.class, "abc54321", "abc54322");
		assertEquals("两次输入的密码不一致", dialogText());
		// A trading password of digits only is rejected by format.
		open(SettingTradingPwdActivity.class, "123456", "123456");
		assertEquals("交易密码需为6-16位字母与数字的组合", dialogText());
		// The new and confirm values differ, and that mismatch is the reported error.
		open(ModifyTradingPwdActivity.class, "123456", "abc123", "abc124");
		assertEquals("两次输入的新密码不一致", dialogText());
		assertEquals(calls, server.calls.size());
	}

	@Test
	public void setLoginPwdAfterFindingItSavesTheNewPwd() {
		// 找回密码时已核对过验证码（编号 90001）
		server.list("verifyCodes").add(JSON.parseObject(
				"{uid:'90001',userId:10001,phone:'13800000001',type:'login_pwd_by_mobile',checked:true}"));
		// The page's userId 90001 matches the uid of the checked verify code seeded just above.
		Activity activity = open(SettingLoginPwdActivity.class, "abc67890", "abc67890");
		TestApplication.idleUntil(activity::isFinishing);
		assertEquals("设置密码成功", ShadowToast.getTextOfLatestToast());
		assertEquals("abc67890", user("password"));
		assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void setAndModifyTradingPwd() {
		// Starts from a user record with no dealPwd before the set page is used.
		server.find("users", "id", 10001).remove("dealPwd");
		Activity set = open(SettingTradingPwdActivity.class, "abc123", "abc123");
		TestApplication.idleUntil(set::isFinishing);
		assertEquals("设置交易密码成功", ShadowToast.getTextOfLatestToast());
		// The set page returns result code 275 to its caller when it finishes.
		assertEquals(275, shadowOf(set).getResultCode());
		assertEquals("abc123", user("dealPwd"));

		// A wrong old trading password is submitted first. The second open() then uses the correct
		// one and changes dealPwd.
		open(ModifyTradingPwdActivity.class, "abc999", "xyz789", "xyz789");
		TestApplication.idleUntil(() -> "原交易密码不正确".equals(dialogText()));
		Activity modify = open(ModifyTradingPwdActivity.class, "abc123", "xyz789", "xyz789");
		TestApplication.idleUntil(() -> "交易密码修改成功".equals(dialogText()));
		assertEquals("xyz789", user("dealPwd"));
		// Confirming the success dialog closes the modify page.
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_confirm).performClick();
		assertTrue(modify.isFinishing());
	}

	/** 密码管理的对话框：输入登录密码，按确定 */
	private AlertDialog verify(PwdManagerActivity activity, int button, String pwd) {
		// Clicks the entry button, types into the dialog's inputview and commits. The dialog is
		// returned so a caller can retype and commit again.
		activity.findViewById(button).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.inputview)).setText(pwd);
		dialog.findViewById(R.id.commit_viewbtn).performClick();
		return dialog;
	}

	@Test
	public void pwdManagerVerifiesTheLoginPwdBeforeEachEntry() throws Exception {
		PwdManagerActivity activity = Robolectric.buildActivity(PwdManagerActivity.class).setup().get();
		AlertDialog dialog = verify(activity, R.id.setting_gesture_pwd_button, "abc12345");
		// In this code, setting_gesture_pwd_button leads to ModifyTradingPwdActivity once the
		// login password is accepted.
		assertEquals(ModifyTradingPwdActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(!dialog.isShowing());

		Thread.sleep(800); // 同一按钮 800 毫秒内的再次点击不算
		// After the pause, the same button opens a new dialog, and a wrong password yields the
		// retry message.
		dialog = verify(activity, R.id.setting_gesture_pwd_button, "abc00000");
		TestApplication.idleUntil(() -> "登录密码不正确，请重试！".equals(dialogText()));

		// An empty password keeps the dialog open, so the same dialog is retyped and committed
		// again below without reopening it.
		dialog = verify(activity, R.id.pwd_manager_gesture_button, "");
		TestApplication.idleUntil(() -> "密码不能为空！".equals(dialogText()));
		((EditText) dialog.findViewById(R.id.inputview)).setText("abc12345");
		dialog.findViewById(R.id.commit_viewbtn).performClick();
		Intent gesture = nextStarted();
		assertEquals(GesturePwdActivity.class.getName(), gesture.getComponent().getClassName());
		// The gesture page is told it is resetting an existing gesture.
		assertTrue(gesture.getBooleanExtra("isResetGesturePwd", false));

		// The login button is clicked directly, without the verify helper, and the modify-login
		// page is expected next.
		activity.findViewById(R.id.pwd_manager_login_button).performClick();
		assertEquals(ModifyLoginPwdActivity.class.getName(), nextStarted().getComponent().getClassName());
	}
}
