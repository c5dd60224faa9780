/*
 * Completes registration after the supplementary-info form. On a "000000" reply with data, it logs
 * an analytics event and saves the token. It then builds the UserInfo with the activity's phone,
 * sets it on the application and broadcasts a login refresh. Finally it queues the gesture-lock
 * save and opens MainActivity before finishing. Other codes show the server description, and
 * failures hide the loading dialog.
 */
package com.norrerio.ui.login;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.umeng.analytics.MobclickAgent;
import com.norrerio.P2PApplication;
import com.norrerio.beans.UserInfo;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.db.DbUtils;
import com.norrerio.http.HttpCallback;
import com.norrerio.ui.MainActivity;
import com.norrerio.utils.BroadcastActions;
import com.norrerio.utils.DMException;
import com.norrerio.utils.DialogUtils;
import com.norrerio.utils.Logger2;
import com.norrerio.utils.ResponseParser;
import com.norrerio.utils.TaskExecutor;
import com.norrerio.utils.TokenUtils;

/**
 * 注册成功回调
 * 
 */
class SupplementInfoRegisterCallback extends HttpCallback {

  final SupplementInfoActivity activity;
  /**
   * Password and account are carried for SupplementInfoSaveLockPwdTask, which reads them through
   * this callback.
   */
  final String password;
  final String account;

  SupplementInfoRegisterCallback(SupplementInfoActivity activity,
      String password, String account) {
    this.activity = activity;
    this.password = password;
    this.account = account;
  }

  @Override
  public void onStart() {
    activity.showLoadingDialog();
  }

  @Override
  public void onSuccess(JSONObjectFetchResult result) {
    activity.dimissLoadingDialog();

    String code = result.code;
    String desc = result.description;

    if ("000000".equals(code)) {
      // 友盟统计-注册用户
      MobclickAgent.onEvent(activity, "regist_user");
      Logger2.d("MobclickAgent", "regist_user");

      JSONObject data = (JSONObject) result.data;
      if (data != null) {
        String token = data.getString("token");
        TokenUtils.setToken(activity, token);
        UserInfo info = ResponseParser.getInstance().parseMyAccountUserInfoData(
            data);
        // Phone comes from the activity, replacing whatever the parser set.
        info.setPhone(activity.phone);
        P2PApplication.getInstance().setUserInfo(info);

        Intent intent = new Intent(BroadcastActions.loginSuccMineRefreshAction);
        activity.sendBroadcast(intent);

        // dbUtils must exist and userInfo must be set before the task below is queued, since that
        // task reads both from the activity.
        if (activity.dbUtils == null) activity.dbUtils = DbUtils
            .create(activity);

        activity.userInfo = info; // 注册成功后的用户数据

        // 注册成功后保存解锁手势密码
        TaskExecutor.executeOnExecutor(new SupplementInfoSaveLockPwdTask(this));

        Intent mainIntent = new Intent(activity, MainActivity.class);
        mainIntent.putExtra("index", 3);
        activity.startActivity(mainIntent);

        activity.finish();

      }
    } else {
      // When data is null on a "000000" reply nothing further happens, and the loading dialog
      // stays dismissed.
      DialogUtils.showOneBtnDialog(activity, desc);
    }
  }

  @Override
  public void onFailure(Throwable error) {
    super.onFailure(error);
    activity.dimissLoadingDialog();
  }

  @Override
  public void onConnectFailure(DMException exception) {
    switch (exception.getCode()) {
    default:
      break;
    }
  }

  @Override
  public void onLoading(Integer progress) {}

}
