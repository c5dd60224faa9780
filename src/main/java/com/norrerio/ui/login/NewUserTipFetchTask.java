/*
 * Runnable that posts the new-user tip request through the activity, adding userId only when the
 * application holds a UserInfo; otherwise the request goes out without it.
 */
package com.norrerio.ui.login;

import com.norrerio.P2PApplication;
import com.norrerio.beans.UserInfo;
import com.norrerio.http.RequestParams;

/**
 * 获取新理财用户提示信息任务
 * 
 */
class NewUserTipFetchTask implements Runnable {
  final ThirdPartyLoginActivity activity;

  NewUserTipFetchTask(ThirdPartyLoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    RequestParams params = new RequestParams();
    UserInfo userInfo = P2PApplication.getInstance().getUserInfo();
    if (userInfo != null) {
      params.put("userId", userInfo.getId());
    }
    activity.postRequest("/platinfo/v1/getNewTipInfo", params);
  }
}
