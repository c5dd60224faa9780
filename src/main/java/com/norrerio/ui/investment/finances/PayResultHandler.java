/*
 * Drives what happens after a quick-pay payment returns. handleMessage parses the payment result
 * string carried by a what-1 message. On code "0000" with result SUCCESS it records analytics,
 * shows the loading dialog, posts the jump to the success page after 3 seconds and posts the
 * purchase request after 5 seconds. The purchase is a creditor buy or a loan buy. Each failed
 * response reposts the same request 10 seconds later while the matching activity flag (canSubmit
 * or firstLoad) stays set. The retry runnables clear that flag after 12 retries, counted in the
 * static QuickPayActivity.rechargeCount.
 */
package com.norrerio.ui.investment.finances;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.umeng.analytics.MobclickAgent;
import com.norrerio.beans.InvestmentToQuickPay;
import com.norrerio.http.HttpClient;
import com.norrerio.http.RequestParams;
import com.norrerio.utils.JsonUtils;
import com.norrerio.utils.Logger2;
import com.norrerio.utils.ToastUtils;

import java.lang.ref.WeakReference;

public class PayResultHandler extends Handler {

    /**
     * Supplies isCreditor and the bid id for creditor buys; currentActivity supplies the flags,
     * the deal password, the loan order and all UI calls.
     */
    final QuickPayActivity activity;

    WeakReference<QuickPayActivity> activityRef;
    /**
     * Read from the weak reference once in the constructor and kept as a strong field, so every
     * later use goes through this field and not activityRef.
     */
    QuickPayActivity currentActivity;

    public PayResultHandler(QuickPayActivity activity, QuickPayActivity currentActivity) {
        this.activity = activity;
        this.activityRef = new WeakReference<QuickPayActivity>(currentActivity);
        this.currentActivity = activityRef.get();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The cast runs before the switch, so obj must be a String or null whatever the what
        // value.
        String res = (String) msg.obj;
        // Messages with any what other than 1 are ignored.
        switch (msg.what) {
            case 1:
                JSONObject targetObj = JsonUtils.string2JSON(res);
                Logger2.e("target", targetObj);
                String retCode = targetObj.getString("ret_code");
                String retMsg = targetObj.getString("ret_msg");
                // Only "0000" is success. "2008" with result_pay PROCESSING only shows ret_msg,
                // and "2008" with any other result shows nothing.
                if ("0000".equals(retCode)) {
                    String result = targetObj.getString("result_pay");
                    if ("SUCCESS".equalsIgnoreCase(result)) {
                        MobclickAgent.onEvent(currentActivity, "recharge_success");
                        Logger2.d("MobclickAgent", "recharge_success");
                        ToastUtils.getInstant().show(currentActivity, "支付成功");
                        if (currentActivity.newAuth) {
                            MobclickAgent.onEvent(currentActivity, "newAuthRechargeSucc");
                            Logger2.d("MobclickAgent", "newAuthRechargeSucc");
                            MobclickAgent.onEvent(currentActivity, "allAuthRechargeSucc");
                            Logger2.d("MobclickAgent", "allAuthRechargeSucc");
                        } else {
                            MobclickAgent.onEvent(currentActivity, "oldAuthRechargeSucc");
                            Logger2.d("MobclickAgent", "oldAuthRechargeSucc");
                        }
                        // The loading dialog stays up until NavigateSuccessRunnable dismisses it
                        // at 3000 ms; the purchase request follows at 5000 ms, about 2 seconds
                        // after the success page opens.
                        currentActivity.showLoadingDialog();
                        // 跳转到成功页面
                        postDelayed(new NavigateSuccessRunnable(this), 3000);
                        // 异步发起认购债权或投资请求
                        postDelayed(new ExecuteTaskRunnable(this), 5000);
                    } else {
                        // Code "0000" with a result_pay other than SUCCESS (case-insensitive)
                        // shows the message without starting a purchase.
                        ToastUtils.getInstant().show(currentActivity, retMsg);
                    }
                } else if ("2008".equals(retCode)) {
                    String result = targetObj.getString("result_pay");
                    if ("PROCESSING".equalsIgnoreCase(result)) {
                        ToastUtils.getInstant().show(currentActivity, targetObj.getString("ret_msg"));
                    }
                } else {
                    // Every other code logs the pay-back event and shows ret_msg.
                    MobclickAgent.onEvent(currentActivity, "allAuthLianlianPayBack");
                    Logger2.d("MobclickAgent", "allAuthLianlianPayBack");
                    ToastUtils.getInstant().show(currentActivity, retMsg);
                }
                break;

        }
    }

    /** 认购债权请求 */
    final void sendCreditorForBuy() {
        RequestParams params = new RequestParams();
        // The bid id comes from activity while the password comes from currentActivity.
        params.put("investId", activity.investOrder.getBidId());
        params.put("dealPwd", currentActivity.dealPwd);
        HttpClient.getInstance().post("/invest/v1/creditorForBuy", params, new CreditorBuyCallback(this));
    }

    /** 调用投资请求 */
    final void sendLoanForBuy() {
        RequestParams params = new RequestParams();
        InvestmentToQuickPay pay = currentActivity.investOrder;
        params.put("investId", pay.getBidId());
        params.put("amount", pay.getInvestTotal());
        params.put("interfaceVersion", 1);

        double voucherAmount = pay.getVoucherAmount();
        // A zero or negative voucher amount is sent as an empty string; for example, 20.0 is sent
        // as "20.0".
        params.put("voucherAmount", voucherAmount > 0 ? voucherAmount + "" : "");
        params.put("repaymentMonths", pay.getRepaymentMonths());
        params.put("loanTypeUnit", pay.getLoanTypeUnit());
        params.put("voucherId", pay.getVoucherId());
        // interestPaperId is only added when non-empty, while voucherId and experienceId are
        // always put.
        if (!TextUtils.isEmpty(pay.getInterestPaperId())) {
            params.put("interestPaperId", pay.getInterestPaperId());
        }
        params.put("amountType", "experience");
        params.put("experienceId", pay.getExpericenceId());
        params.put("dealPwd", currentActivity.dealPwd);
        HttpClient.getInstance().post("/invest/v1/loanForBuy", params, new LoanBuyCallback(this));
    }

    /** 投资失败，重新调用投资请求 */
    final void scheduleLoanRetry() {
        // Retries only while firstLoad is true. ExecuteInvestRunnable sets it, and a success or
        // the twelfth retry clears it. Each retry waits 10000 ms.
        if (currentActivity.firstLoad) {
            postDelayed(new LoanBuyRetryRunnable(this), 10000);
        }
    }

    /** 认购债券失败，重新调用认购债券请求 */
    final void scheduleCreditorRetry() {
        // Same rule for creditor buys, using canSubmit, which ExecuteInvestRunnable sets and the
        // twelfth retry clears.
        if (currentActivity.canSubmit) {
            postDelayed(new CreditorBuyRetryRunnable(this), 10000);
        }
    }
}
