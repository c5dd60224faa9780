package com.norrerio.ui.setting;

import com.norrerio.beans.LockPwd;
import com.norrerio.db.exception.DbException;

class ClearLockPwdTask2 implements Runnable {

    final LogoutCallback2 owner;

    ClearLockPwdTask2(LogoutCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            owner.activity.dbUtils.deleteAll(LockPwd.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

}
