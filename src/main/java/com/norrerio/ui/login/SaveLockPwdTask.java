/*
 * Runs off the UI thread after a login to create or update the LockPwd record for the logged-in
 * user. It fills in the account and the encrypted login password while keeping any gesture already
 * saved. It also sets hasLocked and the username in the "userInfo" preferences. The finally block
 * closes the activity's dbUtils whether or not a DbException occurred.
 */
package com.norrerio.ui.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.analytics.MobclickAgent;
import com.norrerio.P2PApplication;
import com.norrerio.beans.LockPwd;
import com.norrerio.db.exception.DbException;
import com.norrerio.db.sqlite.Selector;
import com.norrerio.utils.CryptoUtils;

class SaveLockPwdTask implements Runnable {

    final LoginResultCallback callback;

    SaveLockPwdTask(LoginResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            callback.loginActivity.dbUtils.createTableIfNotExist(LockPwd.class);
            // With no userInfo, the record is keyed by -1 and no analytics sign-in is recorded.
            int userId = -1;
            if (callback.loginActivity.userInfo != null) {
                userId = callback.loginActivity.userInfo.getId();
                MobclickAgent.onProfileSignIn(String.valueOf(userId));
            }

            // The record found or newly created is kept on the activity as lockPwd, so later
            // activity code sees the same object.
            callback.loginActivity.lockPwd = (LockPwd) callback.loginActivity.dbUtils.findFirst(Selector.from(LockPwd.class).where("userId", "=", userId));
            if (callback.loginActivity.lockPwd == null)
                callback.loginActivity.lockPwd = new LockPwd();
            if (callback.loginActivity.lockPwd.getPwd() == null) // pwd 存手势（空为未设置），登录密码存 loginPwd
                callback.loginActivity.lockPwd.setPwd("");
            callback.loginActivity.lockPwd.setUserId(userId);
            // A null name or password leaves the record's existing account or loginPwd as it was.
            if (callback.loginName != null)
                callback.loginActivity.lockPwd.setAccount(callback.loginName);
            if (callback.password != null)
                callback.loginActivity.lockPwd.setLoginPwd(CryptoUtils.encrypt(callback.password, "REPLACE_WITH_KEY"));
            callback.loginActivity.dbUtils.saveOrUpdate(callback.loginActivity.lockPwd);

            SharedPreferences mPreferences = callback.loginActivity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
            // commit writes synchronously, on this worker thread.
            mPreferences.edit().putBoolean("hasLocked", true).commit();
            if (callback.loginName != null)
                mPreferences.edit().putString("username", callback.loginName).commit();
            P2PApplication.getInstance().getLockedUserId();
        } catch (DbException e) {
            e.printStackTrace();
        } finally {

            callback.loginActivity.dbUtils.close();
        }
    }
}
