/*
 * Helpers shared by the settings tests. login() sets the token and the user info parsed from the
 * server's account answer, then saves a LockPwd row with gesture "01258" and the encrypted login
 * password. lockPwd() reads that row back. dialogText() and nextStarted() read the latest dialog
 * and the next started intent, waiting for background work where needed.
 */
package com.norrerio.ui.setting;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.TestApplication;
import com.norrerio.beans.LockPwd;
import com.norrerio.db.DbUtils;
import com.norrerio.stub.PlatformServer;
import com.norrerio.utils.CryptoUtils;
import com.norrerio.utils.ResponseParser;
import com.norrerio.utils.TokenUtils;

import org.robolectric.shadows.ShadowAlertDialog;

/** 设置各页测试共用：登录某用户（令牌、用户信息、存有登录密码的手势锁），对话框文字，下一个打开的界面 */
class SettingTestSupport {

	static final PlatformServer server = TestApplication.server;

	/**
	 * Creates the LockPwd table if needed before saving, and DB errors propagate as exceptions to
	 * the test's setUp.
	 */
	static void login(int userId, String loginPwd) throws Exception {
		P2PApplication app = P2PApplication.getInstance();
		TokenUtils.setToken(app, server.issueToken(userId));
		app.setUserInfo(ResponseParser.getInstance().parseMyAccountUserInfoData(
				server.accountInfo(server.find("users", "id", userId))));
		LockPwd lockPwd = new LockPwd();
		lockPwd.setUserId(userId);
		lockPwd.setPwd("01258");
		// encrypt takes the plain text first and the key second, while decrypt takes the key
		// first.
		lockPwd.setLoginPwd(CryptoUtils.encrypt(loginPwd, "REPLACE_WITH_KEY"));
		DbUtils db = DbUtils.create(app);
		db.createTableIfNotExist(LockPwd.class);
		db.save(lockPwd);
	}

	/** 本地存的手势锁（含加密的登录密码），没有时为 null */
	static LockPwd lockPwd() {
		try {
			java.util.List<LockPwd> all = DbUtils.create(P2PApplication.getInstance()).findAll(LockPwd.class);
			// Only the first row is returned, and null means no lock is stored, which the logout
			// test waits for.
			return all.isEmpty() ? null : all.get(0);
		} catch (com.norrerio.db.exception.DbException e) {
			// Turning DbException into AssertionError lets idleUntil lambdas call this without
			// handling a checked exception.
			throw new AssertionError(e);
		}
	}

	static String dialogText() {
		android.app.Dialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Returns "" when there is no dialog or it has no message view, so comparisons in wait
		// loops never throw.
		TextView message = dialog == null ? null : (TextView) dialog.findViewById(R.id.message);
		return message == null ? "" : message.getText().toString();
	}

	/** 等到界面打开下一个 Activity（后台任务之后），返回它的 Intent */
	static Intent nextStarted() {
		// peekNextStartedActivity leaves the intent queued, and getNextStartedActivity then
		// removes it, so each intent is returned once.
		TestApplication.idleUntil(() -> shadowOf(P2PApplication.getInstance()).peekNextStartedActivity() != null);
		return shadowOf(P2PApplication.getInstance()).getNextStartedActivity();
	}
}
