/*
 * Checks the typed password in the background against the stored login password of the user saved
 * under userId, then posts the outcome to the UI thread.
 */
package com.norrerio.ui.setting;

import android.content.Context;

import com.norrerio.beans.LockPwd;
import com.norrerio.db.DbUtils;
import com.norrerio.db.exception.DbException;
import com.norrerio.db.sqlite.Selector;
import com.norrerio.utils.CryptoUtils;

class VerifyPwdTask implements Runnable {

	final VerifyPwdClickListener owner;

	VerifyPwdTask(VerifyPwdClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		DbUtils dbUtils = DbUtils.create(owner.activity);
		// getInt returns -1 when no userId is stored, and the query then finds a row only if one
		// has that id.
		int userId = owner.activity.getSharedPreferences("userInfo", Context.MODE_PRIVATE)
				.getInt("userId", -1);
		LockPwd lockPwd = null;
		try {
			dbUtils.createTableIfNotExist(LockPwd.class);
			lockPwd = dbUtils.findFirst(Selector.from(LockPwd.class).where("userId", "=", userId));
		} catch (DbException e) {
			e.printStackTrace();
		}
		String pwd = owner.passwordInput.getText().toString();
		// When no row is found, nothing is posted, so the user gets no feedback.
		if (lockPwd != null) {
			String loginUserPwd = CryptoUtils.decrypt("REPLACE_WITH_KEY", lockPwd.getLoginPwd());
			// Empty input is reported before any comparison, so "" never reaches equals.
			if (pwd.isEmpty()) {
				owner.activity.runOnUiThread(new EmptyPwdNoticeTask(this));
			} else if (pwd.equals(loginUserPwd)) {
				owner.activity.runOnUiThread(new ResetGesturePwdTask(this));
			} else {
				owner.activity.runOnUiThread(new WrongLoginPwdDialogTask(this));
			}
		}
	}

}
