/*
 * Stores the new-user tip from the server reply on the application, or sets it to null on a code
 * other than "000000", missing data, a missing or unparsable tip, or a request failure.
 */
package com.norrerio.ui.login;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norrerio.P2PApplication;
import com.norrerio.beans.NewUserTip;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;

/**
 * 新理财用户提示消息回调
 * 
 */
class NewUserTipCallback extends HttpCallback {
  final ThirdPartyLoginActivity activity;

  NewUserTipCallback(ThirdPartyLoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(JSONObjectFetchResult result) {
    String code = result.code;
    if (code == null || !"000000".equals(code)) {
      P2PApplication.getInstance().setmNewUserTip(null);
      return;
    }

    JSONObject data = (JSONObject) result.data;
    if (data == null) {
      P2PApplication.getInstance().setmNewUserTip(null);
      return;
    }
    // The tip arrives as a JSON string nested inside data and is parsed a second time into
    // NewUserTip.
    String tipJson = data.getString("tip");
    // getIntValue gives 0 when loan is absent, and that value is copied onto the parsed tip.
    int loan = data.getIntValue("loan");
    NewUserTip tip = null;
    if (tipJson != null) {
      tip = JSON.parseObject(tipJson, NewUserTip.class);
      if (tip != null) {
        tip.setLoan(loan);
        P2PApplication.getInstance().setmNewUserTip(tip);
      } else {
        P2PApplication.getInstance().setmNewUserTip(null);
      }
    } else {
      P2PApplication.getInstance().setmNewUserTip(null);
    }
  }

  @Override
  public void onFailure(Throwable error) {
    P2PApplication.getInstance().setmNewUserTip(null);
  }

  /**
   * Connection failures change nothing, so any tip stored earlier stays.
   */
  @Override
  public void onConnectFailure(DMException exception) {}


}
