/*
 * Drives the account recharge screen: it loads the bound-card list, bank limit list and recharge
 * fee schedule, lets the user pick or type an amount, and submits a recharge order. Every server
 * call goes through postRequest, which tags it with an integer code and hands the response to
 * RechargeRequestCallback. The handle*Result methods then update shared state such as hasBankCard,
 * bankLimitValid, feeRate, bankId and userInfo. Users with a bound card submit at once; new users
 * must enter a card, which is looked up for its bank limits, plus name and ID, and may first set a
 * trading password. The fastPay flag from the launching intent switches to a fixed 0.01 charge
 * with the amount area hidden.
 */
package com.norrerio.ui.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.umeng.analytics.MobclickAgent;
import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.beans.Bank;
import com.norrerio.beans.BankCard;
import com.norrerio.beans.PayOrder;
import com.norrerio.beans.UserInfo;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpClient;
import com.norrerio.http.HttpRequestTask;
import com.norrerio.http.RequestParams;
import com.norrerio.pay.PayHelper;
import com.norrerio.ui.common.BaseActivity;
import com.norrerio.ui.common.WebViewActivity;
import com.norrerio.ui.login.ThirdWebPageActivity;
import com.norrerio.utils.BroadcastActions;
import com.norrerio.utils.DialogUtils;
import com.norrerio.utils.JsonUtils;
import com.norrerio.utils.Logger;
import com.norrerio.utils.Logger2;
import com.norrerio.utils.MoneyUtils;
import com.norrerio.utils.PwdValidator;
import com.norrerio.utils.ResponseParser;
import com.norrerio.utils.TokenUtils;
import com.norrerio.utils.StringUtils;
import com.norrerio.utils.ToastUtils;
import com.norrerio.utils.ViewUtils;
import com.norrerio.widgets.CardAndNameIdVerifyView;
import com.norrerio.widgets.OnCardOperationListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements OnClickListener itself so one onClick switch serves the quick-amount buttons, next
 * button, phone text, register button, bank-limit link and service icon; the fee and
 * receive-amount views are also registered but have no case, so taps on them do nothing.
 */
public class RechargeActivity extends BaseActivity implements OnClickListener {

	/** 信息显示组件 */
	private LinearLayout amountLayout;
	private TextView availableBalance;
	private LinearLayout thirdRegisterLayout;
	private LinearLayout trusteeLayout;
	private TextView phoneView;
	private Button registerButton;
	private TextView phoneTips;
	private Button nextButton;
	private TextView quickAmount1;
	private TextView quickAmount2;
	private TextView quickAmount3;
	private TextView quickAmount4;
	private TextView rechargeFeeView;
	private TextView receiveAmountView;
	private EditText amountInput;
	ScrollView scrollView;
	private LinearLayout newCardLayout;

	/** 网络请求相关 */
	private String feeRate;
	/**
	 * Created during field initialisation, before onCreate runs, and passed to PayHelper.pay in
	 * handleRechargeOrderResult.
	 */
	private Handler handler = createHandler();
	private BankCardAdapter adapter;
	List<BankCard> bankCards;

	LayoutInflater inflater;
	private String registerUrl;
	/**
	 * Local copy of the application-wide user info; replaced by handleUserInfoResult and re-read
	 * when request code 7 returns.
	 */
	UserInfo userInfo;

	/** 交易密码相关 */
	AlertDialog passwordDialog;

	/** 界面元素 */
	private ListView bankCardList;
	private ImageView callServiceIcon;
	private TextView bankLimitView; // 银行限额

	private InputMethodManager inputMethodManager;
	ProgressDialog progressDialog;
	/**
	 * Set true only by a non-empty card list response; it chooses between the capitalRecharge and
	 * rechargeNew endpoints and whether card, name and ID fields are sent.
	 */
	boolean hasBankCard = false;// 是否绑定银行卡
	CardAndNameIdVerifyView cardVerifyView; // 银行卡验证view
	/**
	 * Both bounds are inclusive in submitAmount: 10 and 200000 pass, 9.99 and 200000.01 are
	 * rejected; fast pay skips the check entirely.
	 */
	private double maxAmount = 200000;// 最大充值金额
	private double minAmount = 10;// 最小充值金额
	int retryCount = 0;
	private TextView bankListEmptyTip; // 空界面
	private TextView limitTips;
	private TextView bindTips; // 绑定银行卡提示
	private TextView bankLimitLink; // 银行限额查看链接
	private TextView fastPayTips; // 快捷支付提示
	private LinearLayout cardInputContainer; // 输入卡号区域

	/**
	 * Holds only the most recently posted request of any type; queryBankByCardId and onDestroy
	 * cancel whatever it points to at that moment.
	 */
	private HttpRequestTask request;

	/**
	 * True only after a bank lookup succeeds for the card number still in the field; cleared by
	 * each new lookup, by deletion and by short or dotted card numbers, and required by
	 * submitNewCardRecharge.
	 */
	private boolean bankLimitValid = false; // 银行限额是否验证通过
	/**
	 * Read from the launching intent's mFastPay extra before initViews, which relies on it for the
	 * title and the hidden amount area.
	 */
	boolean fastPay = false;
	/**
	 * Overwritten by submitAmount with the typed text, or with 0.01 in fast pay, and later
	 * forwarded to the success page.
	 */
	private String chargeAmount = "10";

	private String fromPage = "";
	/**
	 * Bank id from the last successful card lookup; sent as bankId when a new card is submitted.
	 */
	private int bankId;
	
	/**
	 * Reacts to the card-number input; onClick re-queries the bank only when the number differs
	 * from the last queried one, so repeated taps with an unchanged number send no request.
	 */
	private OnCardOperationListener cardOperationListener = new OnCardOperationListener() {

		@Override
		public void onInputCardNum(String cardNum) {
			new CardOperationCallback(RechargeActivity.this).onInputCardNum(cardNum);
		}

		@Override
		public void onClick(View v) {
			// Example: a 5-character number resets the tip and marks the limit invalid without any
			// lookup; a 6-character number goes on to the next checks.
			if (cardVerifyView.getBankCardNum().length() < 6) {
				// 通认卡长度短于6不计算费率
				switchBankLimitView(true);
				cardVerifyView.setmBankLimitTips("");
				bankLimitValid = false;
				return;
			}
			if (cardVerifyView.getBankCardNum()
					.contains(".")) {
				// 带点的卡号不作处理
				switchBankLimitView(true);
				bankLimitValid = false;
				cardVerifyView.setmBankLimitTips("");
				return;
			}
			// cardNumber is compared again in handleBankLimitResult, so a late response for an
			// older number does not mark the current one valid.
			if (!cardVerifyView.getBankCardNum()
					.equals(cardNumber)) {
				// 保存按钮上一次点击的卡号
				cardNumber = cardVerifyView.getBankCardNum();
				queryBankByCardId(cardVerifyView.getBankCardNum());
			}
		}

		@Override
		public void onDelete() {
			bankLimitValid = false;
			switchBankLimitView(true);
			cardVerifyView.setmBankLimitTips("");
		}
	};

	/**
	 * Last card number sent for bank lookup; shared by the card listener, queryBankByCardId and
	 * handleBankLimitResult.
	 */
	String cardNumber = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_recharge);

		bankCards = new ArrayList<BankCard>();
		inflater = LayoutInflater.from(this);
		adapter = new BankCardAdapter(this, this);

		// The extras must be read before initViews, which branches on fastPay.
		fastPay = getIntent().getBooleanExtra("mFastPay", false);
		fromPage = getIntent().getStringExtra("from");
		initViews();
		// initUserData fires the bank-limit, fee or third-account requests, so the views must
		// already be bound by initViews.
		initUserData();
		
		// bindListeners uses cardVerifyView, which only exists after initViews has created it.
		bindListeners();
	}

	/**
	 * @Title bindListeners
	 * @Description 绑定监听事件
	 */
	private void bindListeners() {
		quickAmount1.setOnClickListener(this);// 金额快选按钮
		quickAmount2.setOnClickListener(this);
		quickAmount3.setOnClickListener(this);
		quickAmount4.setOnClickListener(this);

		nextButton.setOnClickListener(this);
		rechargeFeeView.setOnClickListener(this);
		receiveAmountView.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		phoneView.setOnClickListener(this);

		// Runs on every edit, including the setText calls made by checkAmountFormat and the
		// quick-amount buttons, so the text is validated, the fee recomputed and the highlight
		// redone each time.
		amountInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String amount = amountInput.getText().toString().trim();
				checkAmountFormat(amount);
				updateRechargeFee();

				// 设置点击背景
				resetAmountButtons();
				// A value that fails to parse stays 0.0 and matches no quick amount; for example
				// '1000.0' parses to 1000.0 and highlights the first button.
				double d = 0.00;
				try {
					d = Double.parseDouble(amount);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				if (d == 1000.00) {
					quickAmount1.setBackgroundResource(R.color.button_green);
					quickAmount1.setTextColor(getResources().getColor(
							R.color.white));
				} else if (d == 5000.00) {
					quickAmount2.setBackgroundResource(R.color.button_green);
					quickAmount2.setTextColor(getResources().getColor(
							R.color.white));
				} else if (d == 10000.00) {
					quickAmount3.setBackgroundResource(R.color.button_green);
					quickAmount3.setTextColor(getResources().getColor(
							R.color.white));
				} else if (d == 20000.00) {
					quickAmount4.setBackgroundResource(R.color.button_green);
					quickAmount4.setTextColor(getResources().getColor(
							R.color.white));
				}
			}
		});

		// In fast pay the amount area is hidden, so focus goes to the card number field instead.
		if ((fastPay)) {
			focusInput(cardVerifyView.getmBankCardNumEditText());
		} else {
			focusInput(amountInput);
		}
	}

	/**
	 * Null views are ignored; otherwise the view is made focusable, focused and given the soft
	 * keyboard.
	 */
	private void focusInput(View v) {
		if (v != null) {
			v.setFocusable(true);
			v.setFocusableInTouchMode(true);
			v.requestFocus();

			InputMethodManager imm = (InputMethodManager) v.getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(v, 0);

			// The scroll is delayed on a Timer thread and brought back with runOnUiThread because
			// the ScrollView may only be touched from the UI thread; a new Timer is created on
			// each call.
			new Timer().schedule(new TimerTask() {

				@Override
				public void run() {
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							int scrollDisY = 860;
							scrollView.scrollTo(0, scrollDisY);
						}
					});
				}
			}, 998);
		}
	}

	/**
	 * Each correcting setText re-enters this method through the TextWatcher, so a bad input is
	 * shortened one character per pass. Examples: '12.345' splits into '12' and '345', whose three
	 * decimals trim it to '12.34'; '1.2.' has two dots and loses its last character; any text
	 * starting with '0' or '.', such as '0.5', is cleared entirely.
	 */
	protected void checkAmountFormat(String amount) {
		if (!amount.startsWith("0") && !amount.startsWith(".")) {
			if (amount.indexOf(".") != amount.lastIndexOf(".")) {// 只允许出现一个.
				amountInput.setText(amount.substring(0, amount.length() - 1));
				Selection.setSelection(amountInput.getText(), amountInput.getText()
						.toString().trim().length());
			}
			// The pattern accepts only digits and dots; an empty string skips this check.
			if (amount.length() > 0
					&& !PwdValidator
							.matches("^[0-9]{0}([0-9]|[.])+$", amount)) {
				amountInput.setText(amount.substring(0, amount.length() - 1));
				Selection.setSelection(amountInput.getText(), amountInput.getText()
						.toString().trim().length());
			}
			String[] s2 = amount.split("\\.");
			if (s2 != null && s2.length > 1) {// 只允许输入两位小数
				if (s2[1].length() > 2) {
					amountInput.setText(amount.substring(0, amount.length() - 1));
					Selection.setSelection(amountInput.getText(), amountInput
							.getText().toString().trim().length());
				}
			}
		} else {
			amountInput.setText("");
			Selection.setSelection(amountInput.getText(), amountInput.getText()
					.toString().trim().length());
		}
	}

	/**
	 * Shows the logged-in phone number, caches the keyboard service used by the quick-amount
	 * buttons and onDestroy, and takes userInfo from the application-wide cache before deciding
	 * which requests to fire.
	 */
	private void initUserData() {
		String phoneNum = TokenUtils.getPhoneNum();
		phoneView.setText(phoneNum);

		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		userInfo = P2PApplication.getInstance().getUserInfo();
		
		/** 更新托管状态 */
		refreshTrusteeState();
		// The bank limit list request (code 13) is sent whether or not user info is cached.
		loadBankLimitList();
	}

	private void loadBankLimitList() {
		postRequest("/user/v1/bankBindingCardLimitList",
				new RequestParams(), 13);
	}

	private void loadCapitalFee() {
		// Asks for the CZ-type operation fee; its response sets feeRate, which getRechargeFee
		// parses.
		showLoadingDialog();
		RequestParams requestParams = new RequestParams();
		requestParams.put("type", "CZ"); // 充值
		postRequest("/user/v1/capitalOperationFee", requestParams,
				1);
	}

	/****************************************************************************
	 * 网络通信相关部分
	 ****************************************************************************/

	/**
	 * @Title postRequest
	 * @Description 发起POST请求
	 */
	final void postRequest(String url, RequestParams requestParams, final int r) {
		// Each call overwrites request, so only the latest one can be cancelled. The code r
		// travels with RechargeRequestCallback; the codes used here are 13 bank limits, 1 fee, 3
		// third-account registration, 2 recharge order, 17 card lookup and 4 account info.
		request = HttpClient.getInstance().post(url, requestParams,
				new RechargeRequestCallback(this, r));
	}

	/**
	 * @Title handleBankLimitResult
	 * @Description 处理获取银行信息的请求
	 */
	final void handleBankLimitResult(JSONObjectFetchResult result) {
		if (result != null) {
			String code = result.code;
			// Only 000000 with a parsed bank can set bankLimitValid; 000003 clears silently,
			// 000011 also shows the server description, and any other code changes nothing,
			// leaving the false value already set by queryBankByCardId.
			if ("000000".equals(code)) {
				JSONObject data = (JSONObject) result.data;
				String bankInfo = data.getJSONObject("bank").toString();
				Bank bank = ResponseParser.getInstance().analyBank(bankInfo);
				if (bank != null) {
					bankId = bank.getId();
					// Builds the tip as the bank name followed by its single-payment and daily
					// limits.
					String limitTip = bank.getName() + " 单次"
							+ bank.getLimit_single() + " 单日"
							+ bank.getLimit_day() + "";
					// bankId is updated above regardless, but the tip, validity flag and next
					// button change only if the field still holds the card that was looked up.
					if (cardNumber.equals(cardVerifyView.getBankCardNum())) {
						bankLimitValid = true;
						cardVerifyView.setmBankLimitTips(limitTip);
						nextButton.setVisibility(View.VISIBLE);
						bindTips.setVisibility(View.VISIBLE);
					}
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
						}
					}, 300);
				} else {
					bankLimitValid = false;
					cardVerifyView.setmBankLimitTips("");
				}
			} else if ("000003".equals(code)) {
				bankLimitValid = false;
				cardVerifyView.setmBankLimitTips("");
				return;
			} else if ("000011".equals(code)) {
				bankLimitValid = false;
				cardVerifyView.setmBankLimitTips("");
				showErrorDialog(result.description);
			}
		} else {
			bankLimitValid = false;
			cardVerifyView.setmBankLimitTips("");
		}
	}

	/**
	 * @Title handleSetPwdResult
	 * @Description 处理设置交易密码结果
	 */
	final void handleSetPwdResult(JSONObjectFetchResult result) {
		// On success the password dialog is closed, the cached user is marked as having a trading
		// password with its safe level raised by one, and the recharge is submitted at once; a
		// null result shows a fixed failure text.
		if (result != null && "000000".equals(result.code)) {
			if (null != passwordDialog) {
				passwordDialog.cancel();
			}
			MobclickAgent.onEvent(RechargeActivity.this,
					"newRechargePaySetPwdSucc");
			Logger2.d("MobclickAgent", "newRechargePaySetPwdSucc");
			MobclickAgent
					.onEvent(RechargeActivity.this, "allAuthSetPwdSucc");
			Logger2.d("MobclickAgent", "allAuthSetPwdSucc");
			// 设置dealPwdEmpty值
			if(null != userInfo) {
				userInfo.setDealPwdEmpty(false);
				userInfo.setSafeLevel(userInfo.getSafeLevel() + 1);
				P2PApplication.getInstance().setUserInfo(userInfo);
			}

			ToastUtils.getInstant().show(this, "设置交易密码成功");
			submitRecharge();
		} else {
			showErrorDialog(result != null ? result.description : "设置交易密码失败");
		}
	}

	/**
	 * @Title submitRecharge
	 * @Description 提交充值申请
	 */
	private void submitRecharge() {
		RequestParams requestParams = new RequestParams();
		// String.valueOf(0.01) yields '0.01', so fast pay always charges that amount whatever was
		// typed.
		if (fastPay) {
			requestParams.put("amount", String.valueOf(0.01));
		} else {
			requestParams.put("amount", chargeAmount);
		}

		// New-card submissions carry the card number, the URL-encoded real name, the ID number and
		// the bankId from the last lookup; if encoding throws, realName is simply left out.
		if (!hasBankCard) {
			requestParams.put("bankCardId",
					cardVerifyView.getBankCardNum());
			try {
				requestParams.put("realName", URLEncoder.encode(
						cardVerifyView.getUserRealName(), "utf-8"));
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			requestParams.put("idCard",
					cardVerifyView.getUserIdNumber());
			requestParams.put("bankId", String.valueOf(bankId));
		}
		requestParams.put("paymentName", "LIANLIANAUTHGATE");

		// Back can dismiss the progress dialog, but taps outside it cannot.
		progressDialog = new ProgressDialog(this);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setIndeterminate(false);
		progressDialog.setMessage("正在开启充值服务，请耐心等待");
		progressDialog.show();

		// Bound-card users use capitalRecharge; new-card users use rechargeNew with the card
		// fields above.
		String url = hasBankCard ? "/user/v1/capitalRecharge"
				: "/user/v1/rechargeNew";

		postRequest(url, requestParams, 2);
	}

	/**
	 * @Title handleBankCardListResult
	 * @Description 处理银行卡列表请求结果
	 */
	protected void handleBankCardListResult(JSONObjectFetchResult result) {
		// A failed or null response leaves the current layout untouched.
		if (result != null && "000000".equals(result.code)) {
			bankCards.clear();
			bankCards = ResponseParser.getInstance().parseBankCardData(
					result.data);
			// Bound-card mode hides card entry, shows the card list and displays the first card's
			// single, daily and monthly limits.
			if (bankCards.size() > 0) {
				hasBankCard = true;
				switchBankLimitView(false);
				trusteeLayout.setVisibility(View.VISIBLE);
				thirdRegisterLayout.setVisibility(View.GONE);

				newCardLayout.setVisibility(View.GONE);
				findViewById(R.id.ll_new_cardno_layout).setVisibility(View.GONE);
				showBankCardState(true);

				bankCardList.setVisibility(View.VISIBLE);
				bankListEmptyTip.setVisibility(View.GONE);
				limitTips.setVisibility(View.VISIBLE);

				bankCardList.setAdapter(adapter);
				ViewUtils.setListViewHeightBasedOnChildren(bankCardList, 0);

				String singleLimit = bankCards.get(0).getLimit_single();
				String dailyLimit = bankCards.get(0).getLimit_day();
				String monthlyLimit = bankCards.get(0).getLimit_month();

				nextButton.setVisibility(View.VISIBLE);
				nextButton.setText("充值");

				limitTips.setText("每单笔限额" + singleLimit + "元，每日限额"
						+ dailyLimit + "元，每月限额" + monthlyLimit + "元");
				limitTips.setTextColor(getResources().getColor(
						R.color.blue_dusk));

				MobclickAgent.onEvent(RechargeActivity.this, "oldRechargePay");
				Logger2.d("MobclickAgent", "oldRechargePay");
			} else {
				// New-card mode: the next button stays hidden until a card lookup succeeds in
				// handleBankLimitResult.
				hasBankCard = false;
				showBankCardState(false);
				switchBankLimitView(true);
				newCardLayout.setVisibility(View.VISIBLE);
				findViewById(R.id.ll_new_cardno_layout).setVisibility(View.VISIBLE);
				bankCardList.setVisibility(View.GONE);
				limitTips.setVisibility(View.GONE);
				nextButton.setVisibility(View.GONE);
				nextButton.setText("下一步");

				MobclickAgent.onEvent(RechargeActivity.this,
						"newRechargePayBindCard");
				Logger2.d("MobclickAgent", "newRechargePayBindCard");
				MobclickAgent.onEvent(RechargeActivity.this, "allAuthFastPay");
				Logger2.d("MobclickAgent", "allAuthFastPay");
			}
		}
	}

	/**
	 * @Title handleThirdAuthResult
	 * @Description 处理三方授权结果
	 */
	protected void handleThirdAuthResult(JSONObjectFetchResult result) {
		// The returned url opens in ThirdWebPageActivity under request code 9, whose return
		// triggers an account refresh in onActivityResult.
		if (result != null && "000000".equals(result.code)) {
			Intent intent = new Intent(this,
					ThirdWebPageActivity.class);
			intent.putExtra("url", ((JSONObject) result.data).getString("url"));
			intent.putExtra("title", "授权");
			startActivityForResult(intent, 9);
		}
	}

	/**
	 * @Title handleUserInfoResult
	 * @Description 处理用户信息结果
	 */
	protected void handleUserInfoResult(JSONObjectFetchResult result) {
		// Replaces both the local and the application-wide user info, then re-evaluates trustee
		// state, which may send the fee or registration request again.
		if (result != null && "000000".equals(result.code)) {
			userInfo = ResponseParser.getInstance().parseMyAccountUserInfoData(
					(JSONObject) result.data);
			P2PApplication.getInstance().setUserInfo(userInfo);
			refreshTrusteeState();
		} else {
			showErrorDialog("获取用户信息失败");
		}
	}

	/**
	 * With a bound card, appends the user's phone to the bank_limit_tips text and spans only the
	 * phone part; for example a 10-character prefix and an 11-digit phone give a span from 10 to
	 * 21. LinkMovementMethod lets a clickable span in the TextView receive taps.
	 */
	private void showBankCardState(boolean bindCard) {
		if (bindCard) {
			cardInputContainer.setVisibility(View.GONE);
			bindTips.setText(R.string.bank_list_tips);
			bindTips.setVisibility(View.VISIBLE);

			String defaultParam = getString(R.string.bank_limit_tips);
			String userPhone = TokenUtils.getPhoneNum();
			int p1 = defaultParam.length();
			int p2 = userPhone.length();
			PhoneCallSpan span = new PhoneCallSpan(this);
			SpannableString spans = new SpannableString(defaultParam
					+ userPhone);
			spans.setSpan(span, p1, p1 + p2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			phoneTips.setText(spans);
			phoneTips.setMovementMethod(LinkMovementMethod.getInstance());
			phoneTips.setVisibility(View.VISIBLE);
		} else {
			cardInputContainer.setVisibility(View.VISIBLE);
			// Without a bound card, the card view is told whether this is fast pay.
			cardVerifyView.setmFastPay(fastPay);
			bindTips.setText(R.string.bank_card_tips);
			bindTips.setVisibility(View.GONE);
			fastPayTips.setText(R.string.bank_limit_tips2);
			fastPayTips.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Does nothing while userInfo is null, so feeRate then stays unset. Trustee users with a third
	 * account get the fee; trustee users without one see the register layout and request a
	 * registration url (code 3); non-trustee users just get the fee.
	 */
	private void refreshTrusteeState() {
		if (userInfo != null) {
			if (userInfo.isTrustee()) {
				if (userInfo.isRegisterThird()) { // 已托管
					trusteeLayout.setVisibility(View.VISIBLE);
					thirdRegisterLayout.setVisibility(View.GONE);
					/** 获取充值手续费比例 */
					loadCapitalFee();
				} else { // 托管未注册
					trusteeLayout.setVisibility(View.GONE);
					thirdRegisterLayout.setVisibility(View.VISIBLE);
					showLoadingDialog();
					postRequest("/user/v1/userRegisterThirdAccount",
							new RequestParams(), 3);
				}
			} else { // 未开通托管服务
				showLoadingDialog();
				loadCapitalFee();
			}
		}
	}

	/**
	 * @Title handleRegisterResult
	 * @Description 处理注册结果
	 */
	protected void handleRegisterResult(JSONObjectFetchResult result) {
		// Stores the url later opened by registerThirdAccount; a failed response leaves
		// registerUrl as it was, initially null.
		if (result != null && "000000".equals(result.code)) {
			registerUrl = ((JSONObject) result.data).getString("url");
		}
	}

	/**
	 * @Title handleRechargeOrderResult
	 * @Description 处理充值订单结果
	 */
	protected void handleRechargeOrderResult(JSONObjectFetchResult result) {
		// Trustee users finish payment in a web page (request code 8); others get the url field
		// parsed as a PayOrder JSON and passed to PayHelper together with the handler.
		if (result != null && "000000".equals(result.code)) {
			if (userInfo != null && userInfo.isTrustee()) {// 已开通托管账户，跳转第三方充值页面
				progressDialog.dismiss();
				Intent intent = new Intent(RechargeActivity.this,
						ThirdWebPageActivity.class);
				intent.putExtra("url",
						((JSONObject) result.data).getString("url"));
				intent.putExtra("title", getString(R.string.title_recharge));
				startActivityForResult(intent, 8);
			} else {// 未开通托管账户，调用快捷支付控件
				if ("000000".equals(result.code)) {
					// 充值的订单相关数据
					JSONObject data = (JSONObject) result.data;
					if (data != null) {
						PayOrder order = JSON.parseObject(
								data.getString("url"), PayOrder.class);
						// 日志中只保留卡号后四位
						String cardNo = "" + order.getCard_no();
						// Masks the card in the log: '1234567890123456' logs '****3456'; a null
						// card becomes the string 'null', length 4, so only '****' is logged.
						Logger.e("cardNo", cardNo.length() > 4 ? "****" + cardNo.substring(cardNo.length() - 4) : "****");
						String orderString = JsonUtils.toJSONString(order);
						
						progressDialog.dismiss();
						new PayHelper().pay(orderString,
								handler, 1, this, false);
					}
				} else {
					progressDialog.dismiss();
					showErrorDialog(result.description);
				}
			}
		} else {
			progressDialog.dismiss();
			showErrorDialog(result != null ? result.description : "充值申请失败");
		}
	}

	/**
	 * @Title createHandler
	 * @Description 创建处理消息的Handler
	 * @return Handler
	 */
	private Handler createHandler() {
		// Called from a field initialiser, so it runs before onCreate and must not touch views.
		return new RechargeHandler(this);
	}

	void showErrorDialog(String message) {
		// One-button dialog with ConfirmCallback as its listener, used for server and validation
		// errors.
		DialogUtils.showOneBtnConfirmDialog(this, message,
				new ConfirmCallback(this));
	}

	/**
	 * @Title onRechargeSuccess
	 * @Description 充值成功，进入服务开启成功页面，发出广播，通知充值页面刷新数据
	 */
	final void onRechargeSuccess() {
		// Both broadcasts go out before navigation. Fast pay always opens BindCardSuccessActivity;
		// otherwise a caller that passed from=invest gets RESULT_OK and the screen closes, while
		// any other caller gets the success page with the amount and bound-card flag.
		dimissLoadingDialog();

		sendChargeBroadcast();
		sendRefreshBroadcast();
		
		if (fastPay) {
			MobclickAgent.onEvent(RechargeActivity.this,
					"newRechargePayChargeSucc");
			Logger2.d("MobclickAgent", "newRechargePayChargeSucc");
			Intent successIntent = new Intent(this,
					BindCardSuccessActivity.class);
			successIntent.putExtra("mFastPay", fastPay);
			startActivity(successIntent);
			finish();
		} else {
			if (TextUtils.isEmpty(fromPage) || !"invest".equals(fromPage)) {
				Intent successIntent = new Intent(this,
						BindCardSuccessActivity.class);
				successIntent.putExtra("mFastPay", fastPay);
				successIntent.putExtra("chargeAmount", chargeAmount);
				successIntent.putExtra("hasBindCard", hasBankCard);
				startActivity(successIntent);
				finish();
			} else {
				setResult(Activity.RESULT_OK);
				finish();
			}
			if (hasBankCard) {
				MobclickAgent.onEvent(this, "oldRechargePayRechargeSucc");
				Logger2.d("MobclickAgent", "oldRechargePayRechargeSucc");
			} else {
				MobclickAgent.onEvent(this, "newRechargePayChargeSucc");
				Logger2.d("MobclickAgent", "newRechargePayChargeSucc");
			}
		}
	}

	private void sendRefreshBroadcast() {
		// Sent with the default category so receivers that filter on it still match.
		Intent it = new Intent("with_draw_refresh");
		it.addCategory(Intent.CATEGORY_DEFAULT);
		sendBroadcast(it);
		Logger2.d("充值成功，发出广播，通知充值页面刷新数据");
	}

	private void sendChargeBroadcast() {
		Intent it = new Intent(BroadcastActions.FINANCE_ASSISTANT_REFRESH);
		it.addCategory(Intent.CATEGORY_DEFAULT);
		sendBroadcast(it);
		Logger2.d("充值成功，发出广播，通知金融助理页面刷新数据");
	}

	/****************************************************************************
	 * UI事件处理
	 ****************************************************************************/
	/**
	 * @Title handleFeeResult
	 * @Description 处理手续费结果
	 */
	protected void handleFeeResult(JSONObjectFetchResult result) {
		// feeRateRegular holds the tier string parsed by getRechargeFee; the fee display is
		// refreshed at once for any amount already typed.
		if (result != null && "000000".equals(result.code)) {
			JSONObject data = (JSONObject) result.data;
			feeRate = data.getString("feeRateRegular");
			updateRechargeFee();
		}
	}

	// 查询银行
	void queryBankByCardId(String cardId) {
		// Cancels whatever request is pending, which may be of another type, so only the newest
		// lookup answers; bankLimitValid stays false until that answer arrives.
		cardNumber = cardId;
		RequestParams requestParams = new RequestParams();
		requestParams.put("cardId", cardId);
		if (request != null) {
			request.setCanceled(true);
		}
		postRequest("/user/v1/getBankByCardIdFromLianLian", requestParams,
				17);
		bankLimitValid = false;
	}

	// 银行限额界面点击显示 1.快捷支付 （查看限额电话） 2.大额支付（查看限额网页）
	private void switchBankLimitView(boolean fastPay) {
		// The parameter shadows the fastPay field: true shows the service phone icon and text,
		// false shows the bank limit text that opens the limits page. Called with true for short,
		// dotted or deleted card numbers and an empty card list, false when cards are bound.
		findViewById(R.id.tv_call_service_text).setVisibility(fastPay ? View.VISIBLE : View.GONE);
		if (fastPay) {
			callServiceIcon.setImageResource(R.drawable.kefu_telephone);
			callServiceIcon.setVisibility(View.VISIBLE);
			bankLimitView.setVisibility(View.GONE);
			callServiceIcon.setOnClickListener(this);
		} else {
			bankLimitView.setVisibility(View.VISIBLE);
			callServiceIcon.setVisibility(View.GONE);
			bankLimitView.setText("银行限额");
			bankLimitView.setOnClickListener(new BankLimitClickListener(this));
		}
	}

	/**
	 * Opens the same bank limit page as the tv_bank_limit_link case in onClick and also logs an
	 * amount_limit analytics event.
	 */
	class BankLimitClickListener implements OnClickListener {

		public Context context;

		public BankLimitClickListener(Context context) {
			this.context = context;
		}

		@Override
		public void onClick(View v) {
			MobclickAgent.onEvent(context, "amount_limit");
			Logger2.d("MobclickAgent", "amount_limit");
			Intent intent = new Intent(context, WebViewActivity.class);
			intent.putExtra("linkUrl",
					"http://www.lending-site.example/wap/bank/bankLimit.html");
			intent.putExtra("title", "银行限额");
			startActivity(intent);
		}

	}

	/**
	 * 初始化所有组件
	 */
	@SuppressLint("NewApi")
	@Override
	protected void initViews() {
		// callServiceIcon and bankLimitView are bound before switchBankLimitView runs, since it
		// uses both. CardAndNameIdVerifyView is built in code and added to the card container, and
		// the available balance is shown only when the application already holds user info.
		super.initViews();

		// 标题
		callServiceIcon = (ImageView) findViewById(R.id.iv_call_service);
		bankLimitView = (TextView) findViewById(R.id.tv_bank_limit_view);
		if (fastPay) {
			((TextView) findViewById(R.id.tv_title)).setText("银行卡快捷支付");
			switchBankLimitView(true); // 快捷充值 显示限额电话
		} else {
			((TextView) findViewById(R.id.tv_title)).setText(R.string.title_recharge);
		}

		bindTips = (TextView) findViewById(R.id.tv_bind_card_tips); // 绑定过银行卡提示
		phoneTips = (TextView) findViewById(R.id.tv_phone_tips); // 限额提示
		fastPayTips = (TextView) findViewById(R.id.tv_fast_pay_tips); // 快捷支付
		bankLimitLink = (TextView) findViewById(R.id.tv_bank_limit_link); // 查看银行限额
		bankLimitLink.setOnClickListener(this);

		scrollView = (ScrollView) findViewById(R.id.sv_container);
		bankListEmptyTip = (TextView) findViewById(R.id.tv_bank_list_empty_tip);
		limitTips = (TextView) findViewById(R.id.tv_limit_tips);
		bankCardList = (ListView) findViewById(R.id.lv_bank_card_list);
		amountLayout = (LinearLayout) findViewById(R.id.ll_amount_layout);
		
		// 快捷支付 隐藏金额选择
		if (fastPay) {
			amountLayout.setVisibility(View.GONE);
		}

		// 银行卡信息输入区域
		cardInputContainer = (LinearLayout) findViewById(R.id.ll_cardinput_container);
		cardVerifyView = new CardAndNameIdVerifyView(this);
		cardVerifyView.setOnCardOperationListener(cardOperationListener);
		cardInputContainer.addView(cardVerifyView);

		thirdRegisterLayout = (LinearLayout) findViewById(R.id.ll_third_register_layout);
		trusteeLayout = (LinearLayout) findViewById(R.id.ll_trustee_layout);
		amountInput = (EditText) findViewById(R.id.et_recharge_amount_input);
		registerButton = (Button) findViewById(R.id.btn_third_register);
		quickAmount1 = (TextView) findViewById(R.id.tv_recharge_quick_amount_option1);
		quickAmount2 = (TextView) findViewById(R.id.tv_recharge_quick_amount_option2);
		quickAmount3 = (TextView) findViewById(R.id.tv_recharge_quick_amount_option3);
		quickAmount4 = (TextView) findViewById(R.id.tv_recharge_quick_amount_option4);
		nextButton = (Button) findViewById(R.id.btn_next_step);
		rechargeFeeView = (TextView) findViewById(R.id.tv_recharge_fee);
		receiveAmountView = (TextView) findViewById(R.id.tv_recharge_receive_amount);

		// 托管相关
		phoneView = (TextView) findViewById(R.id.tv_phone_num);
		trusteeLayout.setVisibility(View.VISIBLE);
		thirdRegisterLayout.setVisibility(View.GONE);
		availableBalance = (TextView) findViewById(R.id.available_balance);
		if (P2PApplication.getInstance().getUserInfo() != null)
			availableBalance.setText(MoneyUtils.format(P2PApplication
					.getInstance().getUserInfo().getAvailable()));

		newCardLayout = (LinearLayout) findViewById(R.id.ll_new_cardinput_layout);
	}

	/**
	 * 点击事件处理
	 */
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		// Quick amounts set the field text, which fires the TextWatcher, then hide the keyboard
		// and highlight the chosen button; the next button submits only when checkClick allows
		// that view id.
		int id = v.getId();
		switch (id) {
		case R.id.tv_recharge_quick_amount_option1:// 快选按钮
			amountInput.setText(getResources().getString(
					R.string.recharge_amount_1));
			inputMethodManager.hideSoftInputFromWindow(
					amountInput.getWindowToken(), 0);
			resetAmountButtons();
			quickAmount1.setBackgroundResource(R.color.button_green);
			quickAmount1.setTextColor(getResources().getColor(R.color.white));
			break;
		case R.id.tv_recharge_quick_amount_option2:
			amountInput.setText(getResources().getString(
					R.string.recharge_amount_2));
			inputMethodManager.hideSoftInputFromWindow(
					amountInput.getWindowToken(), 0);
			resetAmountButtons();
			quickAmount2.setBackgroundResource(R.color.button_green);
			quickAmount2.setTextColor(getResources().getColor(R.color.white));
			break;
		case R.id.tv_recharge_quick_amount_option3:
			amountInput.setText(getResources().getString(
					R.string.recharge_amount_3));
			inputMethodManager.hideSoftInputFromWindow(
					amountInput.getWindowToken(), 0);
			resetAmountButtons();
			quickAmount3.setBackgroundResource(R.color.button_green);
			quickAmount3.setTextColor(getResources().getColor(R.color.white));
			break;
		case R.id.tv_recharge_quick_amount_option4:
			amountInput.setText(getResources().getString(
					R.string.recharge_amount_4));
			inputMethodManager.hideSoftInputFromWindow(
					amountInput.getWindowToken(), 0);
			resetAmountButtons();
			quickAmount4.setBackgroundResource(R.color.button_green);
			quickAmount4.setTextColor(getResources().getColor(R.color.white));
			break;
		case R.id.btn_next_step:// 下一步
			if (checkClick(v.getId())) {
				submitAmount(); // 提交充值
			}
			break;
		case R.id.tv_phone_num:// 电话号码显示
			callCustomerService(phoneView.getText().toString().trim()); // 拨打客服电话
			break;
		case R.id.btn_third_register:// 托管注册
			registerThirdAccount();
			break;
		case R.id.tv_bank_limit_link: // 银行限额
			Intent intent = new Intent(this, WebViewActivity.class);
			intent.putExtra("linkUrl",
					"http://www.lending-site.example/wap/bank/bankLimit.html");
			intent.putExtra("title", "银行限额");
			startActivity(intent);
			break;
		case R.id.iv_call_service: // 呼叫客服
			callCustomerService(TokenUtils.getPhoneNum());
			break;
		}
	}

	void callCustomerService(String phone) {
		// Relabels the dialog's btn_to_call button to 呼叫; CallServiceDialogListener receives the
		// phone number.
		Window dialogWindow = DialogUtils.showTowBtnDialog(this, "客服电话："
				+ phone, new CallServiceDialogListener(this, phone)).getWindow();
		if (dialogWindow != null) {
			TextView btn = (TextView) dialogWindow
					.findViewById(R.id.btn_to_call);
			btn.setText("呼叫");
		}
	}

	/****************************************************************************
	 * 业务逻辑处理
	 ****************************************************************************/
	/**
	 * @Title updateRechargeFee
	 * @Description 更新手续费及实际到账金额
	 */
	final void updateRechargeFee() {
		// Example with feeRate '100,2,a@0,0.5,b': typing 1000 shows a fee of 5.0, and the receive
		// amount is the typed amount unchanged. Any parse or fee-string error is caught and leaves
		// both views as they were.
		String amount = amountInput.getText().toString().trim();
		if (amount != null && !"".equals(amount)) {
			try {
				Double.valueOf(Double.parseDouble(amount));
				Double fee = Double.valueOf(0);
				fee = getRechargeFee(Double.parseDouble(amount), feeRate);
				rechargeFeeView.setText(MoneyUtils.getString(fee + ""));
				receiveAmountView.setText(MoneyUtils.getString(amount));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// Empty input resets both displays.
			rechargeFeeView.setText("0.00");
			receiveAmountView.setText("0");
		}
	}

	// 充值金额点击后按钮恢复样式
	@SuppressLint("NewApi")
	private void resetAmountButtons() {
		// Returns all four quick buttons to a white background and green text before one is
		// highlighted.
		quickAmount1.setBackgroundResource(R.color.button_white);
		quickAmount2.setBackgroundResource(R.color.button_white);
		quickAmount3.setBackgroundResource(R.color.button_white);
		quickAmount4.setBackgroundResource(R.color.button_white);

		quickAmount1.setTextColor(getResources().getColor(R.color.green));
		quickAmount2.setTextColor(getResources().getColor(R.color.green));
		quickAmount3.setTextColor(getResources().getColor(R.color.green));
		quickAmount4.setTextColor(getResources().getColor(R.color.green));
	}

	/**
	 * @Title registerThirdAccount
	 * @Description 三方托管账户注册
	 */
	private void registerThirdAccount() {
		// Requires cached user info with verified email and mobile and a real name, otherwise the
		// trustee_tip dialog is shown; then opens registerUrl with request code 6.
		if (userInfo == null || !userInfo.isEmailVerified()
				|| !userInfo.isMobileVerified()
				|| TextUtils.isEmpty(userInfo.getRealName())) {
			DialogUtils
					.showTowBtnDialog(this, getResources().getString(
							R.string.trustee_tip),
							new RegisterDialogListener(this));
			return;
		}
		Intent intent = new Intent(this, ThirdWebPageActivity.class);
		intent.putExtra("url", registerUrl);
		intent.putExtra("title", "注册");
		startActivityForResult(intent, 6);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Codes 6, 8 and 9 come back from ThirdWebPageActivity launches and all reload account
		// info (code 4) whatever the result code; 7 just re-reads the cached user info.
		switch (requestCode) {
		case 6: // 三方托管注册
		case 8: // 三方托管充值
		case 9: // 三方授权
			postRequest("/user/v1/userAccountInfo", new RequestParams(),
					4);
			break;
		case 7:
			userInfo = P2PApplication.getInstance().getUserInfo();
			break;
		}
	}

	/**
	 * @Title submitAmount
	 * @Description 提交金额
	 */
	private void submitAmount() {
		// Fast pay skips the bounds check and always uses 0.01. Unparsable text counts as 0 and so
		// fails the minimum: '5' and 'abc' both show the minimum message, while '250000' shows the
		// maximum.
		MobclickAgent.onEvent(RechargeActivity.this, "recharge_sure");
		Logger2.d("MobclickAgent", "recharge_sure");
		chargeAmount = amountInput.getText().toString().trim();

		/** 判断是否为快捷充值 */
		if (fastPay) {
			chargeAmount = String.valueOf(0.01);
		} else {
			// 判断金额的合理性
			double amount = 0.00;
			try {
				amount = Double.parseDouble(chargeAmount);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}

			// 判断金额大小是否符合规定
			if (amount < minAmount) {
				DialogUtils.showOneBtnDialog(this,
						"对不起，最小充值金额为" + MoneyUtils.MONEY_FORMAT.format(minAmount) + "元",
						false);
				return;
			}

			if (amount > maxAmount) {
				DialogUtils.showOneBtnDialog(this,
						"对不起，最大充值金额为" + MoneyUtils.MONEY_FORMAT.format(maxAmount) + "元",
						false);
				return;
			}
		}

		// Bound-card users submit directly; new-card users go through card, name and password
		// checks first.
		if (hasBankCard) { // 老用户
			submitRecharge();
			MobclickAgent.onEvent(RechargeActivity.this, "oldRechargePayNextStep");
			Logger2.d("MobclickAgent", "oldRechargePayNextStep");
		} else { // 新用户
			submitNewCardRecharge();
		}
	}

	/**
	 * 提交新用户充值申请
	 */
	private void submitNewCardRecharge() {
		// Checks run in order: a card number is present, a bank lookup for it succeeded, then name
		// and ID; the password dialog appears when the cached user has no trading password or no
		// user info is cached.
		if (!TextUtils.isEmpty(cardVerifyView.getBankCardNum())) {
			if (bankLimitValid) {
				if (verifyRealName()) {
					MobclickAgent.onEvent(RechargeActivity.this,
							"newRechargePayNextStep");
					Logger2.d("MobclickAgent", "newRechargePayNextStep");
					MobclickAgent.onEvent(RechargeActivity.this,
							"allAuthNextStep");
					Logger2.d("MobclickAgent", "allAuthNextStep");
					if (null != userInfo && !userInfo.isDealPwdEmpty()) {
						submitRecharge();
					} else {
						showSetPasswordDialog();
					} 
				}
			} else {
				showErrorDialog("请输入正确的银行卡");
			}
		} else {
			showErrorDialog("银行卡不能为空");
		}
	}

	/**
	 * 显示设置密码对话框
	 */
	private void showSetPasswordDialog() {
		// The dialog reference is kept so handleSetPwdResult can cancel it after a successful
		// save.
		passwordDialog = DialogUtils.settingDialog(this,
				new PasswordDialogListener(this));
	}

	/**
	 * @Title checkPassword
	 * @Description 检查密码是否有效
	 */
	boolean checkPassword(String pwd) {
		// Returns true only for a non-empty password of at least six characters; each failure
		// shows its own tip.
		boolean flag = false;
		if (TextUtils.isEmpty(pwd)) {
			DialogUtils.showOneBtnDialog(this, getString(R.string.reg_pwd_length_tip));
		} else if (pwd.length() < 6) {
			DialogUtils.showOneBtnDialog(this, getString(R.string.reg_pwd_length_6_tip));
		} else {
			flag = true;
		}
		return flag;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Hides the keyboard and marks the most recent request as cancelled.
		if (null != inputMethodManager) {
			inputMethodManager.hideSoftInputFromWindow(
					amountInput.getWindowToken(), 0);
		}
		if (request != null) {
			request.setCanceled(true);
		}
	}

	/**
	 * @Title getRechargeFee
	 * @Description 获取充值手续费 Double
	 */
	public static double getRechargeFee(double amount, String fee) {
		// The fee string has two '@'-separated parts, each tier written as limit,value,type; type
		// 'b' means value is a percent of the amount, anything else a fixed fee, rounded by
		// MoneyUtils. Example '100,2,a@0,0.5,b': an amount of 50 gives 2.0; 1000 exceeds 100, so
		// 0.5/100*1000 = 5.0.
		Double r = Double.valueOf(0);
		String[] s = StringUtils.split(fee, "@");
		// Multi-tier case: tiers are tried in order and the first whose limit is at least the
		// amount wins. Example '100,1,a|1000,0.2,b@0,0.1,b': 500 skips the first tier and matches
		// the second, giving 1.0; 5000 matches none and falls to the second part, giving 5.0.
		if (s[0].indexOf("|") != -1) {
			String[] s1 = StringUtils.split(s[0], "\\|");
			for (String s2 : s1) {
				String[] s3 = StringUtils.split(s2, ",");
				if (amount <= Double.parseDouble(s3[0])) {
					if ("b".equals(s3[2])) {
						r = MoneyUtils
								.round(Double.parseDouble(s3[1]) / 100.0 * amount);
					} else {
						r = MoneyUtils.round(Double.parseDouble(s3[1]));
					}
					return r;
				}
			}
			String[] s4 = StringUtils.split(s[1], ",");
			if ("b".equals(s4[2])) {
				r = MoneyUtils
						.round(Double.parseDouble(s4[1]) / 100.0 * amount);
			} else {
				r = MoneyUtils.round(Double.parseDouble(s4[1]));
			}
		} else {
			// Single-tier case: amounts up to the limit use this tier, larger ones use the second
			// part.
			String[] s3 = StringUtils.split(s[0], ",");
			if (amount > Double.parseDouble(s3[0])) {
				String[] s4 = StringUtils.split(s[1], ",");
				if ("b".equals(s4[2])) {
					r = MoneyUtils.round(Double.parseDouble(s4[1]) / 100.0
							* amount);
				} else {
					r = MoneyUtils.round(Double.parseDouble(s4[1]));
				}
			} else {
				if ("b".equals(s3[2])) {
					r = MoneyUtils.round(Double.parseDouble(s3[1]) / 100.0
							* amount);
				} else {
					r = MoneyUtils.round(Double.parseDouble(s3[1]));
				}
			}
		}
		return r;
	}
	
	/**
	 * @Title verifyRealName
	 * @Description 验证真实姓名和身份证号
	 * @return boolean    返回类型
	 */
	private boolean verifyRealName() {
		// Only 15- or 18-character ID numbers pass; no digit or checksum test is made here.
		boolean flag = false;
		String userRealName = cardVerifyView.getUserRealName();
		String userIdNumber = cardVerifyView.getUserIdNumber();

		if (TextUtils.isEmpty(userRealName)) {
			DialogUtils.showOneBtnDialog(this,
					getString(R.string.reg_name_empty_tip), false);
		} else if(TextUtils.isEmpty(userIdNumber)) {
			DialogUtils.showOneBtnDialog(this,
					getString(R.string.reg_id_number_empty_tip), false);
		} else if((userIdNumber.length() != 18) && (userIdNumber.length() != 15)) {
			DialogUtils.showOneBtnDialog(this,
					getString(R.string.error_id_number_tip), false);
		} else {
			flag = true;
		}
		return flag;
	}
	
}
