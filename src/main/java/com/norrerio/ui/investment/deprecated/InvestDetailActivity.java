/*
 * Shows one investment's detail page: it reads the invest id, an optional countdown and a tab
 * index from the launching Intent, posts a detail request whose callback object receives this
 * activity, and shows the login hints or unlocks the pull-up area depending on login state. The
 * pull-up container and the tab strips drive selectTab, which builds each of three detail
 * fragments once and then only hides and shows them. A broadcast receiver is registered in
 * initData and unregistered in onDestroy. Clicks route to login, to the invest screen, to favorite
 * add or remove requests, or to a reload that runs initData again.
 */
package com.norrerio.ui.investment.deprecated;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.beans.LoanInvestDetail;
import com.norrerio.beans.LoanObject;
import com.norrerio.http.HttpClient;
import com.norrerio.http.RequestParams;
import com.norrerio.ui.MainActivity;
import com.norrerio.ui.common.BaseActivity;
import com.norrerio.ui.login.LoginActivity;
import com.norrerio.widgets.MyScrollView;
import com.norrerio.widgets.MyScrollView.ScrollListener;
import com.norrerio.widgets.ScrollViewContainer;
import com.norrerio.widgets.ScrollViewContainer.OnPullUpScrollViewListener;

/**
 * 已废弃
 * 投资详情
 *
 */
@Deprecated
public class InvestDetailActivity extends BaseActivity implements View.OnClickListener, ScrollListener, OnPullUpScrollViewListener {

	/**
	 * Groups the integer part in threes. A leading minus and everything from the first dot on are
	 * cut off first and put back at the end. Example: "-1234567.89" becomes "7654321" reversed,
	 * gets commas at index 3 and then 7 (each comma shifts the next slot by one, hence i += 4),
	 * and ends as "-1,234,567.89". An empty string returns "", and null throws
	 * NullPointerException.
	 */
	public static String addComma(String str) {
		boolean flag = false;
		String tail = null;
		StringBuilder sb = null;

		if (str.startsWith("-")) {
			flag = true;
			str = str.substring(1);
		}
		if (str.indexOf('.') != -1) {
			tail = str.substring(str.indexOf('.'));
			str = str.substring(0, str.indexOf('.'));
		}
		sb = new StringBuilder(str);
		sb.reverse();
		for (int i = 3; i < sb.length(); i += 4) {
			sb.insert(i, ',');
		}
		sb.reverse();
		if (flag) {
			sb.insert(0, '-');
		}
		if (tail != null) {
			sb.append(tail);
		}
		return sb.toString();
	}
	
	private View basicInfoLine;
	private View attachmentLine;
	private View investRecordLine;
	private FrameLayout basicInfoTab;
	private FrameLayout attachmentTab;
	private FrameLayout investRecordTab;
	private TextView basicInfoLabel;
	private TextView attachmentLabel;
	private TextView investRecordLabel;
	private View basicInfoUnderline;
	private View attachmentUnderline;
	private View investRecordUnderline;
	TextView investButton;
	private FrameLayout fragmentContainer;
	TextView rateText;
	TextView statusText;
	TextView termText;
	TextView termUnitText;
	TextView amountText;
	TextView repaymentText;
	TextView minInvestText;
	ImageView bannerIcon1;
	ImageView bannerIcon2;
	TextView progressText;
	TextView remainingText;
	TextView startDateText;
	TextView endDateText;
	FragmentTransaction transaction;
	
	TextView interestText;
	TextView paymentText;
	LinearLayout detailLayout;
	TextView expectedText;
	
	private LinearLayout warningLayout;
	private TextView warningText;
	private LinearLayout tipLayout;
	private TextView tipText;
	LinearLayout footerLayout;
	TextView footerText;
	private TextView loginHintText;
	private TextView registerHintText;
	private LinearLayout loginBar;
	
	private ScrollView scrollView;
	
	private MyScrollView customScrollView;
	private LinearLayout stickyBar;
	private LinearLayout stickyTitleLayout;
	private FragmentManager fragmentManager;
	
	/**
	 * Passed to InvestmentActivity as "isOpenDealpwd" when the invest button opens it.
	 */
	boolean dealPwdOpened;
	/**
	 * Countdown length in milliseconds; -100000 marks that the Intent carried no "remainTime".
	 */
	long remainTime;
	private CountDownTimer remainTimer;
	CountDownTimer pendingTimer;;
	BasicInfoFragment basicInfoFragment;
	AttachmentFragment attachmentFragment;
	InvestRecordFragment investRecordFragment;
	
	int investId;
	/**
	 * Copied into MainActivity.currentTab after a successful login; defaults to 2 when the Intent
	 * lacks it.
	 */
	int tabIndex;
	LoanInvestDetail loanInvestDetail;
	LoanObject loanObject;
	int screenWidth;
	int screenHeight;
	/**
	 * Length used by startPendingTimer; it stays 0 unless something sets it before that call.
	 */
	long pendingMillis = 0;
	
	int titleHeight;
	View reloadView;
	
	private ScrollViewContainer pullUpContainer;
	ImageView favoriteButton;
	
	private ImageView bannerImage;
	private FrameLayout basicInfoTopTab;
	private FrameLayout attachmentTopTab;
	private FrameLayout investRecordTopTab;
	private TextView basicInfoTabText;
	private TextView attachmentTabText;
	private TextView investRecordTabText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invest_detail);
		initViews();
		initData();
		
		// create fragment manager
		fragmentManager = getSupportFragmentManager();
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void initViews() {
		super.initViews();
		((TextView) findViewById(R.id.title_center)).setText("项目详情");
		favoriteButton = (ImageView) findViewById(R.id.title_right);
		findViewById(R.id.title_right_text).setVisibility(View.VISIBLE);
		favoriteButton.setOnClickListener(this);
		pullUpContainer = (ScrollViewContainer) findViewById(R.id.scrollViewContainer);
		pullUpContainer.setOnPullUpScrollViewListener(this);
		rateText = (TextView) findViewById(R.id.loan_rate);
		statusText = (TextView) findViewById(R.id.status);
		statusText.setVisibility(View.VISIBLE);
		termText = (TextView) findViewById(R.id.loan_term);
		termUnitText = (TextView) findViewById(R.id.loan_term_unit);
		amountText = (TextView) findViewById(R.id.loan_amount);
		repaymentText = (TextView) findViewById(R.id.loan_pay_method);
		minInvestText = (TextView) findViewById(R.id.loan_deposit);

		bannerImage = (ImageView) findViewById(R.id.banner_image);
		bannerIcon1 = (ImageView) findViewById(R.id.banner_icon_1);
		bannerIcon2 = (ImageView) findViewById(R.id.banner_icon_2);
		progressText = (TextView) findViewById(R.id.loan_progress);
		remainingText = (TextView) findViewById(R.id.loan_remaining);
		startDateText = (TextView) findViewById(R.id.loan_pending);
		endDateText = (TextView) findViewById(R.id.loan_pending_2);
		interestText = (TextView) findViewById(R.id.interest_description);
		paymentText = (TextView) findViewById(R.id.payment_description);
		detailLayout = (LinearLayout) findViewById(R.id.detail);
		expectedText = (TextView) findViewById(R.id.expected_earnings);
		warningLayout = (LinearLayout) findViewById(R.id.warning_layout);
		warningText = (TextView) findViewById(R.id.warning);
		tipLayout = (LinearLayout) findViewById(R.id.tip_layout);
		tipText = (TextView) findViewById(R.id.tip);
		footerLayout = (LinearLayout) findViewById(R.id.footer);
		footerText = (TextView) findViewById(R.id.footer_text);
		loginHintText = (TextView) findViewById(R.id.login_tip);
		registerHintText = (TextView) findViewById(R.id.register_tip);
		loginBar = (LinearLayout) findViewById(R.id.login);
				
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		
		// banner spans the screen width with a fixed aspect ratio
		ViewGroup.LayoutParams bannerImageParams = bannerImage.getLayoutParams();
		bannerImageParams.width = screenWidth;
		// Keeps the banner's proportions at any screen width. Example: a 720-px-wide screen gives
		// a height of about 453 px.
		bannerImageParams.height = (int) (screenWidth / 1.58940397);
		bannerImage.setLayoutParams(bannerImageParams);
		// Margins are scaled from a 720 x 453 reference: on a 1080-px-wide screen, 230 becomes a
		// left margin of 345.
		setViewMargins((RelativeLayout) findViewById(R.id.loan_badge_layout), (int) (0 * (screenWidth / 720f)),
				(int) (10 * (screenHeight / 453f)));
		setViewMargins((RelativeLayout) findViewById(R.id.loan_head), (int) (230 * (screenWidth / 720f)), (int) (47 * (screenHeight / 453f)));
		setViewMargins((RelativeLayout) findViewById(R.id.loan_detail_layout), (int) (400 * (screenWidth / 720f)), (int) (27 * (screenHeight / 453f)));
		investButton = (TextView) findViewById(R.id.btn_invest);
		// Stays hidden until other code shows it; hideBottomBar hides it again.
		investButton.setVisibility(View.GONE);
		investButton.setOnClickListener(this);
		
		fragmentContainer = (FrameLayout)findViewById(R.id.fragment_container);
		basicInfoTopTab = (FrameLayout)findViewById(R.id.tabItem1Top);
		attachmentTopTab = (FrameLayout)findViewById(R.id.tabItem2Top);
		investRecordTopTab = (FrameLayout)findViewById(R.id.tabItem3Top);
		
		basicInfoTabText = (TextView)findViewById(R.id.tab_text_1);
		attachmentTabText = (TextView)findViewById(R.id.tab_text_2);
		investRecordTabText = (TextView)findViewById(R.id.tab_text_3);
		basicInfoLine = findViewById(R.id.tab_line_1);
		attachmentLine = findViewById(R.id.tab_line_2);
		investRecordLine = findViewById(R.id.tab_line_3);

		basicInfoTab = (FrameLayout)findViewById(R.id.tabItem1);
		attachmentTab = (FrameLayout)findViewById(R.id.tabItem2);
		investRecordTab = (FrameLayout)findViewById(R.id.tabItem3);
		
		basicInfoLabel = (TextView)findViewById(R.id.tab_text_4);
		attachmentLabel = (TextView)findViewById(R.id.tab_text_5);
		investRecordLabel = (TextView)findViewById(R.id.tab_text_6);
		basicInfoUnderline = findViewById(R.id.tab_line_4);
		attachmentUnderline = findViewById(R.id.tab_line_5);
		investRecordUnderline = findViewById(R.id.tab_line_6);
		
		// Each tab exists twice, in the sticky top bar and in the page body; both copies of a tab
		// call the same selectTab index.
		basicInfoTopTab.setOnClickListener(this);
		attachmentTopTab.setOnClickListener(this);
		investRecordTopTab.setOnClickListener(this);
		basicInfoTab.setOnClickListener(this);
		attachmentTab.setOnClickListener(this);
		investRecordTab.setOnClickListener(this);
		
		scrollView = (ScrollView) findViewById(R.id.layout_scroll);
		scrollView.setVerticalScrollBarEnabled(false);

		customScrollView = (MyScrollView) findViewById(R.id.my_scrollview);
		customScrollView.setVerticalScrollBarEnabled(false);
		customScrollView.setScrollListener(this);
		stickyBar = (LinearLayout) findViewById(R.id.sticky_bar);
		stickyTitleLayout = (LinearLayout) findViewById(R.id.detail_tab_topbar);
		// Hidden at first; scrollChanged shows it once the content scrolls down.
		stickyBar.setVisibility(View.GONE);
		
		reloadView = findViewById(R.id.reload_container);
		reloadView.setOnClickListener(this);
	}

	private void startRemainTimer() {
		// Ticks every 1000 ms over remainTime milliseconds. The reference is kept so a later
		// initData can cancel this timer before starting a new one.
		remainTimer = new InvestDetailCountDownTimer(this, remainTime, 1000).start();
	}
	
	private void initData() {
		// Runs again on every reload click, so it re-reads the Intent, restarts the countdown,
		// refreshes the login hints, registers the receiver and posts a new detail request.
		investId = getIntent().getIntExtra("investId", 0);
		tabIndex = getIntent().getIntExtra("MainActivity.index", 2);
		remainTime = getIntent().getLongExtra("remainTime", -100000);
		if (remainTime != -100000) {
			// Cancels the old countdown so that a reload does not leave two timers running.
			if (remainTimer != null) {
				remainTimer.cancel();
			}
			startRemainTimer();
		}
		
		// Three cases: with no user info, or with user info but not logged in, the pull-up area is
		// locked and the login bar becomes clickable. Only a logged-in user gets it unlocked with
		// the hints hidden.
		if (P2PApplication.getInstance().getUserInfo() == null) {
			pullUpContainer.setDisabled(true);
			loginHintText.setVisibility(View.VISIBLE);
			registerHintText.setVisibility(View.VISIBLE);
			loginBar.setOnClickListener(this);
		} else if (P2PApplication.getInstance().isLogined()) {
			pullUpContainer.setDisabled(false);
			loginHintText.setVisibility(View.GONE);
			registerHintText.setVisibility(View.GONE);
		} else {
			pullUpContainer.setDisabled(true);
			loginHintText.setVisibility(View.VISIBLE);
			registerHintText.setVisibility(View.VISIBLE);
			loginBar.setOnClickListener(this);
		}
		register();
		loadInvestDetail();
	}
	
	/**
	 * Keeps the view's width and height, sets the given left and top margins, zeroes the right and
	 * bottom margins, and reinstalls the result as RelativeLayout parameters.
	 */
	private void setViewMargins(View view, int leftMargin, int topMargin) {
		ViewGroup.LayoutParams defaultParams = view.getLayoutParams();
		ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(defaultParams);
		params.setMargins(leftMargin, topMargin, 0, 0);
		view.setLayoutParams(new RelativeLayout.LayoutParams(params));
	}
	
	/**
	 * The response is handled by InvestDetailCallback, which is given this activity.
	 */
	private void loadInvestDetail() {
		RequestParams params = new RequestParams();
		params.put("investId", investId);
		HttpClient.getInstance().post("/invest/v1/loanInvestDetail", params, new InvestDetailCallback(this));
	}
	
	final void hideBottomBar() {
		footerLayout.setVisibility(View.GONE);
		investButton.setVisibility(View.GONE);
		// Hands titleHeight to the pull-up container once the bottom bar is gone.
		pullUpContainer.setTitleHeight(titleHeight);
	}

	final void startPendingTimer() {
		// Same one-second tick as the remaining-time countdown, but runs for pendingMillis and
		// uses its own timer class.
		pendingTimer = new InvestDetailCountDownTimer2(this, pendingMillis, 1000).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_invest:
				// Missing user info and not being logged in both send the user to login with
				// request code 1. The loaded detail and the deal-password flag go to
				// InvestmentActivity only when logged in.
				if (P2PApplication.getInstance().getUserInfo() == null) {
					startActivityForResult(new Intent(this, LoginActivity.class), 1);
					return;
				}
				if (P2PApplication.getInstance().isLogined()) {
					Intent intent = new Intent(this, InvestmentActivity.class);
					intent.putExtra("loanInvestDetail", loanInvestDetail);
					intent.putExtra("isOpenDealpwd", dealPwdOpened);
					startActivity(intent);
				} else {
					startActivityForResult(new Intent(this, LoginActivity.class), 1);
				}
				break;
			case R.id.login:
				startActivityForResult(new Intent(this, LoginActivity.class), 1);
				break;
			case R.id.tabItem1:
			case R.id.tabItem1Top:
				selectTab(0);
				break;
			case R.id.tabItem2:
			case R.id.tabItem2Top:
				selectTab(1);
				break;
			case R.id.tabItem3:
			case R.id.tabItem3Top:
				selectTab(2);
				break;
			case R.id.reload_container:
				findViewById(R.id.not_connected).setVisibility(View.GONE);
				// The not-connected view is hidden at once; InvestDetailShowViewRunnable runs 300
				// ms later, after initData has already posted a new request.
				new Handler().postDelayed(new InvestDetailShowViewRunnable(this), 300);
				initData();
				break;
			case R.id.title_right:
				// A click is dropped whenever checkClick rejects it for this id.
				if (!checkClick(v.getId())) return;
				if (P2PApplication.getInstance().isLogined()) {
					// The star's tag holds its drawable id and picks add or remove. A missing tag
					// becomes 0, which matches neither case, so the click does nothing.
					Integer tag = (Integer) favoriteButton.getTag();
					if (tag == null) {
						tag = 0;
					}
					switch (tag) {
						case R.drawable.icon_star_empty_small:
							addFavorite();
							break;
						case R.drawable.icon_star_full_small:
							removeFavorite();
					}
				} else {
					startActivity(new Intent(this, LoginActivity.class));
				}
				break;
		}
	}

 	@Override
	protected void onActivityResult(int arg0, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			MainActivity.currentTab = tabIndex;
			pullUpContainer.setDisabled(false);
			loginHintText.setVisibility(View.GONE);
			registerHintText.setVisibility(View.GONE);
			loginBar.setOnClickListener(null);
		}
		super.onActivityResult(arg0, resultCode, data);
	}
	
	private void addFavorite() {
		RequestParams params = new RequestParams();
		// loanInvestDetail must already be set; if it is null, this line throws
		// NullPointerException. The add request sends "loanId" and the delete request sends
		// "loanIds".
		params.put("loanId", loanInvestDetail.getLoanObject().getId());
		HttpClient.getInstance().post("/user/v1/favoriteForAdd", params, new AddFavoriteCallback(this));
	}
	
	private void removeFavorite() {
		RequestParams params = new RequestParams();
		params.put("loanIds", loanInvestDetail.getLoanObject().getId());
		HttpClient.getInstance().post("/user/v1/favoriteForDel", params, new CancelFavoriteCallback(this));
	}
	
	/**
	 * Does nothing while loanObject is null. Otherwise it resets every tab to the idle colors and
	 * hides all existing fragments in one transaction. Then it highlights both copies of the
	 * chosen tab and adds its fragment on first use or shows it after that. Arguments are read
	 * from loanObject only when a fragment is created, so later changes to loanObject do not reach
	 * an existing fragment.
	 */
	private void selectTab(int tab) {
		if (loanObject == null) {
			return;
		}
		resetTabColors();
		// The transaction is kept in a field and replaced on every call.
		transaction = fragmentManager.beginTransaction();
		hideFragments(transaction);
		switch (tab) {
			case 0:
				basicInfoTabText.setTextColor(getResources().getColor(R.color.theme_color));
				basicInfoLine.setBackgroundColor(getResources().getColor(R.color.theme_color_deepen));
				basicInfoLabel.setTextColor(getResources().getColor(R.color.theme_color));
				basicInfoUnderline.setBackgroundColor(getResources().getColor(R.color.theme_color_deepen));
				if (basicInfoFragment == null) {
					basicInfoFragment = new BasicInfoFragment();
					Bundle args = new Bundle();
					args.putInt("bidId", loanObject.getId());
					args.putInt("orgId", loanObject.getWarrantOrg());
					args.putString("type", loanObject.getType().getValue());
					args.putInt("prodId", loanObject.getProdId());
					args.putString("isWarrant", loanObject.getIsWarrant());
					args.putString("isMort", loanObject.getIsMort());
					args.putInt("yingHangFlag", loanObject.getProdId());
					basicInfoFragment.setArguments(args);
					// All three fragments share fragment_container, so hideFragments must run
					// first or views would overlap.
					transaction.add(R.id.fragment_container, basicInfoFragment);
				} else {
					transaction.show(basicInfoFragment);
				}
				break;
			case 1:
				attachmentTabText.setTextColor(getResources().getColor(R.color.theme_color));
				attachmentLine.setBackgroundColor(getResources().getColor(R.color.theme_color_deepen));
				attachmentLabel.setTextColor(getResources().getColor(R.color.theme_color));
				attachmentUnderline.setBackgroundColor(getResources().getColor(R.color.theme_color_deepen));
				if (attachmentFragment == null) {
					attachmentFragment = new AttachmentFragment();
					Bundle args = new Bundle();
					args.putInt("bidId", loanObject.getId());
					args.putString("status", loanObject.getStatus().getName());
					args.putString("type", loanObject.getType().getValue());
					attachmentFragment.setArguments(args);
					transaction.add(R.id.fragment_container, attachmentFragment);
				} else {
					transaction.show(attachmentFragment);
				}
				break;
			case 2:
				investRecordTabText.setTextColor(getResources().getColor(R.color.theme_color));
				investRecordLine.setBackgroundColor(getResources().getColor(R.color.theme_color_deepen));
				investRecordLabel.setTextColor(getResources().getColor(R.color.theme_color));
				investRecordUnderline.setBackgroundColor(getResources().getColor(R.color.theme_color_deepen));
				if (investRecordFragment == null) {
					investRecordFragment = new InvestRecordFragment();
					Bundle args = new Bundle();
					args.putInt("bidId", loanObject.getId());
					args.putInt("prodId", loanObject.getProdId());
					// The record fragment gets the total and the remaining amounts; it shows their
					// difference when prodId is 15.
					args.putDouble("amount", loanObject.getAmount());
					args.putDouble("remainAmount", loanObject.getRemainAmount());
					if (loanObject.getProdId() == 15) {
					}
					investRecordFragment.setArguments(args);
					transaction.add(R.id.fragment_container, investRecordFragment);
				} else {
					transaction.show(investRecordFragment);
				}
				break;
		}
		transaction.commit();
	}

	/**
	 * Restores the idle text and line colors on all six tab views, both strips, before selectTab
	 * highlights one.
	 */
	private void resetTabColors() {
		basicInfoTabText.setTextColor(getResources().getColor(R.color.theme_black));
		basicInfoLine.setBackgroundColor(getResources().getColor(R.color.theme_gray_deepen));
		attachmentTabText.setTextColor(getResources().getColor(R.color.theme_black));
		attachmentLine.setBackgroundColor(getResources().getColor(R.color.theme_gray_deepen));
		investRecordTabText.setTextColor(getResources().getColor(R.color.theme_black));
		investRecordLine.setBackgroundColor(getResources().getColor(R.color.theme_gray_deepen));
		basicInfoLabel.setTextColor(getResources().getColor(R.color.theme_black));
		basicInfoUnderline.setBackgroundColor(getResources().getColor(R.color.theme_gray_deepen));
		attachmentLabel.setTextColor(getResources().getColor(R.color.theme_black));
		attachmentUnderline.setBackgroundColor(getResources().getColor(R.color.theme_gray_deepen));
		investRecordLabel.setTextColor(getResources().getColor(R.color.theme_black));
		investRecordUnderline.setBackgroundColor(getResources().getColor(R.color.theme_gray_deepen));
	}
	
	private void hideFragments(FragmentTransaction transaction) {
		if (basicInfoFragment != null) {
			transaction.hide(basicInfoFragment);
		}
		if (attachmentFragment != null) {
			transaction.hide(attachmentFragment);
		}
		if (investRecordFragment != null) {
			transaction.hide(investRecordFragment);
		}
	}
	
	@Override
	public void onRefresh() {
		if (basicInfoFragment == null) selectTab(0);
	}

	@Override
	public void toUpRefresh() {}
	
	@Override
	public void scrollChanged(int x, int y) {
		if (y > 0) stickyBar.setVisibility(View.VISIBLE);
		else stickyBar.setVisibility(View.GONE);
	}
	
	public void smoothScroll(int x, int y) {
		customScrollView.smoothScrollTo(x, y);
	}

	/**
	 * InvestDetailReceiver gets this activity and is registered for the "purchase" action.
	 */
	private BroadcastReceiver refreshReceiver = new InvestDetailReceiver(this);

	private void register() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.norrerio.ui.investment.purchase");
		registerReceiver(refreshReceiver, filter);
	}
	
	@Override
	protected void onDestroy() {
		// Unregisters the receiver and cancels the pull-up listener so the container stops calling
		// back into this activity after it is destroyed.
		super.onDestroy();
		unregisterReceiver(refreshReceiver);
		pullUpContainer.setPullUpListenerCanceled(true);
	}
}
