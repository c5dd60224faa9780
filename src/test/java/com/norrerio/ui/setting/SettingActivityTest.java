/*
 * Tests the settings page for user 10001, who is logged in through SettingTestSupport before each
 * SettingActivity is built. The avatar test picks from the gallery and writes a JPEG where the
 * pick intent says to. It returns RESULT_OK and waits until the nickname label reflects the
 * reloaded account. The logout tests confirm or cancel the dialog, then check the token, the local
 * lock row, preferences, the server session, the broadcast and the result handling. The last test
 * checks that the trading password entry asks for the login password first.
 */
package com.norrerio.ui.setting;

import static com.norrerio.ui.setting.SettingTestSupport.login;
import static com.norrerio.ui.setting.SettingTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.TestApplication;
import com.norrerio.ui.MainActivity;
import com.norrerio.ui.login.LoginActivity;
import com.norrerio.utils.TokenUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** 设置页（我的 → 设置）：账户信息、上传头像、退出登录、修改交易密码的入口 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class SettingActivityTest {

	private final P2PApplication app = P2PApplication.getInstance();
	private SettingActivity activity;

	@Before
	public void setUp() throws Exception {
		login(10001, "abc12345");
		activity = Robolectric.buildActivity(SettingActivity.class, new Intent(app, SettingActivity.class)).setup().get();
	}

	@Test
	public void avatarFromThePickerIsUploadedAndTheAccountReloaded() throws Exception {
		// merchantType "1" on the server record is what the reloaded account turns into the
		// "已认证商户" label awaited below.
		server.find("users", "id", 10001).put("merchantType", "1");
		activity.findViewById(R.id.setting_modify_avatar_layout).performClick();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.three_button_second_button).performClick();
		// This takes the intent started for a result, so receiveResult can answer it later.
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// 相册裁剪后把头像写到 EXTRA_OUTPUT
		File file = new File(((Uri) pick.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// Any decodable image will do: a blank 60×60 bitmap saved as JPEG at quality 90.
			Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// The result intent carries no data, so the activity must read the image from the
		// EXTRA_OUTPUT file.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent());
		TestApplication.idleUntil(() -> "已认证商户".equals(activity.nicknameText.getText().toString()));

		String headImg = server.find("users", "id", 10001).getString("headImg");
		// The new head image name must start with the user id, and the actual value is the failure
		// message.
		assertTrue(headImg, headImg.startsWith("head/10001_"));
		assertEquals(headImg, app.getUserInfo().getAvatarUrl());
		// The upload endpoint was called once.
		assertEquals(1, server.count("/user/v1/uploadHead"));
	}

	@Test
	public void logoutAfterConfirmClearsTheLoginAndOpensLogin() throws Exception {
		// Stores a login name so the assertion below can show that logout removes it.
		app.userPrefs.edit().putString("LoginName", "zhangsan").commit();
		// Seeds a session for this user, which the assertion below shows is cleared by logout.
		server.list("zallUsers").add(JSON.parseObject("{userId: 10001, zallUserId: 'Z10001', session: 's1'}")); // 家世已登录
		// Takes a baseline, because the stub server's counters may include calls from earlier
		// work.
		int logouts = server.count("/user/v1/userLogout");
		activity.findViewById(R.id.setting_logout_button).performClick();
		assertEquals("确定要退出登录吗？", SettingTestSupport.dialogText());
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_to_call).performClick();
		// Waits for all three effects of logout: the login cleared, the local lock row gone and
		// the success toast.
		TestApplication.idleUntil(() -> !app.isLogined() && SettingTestSupport.lockPwd() == null
				&& "退出登录成功".equals(ShadowToast.getTextOfLatestToast()));

		assertEquals(logouts + 1, server.count("/user/v1/userLogout"));
		assertFalse(app.userPrefs.contains("LoginName"));
		assertFalse(server.find("zallUsers", "userId", 10001).containsKey("session"));
		assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "com.home".equals(i.getAction())));
		// The login screen is started for a result, so the page can react when the user leaves it.
		ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
		// 不登录返回：回到首页标签，设置页关闭
		MainActivity.currentTab = 3;
		// Calls onActivityResult directly with request 100 and RESULT_CANCELED to act as backing
		// out of login. currentTab was set to 3 first so that the reset to 0 can be observed.
		activity.onActivityResult(100, Activity.RESULT_CANCELED, null);
		assertEquals(0, MainActivity.currentTab);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void cancelledLogoutKeepsTheLogin() {
		activity.findViewById(R.id.setting_logout_button).performClick();
		// btn_left is the cancel button of the logout dialog.
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_left).performClick();
		assertTrue(app.isLogined());
		// The latest dialog is still the logout dialog, now dismissed.
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void tradingPwdEntryAsksTheLoginPwdFirst() {
		activity.findViewById(R.id.setting_gesture_pwd_layout).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.pwd_input)).setText("wrong123");
		dialog.findViewById(R.id.btn_confirm).performClick();
		// A newer dialog means the error message has replaced the input dialog as the latest one.
		TestApplication.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
		assertEquals("登录密码不正确，请重试！", SettingTestSupport.dialogText());

		((EditText) dialog.findViewById(R.id.pwd_input)).setText("abc12345");
		// The input dialog still works after the error, so typing the correct password here opens
		// the trading password page.
		dialog.findViewById(R.id.btn_confirm).performClick();
		Intent next = SettingTestSupport.nextStarted();
		assertEquals(ModifyTradingPwdActivity.class.getName(), next.getComponent().getClassName());
		assertFalse(dialog.isShowing());
	}
}
