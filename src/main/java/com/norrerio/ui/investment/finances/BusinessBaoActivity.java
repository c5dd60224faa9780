/*
 * Shows the logged-in user's balance, yesterday's and total interest, rate and fee terms for the
 * product, and opens the transfer-in, transfer-out, money-stream and product-detail screens. On
 * every resume, checkLogin either sends the user to login with request code 1 or calls loadDetail,
 * which posts the detail request with a callback that is given this activity. bindDetail writes a
 * BusinessTreasureDetail into the views. onClick refuses every tap while the detail field is null;
 * once it is set, onClick passes that object, or some of its values, to the next screen.
 * Pull-to-refresh is wired in initViews, and finishRefresh closes it and stamps the refresh time.
 */
package com.norrerio.ui.investment.finances;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.beans.BusinessTreasureDetail;
import com.norrerio.beans.UserInfo;
import com.norrerio.http.HttpClient;
import com.norrerio.http.RequestParams;
import com.norrerio.ui.common.BaseActivity;
import com.norrerio.ui.login.LoginActivity;
import com.norrerio.utils.DateUtils;
import com.norrerio.utils.MoneyUtils;
import com.norrerio.utils.ToastUtils;
import com.norrerio.utils.ViewUtils;
import com.norrerio.widgets.pullrefresh.PullToRefreshScrollView;

/**
 * 类名称: BusinessBaoActivity. <br/>
 * <p/>
 * 功能描述: 生意宝页面.
 */
public class BusinessBaoActivity extends BaseActivity {

    private TextView productDetailLabel;
    private PullToRefreshScrollView refreshLayout;
    private ScrollView scrollView;
    /**
     * Inflated from its own layout with no parent and added as the child of scrollView; most
     * content widgets are looked up inside it.
     */
    private View contentView;

    private TextView totalAmountView;
    private TextView yesterInterestView;
    private TextView totalInterestView;
    private TextView releaseRateView;
    private TextView startPurchaseView;
    private TextView wanInterestView;
    private TextView overflowView;
    private TextView redeemView;
    private TextView feeView;
    private Button outButton;
    private Button inButton;
    private Button productDetailButton;

    private LinearLayout turnInStreamLayout;
    private LinearLayout profitStreamLayout;
    private LinearLayout interestLayout;

    View backView;

    /**
     * Read by onClick and passed to the transfer screens; while it is null every click only shows
     * a toast asking for a refresh.
     */
    BusinessTreasureDetail detail;

    /**
     * Guard for finishRefresh: while false, finishRefresh does nothing.
     */
    boolean refreshing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_bao);
        // setContentView must run first, because every lookup in initViews searches the layout it
        // sets.
        initViews();
    }

    /**
     * 判断是否登录，未登录跳转到登录界面，登录完成后重新加载页面.
     */
    private boolean checkLogin() {
        // Returns true when logged in; otherwise launches login with request code 1, which
        // onActivityResult treats as the login result.
        boolean result = true;
        if (!P2PApplication.getInstance().isLogined()) {
            result = false;
            Intent intent = new Intent(BusinessBaoActivity.this, LoginActivity.class);
            startActivityForResult(intent, 1);
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // A successful login reloads the detail; a cancelled or failed one closes this
                // screen, so it is not left showing without a session.
                if (resultCode == Activity.RESULT_OK) {
                    loadDetail();
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the figures are fetched again after a transfer
        // screen closes.
        if (checkLogin()) {
            loadDetail();
        }
    }

    /**
     * 加载详情.
     */
    final void loadDetail() {
        RequestParams params = new RequestParams();
        UserInfo userInfo = P2PApplication.getInstance().getUserInfo();
        // Without user info, login is opened with plain startActivity, so its result does not come
        // back through onActivityResult.
        if (userInfo != null) {
            params.put("userId", userInfo.getId());
            postDetailRequest(params);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /**
     * 请求详情.
     */
    private void postDetailRequest(RequestParams params) {
        // The loading dialog is shown before posting, and the request handle is kept in the
        // inherited request field.
        showLoadingDialog();
        request = HttpClient.getInstance().post("/invest/v1/businessTreasureDetail", params, new BusinessBaoDetailCallback(this));
    }

    /**
     * 绑定产品详情.
     */
    void bindDetail(BusinessTreasureDetail businessTreasureDetail) {
        if (businessTreasureDetail != null) {
            // The three money fields pass through MoneyFormat and then addComma for thousands
            // separators; the rate and start amount are shown raw with a unit suffix.
            totalAmountView.setText(MoneyUtils.addComma(MoneyUtils.MoneyFormat.format(businessTreasureDetail.getTotalAmount())));
            yesterInterestView.setText(MoneyUtils.addComma(MoneyUtils.MoneyFormat.format(businessTreasureDetail.getYesterInterest())));
            totalInterestView.setText(MoneyUtils.addComma(MoneyUtils.MoneyFormat.format(businessTreasureDetail.getTotalInterest())));
            releaseRateView.setText(businessTreasureDetail.getReleaseRate() + "%");
            startPurchaseView.setText(businessTreasureDetail.getStartPurchaseAmount() + "元");
            wanInterestView.setText(String.format(getResources().getString(R.string.business_bao_you_interest), businessTreasureDetail.getWanInterest(), businessTreasureDetail.getMoreInterest()));
            // The overflow template takes three values in order: the start amount as is, then the
            // invested and overflow amounts, both formatted.
            overflowView.setText(String.format(getResources().getString(R.string.business_bao_overflow_amount), businessTreasureDetail.getStartPurchaseAmount(),
                    MoneyUtils.addComma(MoneyUtils.MoneyFormat.format(businessTreasureDetail.getInvestmentAmount())),
                    MoneyUtils.addComma(MoneyUtils.MoneyFormat.format(businessTreasureDetail.getOverflowAmount()))));
            redeemView.setText(String.format(getResources().getString(R.string.business_bao_redeem_amount), MoneyUtils.addComma(MoneyUtils.MoneyFormat.format(businessTreasureDetail.getRedeemAmount()))));
            // The fee text has three cases. A fee of 0 shows the free text. A freeNumber of 0
            // shows only the per-transaction fee. Otherwise the monthly free count comes first,
            // then the fee, so a fee of 2 with freeNumber "3" reads as three free per month, then
            // the formatted 2 per transaction. freeNumber is a string parsed with
            // Integer.parseInt, so a non-numeric value throws NumberFormatException.
            String pre = "";
            if (businessTreasureDetail.getEachFee() == 0) {
                pre += "转出赎回免费";
            } else {
                if (Integer.parseInt(businessTreasureDetail.getFreeNumber()) == 0) {
                    pre += MoneyUtils.MoneyFormat.format(businessTreasureDetail.getEachFee()) + "元/笔";
                } else {
                    pre += "每月免费转出赎回" + businessTreasureDetail.getFreeNumber() + "次，此后" + MoneyUtils.MoneyFormat.format(businessTreasureDetail.getEachFee()) + "元/笔";
                }
            }
            feeView.setText(pre);
        }
    }

    /**
     * 刷新完成回调.
     */
    protected void finishRefresh() {
        // Acts only while a refresh is marked as running. Clearing the flag first turns repeat
        // calls into no-ops. Both the pull-down and pull-up states are completed, whichever one
        // started.
        if (refreshing) {
            refreshing = false;
            refreshLayout.onPullDownRefreshComplete();
            refreshLayout.onPullUpRefreshComplete();
            updateRefreshTime();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();

        backView = findViewById(R.id.backBtn);
        backView.setOnClickListener(this);
        // The title bar's right text doubles as a product-detail link and shares its click case
        // with productDetail.
        productDetailLabel = (TextView) findViewById(R.id.rightText);
        ((TextView) findViewById(R.id.title)).setText("生意宝");

        productDetailLabel.setText("产品详情");
        productDetailLabel.setVisibility(View.VISIBLE);
        productDetailLabel.setOnClickListener(this);

        refreshLayout = (PullToRefreshScrollView) findViewById(R.id.pullToRefreshScrollView);
        refreshLayout.setOnRefreshListener(new BusinessBaoRefreshListener(this));
        scrollView = refreshLayout.getRefreshableView();
        // Inflated without a parent so it can be added to the ScrollView that the pull layout
        // wraps.
        contentView = getLayoutInflater().inflate(R.layout.layout_business_bao_content, null);
        scrollView.addView(contentView);

        totalAmountView = (TextView) contentView.findViewById(R.id.totalAmountView);
        turnInStreamLayout = (LinearLayout) contentView.findViewById(R.id.turnInStream);
        turnInStreamLayout.setOnClickListener(this);
        yesterInterestView = (TextView) contentView.findViewById(R.id.yesterProfitView);
        profitStreamLayout = (LinearLayout) contentView.findViewById(R.id.profitStream);
        profitStreamLayout.setOnClickListener(this);
        totalInterestView = (TextView) contentView.findViewById(R.id.totalProfitView);
        interestLayout = (LinearLayout) contentView.findViewById(R.id.layout_interest);
        releaseRateView = (TextView) contentView.findViewById(R.id.releaseRate);
        startPurchaseView = (TextView) contentView.findViewById(R.id.startPurchase);

        wanInterestView = (TextView) contentView.findViewById(R.id.wanInterest);
        overflowView = (TextView) contentView.findViewById(R.id.overflow);
        redeemView = (TextView) contentView.findViewById(R.id.redeem);

        // feeView, out and in are looked up on the activity, not on contentView; the activity
        // search also covers contentView once it has been added.
        feeView = (TextView) findViewById(R.id.feeView);

        productDetailButton = (Button) contentView.findViewById(R.id.productDetail);
        productDetailButton.setOnClickListener(this);
        outButton = (Button) findViewById(R.id.out);
        outButton.setOnClickListener(this);

        inButton = (Button) findViewById(R.id.in);
        inButton.setOnClickListener(this);

        // Both calls need refreshLayout and contentView from the steps above, so they must stay
        // last.
        updateRefreshTime();
        setLabelWidths();
    }

    /**
     * 设置计息方式/起投金额/超出本金/下款赎回 在label由于长度不一致是右侧内容参差不齐 的问题.
     */
    private void setLabelWidths() {
        TextView interestLabel = (TextView) contentView.findViewById(R.id.label4Interest);
        TextView startPurchaseLabel = (TextView) contentView.findViewById(R.id.label4StartPurchase);
        TextView wanInterestLabel = (TextView) contentView.findViewById(R.id.label4WanInterest);
        TextView overflowLabel = (TextView) contentView.findViewById(R.id.label4Overflow);
        TextView exampleView = (TextView) contentView.findViewById(R.id.labelExample);
        TextView redeemLabel = (TextView) contentView.findViewById(R.id.label4Redeem);
        TextView feeLabel = (TextView) contentView.findViewById(R.id.feeLabel);

        // Each label gets the measured width of labelExample, so the values to their right start
        // at the same x position; the width is fetched once for each label.
        interestLabel.setWidth(ViewUtils.getViewMeasuredWidth(exampleView));
        startPurchaseLabel.setWidth(ViewUtils.getViewMeasuredWidth(exampleView));
        wanInterestLabel.setWidth(ViewUtils.getViewMeasuredWidth(exampleView));
        overflowLabel.setWidth(ViewUtils.getViewMeasuredWidth(exampleView));
        redeemLabel.setWidth(ViewUtils.getViewMeasuredWidth(exampleView));
        feeLabel.setWidth(ViewUtils.getViewMeasuredWidth(exampleView));
    }

    /**
     * 更新刷新时间.
     */
    private void updateRefreshTime() {
        // Stamps the current time as the pull-to-refresh "last updated" label; this runs once at
        // setup and after each finished refresh.
        String time = DateUtils.getCurrentTimeInString();
        refreshLayout.setLastUpdatedLabel(time);
    }

    @Override
    public void onClick(View v) {
        // The guard covers every view, back included: until a detail is loaded, no tap does
        // anything except show this toast.
        if (detail == null) {
            ToastUtils.getInstant().show("请刷新当前页面后，重试...");
            return;
        }
        switch (v.getId()) {
            case R.id.backBtn:
                // Back does not close the screen here. It hides updateLayout, posts a runnable
                // holding that layout to run 300 ms later on the UI thread's Handler, then reloads
                // the detail.
                View versionLayout = findViewById(R.id.updateLayout);
                versionLayout.setVisibility(View.GONE);
                new Handler().postDelayed(new BusinessBaoShowViewRunnable(this, versionLayout), 300);
                loadDetail();
                break;
            case R.id.turnInStream:
                Intent streamIntent = new Intent(this, BusinessBaoMoneyStream.class);
                // The stream screen gets either the in and out totals with isProfit false, or
                // yesterday's and total interest with isProfit true.
                streamIntent.putExtra("in_total", detail.getTotalAmountTurnIn());
                streamIntent.putExtra("out_total", detail.getTotalAmountTurnOut());
                streamIntent.putExtra("isProfit", false);
                startActivity(streamIntent);
                break;
            case R.id.profitStream:
                Intent profitIntent = new Intent(this, BusinessBaoMoneyStream.class);
                profitIntent.putExtra("yesterInterest", detail.getYesterInterest());
                profitIntent.putExtra("totalInterest", detail.getTotalInterest());
                profitIntent.putExtra("isProfit", true);
                startActivity(profitIntent);
                break;
            case R.id.out:
                Intent outIntent = new Intent(this, BusinessBaoOutActivity.class);
                Bundle outBundle = new Bundle();
                // The whole detail object travels as a Serializable extra under
                // businessTreasureDetail, the key BusinessBaoInActivity reads it back from.
                outBundle.putSerializable("businessTreasureDetail", detail);
                outIntent.putExtras(outBundle);
                startActivity(outIntent);
                break;
            case R.id.in:
                Intent inIntent = new Intent(this, BusinessBaoInActivity.class);
                Bundle inBundle = new Bundle();
                inBundle.putSerializable("businessTreasureDetail", detail);
                inIntent.putExtras(inBundle);
                startActivity(inIntent);
                break;
            case R.id.productDetail:
            case R.id.rightText:
                // Nothing happens when the product-detail HTML is null or empty.
                if (!TextUtils.isEmpty(detail.getProductDetail())) {
                    Intent detailIntent = new Intent(this, BusinessBaoDetailActivity.class);
                    detailIntent.putExtra("html", detail.getProductDetail());
                    startActivity(detailIntent);
                }
                break;
            default:
                // Any other id falls back to BaseActivity's handling.
                super.onClick(v);
                break;
        }
    }
}
