/*
 * Handles the response of an HTTP request for a loan's investment details and writes it into the
 * fields and views of the InvestDetailActivity it was built with. onStart shows the activity's
 * loading dialog. onSuccess checks the result code, parses the data through ResponseParser into
 * loanInvestDetail and loanObject, fills the rate, term, amount, type icons, countdown and
 * repayment views from them, and then dismisses the dialog. onFailure also dismisses the dialog,
 * and a 404 connection failure shows the activity's reload view.
 */
package com.norrerio.ui.investment.deprecated;

import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.R;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.Logger;
import com.norrerio.utils.MoneyUtils;
import com.norrerio.utils.ResponseParser;
import com.norrerio.utils.ToastUtils;

/**
 * activity：InvestDetailActivity
 */
class InvestDetailCallback extends HttpCallback {

    /**
     * The callback writes this activity's package-visible fields and views directly, so those
     * views must already be set up before any response arrives.
     */
    final InvestDetailActivity activity;

    InvestDetailCallback(InvestDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoading(Integer progress) {
    }

    @Override
    public void onStart() {
        // This dialog is dismissed on the success path, on an error code and in onFailure.
        activity.showLoadingDialog();
    }

    @Override
    public void onSuccess(JSONObjectFetchResult result) {
        Logger.e("result", result.toString());
        Log.i("test","卓帮投数据："+result.toString());
        // Only this exact code string counts as success; any other code shows the server's
        // description as a toast.
        if ("000000".equals(result.code)) {

            JSONObject data = (JSONObject) result.data;
            // The reload view is hidden on any success code, even when data is null and no views
            // are filled.
            activity.reloadView.setVisibility(View.GONE);
            if (data != null) {

                // loanObject is taken from the parsed detail, and every later step in this block
                // reads from it.
                activity.loanInvestDetail = ResponseParser.getInstance().analyLoanInvestDetail(data.toString());
                activity.loanObject = activity.loanInvestDetail.getLoanObject();
                // getBooleanValue reads the isOpenDealpwd key from the raw JSON rather than from
                // the parsed detail.
                activity.dealPwdOpened = (boolean) data.getBooleanValue("isOpenDealpwd");

                // The drawable id is also stored as the view's tag, so other code can tell which
                // star is shown by reading the tag.
                if (activity.loanInvestDetail.getMyFavorite() > 0) {
                    activity.favoriteButton.setImageResource(R.drawable.icon_star_full_small);
                    activity.favoriteButton.setTag(R.drawable.icon_star_full_small);

                } else {
                    activity.favoriteButton.setImageResource(R.drawable.icon_star_empty_small);
                    activity.favoriteButton.setTag(R.drawable.icon_star_empty_small);
                }

                activity.rateText.setText(MoneyUtils.getString(activity.loanObject.getYearRateP()));
                // -- 年利率
                if (activity.loanObject.getYearRateP().endsWith(".0")) {
                    activity.rateText.setText(MoneyUtils.getString(activity.loanObject.getYearRateP()));
                } else {
                    activity.rateText.setText(activity.loanObject.getYearRateP());
                }
                // --收益率
                if (activity.loanObject.getRewardRate() == 0) {
                    // A reward rate of exactly 0 hides the bonus text; otherwise it reads like
                    // "+1.5%收益率".
                    activity.statusText.setVisibility(View.GONE);
                } else {

                    // Values ending in ".0" go through MoneyUtils.getString first; other values
                    // are shown as the raw string.
                    if (activity.loanObject.getRewardRateP().endsWith(".0")) {
                        activity.statusText.setText("+"
                                + MoneyUtils.getString(activity.loanObject.getRewardRateP()) + "%收益率");
                    } else {
                        activity.statusText.setText("+" + activity.loanObject.getRewardRateP() + "%收益率");
                    }

                }
                // --期限
                activity.termText.setText("" + activity.loanObject.getRepaymentMonths());
                activity.termUnitText.setText(activity.loanObject.getLoanTypeUnit());
                // -- 借款金额
                if (activity.loanObject.getAmount() >= 10000) {
                    // From 10000 upward the amount is divided by 10000 and labelled with the wan
                    // unit, so 25000 shows the quotient of 25000/10000 with that unit; smaller
                    // amounts show in yuan.
                    activity.repaymentText.setText("" + MoneyUtils.formatShow(activity.loanObject.getAmount() / 10000));
                    activity.minInvestText.setText(activity.getString(R.string.money_unit_wan));
                } else {
                    activity.repaymentText.setText("" + MoneyUtils.formatShow(activity.loanObject.getAmount()));
                    activity.minInvestText.setText(activity.getString(R.string.money_unit_yuan));
                }

                // 借款标类型
                switch (activity.loanObject.getType()) {
                    // Each loan type sets its own icon; the day type hides the icon and the detail
                    // layout instead.
                    case credit:
                        activity.bannerIcon1.setBackgroundResource(R.drawable.icon_jkmx_credit);
                        break;
                    case warrant:
                        activity.bannerIcon1.setBackgroundResource(R.drawable.icon_jkmx_warrant);
                        break;
                    case mortgage:
                        activity.bannerIcon1.setBackgroundResource(R.drawable.icon_jkmx_mortgage);
                        break;
                    case netValue:
                        activity.bannerIcon1.setBackgroundResource(R.drawable.icon_jkmx_net);
                        break;
                    case day:// 天天标
                        activity.bannerIcon1.setVisibility(View.GONE);
                        activity.detailLayout.setVisibility(View.GONE);
                        break;
                    case second:
                        activity.bannerIcon1.setBackgroundResource(R.drawable.icon_jkxq_transfer_small);
                        break;
                }

                // Product ids 15 and 16 replace the type icon set above and show the second banner
                // icon; 16 also hides the detail layout.
                if (activity.loanObject.getProdId() == 15) {
                    activity.bannerIcon1.setBackgroundResource(R.drawable.icon_jkmx_unessential);
                    activity.bannerIcon2.setVisibility(View.VISIBLE);
                }
                if (activity.loanObject.getProdId() == 16) {
                    activity.bannerIcon1.setBackgroundResource(R.drawable.icon_jkmx_unessential);
                    activity.bannerIcon2.setVisibility(View.VISIBLE);
                    activity.detailLayout.setVisibility(View.GONE);
                }
                // 剩余天数
                long targetMillis;

                // The close time is the publish time plus the bid days in milliseconds; for
                // example, 3 bid days add 3 * 86,400,000 = 259,200,000 ms.
                targetMillis = activity.loanObject.getPublishTime() + activity.loanObject.getBidDays() * 24 * 60 * 60
                        * 1000L;

                // Any remainTime other than -100000 is used as the countdown as is; otherwise the
                // countdown is the close time minus the server's system time.
                if (activity.remainTime != -100000) {
                    activity.pendingMillis = activity.remainTime;
                } else {
                    activity.pendingMillis = targetMillis - activity.loanInvestDetail.getSystemTime();
                }
                // getMeasuredHeight returns 0 until that view has been measured by a layout pass.
                activity.titleHeight = activity.findViewById(R.id.invest_detail_linearlayout_0).getMeasuredHeight();
                // The footer and invest button are hidden on every load, whatever the countdown
                // turns out to be.
                activity.footerLayout.setVisibility(View.GONE);
                activity.investButton.setVisibility(View.GONE);
                if (activity.pendingMillis > 0) {
                    // An existing timer is cancelled before startPendingTimer runs, so a reload
                    // does not leave two timers counting down.
                    if (activity.pendingTimer != null) {
                        activity.pendingTimer.cancel();
                    }
                    activity.startPendingTimer();
                } else {
                    activity.footerText.setText("--");
                }

                switch (activity.loanObject.getStatus()) {
                    default:
                        break;
                }

                activity.progressText.setText(activity.loanObject.getTitle());

                if ("yes".equals(activity.loanObject.getIsNewbie())) {// 新手标
                    // When a loan is both a newbie loan and a reward loan, the reward text below
                    // overwrites this newbie text.
                    activity.remainingText.setText(activity.getString(R.string.new_comer));
                    activity.remainingText.setTextColor(activity.getResources().getColor(R.color.red));
                }

                if ("yes".equals(activity.loanObject.getIsReward())) {// 收益标
                    activity.remainingText.setText(activity.getString(R.string.immediate_interestbearing));
                    activity.remainingText.setTextColor(activity.getResources().getColor(R.color.blue_btn_bg_color));
                }

                // 已投金额
                double form = activity.loanObject.getAmount() - activity.loanObject.getRemainAmount();
                // The amount already invested is the total minus the remaining amount: 50000 total
                // with 12000 remaining shows 38000 yuan.
                activity.startDateText.setText("" + MoneyUtils.formatShow(form));
                activity.endDateText.setText(activity.getString(R.string.money_unit_yuan));

                // 还款方式
                activity.interestText.setText(activity.loanObject.getRepaymentType().getValue());
                // A null warrant type hides the detail layout; otherwise its value is written to
                // the payment text.
                if (activity.loanObject.getWarrantType() == null) {
                    activity.detailLayout.setVisibility(View.GONE);
                } else {
                    activity.paymentText.setText(activity.loanObject.getWarrantType().getValue());
                }

                activity.expectedText.setText(activity.loanObject.getPublishTimeStr());

            }
            // The dialog is dismissed even when data is null and no views were filled.
            activity.dimissLoadingDialog();
        } else {
            ToastUtils.getInstant().show(activity, result.description);
            activity.dimissLoadingDialog();
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        // The base class's failure handling runs before the dialog is dismissed.
        super.onFailure(throwable);
        activity.dimissLoadingDialog();
    }

    @Override
    public void onConnectFailure(DMException e) {
        // Only 404 has an action, showing the reload view; other codes are ignored here.
        switch (e.getCode()) {
            case 404:
                activity.reloadView.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }
}
