/*
 * Deletes every stored LockPwd row through the setting activity's database helper; LogoutCallback
 * queues it on TaskExecutor. A database error is only printed, so the logout flow goes on.
 */
package com.norrerio.ui.setting;

import com.norrerio.beans.LockPwd;
import com.norrerio.db.exception.DbException;

class ClearLockPwdTask implements Runnable {
    ClearLockPwdTask(LogoutCallback callback) {
        this.callback = callback;
    }

    private final LogoutCallback callback;

    @Override
    public void run() {
        try {
            callback.activity.dbUtils.deleteAll(LockPwd.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
