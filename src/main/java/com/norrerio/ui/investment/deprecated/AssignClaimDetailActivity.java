/*
 * Shows the detail page of a transferable claim. onCreate binds the views, then initState reads
 * the claim id from the intent, sets up the login-dependent UI, registers a broadcast receiver and
 * posts the detail request handled by ClaimDetailCallback. Four tabs, each mirrored in a top strip
 * and a bottom strip, share one container. Each tab's fragment is created on first selection and
 * afterwards only hidden or shown, and no tab switches until loanObject is set. Invest, login,
 * favorite, tab and retry taps all route through onClick, and the receiver is unregistered in
 * onDestroy.
 */
package com.norrerio.ui.investment.deprecated;

import android.app.Activity;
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

import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.beans.AccountInfo;
import com.norrerio.beans.LoanObject;
import com.norrerio.http.HttpClient;
import com.norrerio.http.RequestParams;
import com.norrerio.ui.MainActivity;
import com.norrerio.ui.common.BaseActivity;
import com.norrerio.ui.login.LoginActivity;
import com.norrerio.widgets.MyScrollView;
import com.norrerio.widgets.ScrollViewContainer;

/**
 * 债权详情
 *
 */
@Deprecated
public class AssignClaimDetailActivity extends BaseActivity implements View.OnClickListener, MyScrollView.ScrollListener, ScrollViewContainer.OnPullUpScrollViewListener {

	private ImageView headerImage;
	private FrameLayout tabBasicInfoTop;
	private FrameLayout tabAttachmentTop;
	private FrameLayout tabInvestRecordTop;
	private FrameLayout tabRepaymentTop;
	private TextView tabBasicInfoText;
	private TextView tabAttachmentText;
	private TextView tabInvestRecordText;
	private TextView tabRepaymentText;
	private View tabBasicInfoLine;
	private View tabAttachmentLine;
	private View tabInvestRecordLine;
	private View tabRepaymentLine;
	/**
	 * Second copy of the tab strip, visible only while the inner content is scrolled down; every
	 * tab style change is applied to both copies.
	 */
	private FrameLayout tabBasicInfoBottom;
	private FrameLayout tabAttachmentBottom;
	private FrameLayout tabInvestRecordBottom;
	private FrameLayout tabRepaymentBottom;
	private TextView bottomBasicInfoText;
	private TextView bottomAttachmentText;
	private TextView bottomInvestRecordText;
	private TextView bottomRepaymentText;
	private View bottomBasicInfoLine;
	private View bottomAttachmentLine;
	private View bottomInvestRecordLine;
	private View bottomRepaymentLine;
	
	private TextView investButton;
	
	private FrameLayout fragmentContainer;
	
	/**
	 * Package-visible rather than private, so other classes in this package, such as the callbacks
	 * built with this activity, can write to these header views.
	 */
	TextView amountText;
	TextView rateText;
	TextView termText;
	TextView progressText;
	TextView priceText;
	private TextView statusText;
	
	TextView detailTextOne;
	TextView detailTextTwo;
	TextView detailTextThree;
	TextView detailTextSix;
	
	private TextView loginHintOne;
	private TextView loginHintTwo;
	private LinearLayout loginBar;
	
	private ScrollViewContainer scrollContainer;
	ImageView favoriteButton;
	private ScrollView outerScrollView;
	private MyScrollView contentScrollView;
	private LinearLayout bottomBar;
	private LinearLayout tabBar;
	
	private FragmentManager fragmentManager;
	BasicInfoFragment basicInfoFragment;
	AttachmentFragment attachmentFragment;
	InvestRecordFragment investRecordFragment;
	RepaymentPlanFragment repaymentPlanFragment;
	
	View retryButton;
	
	/**
	 * Creditor id from the "investId" extra, 0 if absent; sent as creditorId and forwarded to the
	 * payment screen.
	 */
	int investId;
	/**
	 * Tab index from the "MainActivity.index" extra, default 2; copied into
	 * MainActivity.currentTab after a successful login result.
	 */
	int tabIndex;
	
	/**
	 * Claim detail read by the invest button and by both favorite requests, which expect it to be
	 * set before they run.
	 */
	AccountInfo detail;
	/**
	 * While this is null, switchTab ignores every call, so no tab or fragment appears before it is
	 * set.
	 */
	LoanObject loanObject;
	/**
	 * Forwarded to the payment screen as the "isOpenDealpwd" extra.
	 */
	boolean dealPasswordOpen;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bidding_detail);
		initViews();
		initState();
		// Assigned only after initState has posted the request, so switchTab, which uses it, must
		// not run before onCreate returns.
		fragmentManager = getSupportFragmentManager();
		
	}

	/**
	 * 初始化视图
	 */
	@Override
	protected void initViews() {
		super.initViews();
		// This local is the toolbar title; the titleText field bound below is the separate detail
		// title.
		TextView titleText = (TextView) findViewById(R.id.tv_title);
		titleText.setText(R.string.title_bidding_detail);
		favoriteButton = (ImageView) findViewById(R.id.iv_title_right);
		favoriteButton.setVisibility(View.VISIBLE);
		favoriteButton.setOnClickListener(this);
		
		scrollContainer = (ScrollViewContainer) findViewById(R.id.scroll_container);
		scrollContainer.setOnPullUpScrollViewListener(this);
		
		headerImage = (ImageView) findViewById(R.id.iv_detail_header);
		this.titleText = (TextView) findViewById(R.id.tv_detail_title);
		amountText = (TextView) findViewById(R.id.tv_amount);
		rateText = (TextView) findViewById(R.id.tv_rate);
		termText = (TextView) findViewById(R.id.tv_term);
		progressText = (TextView) findViewById(R.id.tv_progress);
		labelOne = (TextView) findViewById(R.id.tv_label_one);
		labelTwo = (TextView) findViewById(R.id.tv_label_two);
		labelThree = (TextView) findViewById(R.id.tv_label_three);
		headerIcon = (ImageView) findViewById(R.id.iv_header);
		priceText = (TextView) findViewById(R.id.tv_price);
		statusText = (TextView) findViewById(R.id.tv_status);
		// The status label stays hidden on this screen.
		statusText.setVisibility(View.GONE);
		
		detailTextOne = (TextView) findViewById(R.id.tv_detail_one);
		detailTextTwo = (TextView) findViewById(R.id.tv_detail_two);
		detailTextThree = (TextView) findViewById(R.id.tv_detail_three);
		detailTextFour = (TextView) findViewById(R.id.tv_detail_four);
		detailLayout = (LinearLayout) findViewById(R.id.ll_item_detail);
		detailTextFive = (TextView) findViewById(R.id.tv_item_detail_five);
		detailTextSix = (TextView) findViewById(R.id.tv_detail_six);
		loginHintOne = (TextView) findViewById(R.id.tv_login_one);
		loginHintTwo = (TextView) findViewById(R.id.tv_login_two);
		loginBar = (LinearLayout) findViewById(R.id.ll_detail_login);
		
		// Screen size in pixels drives the header height and the three margins below.
		DisplayMetrics dm = new DisplayMetrics();    
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		
		ViewGroup.LayoutParams layoutParams = headerImage.getLayoutParams();
		layoutParams.width = screenWidth;
		// Keeps a fixed aspect ratio: a 720 px wide screen gives a 720 / 1.58940397 = 453 px high
		// header, the same 720 x 453 base the margins are scaled from.
		layoutParams.height = (int) (screenWidth / 1.58940397);
		headerImage.setLayoutParams(layoutParams);
		
		// Each margin is its design value scaled by width/720 and height/453; on a 1080 x 1920
		// screen this one gets left 30 x 1.5 = 45 and top 10 x 4.238 ≈ 42 after truncation.
		setViewMargins((RelativeLayout) findViewById(R.id.rl_detail_header), (int) ((30F * (screenWidth / 720F))), (int) ((10F * (screenHeight / 453F))));
		setViewMargins((RelativeLayout) findViewById(R.id.rl_header_progress), (int) ((230F * (screenWidth / 720F))), (int) ((47F * (screenHeight / 453F))));
		setViewMargins((RelativeLayout) findViewById(R.id.rl_header_label), (int) ((400F * (screenWidth / 720F))), (int) ((27F * (screenHeight / 453F))));
		
		investButton = (TextView) findViewById(R.id.tv_invest);
		investButton.setOnClickListener(this);
		fragmentContainer = (FrameLayout) findViewById(R.id.fl_fragment_container);
		
		tabBasicInfoTop = (FrameLayout) findViewById(R.id.fl_tab_detail_top);
		tabAttachmentTop = (FrameLayout) findViewById(R.id.fl_tab_attachment_top);
		tabInvestRecordTop = (FrameLayout) findViewById(R.id.fl_tab_invest_record_top);
		tabRepaymentTop = (FrameLayout) findViewById(R.id.fl_tab_repayment_plan_top);
		tabBasicInfoText = (TextView) findViewById(R.id.tv_tab_detail_top);
		tabAttachmentText = (TextView) findViewById(R.id.tv_tab_attachment_top);
		tabInvestRecordText = (TextView) findViewById(R.id.tv_tab_invest_record_top);
		tabRepaymentText = (TextView) findViewById(R.id.tv_tab_repayment_plan_top);
		tabBasicInfoLine = (View) findViewById(R.id.v_tab_detail_top);
		tabAttachmentLine = (View) findViewById(R.id.v_tab_attachment_line);
		tabInvestRecordLine = (View) findViewById(R.id.v_tab_invest_record_line);
		tabRepaymentLine = (View) findViewById(R.id.v_tab_repayment_plan_line);
		
		tabBasicInfoBottom = (FrameLayout) findViewById(R.id.fl_tab_detail_bottom);
		tabAttachmentBottom = (FrameLayout) findViewById(R.id.fl_tab_attachment_bottom);
		tabInvestRecordBottom = (FrameLayout) findViewById(R.id.fl_tab_invest_record_bottom);
		tabRepaymentBottom = (FrameLayout) findViewById(R.id.fl_tab_repayment_plan_bottom);
		bottomBasicInfoText = (TextView) findViewById(R.id.tv_tab_detail_bottom);
		bottomAttachmentText = (TextView) findViewById(R.id.tv_tab_attachment_bottom);
		bottomInvestRecordText = (TextView) findViewById(R.id.tv_tab_invest_record_bottom);
		bottomRepaymentText = (TextView) findViewById(R.id.tv_tab_repayment_plan_bottom);
		bottomBasicInfoLine = (View) findViewById(R.id.v_tab_detail_line_bottom);
		bottomAttachmentLine = (View) findViewById(R.id.v_tab_attachment_line_bottom);
		bottomInvestRecordLine = (View) findViewById(R.id.v_tab_invest_record_line_bottom);
		bottomRepaymentLine = (View) findViewById(R.id.v_tab_repayment_plan_line_bottom);
		
		// Top and bottom copies of each tab share an onClick case, so tapping either one selects
		// the same tab.
		tabBasicInfoTop.setOnClickListener(this);
		tabAttachmentTop.setOnClickListener(this);
		tabInvestRecordTop.setOnClickListener(this);
		tabRepaymentTop.setOnClickListener(this);
		tabBasicInfoBottom.setOnClickListener(this);
		tabAttachmentBottom.setOnClickListener(this);
		tabInvestRecordBottom.setOnClickListener(this);
		tabRepaymentBottom.setOnClickListener(this);
		
		labelOne.setText(getResources().getString(R.string.label_discount));
		labelTwo.setText(getResources().getString(R.string.label_original));
		labelThree.setText(getResources().getString(R.string.label_term));
		
		outerScrollView = (ScrollView) findViewById(R.id.sv_outer_container);
		outerScrollView.setVerticalScrollBarEnabled(false);
		contentScrollView = (MyScrollView) findViewById(R.id.sv_inner_container);
		contentScrollView.setVerticalScrollBarEnabled(false);
		contentScrollView.setScrollListener(this);
		bottomBar = (LinearLayout) findViewById(R.id.ll_tabs_bottom);
		tabBar = (LinearLayout) findViewById(R.id.ll_tabs);
		// Hidden until scrollChanged reports a downward scroll.
		bottomBar.setVisibility(View.GONE);
		
		retryButton = (View) findViewById(R.id.vg_tip_retry);
		retryButton.setOnClickListener(this);
		
	}
	
	/**
	 * Copies the view's current size into fresh margin params and sets only left and top, so right
	 * and bottom become 0. It then installs them as RelativeLayout params.
	 */
	private void setViewMargins(View view, int leftMargin, int topMargin) {
		ViewGroup.MarginLayoutParams inputLayoutParams = new ViewGroup.MarginLayoutParams(view.getLayoutParams());
		inputLayoutParams.setMargins(leftMargin, topMargin, 0, 0);
		view.setLayoutParams(new RelativeLayout.LayoutParams(inputLayoutParams));
	}
	
	/**
	 * Also rerun by the retry button, which repeats the receiver registration and the detail
	 * request.
	 */
	private void initState() {
		
		Intent intent = getIntent();
		investId = intent.getIntExtra("investId", 0);
		tabIndex = intent.getIntExtra("MainActivity.index", 2);
		
		// Logged-in users can pull up into the tab area. For others the container is disabled, the
		// login hints are shown and the login bar becomes clickable.
		if (P2PApplication.getInstance().isLogined()) {
			scrollContainer.setDisabled(false);
			loginHintOne.setVisibility(View.GONE);
			loginHintTwo.setVisibility(View.GONE);
		} else {
			scrollContainer.setDisabled(true);
			loginHintOne.setVisibility(View.VISIBLE);
			loginHintTwo.setVisibility(View.VISIBLE);
			loginBar.setOnClickListener(this);
		}
		register();
		loadDetail();
		
	}
	
	private TextView labelOne;
	private TextView labelTwo;
	private TextView labelThree;
	TextView titleText;
	ImageView headerIcon;
	LinearLayout detailLayout;
	TextView detailTextFour;
	TextView detailTextFive;
	
	/**
	 * Requests the claim detail by creditorId; the response goes to a ClaimDetailCallback bound to
	 * this activity.
	 */
	private void loadDetail() {
		RequestParams params = new RequestParams();
		params.put("creditorId", investId);
		HttpClient.getInstance().post("/invest/v1/getCreditorDetailsForBuyForApp", params, new ClaimDetailCallback(this));
	}
	
		
	/**
	 * 点击事件处理
	 */
	@Override
	public void onClick(View v) {
		
		Intent intent = null;
		switch (v.getId()) {
			// When logged in, opens the payment screen with the id, transfer price, transfer value
			// and deal password flag. These are read from detail, so detail must already be
			// loaded. Otherwise it opens login for a result with request code 1.
			case R.id.tv_invest:
				if (P2PApplication.getInstance().isLogined()) {
					intent = new Intent(this, ClaimPaymentActivity.class);
					intent.putExtra("investId", investId);
					intent.putExtra("price", detail.getDebtTransfer().getPrice());
					intent.putExtra("value", detail.getDebtTransfer().getValue());
					intent.putExtra("isOpenDealpwd", dealPasswordOpen);
					startActivity(intent);
				} else {
					startActivityForResult(new Intent(this, LoginActivity.class), 1);
				}
				break;
			case R.id.ll_detail_login:
				// Uses the same request code 1, and onActivityResult then unlocks the page.
				startActivityForResult(new Intent(this, LoginActivity.class), 1);
				break;
			// Tab indexes: 0 basic info, 1 attachments, 2 investment records, 3 repayment plan.
			case R.id.fl_tab_detail_top:
			case R.id.fl_tab_detail_bottom:
				switchTab(0);
				break;
			case R.id.fl_tab_attachment_top:
			case R.id.fl_tab_attachment_bottom:
				switchTab(1);
				break;
			case R.id.fl_tab_invest_record_top:
			case R.id.fl_tab_invest_record_bottom:
				switchTab(2);
				break;
			case R.id.fl_tab_repayment_plan_top:
			case R.id.fl_tab_repayment_plan_bottom:
				switchTab(3);
				break;
			case R.id.iv_title_right:
				if (checkClick(R.id.iv_title_right)) {
					if (P2PApplication.getInstance().isLogined()) {
						// The tag holds the drawable id of the icon currently shown. A missing tag
						// becomes 0, which matches no case, so the tap does nothing.
						Integer status = (Integer) favoriteButton.getTag();
						switch (status == null ? 0 : status) {
							// Any of these three unfavorited icons adds the loan to favorites, and
							// any of the three favorited icons below removes it.
							case R.drawable.collect:
							case R.drawable.icon_shoucang:
							case R.drawable.tender_detail_no_collect:
								addFavorite();
								break;
							case R.drawable.collected:
							case R.drawable.icon_shoucang_01:
							case R.drawable.tender_detail_collect:
								removeFavorite();
								break;
							default:
								break;
						}
					} else {
						// Started without a result, so a login from here does not run the
						// unlocking in onActivityResult.
						startActivity(new Intent(this, LoginActivity.class));
					}
				}
				break;
			case R.id.vg_tip_retry:
				// Hides the loading view, posts ShowViewRunnable 300 ms later, and reruns
				// initState to reload the detail.
				findViewById(R.id.fl_loading).setVisibility(View.GONE);
				new Handler().postDelayed(new ShowViewRunnable(this), 300);
				initState();
				break;
			default :
				break;
		}
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Any request code counts. Only RESULT_OK unlocks the pull-up, hides the login hints and
		// stops the login bar from reacting to taps.
		if (resultCode == Activity.RESULT_OK) {
			MainActivity.currentTab = tabIndex;
			scrollContainer.setDisabled(false);
			loginHintOne.setVisibility(View.GONE);
			loginHintTwo.setVisibility(View.GONE);
			loginBar.setOnClickListener(null);
		}
		super.onActivityResult(requestCode, resultCode, data);
		
	}

	private void addFavorite() {
		RequestParams params = new RequestParams();
		// Adding sends the loan id under "loanId", while removeFavorite sends the same id under
		// "loanIds".
		params.put("loanId", detail.getLoanObject().getId());
		HttpClient.getInstance().post("/user/v1/favoriteForAdd", params, new AssignClaimCallback(this));
	}
	
	private void removeFavorite() {
		RequestParams params = new RequestParams();
		params.put("loanIds", detail.getLoanObject().getId());
		HttpClient.getInstance().post("/user/v1/favoriteForDel", params, new ClaimCallback(this));
	}
	
	/**
	 * Restyles both strips and hides every created fragment. It then highlights tab i and creates
	 * its fragment on first use or shows the existing one, all in one committed transaction.
	 * Example: the first tap on tab 2 adds InvestRecordFragment with bidId; a later tap on tab 0
	 * hides it, and returning to tab 2 just shows it again. Values outside 0..3 leave every tab
	 * grey and every fragment hidden.
	 */
	private void switchTab(int i) {
		// Tab taps are ignored until the detail has supplied loanObject.
		if (loanObject == null) {
			return;
		}
		resetTabStyles();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		hideAllFragments(transaction);
		switch (i) {
			case 0:
				tabBasicInfoText.setTextColor(getResources().getColor(R.color.text_selected));
				tabBasicInfoLine.setBackgroundColor(getResources().getColor(R.color.green_red));
				bottomBasicInfoText.setTextColor(getResources().getColor(R.color.text_selected));
				bottomBasicInfoLine.setBackgroundColor(getResources().getColor(R.color.green_red));
				if (basicInfoFragment == null) {
					basicInfoFragment = new BasicInfoFragment();
					// Arguments are captured once at creation, so later changes to loanObject do
					// not reach an existing fragment.
					Bundle bundle = new Bundle();
					bundle.putInt("bidId", loanObject.getId());
					bundle.putInt("orgId", loanObject.getWarrantOrg());
					bundle.putString("isWarrant", loanObject.getIsWarrant());
					bundle.putString("isMort", loanObject.getIsMort());
					bundle.putString("type", loanObject.getType().getValue());
					basicInfoFragment.setArguments(bundle);
					transaction.add(R.id.fl_fragment_container, basicInfoFragment);
				} else {
					transaction.show(basicInfoFragment);
				}
				break;
			case 1:
				tabAttachmentText.setTextColor(getResources().getColor(R.color.text_selected));
				tabAttachmentLine.setBackgroundColor(getResources().getColor(R.color.green_red));
				bottomAttachmentText.setTextColor(getResources().getColor(R.color.text_selected));
				bottomAttachmentLine.setBackgroundColor(getResources().getColor(R.color.green_red));
				if (attachmentFragment == null) {
					attachmentFragment = new AttachmentFragment();
					Bundle bundle = new Bundle();
					bundle.putInt("bidId", loanObject.getId());
					bundle.putString("status", loanObject.getStatus().name());
					bundle.putString("type", loanObject.getType().getValue());
					attachmentFragment.setArguments(bundle);
					transaction.add(R.id.fl_fragment_container, attachmentFragment);
				} else {
					transaction.show(attachmentFragment);
				}
				break;
			case 2:
				tabInvestRecordText.setTextColor(getResources().getColor(R.color.text_selected));
				tabInvestRecordLine.setBackgroundColor(getResources().getColor(R.color.green_red));
				bottomInvestRecordText.setTextColor(getResources().getColor(R.color.text_selected));
				bottomInvestRecordLine.setBackgroundColor(getResources().getColor(R.color.green_red));
				if (investRecordFragment == null) {
					investRecordFragment = new InvestRecordFragment();
					Bundle bundle = new Bundle();
					bundle.putInt("bidId", loanObject.getId());
					investRecordFragment.setArguments(bundle);
					transaction.add(R.id.fl_fragment_container, investRecordFragment);
				} else {
					transaction.show(investRecordFragment);
				}
				break;
			case 3:
				tabRepaymentText.setTextColor(getResources().getColor(R.color.text_selected));
				tabRepaymentLine.setBackgroundColor(getResources().getColor(R.color.green_red));
				bottomRepaymentText.setTextColor(getResources().getColor(R.color.text_selected));
				bottomRepaymentLine.setBackgroundColor(getResources().getColor(R.color.green_red));
				if (repaymentPlanFragment == null) {
					repaymentPlanFragment = new RepaymentPlanFragment();
					Bundle bundle = new Bundle();
					bundle.putInt("bidId", loanObject.getId());
					repaymentPlanFragment.setArguments(bundle);
					transaction.add(R.id.fl_fragment_container, repaymentPlanFragment);
				} else {
					transaction.show(repaymentPlanFragment);
				}
				break;
		}
		// One commit applies the hides together with the add or show.
		transaction.commit();
		
	}
	
	/**
	 * Greys every label and whitens every underline in both strips so that exactly one tab can
	 * then be highlighted.
	 */
	private void resetTabStyles() {
		tabBasicInfoText.setTextColor(getResources().getColor(R.color.grey));
		tabBasicInfoLine.setBackgroundColor(getResources().getColor(R.color.white));
		tabAttachmentText.setTextColor(getResources().getColor(R.color.grey));
		tabAttachmentLine.setBackgroundColor(getResources().getColor(R.color.white));
		tabInvestRecordText.setTextColor(getResources().getColor(R.color.grey));
		tabInvestRecordLine.setBackgroundColor(getResources().getColor(R.color.white));
		tabRepaymentText.setTextColor(getResources().getColor(R.color.grey));
		tabRepaymentLine.setBackgroundColor(getResources().getColor(R.color.white));
		bottomBasicInfoText.setTextColor(getResources().getColor(R.color.grey));
		bottomBasicInfoLine.setBackgroundColor(getResources().getColor(R.color.white));
		bottomAttachmentText.setTextColor(getResources().getColor(R.color.grey));
		bottomAttachmentLine.setBackgroundColor(getResources().getColor(R.color.white));
		bottomInvestRecordText.setTextColor(getResources().getColor(R.color.grey));
		bottomInvestRecordLine.setBackgroundColor(getResources().getColor(R.color.white));
		bottomRepaymentText.setTextColor(getResources().getColor(R.color.grey));
		bottomRepaymentLine.setBackgroundColor(getResources().getColor(R.color.white));
	}

	/**
	 * Fragments are created lazily, so only the ones that already exist are hidden.
	 */
	private void hideAllFragments(FragmentTransaction transaction) {
		if (basicInfoFragment != null) {
			transaction.hide(basicInfoFragment);
		}
		if (attachmentFragment != null) {
			transaction.hide(attachmentFragment);
		}
		if (investRecordFragment != null) {
			transaction.hide(investRecordFragment);
		}
		if (repaymentPlanFragment != null) {
			transaction.hide(repaymentPlanFragment);
		}
	}
	
	/**
	 * Pull-up hook: the first pull opens the basic info tab, and later pulls change nothing. If
	 * loanObject is still null, switchTab returns and basicInfoFragment stays null, so the next
	 * pull tries again.
	 */
	@Override
	public void onRefresh() {
		
		if (basicInfoFragment == null) {
			switchTab(0);
		}
		
	}
	
	/**
	 * Scrolls the inner content back to its top.
	 */
	public void smoothScroll() {
		contentScrollView.smoothScrollTo(0, 0);
	}
	
	@Override
	public void toUpRefresh() {
		
	}

	/**
	 * Any positive y shows the bottom tab strip, and a y of 0 or less hides it.
	 */
	@Override
	public void scrollChanged(int x, int y) {
		
		if (y > 0) {
			bottomBar.setVisibility(View.VISIBLE);
		} else {
			bottomBar.setVisibility(View.GONE);
		}
		
	}
	
	/**
	 * 注册Receiver
	 */
	private void register() {
		
		// Listens for the creditor action and delivers it to AssignClaimDetailReceiver.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.norrerio.ui.investment.creditor");
		registerReceiver(connectionReceiver, filter);
		
	}
	
	/**
	 * Field initializers run before onCreate, so the receiver exists by the time initState calls
	 * register.
	 */
	private BroadcastReceiver connectionReceiver = new AssignClaimDetailReceiver(this);
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with register so the receiver does not stay registered after the activity is
		// destroyed.
		unregisterReceiver(connectionReceiver);
	}

}
