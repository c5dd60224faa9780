/*
 * Background task that replaces the encrypted login password on the existing LockPwd row of one
 * user.
 */
package com.norrerio.ui.setting;

import com.norrerio.beans.LockPwd;
import com.norrerio.db.exception.DbException;
import com.norrerio.db.sqlite.Selector;
import com.norrerio.utils.CryptoUtils;

class ModifyLoginPwdSaveTask implements Runnable {

    final ModifyLoginPwdActivity activity;

    final int userId;

    final String password;

    ModifyLoginPwdSaveTask(ModifyLoginPwdActivity activity, int userId, String password) {
        this.activity = activity;
        this.userId = userId;
        this.password = password;
    }

    @Override
    public void run() {
        try {
            // Creating the table first lets the query run on a fresh database instead of failing.
            activity.dbUtils.createTableIfNotExist(LockPwd.class);
            LockPwd lockPwd = activity.dbUtils.findFirst(Selector.from(LockPwd.class).where("userId", "=",
                    userId));
            // If the user has no row, nothing is written, because this task only updates rows and
            // never inserts one.
            if (lockPwd != null) {
                lockPwd.setLoginPwd(CryptoUtils.encrypt(password, "REPLACE_WITH_KEY"));
                activity.dbUtils.saveOrUpdate(lockPwd);
            }

        } catch (DbException e) {
            e.printStackTrace();
        } finally {
            // The shared activity.dbUtils is closed after every run, even when a query throws.
            activity.dbUtils.close();
        }
    }

}
