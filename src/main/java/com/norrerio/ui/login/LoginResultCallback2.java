/*
 * HTTP callback for a third-party login request: it shows the activity's loading dialog when the
 * request starts. On success it records the login type on the application and passes the result to
 * the activity. On failure it hides the dialog before the base failure handling runs.
 */
package com.norrerio.ui.login;

import com.norrerio.P2PApplication;
import com.norrerio.beans.LOGIN_TYPE;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.Logger;

/**
 * 正常登录结果回调
 * 
 */
class LoginResultCallback2 extends HttpCallback {
  final ThirdPartyLoginActivity activity;
  final LOGIN_TYPE loginType;

  LoginResultCallback2(ThirdPartyLoginActivity activity, LOGIN_TYPE loginType) {
    this.activity = activity;
    this.loginType = loginType;
  }

  @Override
  public void onStart() {
    activity.showLoadingDialog();
  }

  @Override
  public void onSuccess(JSONObjectFetchResult result) {

    Logger.i("result", result.toString());
    // Set before onLoginResult is called, so the login type is already in place during that call.
    P2PApplication.getInstance().setLoginType(loginType);
    activity.onLoginResult(result);
  }

  @Override
  public void onFailure(Throwable error) {
    activity.dimissLoadingDialog();
    super.onFailure(error);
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
