/*
 * Background task that creates or updates the LockPwd row for the newly registered user. It looks
 * the row up by userId, keeps any existing gesture pattern, stores the encrypted login password
 * and the account, and saves the row. It also sets hasLocked in the userInfo preferences, and the
 * database handle is closed in the finally block.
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

/**
 * 保存手势密码
 * 
 */
class SupplementInfoSaveLockPwdTask implements Runnable {
  final SupplementInfoRegisterCallback owner;

  SupplementInfoSaveLockPwdTask(SupplementInfoRegisterCallback owner) {
    this.owner = owner;
  }



  @Override
  public void run() {
    try {
      owner.activity.dbUtils.createTableIfNotExist(LockPwd.class);
      // -1 is used as userId when the activity has no userInfo, so both the lookup and the saved
      // row use -1.
      int userId = -1;
      if (owner.activity.userInfo != null) {
        userId = owner.activity.userInfo.getId();
        MobclickAgent.onProfileSignIn(String.valueOf(userId));
      }
      owner.activity.lockPwd = owner.activity.dbUtils
          .findFirst(Selector.from(LockPwd.class).where("userId", "=", userId));
      if (owner.activity.lockPwd == null) {
        owner.activity.lockPwd = new LockPwd();
      }
      // Only a null pattern becomes empty, so an existing gesture for the same userId is kept.
      if (owner.activity.lockPwd.getPwd() == null) // pwd 存手势（空为未设置）
        owner.activity.lockPwd.setPwd("");
      owner.activity.lockPwd.setLoginPwd(CryptoUtils.encrypt(owner.password,
          "REPLACE_WITH_KEY"));
      owner.activity.lockPwd.setUserId(userId);
      owner.activity.lockPwd.setAccount(owner.account);

      owner.activity.dbUtils.saveOrUpdate(owner.activity.lockPwd);

      SharedPreferences sp = owner.activity
          .getSharedPreferences("userInfo", Context.MODE_PRIVATE);
      sp.edit().putBoolean("hasLocked", true).commit();

      P2PApplication.getInstance().getLockedUserId();

    } catch (DbException e) {
      e.printStackTrace();
    } finally {
      owner.activity.dbUtils.close();
    }
  }

}
