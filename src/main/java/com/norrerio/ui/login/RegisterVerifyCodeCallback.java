/*
 * Handles the request for a registration verification code and hides the loading dialog on reply
 * or failure. On a "000000" reply it tells the user the code was sent, stores the returned userId
 * on the activity and in TokenUtils, and starts a countdown. Other codes still record userId if
 * present and show the server description.
 */
package com.norrerio.ui.login;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.R;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.DialogUtils;
import com.norrerio.utils.TokenUtils;

/**
 * 获取验证码请求回调
 * 
 */
class RegisterVerifyCodeCallback extends HttpCallback {

  final RegisterActivity activity;

  RegisterVerifyCodeCallback(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(JSONObjectFetchResult result) {
    activity.dimissLoadingDialog();

    String code = result.code;

    if ("000000".equals(code)) {
      DialogUtils.showOneBtnDialog(activity,
          activity.getString(R.string.sended_verify_code), false);

      JSONObject data = (JSONObject) result.data;
      if (data != null) {
        activity.userId = data.getString("userId");
        // 60 * 1000 = 60,000 ms; the countdown starts only when data is present.
        activity.startCountDown(60 * 1000);

        // 保存当前请求到验证码的用户uid
        TokenUtils.setVerifyCodeUserId(activity.userId);
      }
    } else {
      JSONObject data = (JSONObject) result.data;
      if (data != null) {
        // userId is kept on this path too, but it is not saved to TokenUtils and no countdown
        // begins.
        activity.userId = data.getString("userId");
      }

      DialogUtils.showOneBtnDialog(activity, result.description, false);
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    activity.showLoadingDialog();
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

}
