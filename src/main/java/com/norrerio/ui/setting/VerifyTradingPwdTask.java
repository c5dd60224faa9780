/*
 * Runs on TaskExecutor to compare the typed password with the login password stored locally. It
 * reads userId from the userInfo preferences (-1 if absent), loads the first LockPwd row for that
 * id, and decrypts its login password with CryptoUtils. When a row exists, it posts one UI task:
 * the empty-input notice, OpenTradingPwdTask on a match, or WrongPwdDialogTask otherwise. When no
 * row is found or the query fails, nothing is shown.
 */
package com.norrerio.ui.setting;

import android.content.Context;
import android.content.SharedPreferences;

import com.norrerio.beans.LockPwd;
import com.norrerio.db.DbUtils;
import com.norrerio.db.exception.DbException;
import com.norrerio.db.sqlite.Selector;
import com.norrerio.utils.CryptoUtils;

/**
 * 
 * @类描述：修改交易密码前验证登录密码的任务
 */
class VerifyTradingPwdTask implements Runnable {
	final TradingPwdConfirmListener parent;

	VerifyTradingPwdTask(TradingPwdConfirmListener parent) {
		this.parent = parent;
	}

	/**
	 * 找出本地保存的登录密码，验证与用户输入的是否一致
	 */
	@Override
	public void run() {
		DbUtils dbUtils = DbUtils.create(parent.pwdActivity);
		SharedPreferences userPrefs = parent.pwdActivity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		int userId = userPrefs.getInt("userId", -1);

		LockPwd pwdData = null;
		try {
			// The table is created first so that a fresh database yields no row instead of a query
			// error; a DbException leaves pwdData null.
			dbUtils.createTableIfNotExist(LockPwd.class);
			Selector selector = Selector.from(LockPwd.class).where("userId", "=", userId);
			pwdData = dbUtils.findFirst(selector);
		} catch (DbException e) {
			e.printStackTrace();
		}

		String passwordInputStr = parent.pwdInput.getText().toString();
		// Without a stored row for this userId, the task ends silently and no dialog appears.
		if (pwdData != null) {
			// 取出本地保存的登录密码
			String loginPwd = CryptoUtils.decrypt("REPLACE_WITH_KEY", pwdData.getLoginPwd());
			// 验证用户输入的是否为空
			if (passwordInputStr.isEmpty()) {
				// Empty input is reported before any comparison, so an empty string never reaches
				// equals.
				parent.pwdActivity.runOnUiThread(new EmptyLoginPwdNoticeTask(this));
				return;
			}

			// 验证密码是否正确，case.密码正确，则打开修改交易密码Activity. case.密码不正确，则提示错误
			if (passwordInputStr.equals(loginPwd)) {
				parent.pwdActivity.runOnUiThread(new OpenTradingPwdTask(this));
			} else {
				parent.pwdActivity.runOnUiThread(new WrongPwdDialogTask(this));
			}
		}
	}
}
