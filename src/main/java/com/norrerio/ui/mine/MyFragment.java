/*
 * Account home tab. Once the host activity exists, it reads the user and the image-URL prefix from
 * the application and wires the entry views to onClick. If the user is logged in, it loads home
 * data: a total-amount request whose callback gets this fragment, and a business-treasure request
 * sent through postRequest. refreshUserInfo and updateBusinessInfo fill the views from userInfo
 * and from a JSON result, and showNewUserTip binds a tip banner. A receiver for the
 * refresh-account and refresh-user-info broadcasts is registered once and unregistered in
 * onDestroy. The menu grid draws its titles and icons from two parallel arrays through
 * MenuGridAdapter.
 */
package com.norrerio.ui.mine;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.umeng.analytics.MobclickAgent;
import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.beans.NewUserTip;
import com.norrerio.beans.SysConfig;
import com.norrerio.beans.UserInfo;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpClient;
import com.norrerio.http.RequestParams;
import com.norrerio.ui.MainActivity;
import com.norrerio.ui.common.BaseFragment;
import com.norrerio.ui.common.WebViewActivity;
import com.norrerio.ui.investment.finances.BusinessBaoEntry;
import com.norrerio.ui.login.LoginActivity;
import com.norrerio.ui.mine.coupon.EncouragementActivity;
import com.norrerio.ui.mine.letter.LetterInStationActivity;
import com.norrerio.ui.mine.withdraw.WithdrawActivity;
import com.norrerio.ui.setting.SettingActivity;
import com.norrerio.utils.AppUtils;
import com.norrerio.utils.AvatarUtils;
import com.norrerio.utils.BroadcastActions;
import com.norrerio.utils.DialogUtils;
import com.norrerio.utils.Logger2;
import com.norrerio.utils.MoneyUtils;
import com.norrerio.utils.TokenUtils;

import java.net.HttpURLConnection;

/**
 * 我的首页
 * 
 */
public class MyFragment extends BaseFragment implements View.OnClickListener {

	private ImageView avatarView;

	private TextView realNameText;
	private TextView totalAssetText;
	private Button rechargeButton;
	private Button withdrawButton;
	private LinearLayout integralMallLayout;
	private TextView pointsText;

	/** 总可用 */
	private TextView availableAmountText;

	/**
	 * Tapping it opens the station letters screen.
	 */
	private FrameLayout messageLayout;
	private TextView availableText;
	private TextView ivrCountText;

	/** 站内信条数 */
	private TextView letterBadgeText;

	/** 总资产,总可用,客服电话 */
	private LinearLayout totalAssetLayout, accountDetailLayout,
			servicePhoneLayout;

	private LinearLayout settingLayout;
	View rootView;
	UserInfo userInfo;
	String message;

	private GridView menuGrid;
	HttpURLConnection httpConnection = null;
	LinearLayout headerLayout;
	/**
	 * Checked before the first home load; while it is false, a loading dialog is shown for that
	 * load.
	 */
	private boolean dataLoaded;

	private BroadcastReceiver actionReceiver;

	/** 头像URL的前缀 */
	private String imageUrlPrefix = "";

	/**
	 * Tapping it hides the help panel and triggers a delayed task and a reload.
	 */
	View closeTipView;
	boolean tipShowing = false;
	RelativeLayout newUserTipLayout;
	private TextView newUserTipText;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without attaching to the container; initViews later finds views through
		// getView, which returns this view.
		return inflater.inflate(R.layout.activity_home_fragment_my, container,
				false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Starts analytics page tracking when the fragment is created.
		MobclickAgent.onPageStart(getClass().getName());
		Logger2.d("MobclickAgent", "MyFragment", "onResume");
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		userInfo = P2PApplication.getInstance().getUserInfo();
		// 取到系统配置
		SysConfig config = P2PApplication.getInstance().getSysConfig();
		// With no config, the prefix stays "" for avatar loading.
		if (config != null) {
			imageUrlPrefix = config.getImageUrlPre();
		}
		initViews();
		// Logged-out users only get a visitor analytics event; no data is requested.
		if (P2PApplication.getInstance().isLogined()) {
			if (!dataLoaded) {
				showLoadingDialog();
			}
			loadHomeData();
		} else {
			if (getActivity() != null) {
				MobclickAgent.onEvent(getActivity(), "vistor");
				Logger2.d("MobclickAgent", "vistor");
			}
		}
		// Registered whether or not the user is logged in, so refresh broadcasts are received in
		// either case.
		registerActionReceiver();
	}

	private void initViews() {
		SynWebCookies();
		// Non-null here because onActivityCreated runs after onCreateView has returned the
		// inflated layout.
		rootView = getView();
		messageLayout = (FrameLayout) rootView
				.findViewById(R.id.fl_message_entry);
		messageLayout.setOnClickListener(this);

		totalAssetLayout = (LinearLayout) rootView
				.findViewById(R.id.layout_total_asset);
		totalAssetLayout.setOnClickListener(this);
		totalAssetText = (TextView) rootView.findViewById(R.id.tv_total_asset);

		settingLayout = (LinearLayout) rootView.findViewById(R.id.my_settings);
		settingLayout.setOnClickListener(this);

		closeTipView = rootView.findViewById(R.id.close_help_funds);
		headerLayout = (LinearLayout) rootView.findViewById(R.id.header_layout);

		closeTipView.setOnClickListener(this);

		realNameText = (TextView) rootView.findViewById(R.id.login_name);
		availableAmountText = (TextView) rootView
				.findViewById(R.id.tv_available_amount);
		accountDetailLayout = (LinearLayout) rootView
				.findViewById(R.id.layout_account_detail);
		accountDetailLayout.setOnClickListener(this);

		letterBadgeText = (TextView) rootView.findViewById(R.id.tv_badge_count);
		avatarView = (ImageView) rootView.findViewById(R.id.login_user_photo);

		integralMallLayout = (LinearLayout) rootView
				.findViewById(R.id.my_integral_mall);
		pointsText = (TextView) rootView.findViewById(R.id.tv_reward_total);
		integralMallLayout.setOnClickListener(this);
		rootView.findViewById(R.id.my_welfare).setOnClickListener(this);

		ivrCountText = (TextView) rootView.findViewById(R.id.tv_ivr_count);
		availableText = (TextView) rootView.findViewById(R.id.tv_available);

		servicePhoneLayout = (LinearLayout) rootView
				.findViewById(R.id.layout_service_phone);
		servicePhoneLayout.setOnClickListener(this);

		withdrawButton = (Button) rootView.findViewById(R.id.btn_withdraw);
		withdrawButton.setOnClickListener(this);

		rechargeButton = (Button) rootView.findViewById(R.id.btn_recharge);
		rechargeButton.setOnClickListener(this);

		businessTreasureEntry = (BusinessBaoEntry) rootView.findViewById(R.id.business_bao);

		newUserTipLayout = (RelativeLayout) rootView
				.findViewById(R.id.new_user_tip);
		newUserTipText = (TextView) rootView.findViewById(R.id.tips_message);

		menuGrid = (GridView) rootView.findViewById(R.id.my_fragment_grid);
		menuGrid.setAdapter(new MenuGridAdapter(this));
		menuGrid.setOnItemClickListener(new MenuItemClickListener(this));
	}

	/**
	 * Parallel to menuIcons: title i goes with icon i, and both arrays have 9 entries, so any
	 * change must be made to both.
	 */
	String[] menuTitles = { "我的借款", "我的投资", "历史投资","交易记录", "账户安全", "资讯", "意见反馈",
			"关于我们", "关于APP" };
	int[] menuIcons = { R.drawable.my_loan,R.drawable.my_investment,R.drawable.history_invest, R.drawable.trade_record, R.drawable.account_safety,
			R.drawable.information, R.drawable.feedback, R.drawable.about_us,
			R.drawable.about_app_btn_big };
	private BusinessBaoEntry businessTreasureEntry;

	@Override
	public void onClick(View v) {
		// Every tap first passes isClickValid with the view id before any navigation happens.
		if (isClickValid(v.getId())) {
			Intent intent;
			switch (v.getId()) {
			case R.id.fl_message_entry:
				intent = new Intent(getActivity(), LetterInStationActivity.class);
				getActivity().startActivity(intent);
				break;
			case R.id.my_settings:
				intent = new Intent(getActivity(), SettingActivity.class);
				getActivity().startActivity(intent);
				break;
			case R.id.btn_recharge:
				intent = new Intent(getActivity(), RechargeActivity.class);
				getActivity().startActivity(intent);
				break;
			case R.id.btn_withdraw:
				intent = new Intent(getActivity(), WithdrawActivity.class);
				getActivity().startActivity(intent);
				break;
			case R.id.my_integral_mall:
				// The mall page opens in a web view with autoTitle set, and cookies are added for
				// the same address before the activity starts.
				intent = new Intent(getActivity(), WebViewActivity.class);
				intent.putExtra("autoTitle", true);
				intent.putExtra("linkUrl", "http://www.mall-site.example/integralMall/index.html");
				AppUtils.addCookies(getActivity(),
						"http://www.mall-site.example/integralMall/index.html");
				getActivity().startActivity(intent);
				break;
			case R.id.my_welfare:
				intent = new Intent(getActivity(), EncouragementActivity.class);
				getActivity().startActivity(intent);
				break;
			case R.id.layout_account_detail:
				intent = new Intent(getActivity(), AccountDetailActivity.class);
				// The account detail screen receives the current userInfo and displayType 3.
				intent.putExtra("userInfo", userInfo);
				intent.putExtra("displayType", 3);
				getActivity().startActivity(intent);
				break;
			case R.id.layout_total_asset:
				intent = new Intent(getActivity(), MyTotalAssertActivity.class);
				getActivity().startActivity(intent);
				break;
			case R.id.layout_service_phone:
				// The number comes from TokenUtils, is shown in a two-button dialog, and is handed
				// to CallDialogListener.
				String phoneNumber = TokenUtils.getPhoneNum();
				Dialog dialog = DialogUtils.showTowBtnDialog(getActivity(),
						"客服电话:" + phoneNumber, new CallDialogListener(this,
								phoneNumber));
				// The dialog title is changed only when the dialog has a window.
				Window window = dialog.getWindow();
				if (window != null) {
					TextView title = (TextView) window.findViewById(R.id.title);
					title.setText("呼叫");
				}
				break;
			case R.id.close_help_funds:
				// 关闭提示
				rootView.findViewById(R.id.help_funds).setVisibility(View.GONE);
				new Handler().postDelayed(new ShowViewTask(this), 300);
				loadHomeData();
				break;
			}
		}
	}

	private void registerActionReceiver() {
		// The guard keeps registration to one per fragment instance even if onActivityCreated runs
		// again.
		if (actionReceiver != null) {
			return;
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction(BroadcastActions.ACTION_REFRESH_ACCOUNT);
		filter.addAction(BroadcastActions.ACTION_REFRESH_USER_INFO);
		// Adds the default category so intents that carry it still match; intents with no category
		// match without it.
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		actionReceiver = new RefreshBroadcastReceiver(this);
		getActivity().registerReceiver(actionReceiver, filter);
	}

	/**
	 * 刷新账户信息
	 */
	final void refreshUserInfo() {
		// A null userInfo leaves every view unchanged.
		if (userInfo != null) {
			realNameText.setText(userInfo.getRealName());
			// 待收本息
			double totalInterest = userInfo.getUnpaidPrincipal()
					+ userInfo.getUnpaidInterest();
			// The total is formatted with MoneyFormat and then given thousands separators.
			totalAssetText.setText(MoneyUtils.addComma(MoneyUtils.MoneyFormat
					.format(userInfo.getTotal())));
			// 我的可用
			double available = userInfo.getAvailable() + userInfo.getLocked();
			availableAmountText.setText(MoneyUtils
					.addComma(MoneyUtils.MoneyFormat.format(available)));
			availableText.setText(MoneyUtils.getString(userInfo
					.getExpectedAmount()));
			// 站内信条数
			int letterCount = userInfo.getLetterCount();
			// Badge rule: 0 or less hides the badge but keeps its space (INVISIBLE); 1 to 99 shows
			// the count; more than 99 shows "...", so 120 appears as "...".
			if (letterCount > 0) {
				if (letterCount > 99) {
					letterBadgeText.setText("...");
				} else {
					letterBadgeText.setText(String.valueOf(letterCount));
				}
				letterBadgeText.setVisibility(View.VISIBLE);
			} else {
				letterBadgeText.setVisibility(View.INVISIBLE);
			}

			// Appending "" makes a String; passing an int to setText would look it up as a
			// resource id.
			ivrCountText.setText(userInfo.getIvrCount() + "");
			pointsText.setText(userInfo.getPoints() + "");
			AvatarUtils.setAvatar(avatarView, imageUrlPrefix,
					userInfo.getAvatarUrl());
		}
	}

	final void loadHomeData() {
		// Only the first request is kept in currentRequest; the second is sent through postRequest
		// and is not stored.
		currentRequest = HttpClient.getInstance().post("/invest/v1/businessTotalAmount", new UserInfoCallback(this));// 首页获取数据
		// The resource id set_referrer_button is passed as the request type that
		// NewUserTipCallback receives.
		postRequest("/invest/v1/homePageBusinessTreasure", new RequestParams(), R.id.set_referrer_button);
	}

	/**
	 * 展示新用户提示
	 */
	void showNewUserTip(NewUserTip newUserTip) {
		// 绑定新用户提示信息
		String message = newUserTip.getShowMessage();
		// A null or empty message is shown as an empty banner text.
		if (TextUtils.isEmpty(message)) {
			message = "";
		}
		newUserTipText.setText(message);
		bindNewUserTipClick(newUserTip);

	}

	/**
	 * 绑定新用户提示的点击
	 * 
	 * @param newUserTip
	 */
	private void bindNewUserTipClick(NewUserTip newUserTip) {
		// The banner shows only when the stored "showed_tips" flag is true; otherwise it is hidden
		// along with its click handler.
		if (TokenUtils.getBoolean(getActivity(), "showed_tips")) {
			newUserTipLayout.setVisibility(View.VISIBLE);
			final FragmentActivity activity = getActivity();
			newUserTipLayout
					.setOnClickListener(new NewUserTipClickListener(this,
							newUserTip, activity));
		} else {
			newUserTipLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 退出登录
	 */
	final void logout() {
		// Clears the main token to "", deletes the QQ and Xl tokens, and resets the main tab to 0
		// before opening login; the fragment itself is not closed here.
		TokenUtils.setToken(getActivity(), "");
		TokenUtils.delQQToken(getActivity());
		TokenUtils.delXlToken(getActivity());
		MainActivity.currentTab = 0;
		Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
		startActivity(loginIntent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with registerActionReceiver so the host activity no longer holds the receiver.
		getActivity().unregisterReceiver(actionReceiver);
	}

	/**
	 * @param url
	 *            http地址
	 * @param requestParams
	 *            参数
	 * @param requestType
	 *            请求类型
	 */
	final void postRequest(String url, RequestParams requestParams,
			int requestType) {
		// Each call gets a new NewUserTipCallback holding this fragment and requestType.
		HttpClient.getInstance().post(url, requestParams,
				new NewUserTipCallback(this,requestType));
	}

	/**
	 * 显示商家宝相关信息
	 * @param fetchResult
	 */
	void updateBusinessInfo(JSONObjectFetchResult fetchResult) {
		// fetchResult.data is cast to a fastjson JSONObject; getString returns null for a key that
		// is absent.
		JSONObject data = (JSONObject) fetchResult.data;
		String avilableAmount = data.getString("avilableAmount"); // 可用金额
		String releaseRate = data.getString("releaseRate"); // 利率
		String startPurchaseAmount = data.getString("startPurchaseAmount"); // 起购金额
		// Rate, minimum purchase and available amount are passed as raw strings with no
		// formatting.
		businessTreasureEntry.setYearRate(releaseRate);
		businessTreasureEntry.setLimit(startPurchaseAmount);
		businessTreasureEntry.setAvailable(avilableAmount);
	}
}
