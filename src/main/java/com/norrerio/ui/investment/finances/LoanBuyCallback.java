/*
 * Handles the response to the loan purchase request. A "000000" code ends the retry cycle by
 * clearing firstLoad, broadcasts the invest-success action and logs an analytics event chosen by
 * the activity's newAuth flag. Any other code, a thrown error or a connection failure asks the
 * owner to schedule another attempt.
 */
package com.norrerio.ui.investment.finances;

import android.content.Intent;

import com.umeng.analytics.MobclickAgent;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.BroadcastActions;
import com.norrerio.utils.DMException;
import com.norrerio.utils.Logger2;

class LoanBuyCallback extends HttpCallback {

    final PayResultHandler owner;

    LoanBuyCallback(PayResultHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(JSONObjectFetchResult investmentResult) {
        if ("000000".equals(investmentResult.code)) {
            // Once firstLoad is cleared, a retry that is already posted still runs, but its
            // failure no longer reschedules.
            owner.currentActivity.firstLoad = false;
            Logger2.d("投资成功...");
            Intent intent = new Intent(BroadcastActions.INVEST_SUCCESS_ACTION);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            owner.currentActivity.sendBroadcast(intent);
            // 支付成功的统计事件
            if (owner.currentActivity.newAuth) {
                MobclickAgent.onEvent(owner.currentActivity, "newAuthPaySucc");
                Logger2.d("MobclickAgent", "newAuthPaySucc");
            } else {
                MobclickAgent.onEvent(owner.currentActivity, "oldAuthPaySucc");
                Logger2.d("MobclickAgent", "oldAuthPaySucc");
            }
        } else {
            // Rescheduling only happens while firstLoad is true, so no retry follows a success or
            // the twelfth retry.
            owner.scheduleLoanRetry();
        }
    }

    @Override
    public void onFailure(Throwable t) {
        owner.scheduleLoanRetry();
    }

    @Override
    public void onConnectFailure(DMException exception) {
        owner.scheduleLoanRetry();
    }
}
