/*
 * Loads one user's stored lock-password row off the main thread, creating the table first if
 * needed. It then reports the outcome to AppStart's helper as a message code.
 */
package com.norrerio.ui;

import com.norrerio.beans.LockPwd;
import com.norrerio.db.DbUtils;
import com.norrerio.db.exception.DbException;
import com.norrerio.db.sqlite.Selector;

class LockPwdLoadTask implements Runnable {
    final AppStart activity;

    final int userId;

    LockPwdLoadTask(AppStart activity, int userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void run() {
        activity.dbUtils = DbUtils.create(activity);
        try {
            activity.dbUtils.createTableIfNotExist(LockPwd.class);
            activity.lockPwd = activity.dbUtils.findFirst(Selector.from(LockPwd.class).where("userId", "=", userId));
        } catch (DbException e1) {
            e1.printStackTrace();
        }

        // The code is 274 when lockPwd is null, including after a DbException left it unassigned,
        // 275 when the password is empty, and 273 otherwise.
        if (activity.lockPwd == null) {
            activity.helper.sendEmptyMessage(274);
        } else if (activity.lockPwd.getPwd().isEmpty()) {
            activity.helper.sendEmptyMessage(275);
        } else {
            activity.helper.sendEmptyMessage(273);
        }
    }
}
