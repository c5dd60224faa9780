/*
 * Shows the detail screen for one loan. onCreate reads the loan id, may start a bid timer from an
 * extra, and posts the detail request. onDetailLoaded turns a detail response into loanObject and
 * investDetail, fills the texts, tags and layouts, loads the loan's page into the embedded web
 * view and starts the countdown while time remains. applyBidStatus runs last and decides the
 * status text and whether the bid button is enabled. The bid, record and borrower clicks all need
 * loanObject to be loaded, and the bid path also needs a login. onDestroy undoes the receiver, the
 * pending request and both timers.
 */
package com.norrerio.ui.investment.finances;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.umeng.analytics.MobclickAgent;
import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.beans.BID_STATUS;
import com.norrerio.beans.LoanInvestDetail;
import com.norrerio.beans.LoanObject;
import com.norrerio.http.HttpClient;
import com.norrerio.http.HttpRequestTask;
import com.norrerio.http.RequestParams;
import com.norrerio.ui.common.BaseActivity;
import com.norrerio.ui.common.WebViewActivity;
import com.norrerio.ui.login.LoginActivity;
import com.norrerio.utils.BroadcastActions;
import com.norrerio.utils.DateUtils;
import com.norrerio.utils.DensityUtils;
import com.norrerio.utils.Logger2;
import com.norrerio.utils.MoneyUtils;
import com.norrerio.utils.ResponseParser;
import com.norrerio.utils.ToastUtils;
import com.norrerio.utils.ViewUtils;
import com.norrerio.widgets.MyScrollViewTouchFalse;
import com.norrerio.widgets.MyWebView;
import com.norrerio.widgets.pullrefresh.PullToRefreshScrollView;

public class NewInvestDetailActivity extends BaseActivity implements
		OnClickListener {

	private Button bidButton;
	private LinearLayout topLayout;
	private TextView typeText;
	private View dividerView;
	private TextView monthsText;
	private TextView rateText;
	private TextView rewardRateText;
	private TextView goldVoucherTag;
	private TextView rateVoucherTag;
	private TextView amountText;
	private TextView statusText;
	private TextView remainAmountText;
	private TextView progressText;
	private ProgressBar progressBar;
	private TextView repaymentTypeText;
	private TextView warrantTypeText;
	private TextView publishTimeText;
	/**
	 * Shows the remaining bid time while counting down, "--" when none remains, or a completion
	 * date once the loan is full, in repayment or repaid.
	 */
	TextView countdownText;
	private TextView investorCountText;
	private TextView loanTypeUnitText;
	private LinearLayout recordLayout;
	private LinearLayout warrantLayout;
	private RelativeLayout bottomLayout;
	private ImageView bannerImage;

	/**
	 * Stays null until a detail response parses completely; checkDataMissing guards the bid,
	 * record and borrower clicks against that.
	 */
	LoanObject loanObject;
	private LoanInvestDetail investDetail;
	private LinearLayout amountLayout;
	private PullToRefreshScrollView refreshLayout;
	private LinearLayout progressLayout;
	private TextView amountUnitText;
	private LinearLayout borrowerLayout;
	private LinearLayout noticeLayout;
	private TextView timeLabelText;
	View popupCloseView;
	private MyScrollViewTouchFalse scrollView;
	private MyWebView webView;

	/**
	 * Zero means the int extra was absent, which sends onCreate to its string fallback.
	 */
	private int investId;
	private CountDownTimer countDownTimer;
	private CountDownTimer bidTimer;
	/**
	 * finishRefresh completes the pull-to-refresh only while this is true, then clears it.
	 */
	boolean refreshing;
	private HttpRequestTask httpRequest;
	/**
	 * Copied from the response's isOpenDealpwd flag on each load.
	 */
	private boolean openDealPwd;
	private TextView titleText;

	private ImageView yhbTagImage;
	private ImageView xsbTagImage;
	private ImageView jlbTagImage;
	/**
	 * Each flag is set when loanLogoFlag equals its name, and onDetailLoaded shows at most one tag
	 * image from them.
	 */
	private boolean flagYhwdbb;
	private boolean flagYhb;
	private boolean flagXsb;
	private boolean flagJlb;

	/**
	 * Milliseconds left before bidding closes; it seeds countDownTimer.
	 */
	long remainMillis;
	/**
	 * Holds -100000 when the launching intent carried no remainTime; that value is the "absent"
	 * marker checked in onCreate and onDetailLoaded.
	 */
	long remainTime;

	private LinearLayout prepublishLayout;
	private LinearLayout bidLayout;

	/**
	 * Set when the loan's prodId is 16.
	 */
	private boolean isSpecialProd = false;
	/**
	 * Set when the loan type is day; it hides the notice, warrant and divider rows.
	 */
	private boolean isDayType = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_invest_detail);
		initViews();

		register();

		// Push launches deliver the id as a string, so a zero int is retried with parseInt; a
		// missing or non-numeric string throws, and the activity closes before any request is
		// sent.
		investId = getIntent().getIntExtra("investId", 0);
		if(investId == 0){
			try{
				investId= Integer.parseInt(getIntent().getStringExtra("investId"));
			}catch(Exception e){
				//push 传递的参数为String
				Logger2.e("push 传递的参数格式错误.");
				finish();
				return;
			}
		}
		// Any value other than the -100000 default, negative ones included, starts the bid timer
		// at once, before the detail arrives.
		remainTime = getIntent().getLongExtra("remainTime", -100000);
		if (remainTime != -100000) {
			if (bidTimer != null) {
				bidTimer.cancel();
			}
			startRemainCountDown();
		}
		// Runs after register so an invest-detail broadcast can already reach this screen while
		// the request is pending.
		loadDetail();

		MobclickAgent.onEvent(this, "bid_detail");
		Logger2.d("MobclickAgent", "bid_detail");
	}

	/**
	 * Stamps the current time on the pull-to-refresh header; called once at setup and again after
	 * each finished refresh.
	 */
	final void updateRefreshLabel() {
		String currentTimeInString = DateUtils.getCurrentTimeInString();
		refreshLayout.setLastUpdatedLabel(currentTimeInString);
	}

	/**
	 * Inflates the detail body into the refresh layout's scroll view. Most views are looked up in
	 * that inflated body, but popupCloseView and bidButton come from the activity layout itself.
	 * Sizes are adjusted only after every view is found, and listeners are bound last.
	 */
	@Override
	protected void initViews() {
		super.initViews();
		titleText = (TextView) findViewById(R.id.head_title);
		titleText.setText("");
		TextView tvTitle = (TextView) findViewById(R.id.head_title);
		// Leaves 55dp on each side of the title, so a 1080 px wide screen at density 3 allows 1080
		// - 330 = 750 px.
		tvTitle.setMaxWidth(DensityUtils.getScreenWidth(this)
				- DensityUtils
						.dip2px(NewInvestDetailActivity.this, 55 * 2));

		View v = View.inflate(this, R.layout.activity_invest_detail, null);

		refreshLayout = (PullToRefreshScrollView) findViewById(R.id.refreshScrollView);
		ScrollView refreshableView = refreshLayout.getRefreshableView();
		refreshableView.setVerticalScrollBarEnabled(false);
		refreshableView.addView(v);
		updateRefreshLabel();
		scrollView = (MyScrollViewTouchFalse) v.findViewById(R.id.scrollView);
		bannerImage = (ImageView) v.findViewById(R.id.bannerImage);
		topLayout = (LinearLayout) v.findViewById(R.id.topLayout);
		monthsText = (TextView) v.findViewById(R.id.monthsText);
		rewardRateText = (TextView) v.findViewById(R.id.rewardRateText);
		rateText = (TextView) v.findViewById(R.id.rateText);
		amountLayout = (LinearLayout) v.findViewById(R.id.amountLayout);
		amountText = (TextView) v.findViewById(R.id.amountText);

		goldVoucherTag = (TextView) v.findViewById(R.id.amountText2); // 代金券标识
		rateVoucherTag = (TextView) v.findViewById(R.id.typeText1); // 利息券标识

		statusText = (TextView) v.findViewById(R.id.statusText);
		typeText = (TextView) v.findViewById(R.id.typeText);
		dividerView = (View) v.findViewById(R.id.dividerView);

		yhbTagImage = (ImageView) v.findViewById(R.id.yhbTagImage);
		xsbTagImage = (ImageView) v.findViewById(R.id.xsbTagImage);
		jlbTagImage = (ImageView) v.findViewById(R.id.jlbTagImage);

		progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
		progressLayout = (LinearLayout) v.findViewById(R.id.progressLayout);
		popupCloseView = findViewById(R.id.popupCloseView);
		bidButton = (Button) findViewById(R.id.bidButton);
		remainAmountText = (TextView) v.findViewById(R.id.remainAmountText);
		progressText = (TextView) v.findViewById(R.id.progressText);
		amountUnitText = (TextView) v.findViewById(R.id.amountUnitText);

		repaymentTypeText = (TextView) v.findViewById(R.id.repaymentTypeText);
		warrantTypeText = (TextView) v.findViewById(R.id.warrantTypeText);
		publishTimeText = (TextView) v.findViewById(R.id.publishTimeText);

		countdownText = (TextView) v.findViewById(R.id.countdownText);
		warrantLayout = (LinearLayout) v.findViewById(R.id.warrantLayout);
		investorCountText = (TextView) v.findViewById(R.id.investorCountText);
		loanTypeUnitText = (TextView) v.findViewById(R.id.loanTypeUnitText);
		prepublishLayout = (LinearLayout) v.findViewById(R.id.prepublishLayout);
		bidLayout = (LinearLayout) v.findViewById(R.id.bidLayout);

		timeLabelText = (TextView) v.findViewById(R.id.timeLabelText);

		webView = (MyWebView) v.findViewById(R.id.webView);
		WebSettings settings = webView.getSettings();
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setJavaScriptEnabled(true);
		settings.setBuiltInZoomControls(true);
		settings.setDefaultTextEncodingName("UTF-8");
		settings.setSupportZoom(true);
		webView.setWebChromeClient(new InvestDetailChromeClient(this));
		// Keeps the web view from taking focus inside the scrolling body.
		webView.setFocusable(false);

		recordLayout = (LinearLayout) v.findViewById(R.id.recordLayout);
		borrowerLayout = (LinearLayout) v.findViewById(R.id.borrowerLayout);
		noticeLayout = (LinearLayout) v.findViewById(R.id.noticeLayout);
		bottomLayout = (RelativeLayout) v.findViewById(R.id.bottomLayout);

		adjustLayoutSizes();
		bindListeners();
	}

	/**
	 * Both pull directions are completed, because the listener may have started either one.
	 */
	protected void finishRefresh() {
		if (refreshing) {
			refreshing = false;
			refreshLayout.onPullDownRefreshComplete();
			refreshLayout.onPullUpRefreshComplete();
			updateRefreshLabel();
		}
	}

	private void bindListeners() {
		popupCloseView.setOnClickListener(this);
		recordLayout.setOnClickListener(this);
		borrowerLayout.setOnClickListener(this);
		bidButton.setOnClickListener(this);
		refreshLayout.setOnRefreshListener(new InvestDetailRefreshListener(
				this));
	}

	protected void requestDetail() {
		RequestParams params = new RequestParams();
		params.put("investId", investId);
		// Task id 0 is handed to the callback, which receives it with the response.
		postRequest(params, "/invest/v1/loanInvestDetail", 0);
	}

	/**
	 * Scales margins from the screen size. On a 1080x1920 screen the banner height is 1080 /
	 * 1.58940397 = 679 px, topLayout gets left 68 * 1080 / 750 = 97 and top 38 * 1920 / 516 = 141,
	 * and progressLayout's top becomes 370 * 1080 / 750 = 532.
	 */
	@SuppressWarnings("deprecation")
	private void adjustLayoutSizes() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int height = dm.heightPixels;

		LayoutParams layoutParams = bannerImage.getLayoutParams();
		layoutParams.width = width;
		layoutParams.height = (int) (width / 1.58940397);
		bannerImage.setLayoutParams(layoutParams);

		setViewMargin(topLayout, (int) (68 * (width / (float) 750)),
				(int) (38 * (height / (float) 516)));
		setViewMargin(amountLayout, (int) (560 * (width / (float) 750)),
				(int) (38 * (height / (float) 516)));
		setViewMargin(progressLayout, 0,
				(int) (((float) width / 750) * 370));
		// Subtracting bottomLayout's own measured height puts its bottom edge on the same 532 px
		// line in that example, instead of its top edge.
		setViewMargin(bottomLayout, 0,
				(int) (((float) width / 750) * 370)
						- ViewUtils.getViewMeasuredHeight(bottomLayout));
	}

	/**
	 * Replaces the view's params with RelativeLayout params that keep its width and height and set
	 * only the left and top margins; the right and bottom margins become zero.
	 */
	private void setViewMargin(View v, int left, int top) {
		MarginLayoutParams p = new MarginLayoutParams(v.getLayoutParams());
		p.setMargins(left, top, 0, 0);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				p);
		v.setLayoutParams(layoutParams);
	}

	private void loadDetail() {
		requestDetail();
	}

	/**
	 * Keeps the returned task in httpRequest so onDestroy can cancel it; each call replaces the
	 * previous reference.
	 */
	private void postRequest(RequestParams params, String url, int requestTask) {
		InvestDetailCallback asyncCallback = new InvestDetailCallback(
				this, requestTask);

		httpRequest = HttpClient.getInstance().post(url, params,
				asyncCallback);
	}

	/**
	 * The scroll view becomes visible before the null checks, so even an empty or unparsable
	 * response reveals the body, with the fields left as they were.
	 */
	protected void onDetailLoaded(JSONObject jo) {
		scrollView.setVisibility(View.VISIBLE);
		if(jo == null){
			return;
		}
		investDetail = ResponseParser.getInstance().analyLoanInvestDetail(
				jo.toString());
		if (investDetail == null) {
			return;
		}
		loanObject = investDetail.getLoanObject();
		if (loanObject == null) {
			return;
		}
		if (loanObject.isGoldVouchers()) {
			goldVoucherTag.setVisibility(View.VISIBLE);
		} else {
			goldVoucherTag.setVisibility(View.GONE);
		}
		if (loanObject.isRatesVouchers()) {
			rateVoucherTag.setVisibility(View.VISIBLE);
		} else {
			rateVoucherTag.setVisibility(View.GONE);
		}

		titleText.setText(loanObject.getTitle());

		openDealPwd = jo.getBooleanValue("isOpenDealpwd");
		Logger2.i("TT" + "给详情的：" + loanObject.getId());
		double loanAmount = loanObject.getAmount();
        // The page receives the amount in units of ten thousand, so a 250000 loan passes
        // formatShow(25.0).
        String loanStr =MoneyUtils.formatShow(loanAmount/10000);
		String h5Url = "https://www.lender.example/wap/appdetail.html?loanid="
				+ loanObject.getId() + "&moneycount=" + loanStr;

		webView.loadUrl(h5Url);

		if (16 == loanObject.getProdId()) {
			isSpecialProd = true;
		}

		switch (loanObject.getType()) {
		case day:
			isDayType = true;
			break;
		default:
			break;
		}

		String rateStr = loanObject.getYearRateP();
		// Rates ending in ".0" go through MoneyUtils.getString; any other rate string is shown
		// unchanged.
		if (rateStr != null && rateStr.endsWith(".0")) {
			rateText.setText(MoneyUtils.getString(rateStr));
		} else {
			rateText.setText(rateStr);
		}

		// A zero reward rate hides the reward label; otherwise it reads "+" followed by the rate
		// and "%奖励", and the same ".0" handling applies.
		if (loanObject.getRewardRate() == 0) {
			rewardRateText.setVisibility(View.GONE);
		} else {
			String rewardRatePStr = loanObject.getRewardRateP();
			if (rewardRatePStr != null && rewardRatePStr.endsWith(".0")) {
				rewardRateText.setText("+"
						+ MoneyUtils.getString(rewardRatePStr) + "%奖励");
			} else {
				rewardRateText.setText("+" + rewardRatePStr + "%奖励");
			}
		}
		monthsText.setText(loanObject.getRepaymentMonths() + "");

		double amount = loanObject.getAmount();
		// Amounts of 10000 or more are shown in ten-thousands with the ten_thousand unit, so 50000
		// becomes formatShow(5.0). Smaller amounts such as 8000 are shown whole with the yuan
		// unit.
		if (amount >= 10000) {
			amountText.setText("" + MoneyUtils.formatShow(amount / (double) 10000));
			amountUnitText.setText(this.getString(R.string.ten_thousand));
		} else {
			amountText.setText("" + MoneyUtils.formatShow(amount));
			amountUnitText.setText(this.getString(R.string.yuan));
		}

		// Starts from a disabled button labelled with the status description; applyBidStatus later
		// replaces or keeps this.
		bidButton.setVisibility(View.VISIBLE);
		bidButton.setText(loanObject.getStatusDescr());
		bidButton.setClickable(false);
		bidButton.setBackgroundResource(R.drawable.btn_new_invest_disable);

		remainAmountText.setText(MoneyUtils.addComma(MoneyUtils
				.formatShow(loanObject.getRemainAmount()))
				+ "元");
		progressText.setText(loanObject.getProess() + "%");
		progressBar.setProgress(loanObject.getProess());
		repaymentTypeText.setText(loanObject.getRepaymentType().getValue());

		if (loanObject.getWarrantType() == null) {
			warrantLayout.setVisibility(View.GONE);
		} else {
			warrantLayout.setVisibility(View.VISIBLE);
			warrantTypeText.setText(loanObject.getWarrantType().getValue());
		}

		String publishTime = loanObject.getPublishTimeStr() == null ? ""
				: loanObject.getPublishTimeStr();
		publishTimeText.setText(publishTime);

		long millis = loanObject.getPublishTime();
		// The close time is publishTime plus bidDays whole days, so 3 bid days add 3 * 86,400,000
		// = 259,200,000 ms. The 1000L forces the product into long arithmetic.
		long timeMillis = loanObject.getBidDays() * 24 * 60 * 60 * 1000L;
		long l = millis + timeMillis;
		// Without the remainTime extra, the remaining time is measured against the server's
		// systemTime from the response rather than the device clock.
		if (remainTime != -100000) {
			remainMillis = remainTime;
		} else {
			remainMillis = l - investDetail.getSystemTime();
		}
		// Any running timer is cancelled first so a reload does not leave two timers writing the
		// countdown.
		if (remainMillis > 0) {
			if (countDownTimer != null) {
				countDownTimer.cancel();
			}
			startCountDown();
		} else {
			countdownText.setText("--");
		}

		Logger2.i("人数：" + loanObject.getInvestmentNumber());
		String number = loanObject.getInvestmentNumber() == null ? ""
				: loanObject.getInvestmentNumber() + "人次";
		investorCountText.setText(number);
		loanTypeUnitText.setText(loanObject.getLoanTypeUnit());

		String flag = loanObject.getLoanLogoFlag();

		Logger2.i("标识：" + flag);
		if (flag != null) {
			switch (flag) {
			case "yhwdbb":
				flagYhwdbb = true;
				break;
			case "yhb":
				flagYhb = true;
				break;
			case "xsb":
				flagXsb = true;
				break;
			case "jlb":
				flagJlb = true;
				break;
			default:
				break;
			}
		}

		// A tag image is shown only when exactly one flag is set; yhwdbb alone also shows the yhb
		// image, and no flag or several flags hide all three.
		if (flagXsb && !flagJlb && !flagYhb && !flagYhwdbb) {
			xsbTagImage.setVisibility(View.VISIBLE);
			jlbTagImage.setVisibility(View.GONE);
			yhbTagImage.setVisibility(View.GONE);
		} else if (!flagXsb && flagJlb && !flagYhb && !flagYhwdbb) {
			xsbTagImage.setVisibility(View.GONE);
			jlbTagImage.setVisibility(View.VISIBLE);
			yhbTagImage.setVisibility(View.GONE);
		} else if (!flagXsb && !flagJlb && flagYhb && !flagYhwdbb) {
			xsbTagImage.setVisibility(View.GONE);
			jlbTagImage.setVisibility(View.GONE);
			yhbTagImage.setVisibility(View.VISIBLE);
		} else if (!flagXsb && !flagJlb && !flagYhb && flagYhwdbb) {
			xsbTagImage.setVisibility(View.GONE);
			jlbTagImage.setVisibility(View.GONE);
			yhbTagImage.setVisibility(View.VISIBLE);
		} else {
			xsbTagImage.setVisibility(View.GONE);
			jlbTagImage.setVisibility(View.GONE);
			yhbTagImage.setVisibility(View.GONE);
		}

		if (isDayType) {
			noticeLayout.setVisibility(View.GONE);
		} else {
			noticeLayout.setVisibility(View.VISIBLE);
		}

		// This check decides warrantLayout's final visibility, overriding the warrantType check
		// above, so the row is shown here even when warrantType is null.
		if (isSpecialProd || isDayType) {
			warrantLayout.setVisibility(View.GONE);
			dividerView.setVisibility(View.GONE);
		} else {
			warrantLayout.setVisibility(View.VISIBLE);
			dividerView.setVisibility(View.VISIBLE);
		}

		// 设置状态
		applyBidStatus(loanObject.getStatus());

		typeText.setText("(" + loanObject.getType().getValue() + ")");
	}

	/**
	 * Ticks once per second for remainMillis through InvestDetailCountdownTimer.
	 */
	private void startCountDown() {
		long millisInFuture = remainMillis;
		long countDownInterval = 1 * 1000;
		countDownTimer = new InvestDetailCountdownTimer(this, millisInFuture,
				countDownInterval).start();
	}

	/**
	 * Only bidding enables the button. The full case returns early with its own label, and every
	 * other status falls through to the end, which disables the button and labels it with the
	 * status value. The full, deal and repaid cases stop the countdown and show a completion date
	 * instead.
	 */
	private void applyBidStatus(BID_STATUS status) {
		switch (status) {
		case bidding: // 竞标中
			bidButton.setText("马上投资");
			bidButton.setClickable(true);
			bidButton.setBackgroundResource(R.drawable.bg_new_invest_btn);
			statusText.setText("热抢中");
			return;
		case prepublish: // 预发布
			dividerView.setVisibility(View.GONE);
			prepublishLayout.setVisibility(View.VISIBLE);
			bidLayout.setVisibility(View.GONE);
			statusText.setText("预发布");
			break;
		case releasing:
			statusText.setText("已抢光");
			break;
		case full:
			if (countDownTimer != null) {
				countDownTimer.cancel();
			}
			timeLabelText.setText("借款完成时间：");
			Logger2.i("时间：" + DateUtils.getTime(loanObject.getFullTime()));
			String date2 = DateUtils.getTime(loanObject.getFullTime());
			countdownText.setText(date2);
			statusText.setText("待放款");
			// A full loan that still has an amount remaining is labelled "已结束" rather than with
			// the status value.
			if (loanObject != null && Double.valueOf(loanObject.getRemainAmount()) > Double.valueOf(0)){
                bidButton.setText("已结束");
			} else {
				bidButton.setText(status.getValue());
			}
			bidButton.setClickable(false);
			bidButton.setBackgroundResource(R.drawable.btn_new_invest_disable);
			return;
		case deal:
			statusText.setText("还款中");
			if (countDownTimer != null) {
				countDownTimer.cancel();
			}
			timeLabelText.setText("借款完成时间：");
			Logger2.i("时间：" + DateUtils.getTime(loanObject.getFullTime()));
			String date = DateUtils.getTime(loanObject.getFullTime());
			
			countdownText.setText(date);
			break;
		case fail:
			statusText.setText("已流标");
			break;
		case repaid: // 已还款
			if (countDownTimer != null) {
				countDownTimer.cancel();
			}
			timeLabelText.setText("还款完成时间:");
			String date3 = 	DateUtils.getTime(loanObject.getRepaidTime());
			countdownText.setText(date3);
			statusText.setText("已还款");
			break;
		default:
			break;
		}
		bidButton.setText(status.getValue());
		bidButton.setClickable(false);
		bidButton.setBackgroundResource(R.drawable.btn_new_invest_disable);
	}

	/**
	 * Counts down from the remainTime extra, once per second, separately from countDownTimer.
	 */
	private void startRemainCountDown() {
		long millisInFuture = remainTime;
		long countDownInterval = 1 * 1000;
		bidTimer = new InvestDetailTickTimer(this, millisInFuture,
				countDownInterval).start();
	}

	private BroadcastReceiver statusReceiver = new NewInvestDetailFinishReceiver(
			this);

	/**
	 * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired or the
	 * unregister call will fail.
	 */
	private void register() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(BroadcastActions.INVEST_DETAIL_ACTION);

		registerReceiver(statusReceiver, filter);
	}

	/**
	 * Detaches the web view and clears its cache and clients. It then cancels the pending request
	 * and both timers so none of them fires against a destroyed screen.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(statusReceiver);
		webView.clearCache(true);
		webView.setWebViewClient(null);
		webView.setWebChromeClient(null);
		webView.removeAllViews();
		scrollView.removeView(webView);

		if (httpRequest != null) {
			httpRequest.setCanceled(true);
		}
		if (bidTimer != null) {
			bidTimer.cancel();
		}
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

	@Override
	public void onClick(View v) {
		// Every click first passes checkClick with the view id; a false result ignores the click.
		if (!checkClick(v.getId())) {
			return;
		}

		switch (v.getId()) {
		case R.id.bidButton:
			if (checkDataMissing()) {
				break;
			}
			// A logged-in user whose loan has isNewbie "yes" goes through the account check first;
			// any other loan opens NewInvestmentActivity directly with the loan id as bidId.
			if (checkLogin()) {
				if ("yes".equals(loanObject.getIsNewbie())) {
					checkAccountAndInvest();
				} else {
					Intent scrollIntent = new Intent(this,
							NewInvestmentActivity.class);
					scrollIntent.putExtra("bidId", loanObject.getId());
					startActivity(scrollIntent);
				}
			}
			break;
		// Hides the popup, posts ShowLoadingViewRunnable to run 300 ms later, and reloads the
		// detail at once.
		case R.id.popupCloseView:
			findViewById(R.id.newInvestPopupView).setVisibility(View.GONE);
			new Handler().postDelayed(new ShowLoadingViewRunnable(this), 300);
			loadDetail();
			break;
		case R.id.recordLayout:
			openInvestRecords();
			break;
		case R.id.borrowerLayout:
			openBorrowerInfo();
			break;
		}

	}

	/**
	 * When no user is logged in, it opens the login screen with request code 100 and returns false
	 * so the caller stops.
	 */
	private boolean checkLogin() {
		if (!P2PApplication.getInstance().isLogined()) {
			Intent loginIntent = new Intent(this, LoginActivity.class);
			startActivityForResult(loginIntent, 100);
			return false;
		}
		return true;
	}

	/**
	 * The loading dialog is shown before the account info request, whose result goes to
	 * NewInvestCheckCallback.
	 */
	private void checkAccountAndInvest() {
		showLoadingDialog();
		HttpClient.getInstance().post("/user/v1/userAccountInfo",
				new NewInvestCheckCallback(this));
	}

	/**
	 * Opens the borrower and documents page for this loan id in a WebViewActivity titled
	 * "借款人及单证信息".
	 */
	private void openBorrowerInfo() {
		if (checkDataMissing()) {
			return;
		}

		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra(
				"linkUrl",
				"https://www.lender.example/wap/events/channel/info.html?loanid="
						+ loanObject.getId());
		intent.putExtra("title", "借款人及单证信息");
		startActivity(intent);
	}

	/**
	 * Shows a "network busy" toast and returns true when no loan has been loaded yet.
	 */
	private boolean checkDataMissing() {
		if (loanObject == null) {
			ToastUtils.getInstant().show(this, "网络繁忙，请刷新后，重试...");
			return true;
		}
		return false;
	}

	/**
	 * Opens the investment records page for this loan id in a WebViewActivity titled "投资记录".
	 */
	private void openInvestRecords() {
		if (checkDataMissing()) {
			return;
		}

		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra(
				"linkUrl",
				"https://www.lender.example/wap/events/channel/list.html?loanid="
						+ loanObject.getId());
		intent.putExtra("title", "投资记录");
		startActivity(intent);
	}

}
