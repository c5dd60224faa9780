/*
 * Shows one loan's detail page for the investId passed in the intent, posting loanInvestDetail and
 * reacting to favorite, invest, login and tab clicks. Three tab fragments are created lazily on
 * first selection and then hidden or shown inside one container. Each tab has an inline header and
 * a floating copy, which appears once the outer scroll view leaves the top; showTab and
 * resetTabColors restyle both copies together. Login state decides whether the pull-up container
 * is enabled and the login prompt is visible, and a RESULT_OK from login switches it to the
 * logged-in state. loanObject and loanInvestDetail are package-private and stay null until
 * assigned; showTab, the favorite calls and the invest click read them.
 */
package com.norrerio.std.ui.investment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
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

import com.norrerio.p2p.widgets.MyScrollView;
import com.norrerio.p2p.widgets.ScrollViewContainer;
import com.norrerio.std.BaseActivity;
import com.norrerio.std.P2PApplication;
import com.norrerio.std.R;
import com.norrerio.std.common.LoginHelper;
import com.norrerio.std.beans.LoanInvestDetail;
import com.norrerio.std.beans.LoanObject;
import com.norrerio.std.ui.MainActivity;
import com.norrerio.std.ui.login.LoginActivity;
import com.norrerio.std.utils.HttpClient;
import com.norrerio.std.utils.RequestParams;

public class InvestDetailActivity extends BaseActivity implements
		View.OnClickListener,
		ScrollViewContainer.OnPullUpScrollViewListener,
		MyScrollView.ScrollListener {

	/**
	 * Tab indices for showTab; onRefresh passes the literal 0, which is VIEW_DETAIL.
	 */
	private static final int VIEW_DETAIL = 0;
	private static final int VIEW_RECORD = 1;
	private static final int VIEW_PRODUCT = 2;

	/**
	 * Built in the constructor, registered for the purchase action in register() and unregistered
	 * in onDestroy.
	 */
	private BroadcastReceiver purchaseReceiver;

	ScrollViewContainer scrollContainer;
	private MyScrollView outerScrollView;
	private ScrollView innerScrollView;
	private LinearLayout floatingTopBar, tabContentLayout, loginPromptLayout;
	LinearLayout repayInfoLayout, riskInfoLayout, guaranteeLayout,
			countdownLayout;
	private FrameLayout fragmentContainer, detailTabLayout, recordTabLayout,
			productTabLayout, detailTabClick, recordTabClick, productTabClick;
	private TextView loginHintText, registerHintText, detailTabText,
			recordTabText, productTabText, detailTabLabel, recordTabLabel,
			productTabLabel;
	private View detailTabLine, recordTabLine, productTabLine, detailTabBar,
			recordTabBar, productTabBar;

	ImageView favoriteIcon, bannerImage, progressIcon, warrantIcon;
	TextView loanNameText, shareText, rateText, termText, totalAmountText,
			remainAmountText, minAmountText, maxAmountText, deadlineText,
			interestText, repayTypeText, startDateText, repayInfoText,
			riskInfoText, guaranteeText, countdownText, investButton;

	/**
	 * Height that resetTitleLayout hands back to scrollContainer.
	 */
	int titleHeight;
	/**
	 * Read from the "MainActivity.index" extra, defaulting to 2, and copied to
	 * MainActivity.currentTabIndex on RESULT_OK.
	 */
	int mainTabIndex;
	int investId;
	View backToTopView;
	/**
	 * Countdown length handed to CountdownTimer by startCountdown; still 0 unless assigned first.
	 */
	long countdownMillis = 0;

	/**
	 * Not read from the intent here; it is forwarded as-is to InvestmentActivity.
	 */
	boolean isOpenDealpwd;

	/**
	 * loanObject gates showTab; loanInvestDetail is dereferenced by addFavorite and cancelFavorite
	 * and passed to InvestmentActivity.
	 */
	LoanInvestDetail loanInvestDetail;
	LoanObject loanObject;

	/**
	 * Pixel size of the default display, filled in initViews and used to size the banner and scale
	 * the header margins.
	 */
	int screenWidth, screenHeight;
	FragmentTransaction fragmentTransaction;
	private FragmentManager fragmentManager;

	/**
	 * Each stays null until its tab is first selected, then is reused by hide and show rather than
	 * rebuilt.
	 */
	LoanDetailFragment loanDetailFragment;
	InvestRecordFragment recordFragment;
	ProductInfoFragment productFragment;

	public InvestDetailActivity() {
		purchaseReceiver = new PurchaseReceiver(this);
	}

	/**
	 * Fragments not yet created are skipped, because they were never added to the container.
	 */
	private void hideFragments(FragmentTransaction transaction) {
		if (loanDetailFragment != null) {
			transaction.hide(loanDetailFragment);
		}

		if (recordFragment != null) {
			transaction.hide(recordFragment);
		}

		if (productFragment != null) {
			transaction.hide(productFragment);
		}
	}

	/**
	 * Keeps the view's width and height, sets only left and top margins, and zeroes right and
	 * bottom margins.
	 */
	private void setViewMargin(View v, int left, int top) {
		ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(
				v.getLayoutParams());
		margin.setMargins(left, top, 0, 0);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				margin);
		v.setLayoutParams(layoutParams);
	}

	/** 给字符串加分隔符 */
	public static String addComma(String value) {
		String numStr = value;
		// 判断是负数还是正数
		boolean minus = false;
		if (numStr.startsWith("-")) {
			minus = true;
			numStr = numStr.substring(1);
		}
		String small = null;

		// 判断是否有小数点
		if (numStr.indexOf('.') != -1) {
			small = numStr.substring(numStr.indexOf('.'));
			numStr = numStr.substring(0, numStr.indexOf('.'));
		}

		StringBuilder sb = new StringBuilder(numStr);
		// 反转
		sb.reverse();
		// The step is 4, not 3, because each inserted comma lengthens the builder by one;
		// "765,4321" takes its second comma at index 7.
		for (int i = 3; i < sb.length(); i += 4) {
			sb.insert(i, ',');
		}

		// 反转一次回来
		sb.reverse();
		// 重新添加负号
		if (minus) {
			sb.insert(0, '-');
		}

		// 重新添加小数点后的数
		if (small != null) {
			sb.append(small);
		}

		return sb.toString();
	}

	/**
	 * No-op while loanObject is null. Fragment arguments are copied from loanObject only when a
	 * fragment is created, so later changes to loanObject do not reach fragments that already
	 * exist.
	 */
	private void showTab(int index) {
		if (loanObject == null) {
			return;
		}
		// Clears both header sets first, so exactly one tab ends up highlighted.
		resetTabColors();
		fragmentTransaction = fragmentManager.beginTransaction();
		// Hiding everything before showing or adding one fragment leaves only the selected
		// fragment visible after the commit.
		hideFragments(fragmentTransaction);

		switch (index) {
		case VIEW_DETAIL:
			detailTabText.setTextColor(getResources().getColor(
					R.color.green_text));
			detailTabLine.setBackgroundColor(getResources().getColor(
					R.color.green_line));
			detailTabLabel.setTextColor(getResources().getColor(
					R.color.green_text));
			detailTabBar.setBackgroundColor(getResources().getColor(
					R.color.green_line));

			if (loanDetailFragment == null) {
				loanDetailFragment = new LoanDetailFragment();
				Bundle args = new Bundle();
				args.putInt("bidId", loanObject.getId());
				args.putInt("orgId", loanObject.getWarrantOrg());
				args.putString("type", loanObject.getType().getValue());
				args.putString("isWarrant", loanObject.getIsWarrant());
				args.putString("isMort", loanObject.getIsMort());
				loanDetailFragment.setArguments(args);
				fragmentTransaction.add(R.id.investment_fragment_container,
						loanDetailFragment);
			} else {
				fragmentTransaction.show(loanDetailFragment);
			}
			break;
		case VIEW_RECORD:
			recordTabText.setTextColor(getResources().getColor(
					R.color.green_text));
			recordTabLine.setBackgroundColor(getResources().getColor(
					R.color.green_line));
			recordTabLabel.setTextColor(getResources().getColor(
					R.color.green_text));
			recordTabBar.setBackgroundColor(getResources().getColor(
					R.color.green_line));

			if (recordFragment == null) {
				recordFragment = new InvestRecordFragment();
				Bundle args = new Bundle();
				args.putInt("bidId", loanObject.getId());
				args.putString("status", loanObject.getStatus().getName());
				args.putString("type", loanObject.getType().getValue());
				recordFragment.setArguments(args);
				fragmentTransaction.add(R.id.investment_fragment_container,
						recordFragment);
			} else {
				fragmentTransaction.show(recordFragment);
			}
			break;
		case VIEW_PRODUCT:
			productTabText.setTextColor(getResources().getColor(
					R.color.green_text));
			productTabLine.setBackgroundColor(getResources().getColor(
					R.color.green_line));
			productTabLabel.setTextColor(getResources().getColor(
					R.color.green_text));
			productTabBar.setBackgroundColor(getResources().getColor(
					R.color.green_line));

			if (productFragment == null) {
				productFragment = new ProductInfoFragment();
				Bundle args = new Bundle();
				args.putInt("bidId", loanObject.getId());
				args.putInt("prodId", loanObject.getProdId());
				args.putDouble("amount", loanObject.getAmount());
				productFragment.setArguments(args);
				fragmentTransaction.add(R.id.investment_fragment_container,
						productFragment);
			} else {
				fragmentTransaction.show(productFragment);
			}
			break;
		default:
			break;
		}

		// One commit applies the hides and the add or show together.
		fragmentTransaction.commit();
	}

	private void initData() {
		Intent intent = getIntent();
		investId = intent.getIntExtra("investId", 0);
		// Also defaults to 2 when the extra is absent.
		mainTabIndex = intent.getIntExtra("MainActivity.index", 2);

		// Logged-out users get a disabled pull-up container and a clickable login prompt; the
		// logged-in branch does not clear that listener, which onActivityResult does instead.
		if (P2PApplication.getInstance().isLogined()) {
			scrollContainer.setDisabled(false);
			loginHintText.setVisibility(View.GONE);
			registerHintText.setVisibility(View.GONE);
		} else {
			scrollContainer.setDisabled(true);
			loginHintText.setVisibility(View.VISIBLE);
			registerHintText.setVisibility(View.VISIBLE);
			loginPromptLayout.setOnClickListener(this);
		}

		// The receiver is registered before the detail request, so a broadcast that follows the
		// response is not missed.
		register();
		loadLoanDetail();
	}

	private void loadLoanDetail() {
		RequestParams rp = new RequestParams();
		rp.put("investId", investId);

		HttpClient.getInstance().post(
				"https://api.lending.example/app/invest/v1/loanInvestDetail",
				rp, new LoanDetailCallback(this));
	}

	/**
	 * Hides the countdown and invest button and restores the container's title height from
	 * titleHeight.
	 */
	final void resetTitleLayout() {
		countdownLayout.setVisibility(View.GONE);
		investButton.setVisibility(View.GONE);
		scrollContainer.setTitleHeight(titleHeight);
	}

	final void startCountdown() {
		new CountdownTimer(this, countdownMillis, 1000).start();
	}

	private void addFavorite() {
		RequestParams rp = new RequestParams();
		// Sends the loan id under "loanId".
		rp.put("loanId", loanInvestDetail.getLoanObject().getId());
		HttpClient.getInstance().post(
				"https://api.lending.example/app/user/v1/favoriteForAdd", rp,
				new FavoriteAddCallback(this));
	}

	private void cancelFavorite() {
		RequestParams rp = new RequestParams();
		// Same id, sent under "loanIds" rather than "loanId".
		rp.put("loanIds", loanInvestDetail.getLoanObject().getId());
		HttpClient.getInstance().post(
				"https://api.lending.example/app/user/v1/favoriteForDel", rp,
				new FavoriteDelCallback(this));
	}

	/**
	 * Puts every inline and floating header back to the unselected text and line colors.
	 */
	private void resetTabColors() {
		detailTabText.setTextColor(getResources()
				.getColor(R.color.text_bg_3_b));
		detailTabLine.setBackgroundColor(getResources().getColor(
				R.color.white_line));

		recordTabText.setTextColor(getResources()
				.getColor(R.color.text_bg_3_b));
		recordTabLine.setBackgroundColor(getResources().getColor(
				R.color.white_line));

		productTabText.setTextColor(getResources().getColor(
				R.color.text_bg_3_b));
		productTabLine.setBackgroundColor(getResources().getColor(
				R.color.white_line));

		detailTabLabel.setTextColor(getResources()
				.getColor(R.color.text_bg_3_b));
		detailTabBar.setBackgroundColor(getResources().getColor(
				R.color.white_line));

		recordTabLabel.setTextColor(getResources().getColor(
				R.color.text_bg_3_b));
		recordTabBar.setBackgroundColor(getResources().getColor(
				R.color.white_line));

		productTabLabel.setTextColor(getResources().getColor(
				R.color.text_bg_3_b));
		productTabBar.setBackgroundColor(getResources().getColor(
				R.color.white_line));
	}

	private void register() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.norrerio.std.ui.investment.purchase");
		registerReceiver(purchaseReceiver, filter);
	}

	@Override
	protected void initViews() {
		super.initViews();

		((TextView) findViewById(R.id.top_bar_title)).setText("项目详情");
		favoriteIcon = (ImageView) findViewById(R.id.top_bar_btn_icon);
		scrollContainer = (ScrollViewContainer) findViewById(R.id.investment_detail_scroll);
		scrollContainer.setOnPullUpScrollViewListener(this);

		loanNameText = (TextView) findViewById(R.id.investment_detail_loan_name);
		shareText = (TextView) findViewById(R.id.top_bar_share);
		// The top-bar share entry is hidden by default in the shared layout and shown on this
		// page.
		shareText.setVisibility(View.VISIBLE);
		rateText = (TextView) findViewById(R.id.investment_detail_loan_rate);
		termText = (TextView) findViewById(R.id.investment_detail_loan_term);
		totalAmountText = (TextView) findViewById(R.id.investment_detail_loan_amount);
		remainAmountText = (TextView) findViewById(R.id.investment_detail_loan_remaining);
		bannerImage = (ImageView) findViewById(R.id.investment_detail_banner);
		progressIcon = (ImageView) findViewById(R.id.investment_detail_progress);
		warrantIcon = (ImageView) findViewById(R.id.investment_detail_banner_seal);
		minAmountText = (TextView) findViewById(R.id.investment_detail_loan_start_amount);
		maxAmountText = (TextView) findViewById(R.id.investment_detail_loan_max_amount);
		deadlineText = (TextView) findViewById(R.id.investment_detail_repay_deadline);
		interestText = (TextView) findViewById(R.id.investment_detail_interest_rate);
		repayTypeText = (TextView) findViewById(R.id.investment_detail_repay_type);
		startDateText = (TextView) findViewById(R.id.investment_detail_start_date);

		repayInfoLayout = (LinearLayout) findViewById(R.id.investment_detail_repay_info_layout);
		repayInfoText = (TextView) findViewById(R.id.investment_detail_repay_info);

		riskInfoLayout = (LinearLayout) findViewById(R.id.investment_detail_risk_info_layout);
		riskInfoText = (TextView) findViewById(R.id.investment_detail_risk_info);

		guaranteeLayout = (LinearLayout) findViewById(R.id.investment_detail_warrant_info_layout);
		guaranteeText = (TextView) findViewById(R.id.investment_detail_warrant_info);

		countdownLayout = (LinearLayout) findViewById(R.id.investment_detail_countdown_layout);
		countdownText = (TextView) findViewById(R.id.investment_detail_countdown);

		loginHintText = (TextView) findViewById(R.id.investment_detail_login_hint);
		registerHintText = (TextView) findViewById(R.id.investment_detail_register_hint);
		loginPromptLayout = (LinearLayout) findViewById(R.id.investment_detail_login_prompt_layout);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		ViewGroup.LayoutParams params = bannerImage.getLayoutParams();
		params.width = screenWidth;
		// Banner height follows its width; on a 720 px wide screen 720 / 1.58940397 gives 453 px,
		// the same pair used as reference size for the margins below.
		params.height = (int) (screenWidth / 1.58940397);
		bannerImage.setLayoutParams(params);

		// Margins are scaled from a 720 by 453 reference; on a 1080 px wide screen the amount
		// block's left margin is 230 * 1080 / 720 = 345 px.
		setViewMargin((RelativeLayout) findViewById(R.id.investment_detail_loan_layout),
				(int) (0 * (screenWidth / 720f)),
				(int) (10 * (screenHeight / 453f)));
		setViewMargin(
				(RelativeLayout) findViewById(R.id.investment_detail_amount_layout),
				(int) (230 * (screenWidth / 720f)),
				(int) (47 * (screenHeight / 453f)));
		setViewMargin(
				(RelativeLayout) findViewById(R.id.investment_detail_top_layout),
				(int) (400 * (screenWidth / 720f)),
				(int) (27 * (screenHeight / 453f)));
		investButton = (TextView) findViewById(R.id.investment_detail_invest_to);
		// Starts hidden; resetTitleLayout hides it again.
		investButton.setVisibility(View.GONE);
		investButton.setOnClickListener(this);

		fragmentContainer = (FrameLayout) findViewById(R.id.investment_fragment_container);
		detailTabLayout = (FrameLayout) findViewById(R.id.investment_detail_tab_detail_layout);
		recordTabLayout = (FrameLayout) findViewById(R.id.investment_detail_tab_record_layout);
		productTabLayout = (FrameLayout) findViewById(R.id.investment_detail_tab_product_layout);
		detailTabText = (TextView) findViewById(R.id.investment_detail_tab_detail_text);
		recordTabText = (TextView) findViewById(R.id.investment_detail_tab_record_text);
		productTabText = (TextView) findViewById(R.id.investment_detail_tab_product_text);
		detailTabLine = findViewById(R.id.investment_detail_tab_detail_line);
		recordTabLine = findViewById(R.id.investment_detail_tab_record_line);
		productTabLine = findViewById(R.id.investment_detail_tab_product_line);
		detailTabClick = (FrameLayout) findViewById(R.id.investment_detail_tab_detail_layout_floating);
		recordTabClick = (FrameLayout) findViewById(R.id.investment_detail_tab_record_layout_floating);
		productTabClick = (FrameLayout) findViewById(R.id.investment_detail_tab_product_layout_floating);
		detailTabLabel = (TextView) findViewById(R.id.investment_detail_tab_detail_text_floating);
		recordTabLabel = (TextView) findViewById(R.id.investment_detail_tab_record_text_floating);
		productTabLabel = (TextView) findViewById(R.id.investment_detail_tab_product_text_floating);
		detailTabBar = findViewById(R.id.investment_detail_tab_detail_line_floating);
		recordTabBar = findViewById(R.id.investment_detail_tab_record_line_floating);
		productTabBar = findViewById(R.id.investment_detail_tab_product_line_floating);

		// Inline and floating headers share this listener, and onClick maps each pair to the same
		// tab index.
		detailTabLayout.setOnClickListener(this);
		recordTabLayout.setOnClickListener(this);
		productTabLayout.setOnClickListener(this);
		detailTabClick.setOnClickListener(this);
		recordTabClick.setOnClickListener(this);
		productTabClick.setOnClickListener(this);

		innerScrollView = (ScrollView) findViewById(R.id.investment_detail_inner_scroll);
		innerScrollView.setVerticalScrollBarEnabled(false);
		outerScrollView = (MyScrollView) findViewById(R.id.investment_detail_tab_scroll);
		outerScrollView.setVerticalScrollBarEnabled(false);
		outerScrollView.setScrollListener(this);
		floatingTopBar = (LinearLayout) findViewById(R.id.investment_detail_tab_floating_bar);
		tabContentLayout = (LinearLayout) findViewById(R.id.investment_detail_tab_content_layout);
		// Hidden at the top; scrollChanged shows it once the outer view scrolls down.
		floatingTopBar.setVisibility(View.GONE);

		backToTopView = findViewById(R.id.investment_back_to_top);
		backToTopView.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any request code with RESULT_OK is treated as a completed login: it restores the main
		// tab index, enables the container and removes the prompt and its listener.
		switch (resultCode) {
		case RESULT_OK:
			MainActivity.currentTabIndex = mainTabIndex;
			scrollContainer.setDisabled(false);
			loginHintText.setVisibility(View.GONE);
			registerHintText.setVisibility(View.GONE);
			loginPromptLayout.setOnClickListener(null);
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_bar_btn_icon:
			if (!canClick(v.getId())) {
				return;
			}
			if (P2PApplication.getInstance().isLogined()) {
				// The icon's tag is read as the drawable id it shows; a missing tag becomes 0,
				// which matches neither star, so the click does nothing.
				Integer src = (Integer) favoriteIcon.getTag();
				if (src == null) {
					src = 0;
				}
				switch (src) {
				case R.drawable.top_btn_star_empty:
					addFavorite();
					break;
				case R.drawable.top_btn_star_solid:
					cancelFavorite();
					break;
				default:
					break;
				}
			} else {
				// Logged-out users are sent to login through LoginHelper instead of changing the
				// favorite.
				LoginHelper.login(this);
			}
			break;

		case R.id.investment_detail_invest_to:
			if (P2PApplication.getInstance().isLogined()) {
				// Logged-out users go to login with request code 1, and onActivityResult handles
				// that result.
				Intent intent = new Intent(this, InvestmentActivity.class);
				intent.putExtra("loanInvestDetail", loanInvestDetail);
				intent.putExtra("isOpenDealpwd", isOpenDealpwd);
				startActivity(intent);
			} else {
				Intent intent = new Intent(this, LoginActivity.class);
				startActivityForResult(intent, 1);
			}
			break;
		case R.id.investment_detail_tab_detail_layout:
		case R.id.investment_detail_tab_detail_layout_floating:
			showTab(VIEW_DETAIL);
			break;
		case R.id.investment_detail_tab_record_layout:
		case R.id.investment_detail_tab_record_layout_floating:
			showTab(VIEW_RECORD);
			break;
		case R.id.investment_detail_tab_product_layout:
		case R.id.investment_detail_tab_product_layout_floating:
			showTab(VIEW_PRODUCT);
			break;
		case R.id.investment_detail_login_prompt_layout:
			Intent intent = new Intent(this, LoginActivity.class);
			startActivityForResult(intent, 1);
			break;
		case R.id.investment_back_to_top:
			// Hides the result view, schedules RefreshDetailRunnable after 300 ms and reruns
			// initData, which rereads login state and requests the detail again.
			findViewById(R.id.investment_result_view).setVisibility(View.GONE);
			new Handler().postDelayed(new RefreshDetailRunnable(this), 300);
			initData();
			break;
		default:
			break;
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_investment_detail);

		initViews();
		initData();

		// Assigned after initData; showTab dereferences it, so no tab may be shown before onCreate
		// finishes.
		fragmentManager = getSupportFragmentManager();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes the registration made in register().
		unregisterReceiver(purchaseReceiver);
	}

	@Override
	public void onRefresh() {
		// Only the first pull-up opens the detail tab; while loanObject is null showTab returns
		// early, so a later pull tries again.
		if (loanDetailFragment == null)
			showTab(0);
	}

	@Override
	public void scrollChanged(int x, int y) {
		// Any downward scroll offset shows the floating header; returning to 0 hides it.
		if (y > 0) {
			floatingTopBar.setVisibility(View.VISIBLE);
		} else {
			floatingTopBar.setVisibility(View.GONE);
		}
	}

	/**
	 * Scrolls the outer tab scroll view smoothly to the given position.
	 */
	public void smoothScroll(int x, int y) {
		outerScrollView.smoothScrollTo(x, y);
	}

	@Override
	public void toUpRefresh() {

	}
}
