/*
 * Drives the screen where a logged-in user invests in one loan project. On each resume it checks
 * login, then requests account info, the loan's invest detail and the bound bank cards; the
 * loan-detail handler fills the header, limits, step amount and default amount and fires a
 * coupon-list request. The amount box is changed by quick-add buttons, +/- steps and a text
 * watcher, and these update the expected income and the amount payable after a voucher. Buying
 * runs network, amount and balance checks in order, then asks for or sets a trade password, or
 * posts the purchase directly. A short balance leads to a payment-method dialog or to quick pay.
 * Fields such as loanObject, investDetail, stepAmount, the chosen coupon ids and bankCardState
 * carry meaning only after the detail and card-list responses have arrived.
 */
package com.norrerio.ui.investment.finances;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.umeng.analytics.MobclickAgent;
import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.beans.Coupon;
import com.norrerio.beans.InvestmentToQuickPay;
import com.norrerio.beans.LoanInvestDetail;
import com.norrerio.beans.LoanObject;
import com.norrerio.beans.REPAYMENT_TYPE;
import com.norrerio.beans.RaiseInterest;
import com.norrerio.beans.UserInfo;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpClient;
import com.norrerio.http.RequestParams;
import com.norrerio.ui.common.BaseActivity;
import com.norrerio.ui.login.LoginActivity;
import com.norrerio.ui.mine.RechargeActivity;
import com.norrerio.utils.ArithmeticUtils;
import com.norrerio.utils.BroadcastActions;
import com.norrerio.utils.DateUtils;
import com.norrerio.utils.DensityUtils;
import com.norrerio.utils.DialogUtils;
import com.norrerio.utils.Logger;
import com.norrerio.utils.Logger2;
import com.norrerio.utils.MoneyUtils;
import com.norrerio.utils.NetworkUtils;
import com.norrerio.utils.NumberParser;
import com.norrerio.utils.PwdValidator;
import com.norrerio.utils.ResponseParser;
import com.norrerio.utils.ToastUtils;
import com.norrerio.widgets.pullrefresh.PullToRefreshBase;
import com.norrerio.widgets.pullrefresh.PullToRefreshScrollView;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.List;

/**
 * 项目投资页
 */

public class NewInvestmentActivity extends BaseActivity implements View.OnClickListener,
        View.OnLongClickListener, CompoundButton.OnCheckedChangeListener,
        PullToRefreshBase.OnRefreshListener<ScrollView> {

    int retryLimit = 3;

    /**
     * Reset to 0 by onResume and refreshData.
     */
    int pageNum = 0;

    /**
     * Taken from the parsed invest detail; stays null until the first detail response, and several
     * methods show a toast or do nothing while it is null.
     */
    private LoanObject loanObject = null;

    /**
     * Defaults until the detail response replaces both with the server's min and max bid;
     * validateAmount checks the typed amount against them.
     */
    private double minBidAmount = 100, maxBidAmount = 0;
    /**
     * 投资递增金额
     */
    private int stepAmount = 100;
    /**
     * 剩余可投金额
     */
    private String remainAmountText;

    /**
     * Project id read from the launching intent; -1000 when the extra is absent, and it is sent as
     * investId in the detail request.
     */
    private int bidId;
    private PullToRefreshScrollView pullToRefreshView;
    private View contentView;
    private TextView titleView, yearRateView, rewardRateView, repaymentMonthsView, loanTypeUnitView,
            amountView, amountUnitView, availableRangeView, bidCountView,
            experienceHintView, experienceProfitView;
    TextView expectedIncomeView, couponTipView;
    private LinearLayout experienceLayout, couponLayout;
    CheckBox experienceCheck;
    /**
     * isPullRefreshing is true only between refreshData and onRefreshComplete; isOpenDealPwd comes
     * from the detail's "isOpenDealpwd" flag and decides whether startInvest asks for a trade
     * password.
     */
    private boolean isPullRefreshing, isOpenDealPwd;

    Button buyButton;
    UserInfo userInfo;
    private LoanInvestDetail investDetail;
    private TextView balanceView, rateVoucherTag, goldVoucherTag, limitTipView,
            rechargeView, bkTipView;
    private Button addButton, subtractButton;
    TextView couponInfoView;
    private TextView payAmountView;
    /**
     * Values returned by the coupon screen (request 101); they are sent with the purchase, passed
     * to quick pay, and passed back to the coupon screen so it can show the current choice.
     */
    String couponId = null, couponAmount, interestPaperId, interestAmount, dealPwd,
            couponAmountCondition;
    View bonusContainer;
    EditText amountInput;
    /**
     * Dialog for setting a missing trade password; onDealPwdSetSuccess cancels it before
     * submitting.
     */
    private Dialog settingDialog;

    //bankCardState 0 表示有银行卡, 1表示无银行卡
    private int bankCardState = -1;

    /**
     * Reads the project id before building views, because loadData (run from onResume) sends bidId
     * to the server.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_investment);

        bidId = getIntent().getIntExtra("bidId", -1000);
        initViews();
        setListeners();

        MobclickAgent.onEvent(this, "bid_investment");
        Logger2.d("MobclickAgent", "bid_investment");
    }

    /**
     * 未登录时跳转登录页
     */
    private boolean checkLogin() {
        // A login screen started for request 100 finishes this activity unless it returns
        // RESULT_OK, in which case onActivityResult loads the data.
        if (!P2PApplication.getInstance().isLogined()) {
            startActivityForResult(new Intent(this, LoginActivity.class), 100);
            return false;
        }
        return true;
    }

    /**
     * Wires every view and leaves the buy, add and subtract buttons disabled; the detail handler
     * enables add and subtract once loan data exists.
     */
    @Override
    protected void initViews() {
        super.initViews();
        ((TextView) findViewById(R.id.tv_title)).setMaxWidth(DensityUtils.getScreenWidth(this)
                - DensityUtils.dip2px(this, 110));

        bonusContainer = findViewById(R.id.rl_content_parent);
        buyButton = (Button) findViewById(R.id.button_buy);
        buyButton.setEnabled(false);
        buyButton.setOnClickListener(this);
        payAmountView = (TextView) findViewById(R.id.tv_pay_amount);


        pullToRefreshView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);
        pullToRefreshView.setOnRefreshListener(this);
        ScrollView scrollView = pullToRefreshView.getRefreshableView();
        scrollView.setVerticalScrollBarEnabled(false);
        // The project body is inflated separately and placed inside the pull-to-refresh
        // ScrollView, so most lookups go through contentView, not the activity root.
        contentView = View.inflate(this, R.layout.content_project_detail, null);
        scrollView.addView(contentView);
        updateRefreshTime();

        couponLayout = (LinearLayout) contentView.findViewById(R.id.ll_coupon);
        couponLayout.setOnClickListener(this);

        rateVoucherTag = (TextView) findViewById(R.id.tv_tag_interest);// 加息券
        goldVoucherTag = (TextView) findViewById(R.id.tv_gold_voucher);// 代金券

        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("");
        yearRateView = (TextView) contentView.findViewById(R.id.tv_year_rate);
        rewardRateView = (TextView) contentView.findViewById(R.id.tv_reward_rate);
        repaymentMonthsView = (TextView) contentView.findViewById(R.id.tv_repayment_months);
        loanTypeUnitView = (TextView) contentView.findViewById(R.id.tv_loan_type_unit);
        amountView = (TextView) contentView.findViewById(R.id.tv_amount);
        availableRangeView = (TextView) contentView.findViewById(R.id.tv_available_range);
        bidCountView = (TextView) contentView.findViewById(R.id.tv_bid_count);
        amountUnitView = (TextView) contentView.findViewById(R.id.tv_amount_unit);
        amountInput = (EditText) contentView.findViewById(R.id.et_amount_input);
        //新手体验
        experienceLayout = (LinearLayout) contentView.findViewById(R.id.rl_experison_check);
        experienceHintView = (TextView) contentView.findViewById(R.id.tv_experison_hint);

        balanceView = (TextView) contentView.findViewById(R.id.tv_balance);
        rechargeView = (TextView) contentView.findViewById(R.id.tv_recharge);
        couponTipView = (TextView) contentView.findViewById(R.id.tv_coupon_tip);
        expectedIncomeView = (TextView) contentView.findViewById(R.id.tv_expected_profit);

        // 体验金抵扣
        experienceCheck = (CheckBox) contentView.findViewById(R.id.ck_agree_experienc);
        experienceProfitView = (TextView) contentView.findViewById(R.id.tv_exp_profit);//体验金可获得收益

        // 加减号
        addButton = (Button) contentView.findViewById(R.id.btn_add);
        subtractButton = (Button) contentView.findViewById(R.id.btn_sub);
        addButton.setEnabled(false);
        subtractButton.setEnabled(false);

        limitTipView = (TextView) contentView.findViewById(R.id.tv_limit_tip);
        bkTipView = (TextView) contentView.findViewById(R.id.tv_noexp_bid_tip);
        ((TextView) contentView.findViewById(R.id.tv_total)).getPaint().setFakeBoldText(true);
        couponInfoView = (TextView) contentView.findViewById(R.id.tv_coupon_info);

        // Sets the payable amount to the typed amount minus any voucher shown; with both empty
        // this shows "0".
        updateCouponInfo();
    }

    /**
     * Computes the payable amount as typed amount minus the voucher text with "元" removed. For
     * example, input "1000" and coupon text "50元" give 950. A result of 0 or below is shown as
     * "0".
     */
    final void updateCouponInfo() {
        String input = amountInput.getText().toString(),
                couponText = couponInfoView.getText().toString();
        double money = !TextUtils.isEmpty(input) ? NumberParser.parseDouble(input) : 0;
        if (!TextUtils.isEmpty(couponText)) {
            money -= NumberParser.parseDouble(couponText.replace("元", ""));
        }
        payAmountView.setText(money > 0 ? MoneyUtils.formatShow(money) : "0");
    }

    /**
     * The quick-add chips, the recharge links, the +/- buttons and the refresh container all share
     * the onClick dispatcher; the text watcher and the experience toggle take this activity as
     * their owner.
     */
    private void setListeners() {
        contentView.findViewById(R.id.tv_add_500).setOnClickListener(this);
        contentView.findViewById(R.id.tv_add_1000).setOnClickListener(this);
        contentView.findViewById(R.id.tv_add_ten_thousand).setOnClickListener(this);
        contentView.findViewById(R.id.tv_full_amount).setOnClickListener(this);
        bonusContainer.setOnClickListener(this);
        rechargeView.setOnClickListener(this);
        contentView.findViewById(R.id.tv_my_money).setOnClickListener(this);
        // Every edit of the amount goes through InvestAmountWatcher, which receives this activity.
        amountInput.addTextChangedListener(new InvestAmountWatcher(this));
        experienceLayout.setOnClickListener(new AgreementToggleListener(this));
        experienceCheck.setOnCheckedChangeListener(this);
        addButton.setOnClickListener(this);
        subtractButton.setOnClickListener(this);
    }

    /**
     * The hint follows stepAmount, so it shows the server step once the detail has loaded; before
     * that it uses the default 100.
     */
    final void showAmountHint() {
        amountInput.setHint("请输入" + stepAmount + "的整数倍");
    }

    /**
     * 输入金额是否未达到优惠券使用条件
     */
    final boolean isBelowCouponCondition() {
        // Returns false only when a coupon condition exists, the input is not empty, and the input
        // is at least the condition. Input "300" against condition "500" returns true. A parse
        // failure or a missing condition also returns true.
        String inputStr = amountInput.getText().toString();
        if (couponAmountCondition != null && !TextUtils.isEmpty(inputStr)) {
            try {
                if (Double.parseDouble(inputStr) >= NumberParser.parseDouble(couponAmountCondition)) {
                    return false;
                }
            } catch (Exception e) {
                Logger2.e(e.getMessage());
            }
            return true;
        }
        return true;
    }

    /**
     * Recomputes expected income and then clamps the typed amount to what the project allows.
     * Without loan data it clears the box and asks for a refresh.
     */
    void checkAmountInput(String amountString) {
        expectedIncomeView.setText(calcExpectedIncome(amountString));
        if (loanObject == null) {
            setAmountText("");
            ToastUtils.getInstant().show(this, "请刷新页面，重新输入...");
        } else {
            Integer remainInt = NumberParser.parseInt(remainAmountText),
                    amountInt = NumberParser.parseInt(amountString);
            String mark = loanObject.getLoanLogoFlag();
            // Projects marked "xsb" or "bk", or with a positive per-user max, are capped at the
            // smaller of remaining amount and that max; all others are capped only by the
            // remaining amount.
            if (TextUtils.equals("xsb", mark) || TextUtils.equals("bk", mark)
                    || loanObject.getMaxAmount() > 0) {
                double mAmount = loanObject.getMaxAmount();
                // Example: remaining 5000, max 2000, typed 3000 gives a cap of 2000, so the box is
                // reset to "2000" with the caret at the end.
                int maxAmount = clampAmount(remainInt,
                        NumberParser.parseInt(MoneyUtils.formatShow(mAmount)));
                if (amountInt > maxAmount) {
                    amountInput.setText(maxAmount + "");
                    Selection.setSelection(amountInput.getText(), amountInput.getText().length());
                }
            } else if (amountInt > remainInt) {
                amountInput.setText(remainInt + "");
                Selection.setSelection(amountInput.getText(), amountInput.getText().length());
            }
            // A zero amount switches to the smaller text size, shows the step hint and pulls focus
            // back to the box.
            if (amountInt != 0) {
                amountInput.setTextSize(28);
            } else {
                amountInput.setTextSize(20);
                showAmountHint();
                amountInput.requestFocus();
                amountInput.requestFocusFromTouch();
            }
        }
    }

    /**
     * Returns the smaller of remaining and max when max is positive, otherwise the remaining
     * amount: (5000, 2000) gives 2000, (1500, 2000) gives 1500, (5000, 0) gives 5000.
     */
    private int clampAmount(Integer remainAmount, int maxAmount) {
        return maxAmount > 0 ? (remainAmount > maxAmount ? maxAmount : remainAmount) : remainAmount;
    }

    /**
     * Sends three independent requests: account info, loan invest detail (callback code 2) and
     * bound bank cards (callback code 1). Their responses can arrive in any order, so each handler
     * sets only its own state.
     */
    private void loadData() {
        showLoadingDialog();
        requestUserAccountInfo();
        RequestParams requestParams = new RequestParams();
        requestParams.put("investId", bidId);
        postRequest("/invest/v1/loanInvestDetail", requestParams, 2);
        // 获取用户绑定银行卡
        RequestParams bindingCardsParams = new RequestParams();
        postRequest("/user/v1/bankBindingCardLimitList", bindingCardsParams, 1);
    }

    /**
     * The account-info request carries no parameters; its callback receives this activity.
     */
    final void requestUserAccountInfo() {
        HttpClient.getInstance().post("/user/v1/userAccountInfo", new UserInfoCallback(this));
    }

    /**
     * The integer code is passed to InvestRequestCallback together with this activity; loadData
     * uses 2 for the loan detail and 1 for the card list.
     */
    void postRequest(String url, RequestParams params, int i) {
        HttpClient.getInstance().post(url, params, new InvestRequestCallback(this, i));
    }

    /**
     * Updates the cached user to say a trade password now exists and raises its safe level by one.
     * It stores the user app-wide, closes the setting dialog, and then submits the purchase with
     * the dealPwd field and no password dialog.
     */
    void onDealPwdSetSuccess(JSONObjectFetchResult fetchResult) {
        MobclickAgent.onEvent(this, "allAuthSetPwdSucc");
        Logger2.d("MobclickAgent", "allAuthSetPwdSucc");
        ToastUtils.getInstant().show(this, "设置交易密码成功");
        userInfo.setSafeLevel(userInfo.getSafeLevel() + 1);
        userInfo.setDealPwdEmpty(false);
        P2PApplication.getInstance().setUserInfo(userInfo);
        settingDialog.cancel();
        // Passing null as the dialog means no password dialog is tied to this submission.
        submitInvest(dealPwd, null);
    }

    /**
     * Sets bankCardState to 0 when at least one bound card is parsed and to 1 otherwise;
     * showPaymentChoice reads it, and it stays -1 until this runs.
     */
    protected void handleBankCardList(JSONObjectFetchResult fetchResult) {
        if (ResponseParser.getInstance().parseBankCardData(fetchResult.data).size() > 0) {
            bankCardState = 0;
        } else {
            bankCardState = 1;
        }
    }

    /**
     * Does nothing when the data is null. Otherwise it parses the detail, stores loanObject and
     * investDetail, and refreshes every loan-dependent view. loanObject must be assigned before
     * requestCouponList and the update helpers below, because all of them read it.
     */
    void handleLoanDetailResult(JSONObjectFetchResult fetchResult) {
        JSONObject jsonObject = (JSONObject) fetchResult.data;
        if (jsonObject != null) {
            investDetail = ResponseParser.getInstance().analyLoanInvestDetail(jsonObject.toString());
            isOpenDealPwd = jsonObject.getBooleanValue("isOpenDealpwd");
            loanObject = investDetail.getLoanObject();
            // The coupon request is sent with whatever amount is in the box at this moment; on a
            // first load that is before the default amount is filled in below.
            requestCouponList();
            double stepAmount = investDetail.getStepAmount();
            // The step goes through formatShow and parseInt to become the integer stepAmount; a
            // non-positive step keeps the previous value.
            if (stepAmount > 0) {
                this.stepAmount = NumberParser.parseInt(MoneyUtils.formatShow(stepAmount));
            }

            // The remaining amount is kept as formatted text, because fillRemainAmount writes it
            // straight into the box and checkAmountInput parses it back.
            remainAmountText = MoneyUtils.formatShow(loanObject.getRemainAmount());
            // 是否有代金券
            if (loanObject.isGoldVouchers()) {
                goldVoucherTag.setVisibility(View.VISIBLE);
            } else {
                goldVoucherTag.setVisibility(View.GONE);
            }
            // 是否有加息券
            if (loanObject.isRatesVouchers()) {
                rateVoucherTag.setVisibility(View.VISIBLE);
            } else {
                rateVoucherTag.setVisibility(View.GONE);
            }
            // 标题
            titleView.setText(loanObject.getTitle());
            // 年化收益率
            if (loanObject.getYearRateP() != null) {
                // Rates whose text ends in ".0" are passed through MoneyUtils.getString before "%"
                // is added; other rates are shown as received.
                if (loanObject.getYearRateP().endsWith(".0")) {
                    yearRateView
                            .setText(MoneyUtils.getString(loanObject.getYearRateP()) + "%");
                } else {
                    yearRateView.setText(loanObject.getYearRateP() + "%");
                }
            }

            if (loanObject.getRewardRate() == 0) {
                rewardRateView.setVisibility(View.GONE);
            } else {
                rewardRateView.setVisibility(View.VISIBLE);
                if (loanObject.getRewardRateP().endsWith(".0")) {
                    rewardRateView.setText("+"
                            + MoneyUtils.getString(loanObject.getRewardRateP()) + "%奖励");
                } else {
                    rewardRateView.setText("+" + loanObject.getRewardRateP() + "%奖励");
                }
            }

            // 还款期限
            repaymentMonthsView.setText(loanObject.getRepaymentMonths() + "");
            // 还款期限单位
            String loanTypeUnit = loanObject.getLoanTypeUnit();
            loanTypeUnitView.setText(loanTypeUnit == null ? "" : loanTypeUnit);
            // 项目总额
            if (loanObject.getAmount() >= 10000) {
                // Totals of 10000 or more are shown in units of 10000: 250000 shows as 25 with the
                // unit_wan_0 label; smaller totals are shown in yuan.
                amountView.setText(MoneyUtils.formatShow(loanObject.getAmount() / 10000));
                amountUnitView.setText(getString(R.string.unit_wan_0));
            } else {
                amountView.setText(MoneyUtils.formatShow(loanObject.getAmount()));
                amountUnitView.setText(getString(R.string.unit_yuan));
            }

            // These overwrite the defaults (100 and 0) that validateAmount and the range text use.
            minBidAmount = investDetail.getMinBidAmount();
            maxBidAmount = investDetail.getMaxBidAmount();

            // 项目可用
            updateAvailableRange();

            // The default is filled only into an empty box, so an amount the user typed survives a
            // refresh.
            if (TextUtils.isEmpty(amountInput.getText().toString())) {
                // 如果最低投资金额有值，则默认填入最低投资金额
                amountInput.setText(minBidAmount > 0 ? MoneyUtils.formatShow(minBidAmount) : "100");
            }

            expectedIncomeView.setText(calcExpectedIncome(amountInput.getText().toString()));

            Logger.e("low-high-loanObject.getRemainAmount()",
                    minBidAmount + "--" + maxBidAmount + "--" + loanObject.getRemainAmount());

            // updateBkView runs before updateLimitTip and both can set limitTipView; for "bk" only
            // updateBkView writes it, for "xsb" only updateLimitTip does.
            String mark = loanObject.getLoanLogoFlag();
            // 体验金部分
            updateExperienceView(mark);

            // 限额
            updateBkView(mark);

            updateLimitTip(mark);

            // The +/- buttons stay disabled until loan data exists, because subtract depends on
            // stepAmount and add caps against loanObject.
            addButton.setEnabled(true);
            subtractButton.setEnabled(true);
        }
    }

    /**
     * Builds "可投资金额 min元~remain元" with the first 5 characters in the grey style and the rest in
     * red. When the project allows one bid, it also shows the once-only text, with the limit in
     * red if there is a max.
     */
    private void updateAvailableRange() {
        // 设置剩余可投金额区间
        String availableRange =
                "可投资金额 " + MoneyUtils.formatShow(minBidAmount) + "元~"
                        + MoneyUtils.formatShow(loanObject.getRemainAmount()) + "元";
        SpannableString spannableString = new SpannableString(availableRange);
        spannableString.setSpan(new TextAppearanceSpan(this,
                R.style.text_medium_666), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new TextAppearanceSpan(this,
                R.style.text_medium_red_low), 5, availableRange.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        availableRangeView.setText(spannableString, TextView.BufferType.SPANNABLE);
        // 设置项目限投次数和限投金额
        if ("yes".equals(loanObject.getIsBidCount())) {
            if (loanObject.getMaxAmount() > 0) {
                String bidCount =
                        "本项目可投1次 " + "限额" + MoneyUtils.formatShow(loanObject.getMaxAmount())
                                + "元";
                SpannableString spanCount = new SpannableString(bidCount);
                // Offset 10 covers "本项目可投1次 限额" (7 characters, a space, then 2), so only the
                // amount and "元" get the red style.
                spanCount.setSpan(new TextAppearanceSpan(this,
                        R.style.text_medium_666), 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                spanCount.setSpan(new TextAppearanceSpan(this,
                        R.style.text_medium_red_low), 10, bidCount.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                bidCountView.setText(spanCount, TextView.BufferType.SPANNABLE);
                bidCountView.setVisibility(View.VISIBLE);
            } else {
                bidCountView.setText("本项目可投1次");
                bidCountView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only "xsb" projects show this tip, and only when the per-user max, parsed as an integer, is
     * positive; for other marks the view is left as it is.
     */
    private void updateLimitTip(String mark) {
        double mAmount = loanObject.getMaxAmount();
        String maxAmount = MoneyUtils.formatShow(mAmount);
        int amountInt = NumberParser.parseInt(maxAmount);

        if (TextUtils.equals("xsb", mark)) {
            if (amountInt > 0) {
                limitTipView.setText("新手标投资金额最高" + maxAmount + "元");
                limitTipView.setVisibility(View.VISIBLE);
            } else {
                limitTipView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides the experience-fund row when the detail has no experience object, when the loan type
     * is second, or when the mark is "bk"; in the other cases its visibility is left unchanged.
     */
    private void updateExperienceView(String loanType) {
        if (investDetail.getExperience() == null) {
            experienceLayout.setVisibility(View.GONE);// 不显示
        } else {
            switch (loanObject.getType()) {
                case second://秒标 不显示体验金
                    experienceLayout.setVisibility(View.GONE);
                    break;
                default:
                    if (TextUtils.equals("bk", loanType)) {
                        experienceLayout.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    /**
     * For "bk" projects it hides the coupon row, shows the bk tip view and writes a once-only
     * limit into limitTipView, adding the max when it is positive. Other projects get the coupon
     * row back and the bk tip hidden.
     */
    private void updateBkView(String loanType) {
        if (TextUtils.equals("bk", loanType)) {
            couponLayout.setVisibility(View.GONE);
            bkTipView.setVisibility(View.VISIBLE);
            String bkTip = "本项目限投1次 ";
            double mAmount = loanObject.getMaxAmount();
            String maxAmount = MoneyUtils.formatShow(mAmount);
            int amountInt = NumberParser.parseInt(maxAmount);
            if (amountInt > 0) {
                bkTip = "本项目限投1次 投资金额最高" + maxAmount + "元";
            }

            if (TextUtils.isEmpty(bkTip)) {
                limitTipView.setVisibility(View.GONE);
            } else {
                limitTipView.setVisibility(View.VISIBLE);
                limitTipView.setText(bkTip);
            }
        } else {
            couponLayout.setVisibility(View.VISIBLE);
            bkTipView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the available balance formatted with MoneyFormat and thousands separators.
     */
    void refreshBalance(UserInfo userInfo) {
        Logger2.d("刷新了账户金额");
        balanceView.setText(MoneyUtils
                .addComma(MoneyUtils.MoneyFormat.format(userInfo.getAvailable())));
    }

    /**
     * 更新刷新时间
     */
    private void updateRefreshTime() {
        String dateTime = DateUtils.getCurrentTimeInString();
        pullToRefreshView.setLastUpdatedLabel(dateTime);
    }

    /**
     * 刷新完成
     */
    protected void onRefreshComplete() {
        // Acts only during a pull refresh started by refreshData, so loads started from onResume
        // leave the header alone. It closes both the pull-down and the pull-up states and stamps a
        // new refresh time.
        if (isPullRefreshing) {
            isPullRefreshing = false;
            pullToRefreshView.onPullDownRefreshComplete();
            pullToRefreshView.onPullUpRefreshComplete();
            updateRefreshTime();// 更新刷新时间
        }
    }

    @Override
    public void onClick(View v) {
        // The amount-changing controls respond directly; every other view is first passed through
        // checkClick, and only when that returns true is the action run.
        switch (v.getId()) {
            case R.id.tv_full_amount:// 全投
                fillRemainAmount();
                break;
            case R.id.tv_add_ten_thousand:
                addAmount(10000);
                break;
            case R.id.tv_add_500:
                addAmount(500);
                break;
            case R.id.tv_add_1000:
                addAmount(1000);
                break;
            case R.id.btn_sub:
                subtractAmount();
                break;
            case R.id.btn_add:
                addAmount(stepAmount);
                break;

            default:
                if (checkClick(v.getId())) {
                    switch (v.getId()) {
                        case R.id.ll_coupon:
                            // The coupon screen needs an amount to judge which coupons apply, so
                            // an empty box only shows a toast.
                            if (TextUtils.isEmpty(amountInput.getText())) {
                                ToastUtils.getInstant().show(this, "请先输入投资金额");
                                return;
                            }
                            Intent intent = new Intent(this, CouponActivity.class);
                            if (loanObject != null) {
                                intent.putExtra("bid_type", loanObject.getType().getName());
                                intent.putExtra("loanId", loanObject.getId());
                                intent.putExtra("interest_paper_id", interestPaperId);
                                intent.putExtra("interest_amount", interestAmount);
                                intent.putExtra("invest_amount", amountInput.getText().toString());
                                intent.putExtra("repayment_months", loanObject.getRepaymentMonths()
                                        + "");
                                intent.putExtra("coupon_id", TextUtils.isEmpty(couponId) ? ""
                                        : couponId);
                                intent.putExtra("coupon_amount",
                                        TextUtils.isEmpty(couponAmount) ? "" : couponAmount);
                                intent.putExtra("coupon_amount_condition",
                                        TextUtils.isEmpty(couponAmountCondition) ? ""
                                                : couponAmountCondition);

                                startActivityForResult(intent, 101);
                            }

                            break;
                        case R.id.button_buy:// 投资
                            buyBid();
                            break;
                        case R.id.tv_recharge:
                        case R.id.tv_my_money:
                            if (userInfo != null) {
                                Intent intent2 = new Intent(this, RechargeActivity.class);
                                intent2.putExtra("from", "invest");
                                startActivityForResult(intent2, 102);
                            }
                            break;
                        case R.id.rl_content_parent:
                            View view = bonusContainer.findViewById(R.id.invite_ll);
                            view.setVisibility(View.GONE);
                            // The invite view is hidden at once and ShowViewRunnable is posted
                            // with it 300 ms later, while a refresh is started the same way a
                            // pull-down would start one.
                            new Handler().postDelayed(new ShowViewRunnable(this, view), 300);
                            onPullDownToRefresh(pullToRefreshView);
                            break;
                        default:
                            break;
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 100 is the login screen, 101 the coupon chooser, 102 recharge.
        switch (requestCode) {
            case 100:
                if (resultCode == Activity.RESULT_OK) {
                    loadData();
                } else {
                    // Leaving the login screen without success closes this page, since nothing
                    // here works without a user.
                    finish();
                }
                break;
            case 101:// 优惠券选择界面的回调
                if (resultCode == Activity.RESULT_OK) {
                    // All five coupon values are replaced together, so choosing "no coupon" clears
                    // the ids sent with the purchase as well.
                    couponId = data.getStringExtra("coupon_id");
                    interestPaperId = data.getStringExtra("interest_paper_id");
                    interestAmount = data.getStringExtra("interest_amount");
                    couponAmount = data.getStringExtra("coupon_amount");
                    couponAmountCondition = data.getStringExtra("coupon_amount_condition");
                    Logger.d("onActivityResult： couponId:" + couponId);
                    // The summary shows a voucher as "N元" first, otherwise a rate boost as "加息"
                    // plus the formatted rate, otherwise nothing; each case hides the "you have N
                    // coupons" tip.
                    if (TextUtils.isEmpty(couponAmount)) {
                        if (TextUtils.isEmpty(interestAmount)) {
                            couponInfoView.setText("");
                            // 从有优惠券到没有优惠券 选择不使用优惠券
                            couponTipView.setVisibility(View.GONE);
                        } else {// 选择了加息券
                            couponInfoView.setText("加息"
                                    + MoneyUtils.formatRate(Double.valueOf(interestAmount)));
                            couponTipView.setVisibility(View.GONE);
                        }
                    } else {
                        couponInfoView.setText(couponAmount + "元");
                        couponTipView.setVisibility(View.GONE);
                    }

                    // Recomputes the payable amount from the new coupon text.
                    updateCouponInfo();
                }
                break;
            case 102:
                if (resultCode == Activity.RESULT_OK) {
                    DialogConfirmListener confirmListener = new DialogConfirmListener(this);
                    // A successful recharge only shows a confirmation; the new balance comes from
                    // the next account-info load.
                    DialogUtils.showOneBtnConfirmDialog(this, "充值成功", confirmListener);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置投资金额并收起软键盘
     *
     * @param amountString 设置投资金额
     */
    private void setAmountText(String amountString) {
        // Writes the amount, moves the caret to the end, clears focus and hides the soft keyboard,
        // so a quick-add tap does not leave the keyboard open.
        amountInput.setText(amountString);
        Selection.setSelection(amountInput.getText(), amountInput.getText().length());
        amountInput.clearFocus();
        ((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(amountInput.getWindowToken(), 0);
    }

    /**
     * 增加投资金额 如果输入金额大于项目的限额，直接填写限额
     */
    private void addAmount(int i) {
        // Adds i to the current amount, counting an empty box as 0. When the loan has a positive
        // max, the sum is capped at it: 1800 plus 500 with a max of 2000 gives 2000.
        int sum =
                (!TextUtils.isEmpty(amountInput.getText().toString()) ? NumberParser
                        .parseInt(amountInput.getText().toString()) : 0) + i;

        if (loanObject != null && loanObject.getMaxAmount() > 0) {
            double maxAmount = loanObject.getMaxAmount();

            if (sum > maxAmount) {
                sum = (int) maxAmount;
            }
        }

        setAmountText("" + sum);
    }

    private void subtractAmount() {
        // Takes one step off the current amount and floors the result at 0: 50 minus a step of 100
        // gives 0.
        int sum =
                (!TextUtils.isEmpty(amountInput.getText().toString()) ? NumberParser
                        .parseInt(amountInput.getText().toString()) : 0) - stepAmount;

        if (sum <= 0) {
            sum = 0;
        }

        setAmountText("" + sum);
    }

    private void buyBid() {
        // Checks run in order: network, then amount rules, then the analytics event, then balance;
        // each step runs only if the one before passed.
        if (!NetworkUtils.isNetworkAvailable(this)) {// 没有网络
            ToastUtils.getInstant().show(this, R.string.toast_no_network);
        } else if (checkInvestInput()) {
            Logger2.d("MobclickAgent", "bid_pay");
            MobclickAgent.onEvent(this, "bid_pay");
            if (checkBalance()) {
                // A user with no trade password sets one first; onDealPwdSetSuccess then continues
                // with the purchase.
                if (userInfo.isDealPwdEmpty()) {// 交易密码设置
                    showSettingDialog();
                } else {
                    startInvest();
                }

            }
        }
    }

    private void showSettingDialog() {
        settingDialog =
                DialogUtils.settingDialog(this, new InvestDealPwdListener(this));
    }

    /**
     * Rejects an empty password, one that fails PwdValidator or is shorter than 6 characters, and
     * one containing a space; each rejection shows its own dialog and returns false.
     */
    final boolean validatePayPwd(String payPwd) {
        if (TextUtils.isEmpty(payPwd)) {
            DialogUtils.showOneBtnDialog(this, getString(R.string.input_topay_pwd));
        } else if (!PwdValidator.validatePaymenPwd(payPwd) || payPwd.length() < 6) {
            DialogUtils.showOneBtnDialog(this, getString(R.string.topay_pwd_length));
        } else if (payPwd.contains(" ")) {
            DialogUtils.showOneBtnDialog(this, getString(R.string.toast_setting_pwd_no_space));
        } else {
            return true;
        }
        return false;
    }

    /**
     * Clears input that starts with "." or with "0" not followed by a decimal point: "05" and ".5"
     * are cleared, "0.5" is kept. When a second "." appears, the last character is dropped: "1.2."
     * becomes "1.2".
     */
    final void filterAmountInput(String s) {
        if ((s.startsWith("0") && s.indexOf(".") != 1) || s.startsWith(".")) {
            amountInput.setText("");
            Selection.setSelection(amountInput.getText(), amountInput.getText().length());
        } else if (s.indexOf(".") != s.lastIndexOf(".")) {
            String text = s.substring(0, s.length() - 1);
            setAmountText(text);
        }
    }

    /**
     * Returns the expected total interest as formatted money. It sums the loan's year rate, its
     * reward rate and any chosen rate boost, then applies the repayment-type formula over the
     * loan's periods. Negative totals become 0. Without loan data it returns "0.00" and shows a
     * toast.
     */
    private String calcExpectedIncome(String inputAmount) {
        Logger2.d("计算了预期收益...");
        String data = "0.00";
        // The amount is parsed as an integer, so any fraction in the box does not count toward
        // income.
        int amount = NumberParser.parseInt(inputAmount);
        if (loanObject == null) {
            ToastUtils.getInstant().show(this, "网络繁忙，请重新刷新页面");
        } else {
            REPAYMENT_TYPE repaymentType = loanObject.getRepaymentType();

            int months = loanObject.getRepaymentMonths();
            // A chosen rate boost is added to the annual rate.
            double interestRate =
                    (interestAmount != null) ? Double.valueOf(interestAmount) : 0;
            float yearRate = loanObject.getYearRate() + loanObject.getRewardRate()
                    + (float) interestRate;
            float totalIncome = 0;
            String tempYear = "";
            int year = 12;

            // Second and day loans divide the annual rate by the experience-days value, or by 360
            // when it is absent, and count periods in days; all other types divide by 12 and count
            // in months.
            switch (loanObject.getType()) {
                case second:
                case day:
                    if (investDetail.getExperience_days() == null) {
                        year = 360;
                    } else {
                        year = NumberParser.parseInt(investDetail.getExperience_days());
                    }
                    break;
                default:
                    year = 12;

                    break;
            }
            switch (repaymentType) {
                case debx:// 等额本息
                    // Level payment: P·r·(1+r)^n / ((1+r)^n − 1), rounded to cents. With 10000, r
                    // = 0.01 and n = 2 this is 5075.12.
                    float peie1 =
                            (float) (Math.pow(1 + yearRate / year, months) * yearRate / year * amount
                                    / (Math.pow(1 + yearRate / year, months) - 1));
                    tempYear = String.valueOf(peie1);
                    peie1 = roundTwoDecimals(tempYear);

                    float benjin1 = 0;
                    float yuegonghuan;
                    float lixi1;
                    float tempBenjin = 0;

                    // Non-final periods charge rounded interest on the unpaid principal, and the
                    // rest of the payment repays principal. The last period's interest is the
                    // payment minus the remaining principal. Traced: period 1 has interest 100.00
                    // and principal 4975.12; period 2 has interest 5075.12 − 5024.88 = 50.24, for
                    // a total of 150.24.
                    for (int month = 1; month <= months; month++) {
                        if (month == months) {
                            lixi1 = peie1 - (amount - tempBenjin);
                            tempBenjin = tempBenjin + benjin1;
                        } else {
                            lixi1 = (amount - tempBenjin) * yearRate / year;
                        }

                        // 格式化利息为两位小数
                        yuegonghuan = roundTwoDecimals("" + lixi1);
                        benjin1 = peie1 - yuegonghuan;
                        tempBenjin = tempBenjin + benjin1;
                        totalIncome = totalIncome + yuegonghuan;

                    }
                    break;
                case debj:// 等额本金
                    // Equal principal: each period repays amount/n, and interest is charged on the
                    // principal still unpaid. With 10000, r = 0.01 and n = 2: 100 + 50 = 150,
                    // rounded once at the end.
                    double lixiTotal = 0;
                    double benjin2;
                    double lixi2;
                    double benjinyihuan = 0;
                    double yuebenjin = amount * 1d / months;

                    for (int month = 1; month <= months; month++) {
                        lixi2 = (amount - benjinyihuan) * yearRate / year;
                        benjinyihuan += yuebenjin;
                        lixiTotal += lixi2;

                    }
                    benjin2 = lixiTotal;// 总的利息

                    tempYear = String.valueOf(benjin2);
                    benjin2 = roundTwoDecimals(tempYear);

                    totalIncome = (float) benjin2;
                    break;

                case ycxhbfx:// 单期还本付息
                    // Simple interest for the whole term, paid once: rate/12 × 10000 × 6 with rate
                    // 0.12 gives 600.00. For a day loan at 0.09 over 30 days and 360 days: 75.00.
                    float tempData4 = yearRate / year * amount * months;
                    tempData4 = roundTwoDecimals("" + tempData4);

                    totalIncome = tempData4;
                    break;
                case xxhb://按月还息
                    // One period's interest is rounded first and then added once per period: 0.01
                    // × 10000 = 100, so 6 periods give 600.
                    float lixi = yearRate / year * amount;
                    lixi = roundTwoDecimals("" + lixi);
                    for (int month = 1; month <= months; month++) {
                        totalIncome = totalIncome + lixi;
                    }
                    break;

                default:
                    break;
            }

            if (totalIncome < 0) {
                totalIncome = 0;
            }

            data = MoneyUtils.MoneyFormat.format(totalIncome);
        }

        return data;
    }

    /**
     * Rounds half-up to two decimals by way of BigDecimal built from the string form, then returns
     * a float.
     */
    private float roundTwoDecimals(String str) {
        BigDecimal b = new BigDecimal(str);
        return b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // When the experience box is ticked, it shows the profit on the experience amount using
        // the loan's year rate, which is held in the variable named rewardRate. Unticking resets
        // the shown profit to 0.00.
        if (isChecked) {
            if (loanObject != null && investDetail != null) {
                float rewardRate = loanObject.getYearRate();
                String expDays = investDetail.getExperience_days();
                // The day divisor is the detail's experience-days value, or 360 when absent.
                int days = expDays == null ? 360 : NumberParser.parseInt(expDays);
                double experienceAmount = investDetail.getExperience().getAmount();//体验金额度
                int profitPeriod = investDetail.getExperience().getProfitPeriod();
                int repaymentMonths = loanObject.getRepaymentMonths();//投资标的期数
                // expType 0 uses the experience's own profit period as a count of months. For a
                // day-unit loan this is turned into days: period 1 becomes 30, so 0.08 × 10000 /
                // 360 × 30 ≈ 66.67.
                if (investDetail.getExperience().getExpType() == 0) {
                    if (TextUtils.equals("天", loanObject.getLoanTypeUnit())) {// 收益期按月，换算成天数
                        profitPeriod = profitPeriod * 30;
                        experienceProfitView.setText(MoneyUtils.format2(rewardRate
                                * experienceAmount / days * profitPeriod));
                        Logger2.d("moneth_to_moneth " + "rewardRate:" + rewardRate
                                + ";experienceAmount" + experienceAmount + ";profitPeriod:"
                                + profitPeriod + " days:" + days);
                    } else if (TextUtils.equals("个月", loanObject.getLoanTypeUnit())) {
                        experienceProfitView.setText(MoneyUtils.format2(rewardRate
                                * experienceAmount / 12 * profitPeriod));
                        Logger2.d("moneth_to_moneth " + "rewardRate:" + rewardRate
                                + ";experienceAmount" + experienceAmount + ";profitPeriod:"
                                + profitPeriod);
                    }

                } else {
                    if (TextUtils.equals("天", loanObject.getLoanTypeUnit())) {// 按天
                        // For other experience types on a day-unit loan, the profit period is cut
                        // to the loan's term when that term is non-zero and shorter: a period of
                        // 10 with a term of 7 uses 7.
                        if (repaymentMonths != 0 && repaymentMonths < profitPeriod) {
                            profitPeriod = repaymentMonths;
                        }
                        double profitSum = rewardRate * experienceAmount / days * profitPeriod;
                        experienceProfitView.setText(MoneyUtils.format2(profitSum));
                        Logger2.d("moneth_to_moneth " + "rewardRate:" + rewardRate
                                + ";experienceAmount" + experienceAmount + ";profitPeriod:"
                                + profitPeriod + " days:" + days);
                    } else if (TextUtils.equals("个月", loanObject.getLoanTypeUnit())) {
                        // Loan units other than "天" and "个月" leave the profit text unchanged.
                        experienceProfitView.setText(MoneyUtils.format2(rewardRate
                                * experienceAmount / days * profitPeriod));
                        Logger2.d("moneth_to_moneth " + "rewardRate:" + rewardRate
                                + ";experienceAmount" + experienceAmount + ";profitPeriod:"
                                + profitPeriod);
                    }
                }
            }
        } else {
            experienceProfitView.setText("0.00");
        }
    }

    /**
     * 检验输入参数是否有效
     */
    private boolean checkInvestInput() {
        // Every path ends in validateAmount except one: with the experience box ticked and an
        // empty amount, it returns false without a dialog.
        String amountString = amountInput.getText().toString();

        if (investDetail == null || investDetail.getExperience() == null) {
            return validateAmount(amountString);
        } else if (experienceCheck.isChecked()) { // 选择了体验金,可以用体验金抵扣
            if (!"".equals(amountString)) {
                return validateAmount(amountString);
            } else {
                return false;
            }
        }
        return validateAmount(amountString);
    }

    private boolean validateAmount(String amountString) {
        // Checks run in order, and the first failure shows its dialog and returns false. A missing
        // userInfo also fails, but without a dialog.
        if (TextUtils.isEmpty(amountString)) {
            DialogUtils.showOneBtnDialog(this, getString(R.string.topay_amount_empty));
        } else {
            double amount = NumberParser.parseDouble(amountString),
                    tenderAmount = minBidAmount, remainAmount = loanObject.getRemainAmount();

            // The amount must be a whole multiple of the step after truncation: 1050 with a step
            // of 100 leaves 50 and is rejected.
            if ((int) amount % stepAmount != 0) {
                DialogUtils.showOneBtnDialog(this, "投标金额必须是" + stepAmount + "的整数倍");
            } else if (minBidAmount > loanObject.getRemainAmount()) {
                DialogUtils.showOneBtnDialog(this, "项目可投金额小于后台设置的最小可投金额，项目不可投");
            } else if (remainAmount == tenderAmount && amount != tenderAmount) {
                DialogUtils.showOneBtnDialog(this,
                        "投标金额不等于" + MoneyUtils.MoneyFormat.format(tenderAmount));
            } else if (amount < tenderAmount || amount > remainAmount) {
                DialogUtils.showOneBtnDialog(this,
                        "投标金额必须介于" + MoneyUtils.MoneyFormat.format(tenderAmount) + "~"
                                + MoneyUtils.MoneyFormat.format(remainAmount) + "之间");
            } else if (amount > maxBidAmount) {
                DialogUtils.showOneBtnDialog(this,
                        "投标金额大于后台设置的最大投标金额："
                                + MoneyUtils.MoneyFormat.format(maxBidAmount) + "元");
            } else if (userInfo == null) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 检查账户金额是否大于投资金额
     */
    private boolean checkBalance() {
        // Compares the payable amount (after any voucher) with the available balance; when the
        // balance is short, it opens the payment choice and returns false.
        String payString = payAmountView.getText().toString();
        boolean flag = false;
        // The balance check is skipped, returning true, only when the experience box is ticked and
        // the payable text is empty.
        if (investDetail == null || investDetail.getExperience() == null) {
            flag = true;
        } else if (experienceCheck.isChecked()) { // 选择了体验金,可以用体验金抵扣
            if (!"".equals(payString)) {
                flag = true;
            } else {
                flag = false;
            }
        } else {
            flag = true;
        }

        if (flag) {
            double amount = NumberParser.parseDouble(payString);

            // A balance at least as large as the payable amount passes at once.
            if (userInfo != null && (userInfo.getAvailable() >= amount)) {
                return true;
            }

            double account = userInfo.getAvailable();
            double payCash = NumberParser.parseDouble(payAmountView.getText().toString());

            if (account >= payCash) {
                return true;
            } else {
                showPaymentChoice(account, payCash);
                return false;
            }
        }
        return true;
    }

    /**
     * 提交投资
     */
    void submitInvest(String dealPassword, AlertDialog dialog) {
        // Posts the purchase only when the password passes checkDealPwdValid. It sends the loan,
        // the amount (0 when the box is empty), voucher, rate-boost and experience ids, the term
        // and the URL-encoded unit. The dialog is handed to OldRechargePayCallback.
        if (checkDealPwdValid(dealPassword)) {
            RequestParams requestParams = new RequestParams();
            if (investDetail != null) {
                requestParams.put("investId", investDetail.getLoanObject().getId() + "");
                // An empty amount box is sent as the number 0, otherwise as the typed text.
                requestParams.put("amount",
                        "".equals(amountInput.getText().toString()) ? 0 : amountInput.getText()
                                .toString());
                requestParams.put("interfaceVersion", 1);
                requestParams.put("voucherAmount", couponAmount == null ? "" : couponAmount);
                requestParams.put("repaymentMonths", loanObject.getRepaymentMonths() + "");
                String strLoanType = loanObject.getLoanTypeUnit() == null ? ""
                        : loanObject.getLoanTypeUnit();
                try {
                    // The unit text is URL-encoded as UTF-8 before it goes into the parameters; if
                    // encoding throws, the raw text is sent.
                    strLoanType = URLEncoder.encode(strLoanType, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                requestParams.put("loanTypeUnit", strLoanType);
                requestParams.put("voucherId", couponId);
                // Records whether a voucher went with this purchase, so trackPaySuccess can report
                // coupon use.
                if (TextUtils.isEmpty(couponId)) {
                    usedCoupon = false;
                } else {
                    usedCoupon = true;
                }
                if (!TextUtils.isEmpty(interestPaperId)) {
                    requestParams.put("interestPaperId", interestPaperId);
                }
                requestParams.put("amountType", "experience");
                // experienceId 0 means no experience fund, used when the detail has none or the
                // box is unticked.
                if (investDetail.getExperience() == null || !experienceCheck.isChecked()) {
                    requestParams.put("experienceId", 0);
                } else {
                    requestParams.put("experienceId", investDetail.getExperience().getId());
                }
                requestParams.put("dealPwd", dealPassword);
                HttpClient.getInstance().post("/invest/v1/loanForBuy", requestParams,
                        new OldRechargePayCallback(this, dialog));
            }
        }
    }

    /**
     * 发起投资
     */
    private void startInvest() {
        // 设置dealPwd
        if (isOpenDealPwd) {
            // With a trade password required, the purchase continues through
            // InvestPasswordListener; the dialog can be dismissed by back or by an outside touch.
            AlertDialog dialog = DialogUtils.showDealOrLoginPwdDialog(this, false, "请输入交易密码",
                    "请输入交易密码", new InvestPasswordListener(this));
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        } else {// 不设置dealPwd
            // Without a trade password, only id, amount and, if ticked, the experience fields are
            // posted; no voucher, rate boost or term is sent, and the response goes to
            // ThirdPartyPageCallback.
            RequestParams requestParams = new RequestParams();
            requestParams.put("investId", investDetail.getLoanObject().getId() + "");
            requestParams.put("amount",
                    "".equals(amountInput.getText().toString()) ? 0 : amountInput.getText()
                            .toString());
            if (investDetail.getExperience() != null && experienceCheck.isChecked()) {
                requestParams.put("amountType", "experience");
                requestParams.put("experienceId", investDetail.getExperience().getId());
            }

            HttpClient.getInstance().post("/invest/v1/loanForBuy", requestParams,
                    new ThirdPartyPageCallback(this));
        }
    }

    /**
     * 账户余额不足
     */
    private void showPaymentChoice(double useAccount, double accountPrice) {
        // bankCardState 1 (no card) goes straight to quick pay with the whole payable amount on
        // the card and 0 from the balance. -1 (card list not loaded) only shows a retry toast. 0
        // opens the split-payment dialog below.
        if (bankCardState == 1) {// 没有银行卡，直接进入快捷支付
            goQuickPay(0, accountPrice, accountPrice);
            return;
        } else if (bankCardState == 0) {// 有银行卡，弹出支付方式选择
        } else {// 请再次尝试
            ToastUtils.getInstant().show(this, "网络繁忙，请重试...");
            return;
        }

        String payAmount = payAmountView.getText().toString();
        // The card covers the shortfall: payable 1000 and balance 300 leave 700, shown as
        // "300+700元".
        double cardExtraPay = ArithmeticUtils.sub(accountPrice, useAccount);

        View showView = View.inflate(this, R.layout.window_mine_confirm_invest, null);
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setView(showView);
        dialog.show();

        Window view = dialog.getWindow();
        view.setContentView(R.layout.window_mine_confirm_invest);

        TextView layoutTitleView = (TextView) (view.findViewById(R.id.tv_layout_title));
        layoutTitleView.setText("选择支付方式");

        TextView amountView2 = (TextView) view.findViewById(R.id.tv_use_address);
        amountView2.setText(payAmount);

        TextView account_MoneyView = (TextView) view.findViewById(R.id.tv_payment_money);
        account_MoneyView.setText(MoneyUtils.format(useAccount) + "元");

        TextView realTopay2 = (TextView) view.findViewById(R.id.tv_want_refund_MoneyView);
        realTopay2.setText(payAmount);

        TextView cardTopayMonth = (TextView) view.findViewById(R.id.tv_title_account_money);
        cardTopayMonth.setText(MoneyUtils.format(useAccount) + "+" + MoneyUtils.format(cardExtraPay)
                + "元");

        // Back cancels. The pay button gets the full payable amount, and the balance-pay button
        // gets the split of balance, card share and total.
        view.findViewById(R.id.tv_layout_back).setOnClickListener(
                new DialogCancelListener(this, dialog));
        view.findViewById(R.id.button_to_pay).setOnClickListener(
                new ConfirmCancelInvestListener(this, dialog, accountPrice));
        view.findViewById(R.id.button_pay_with_account).setOnClickListener(
                new ConfirmInvestListener(this, dialog, useAccount, cardExtraPay, accountPrice));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * @param useAccount      使用的账户余额
     * @param cardExtraPay    银行卡支付金额
     * @param amountInputText 实际支付金额
     */
    void goQuickPay(double useAccount, double cardExtraPay, double amountInputText) {
        // Builds the quick-pay order from the split and the current selections and opens
        // QuickPayActivity. The voucher amount is the typed investment minus the actual pay:
        // investing 1000 and paying 950 records 50.
        if (loanObject == null) {
            ToastUtils.getInstant().show(P2PApplication.getInstance(), "网络异常，请刷新后，重试...");
        } else {
            Intent intent = new Intent(this, QuickPayActivity.class);
            InvestmentToQuickPay orderBean = new InvestmentToQuickPay();
            orderBean.setUseAccount(useAccount);// 余额金额
            orderBean.setCardExtraPay(cardExtraPay);// 银行卡支付金额
            orderBean.setActualPay(amountInputText);// 实际支付金额
            Logger2.e("plg", useAccount, cardExtraPay, amountInputText);
            double investAmount = NumberParser.parseDouble(amountInput.getText().toString());
            orderBean.setInvestTotal(investAmount);// 投资总额

            orderBean.setVoucherAmount(investAmount - amountInputText);// 代金券金额
            orderBean.setVoucherId(couponId);
            orderBean.setInterestPaperId(interestPaperId);

            orderBean.setBidId(loanObject.getId());

            orderBean.setRepaymentMonths(loanObject.getRepaymentMonths() + "");

            String strLoanType = loanObject.getLoanTypeUnit();
            String strTemp = "";
            try {
                // If the unit cannot be encoded, an empty string is stored instead.
                strTemp = URLEncoder.encode(strLoanType, "utf-8");
            } catch (Exception e) {
                Logger2.e("strLoanType  utf-8编码报错...");
            }
            orderBean.setLoanTypeUnit(strTemp);

            // As in submitInvest, "0" marks that no experience fund is used.
            if (investDetail.getExperience() == null || !experienceCheck.isChecked()) {
                orderBean.setExpericenceId("0");
            } else {
                orderBean.setExpericenceId(investDetail.getExperience().getId());
            }
            intent.putExtra("order_bean", orderBean);
            intent.putExtra("userInfo", userInfo);
            startActivity(intent);
        }
    }

    /**
     * Set by submitInvest from whether a voucher id was chosen, and read by trackPaySuccess.
     */
    private boolean usedCoupon;

    /**
     * Sends one success event chosen by the loan mark ("bk", "xsb", "jlb", or any other), plus a
     * coupon event when a voucher was used.
     */
    final void trackPaySuccess() {
        if (loanObject != null) {
            String mark = loanObject.getLoanLogoFlag();
            if ("bk".equals(mark)) {
                MobclickAgent.onEvent(this, "boom_bid_pay_success");
                Logger2.d("MobclickAgent", "boom_bid_pay_success");
            } else if ("xsb".equals(mark)) {
                MobclickAgent.onEvent(this, "new_bid_pay_success");
                Logger2.d("MobclickAgent", "new_bid_pay_success");
            } else if ("jlb".equals(mark)) {
                MobclickAgent.onEvent(this, "rewards_bid_pay_success");
                Logger2.d("MobclickAgent", "rewards_bid_pay_success");
            } else {
                MobclickAgent.onEvent(this, "normal_bid_pay_success");
                Logger2.d("MobclickAgent", "normal_bid_pay_success");
            }
        }
        if (usedCoupon) {
            MobclickAgent.onEvent(this, "coupon_used");
            Logger2.d("MobclickAgent", "coupon_used");
        }
    }

    /**
     * Rejects an empty password or one that fails PwdValidator or has fewer than 6 characters;
     * unlike validatePayPwd, it does not check for spaces. Its dialogs pass false as their third
     * argument.
     */
    private boolean checkDealPwdValid(String dealPassword) {
        if (dealPassword.isEmpty()) {
            DialogUtils.showOneBtnDialog(this, getString(R.string.toast_input_deal_pwd), false);
        } else if (!PwdValidator.validatePaymenPwd(dealPassword) || dealPassword.length() < 6) {
            DialogUtils.showOneBtnDialog(this, getString(R.string.toast_invalid_deal_pwd), false);
        } else {
            return true;
        }
        return false;
    }

    /**
     * Broadcasts that the account and the investment list changed, then opens the success page.
     */
    final void onInvestSuccess() {
        sendBroadcast(new Intent(BroadcastActions.ACTION_ACCOUNT_CHANGED));
        sendBroadcast(new Intent(BroadcastActions.ACTION_INVESTMENTS_CHANGED));
        startActivity(new Intent(this, InvestSucc.class));
    }

    /**
     * 全投
     */
    private void fillRemainAmount() {
        // Fills in the remaining amount as formatted by the detail handler; nothing happens before
        // loan data exists.
        if (loanObject != null) {
            setAmountText(remainAmountText);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Without a network, it shows the refresh container again and ends the pull at once, so
        // the header does not spin.
        if (NetworkUtils.isNetworkAvailable(this)) {
            refreshData();
        } else {
            ToastUtils.getInstant().show(this, getString(R.string.toast_no_network));
            bonusContainer.setVisibility(View.VISIBLE);
            onRefreshComplete();
        }
    }

    private void refreshData() {
        // The flag must be set before loading so that onRefreshComplete later closes the pull
        // header.
        isPullRefreshing = true;
        pageNum = 0;
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
    }

    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sub:
                Logger2.d("btn_sub onLongClick");
                break;
            case R.id.btn_add:
                Logger2.d("btn_add onLongClick");
                break;
            default:
                break;
        }
        // Returning false lets the normal click still fire after a long press.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        pageNum = 0;
        // Each resume reloads all data for a logged-in user; otherwise checkLogin opens the login
        // screen.
        if (checkLogin()) {
            loadData();
        }
    }

    private void requestCouponList() {
        RequestParams params = new RequestParams();
        // Asks for up to 100 unused rate boosts and vouchers from page 1, filtered by loan,
        // amount, type and term; the response goes to InvestInfoCallback.
        params.put("loanId", loanObject.getId());
        params.put("amount", amountInput.getText().toString());
        params.put("loanType", loanObject.getType().getName());
        params.put("repaymentMonths", loanObject.getRepaymentMonths());
        params.put("reqPageNum", 1);
        params.put("maxResults", 100);
        postRequest("/user/v1/getUserNotUseInterestPaperAndVouchersListApp", params);
    }

    private void postRequest(String url, RequestParams params) {
        HttpClient.getInstance().post(url, params, new InvestInfoCallback(this));
    }

    /**
     * Parses the four coupon arrays with fastjson, counting a missing array as 0, and uses the
     * total only for the tip. The tip shows when no coupon is chosen; otherwise the chosen summary
     * is shown. Loans that allow neither vouchers nor rate boosts hide the coupon row.
     */
    void handleCouponList(JSONObject jsonObject) {
        List<RaiseInterest> interestPapersUsable =
                JSON.parseArray(jsonObject.getString("interestPaperYes"), RaiseInterest.class);
        List<RaiseInterest> interestPapersUnusable = JSON.parseArray(
                jsonObject.getString("interestPaperNo"), RaiseInterest.class);
        List<Coupon> couponsUsable =
                JSON.parseArray(jsonObject.getString("vouchersYes"), Coupon.class);
        List<Coupon> couponsUnusable =
                JSON.parseArray(jsonObject.getString("vouchersNo"), Coupon.class);

        int interestUsableCount = interestPapersUsable == null ? 0 : interestPapersUsable.size();
        int interestUnusable = interestPapersUnusable == null ? 0 : interestPapersUnusable.size();
        int couponUsableCount = couponsUsable == null ? 0 : couponsUsable.size();
        int couponUnusable = couponsUnusable == null ? 0 : couponsUnusable.size();
        int rateCounts = interestUsableCount + interestUnusable;
        int couponCounts = couponUsableCount + couponUnusable;

        TextView tipView = (TextView) findViewById(R.id.tv_coupon_tip);
        // The tip counts usable and unusable coupons of both kinds: 2 + 1 rate boosts and 3 + 0
        // vouchers show "您有6张优惠券".
        if (TextUtils.isEmpty(couponInfoView.getText().toString())) {
            tipView.setVisibility(View.VISIBLE);
            tipView.setText("您有" + (rateCounts + couponCounts) + "张优惠券");
        } else {
            tipView.setVisibility(View.GONE);
            couponInfoView.setVisibility(View.VISIBLE);
        }

        // This runs after updateBkView, so for a loan without coupon support it overrides the bk
        // tip text with the no-coupon message.
        if (!loanObject.isRatesVouchers() && !loanObject.isGoldVouchers()) {
            couponLayout.setVisibility(View.GONE);

            bkTipView.setVisibility(View.VISIBLE);
            bkTipView.setText("本项目不支持使用代金券、加息券");
        }
    }
}
