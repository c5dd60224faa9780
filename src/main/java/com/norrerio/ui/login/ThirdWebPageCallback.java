/*
 * Handles the request for the third-party authorization page address: on a "000000" reply it
 * stores data.url in pendingTitle and loads it in the WebView; otherwise it shows the server
 * description as a toast and closes the activity.
 */
package com.norrerio.ui.login;

import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;

/**
 * 第三方授权页面数据请求回调
 * 
 */
class ThirdWebPageCallback extends HttpCallback {

  final ThirdWebPageActivity activity;

  ThirdWebPageCallback(ThirdWebPageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(JSONObjectFetchResult result) {

    String code = result.code;
    if ("000000".equals(code)) {
      JSONObject json = (JSONObject) result.data;

      // ThirdWebPageViewClient later compares this value with decoded page URLs to set the title.
      activity.pendingTitle = json.getString("url");

      activity.webView.loadUrl(activity.pendingTitle);
    } else {
      Toast.makeText(activity, result.description, Toast.LENGTH_SHORT).show();
      activity.finish();
    }
  }

  @Override
  public void onFailure(Throwable error) {
    super.onFailure(error);
  }

  @Override
  public void onConnectFailure(DMException exception) {}


}
