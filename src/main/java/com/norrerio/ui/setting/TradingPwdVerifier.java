/*
 * Checks a typed password against the login password stored for the current user before the
 * trading password can be changed. On the executor it loads the user's LockPwd row and decrypts
 * the stored password. It then posts one of three tasks to the UI thread: an empty-password
 * dialog, the modify screen, or a wrong-password dialog.
 */
package com.norrerio.ui.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.norrerio.beans.LockPwd;
import com.norrerio.db.DbUtils;
import com.norrerio.db.exception.DbException;
import com.norrerio.db.sqlite.Selector;
import com.norrerio.utils.CryptoUtils;

class TradingPwdVerifier implements Runnable{
    public TradingPwdVerifier(TradingPwdSubmitListener listener, String password, AlertDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
        this.password = password;
    }

    final TradingPwdSubmitListener listener;
    final AlertDialog dialog;
    final String password;
    @Override
    public void run() {
        DbUtils dbUtils = DbUtils.create(listener.activity);
        final SharedPreferences sharedPreferences = listener.activity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // userId falls back to -1 when the preference is missing, and that value is used in the
        // query unchanged.
        int userId = sharedPreferences.getInt ("userId", -1);
        LockPwd lockPwd = null;
        try {
            dbUtils.createTableIfNotExist (LockPwd.class);
            lockPwd = dbUtils.findFirst (Selector.from (LockPwd.class).where("userId", "=", userId));
        } catch (DbException e1) {
            e1.printStackTrace();
        }
        // With no row, or after a database error, no task is posted and the input dialog stays
        // open.
        if(null != lockPwd) {
            // 取出本地存储的密码
            String loginPwd = CryptoUtils.decrypt ("REPLACE_WITH_KEY", lockPwd.getLoginPwd());
            // Emptiness is checked first, so an empty entry gets its own message rather than the
            // wrong-password dialog.
            if (TextUtils.isEmpty (password)) {
                // 密码不能为空
                listener.activity.runOnUiThread(new EmptyPwdDialogTask(this));
            } else if (password.equals (loginPwd)) {
                // 登录密码正确
                listener.activity.runOnUiThread (new OpenModifyTradingPwdTask(this));
            } else {
                // 登录密码不正确
                listener.activity.runOnUiThread(new WrongTradingPwdDialogTask(this));
            }
        }
    }
}
