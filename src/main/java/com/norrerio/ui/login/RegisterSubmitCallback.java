/*
 * Handles the register-with-verification-code request: shows a loading dialog at start. On a
 * "000000" reply it opens SupplementInfoActivity with the entered phone and code, then closes the
 * registration screen. Any other code shows the server's description in a one-button dialog.
 */
package com.norrerio.ui.login;

import android.content.Intent;

import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.DialogUtils;

/**
 * 使用验证码注册请求回调
 * 
 */
class RegisterSubmitCallback extends HttpCallback {
  final RegisterActivity activity;

  RegisterSubmitCallback(RegisterActivity activity) {
    this.activity = activity;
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
      Intent intent = new Intent(activity, SupplementInfoActivity.class);
      // Phone and code are read from the edit fields when the reply arrives, so the next screen
      // gets whatever the fields hold then, not necessarily what was sent.
      intent
          .putExtra("phone",
              activity.phoneEdit.getText().toString());
      intent.putExtra("verifyCode", activity.verifyCodeEdit
          .getText().toString());
      activity.startActivity(intent);
      activity.finish();
    } else {
      DialogUtils.showOneBtnDialog(activity, desc, false);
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
