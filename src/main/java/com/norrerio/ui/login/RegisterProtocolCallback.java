/*
 * Loads the registration agreement into the activity's WebView: on a "000000" reply the HTML in
 * data.content is rendered, and the loading dialog is dismissed whatever code comes back.
 */
package com.norrerio.ui.login;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;

class RegisterProtocolCallback extends HttpCallback {
  final RegisterProtocolActivity activity;

  RegisterProtocolCallback(RegisterProtocolActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStart() {

  }

  @Override
  public void onSuccess(JSONObjectFetchResult result) {
    String code = result.code;
    if ("000000".equals(code)) {
      JSONObject data = (JSONObject) result.data;
      if (data != null) {
        String content = data.getString("content");
        // With a null base URL the HTML is taken from the string itself, as text/html in UTF-8.
        activity.webView.loadDataWithBaseURL(null, content, "text/html",
            "utf-8", null);
      }
    }
    // Runs for other codes too, so the dialog is hidden after every successful reply.
    activity.dimissLoadingDialog();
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
