/*
 * Broadcast receiver that closes the login activity it was built with, setting RESULT_OK for the
 * caller whenever an intent arrives.
 */
package com.norrerio.ui.login;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 收到广播后以 RESULT_OK 关闭登录页的广播接收器
 * 
 */
class LoginActivityFinishReceiver extends BroadcastReceiver {
  final LoginActivity activity;

  LoginActivityFinishReceiver(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    activity.setResult(Activity.RESULT_OK);
    activity.finish();
  }
}
