/*
 * Receives the transferable creditor details for CreditorReleaseActivity. Each completion path
 * dismisses the activity's loading dialog. On the expected code the data is parsed into a
 * LoanDetail2 and passed to showCreditor; otherwise the description is toasted and the activity
 * closes.
 */
package com.norrerio.ui.mine.creditor;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.beans.LoanDetail2;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.Logger;
import com.norrerio.utils.ResponseParser;
import com.norrerio.utils.ToastUtils;

/**
 * 获取待转让债权信息的回调
 *
 */
class CreditorReleaseTurnOutCallback extends HttpCallback {
  final CreditorReleaseActivity activity;

  CreditorReleaseTurnOutCallback(CreditorReleaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(JSONObjectFetchResult result) {
    // Dismissed before the code check so the dialog closes whichever branch runs.
    activity.dimissLoadingDialog();
    Logger.e("CreditorTurnInFragment_reuslt:",result.toString());
    if ("000000".equals(result.code)) {
      JSONObject data = (JSONObject) result.data;

      LoanDetail2 loanDetail2 = ResponseParser.getInstance().parseCreditorTurnOutBean(data);
      activity.showCreditor(loanDetail2);

    }else{
      // 请求失败，提示错误描述
      ToastUtils.getInstant().show(activity, result.description);
      // Closes the release screen, since there are no details to show in it.
      activity.finish();
    }

  }

  @Override
  public void onFailure(Throwable error) {
    super.onFailure(error);
    activity.dimissLoadingDialog();
  }

  @Override
  public void onLoading(Integer count) {
    super.onLoading(count);
  }

  @Override
  public void onConnectFailure(DMException e) {
    activity.dimissLoadingDialog();
    switch (e.getCode()) {
    }
  }
}
