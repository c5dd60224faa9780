/*
 * Background task that deletes every LockPwd row through the activity's dbUtils, which the logout
 * callback creates first if it is null.
 */
package com.norrerio.ui.setting;

import com.norrerio.beans.LockPwd;
import com.norrerio.db.exception.DbException;

class ModifyLoginPwdClearLockPwdTask implements Runnable {

    final ModifyLoginPwdLogoutCallback owner;

    ModifyLoginPwdClearLockPwdTask(ModifyLoginPwdLogoutCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            owner.activity.dbUtils.deleteAll(LockPwd.class);
        } catch (DbException e) {
            // Database errors are only printed, so a failed delete leaves the rows in place.
            e.printStackTrace();
        }
    }

}
