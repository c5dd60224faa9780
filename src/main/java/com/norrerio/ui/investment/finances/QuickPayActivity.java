/*
 * Runs the quick-pay step of an investment or creditor purchase, where the part of the order not
 * covered by the account balance is recharged from a bank card. onCreate reads the order and user
 * from the Intent, shows the amounts, then loads the user's bound cards; that reply picks either
 * the bound-card view or a new-card form with live bank lookup. Every request goes through
 * sendRequest with a REQUEST_* type and a QuickPayRequestCallback, and replies come back through
 * the handler methods here. "Next" leads to setting or entering the trade password. The password
 * is checked on the server before startRecharge sends cardExtraPay, and handlePayResult then hands
 * off to a web page or to PayHelper.
 */
package com.norrerio.ui.investment.finances;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.umeng.analytics.MobclickAgent;
import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.beans.Bank;
import com.norrerio.beans.BankCard;
import com.norrerio.beans.InvestmentToQuickPay;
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
import com.norrerio.utils.AppUtils;
import com.norrerio.utils.DialogButtonConfig;
import com.norrerio.utils.DialogUtils;
import com.norrerio.utils.JsonUtils;
import com.norrerio.utils.Logger;
import com.norrerio.utils.Logger2;
import com.norrerio.utils.MoneyUtils;
import com.norrerio.utils.PwdValidator;
import com.norrerio.utils.ResponseParser;
import com.norrerio.utils.ToastUtils;
import com.norrerio.utils.TokenUtils;
import com.norrerio.utils.ViewUtils;
import com.norrerio.widgets.CardAndNameIdVerifyView;
import com.norrerio.widgets.OnCardOperationListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 快捷支付页
 */
public class QuickPayActivity extends BaseActivity {

	/**
	 * Kept as a field so ScrollToFocusRunnable and other helpers can reach the scroll container.
	 */
	ScrollView scrollView;

	private RelativeLayout headerLayout;
	private LinearLayout cardInfoLayout;
	private TextView titleView;
	/* 老用户需要隐藏的部分 */
	private TextView newAuthTips;
	/**
	 * Cardholder name, ID number, limit text and hint shown in the bound-card view;
	 * showNewAuthView hides them.
	 */
	private TextView realNameView, idCardView, limitView, hintView;
	private TextView bankLimitLink;
	CardAndNameIdVerifyView cardVerifyView;

	private TextView bankTipView;
	private ListView cardListView;
	private Button nextButton;

	/**
	 * Bound cards from the last limit-list reply; when it is null or empty the page switches to
	 * the new-card form.
	 */
	private List<BankCard> bankCards;
	/** 对话框 */
	AlertDialog passwordDialog, dealPwdDialog;
	ProgressDialog progressDialog;

	/** 银行变量 */
	private Bank bank;

	/** 用户变量 */
	private UserInfo userInfo;

	/**
	 * Order handed over by the investment page; verifyDealPwd reads its bid, amount, voucher, term
	 * and experience fields.
	 */
	InvestmentToQuickPay investOrder;
	boolean isCreditor = false;

	/**
	 * Boxed so that null can mean "not given in the order", in which case the user's whole
	 * available balance is shown.
	 */
	private Double useAccount;
	/**
	 * The amount actually recharged from the card; onRechargeConfirm and onRechargeRetry both pass
	 * it to startRecharge.
	 */
	double cardExtraPay;
	private double actualPay;

	private boolean bankLookupDone = false;
	/**
	 * True when the user has no bound card; it selects the new-card form, the stricter "next"
	 * checks and the rechargeNew endpoint.
	 */
	boolean newAuth = false;
	/**
	 * Sum of the measured heights of the header, the info cell and the record divider, worked out
	 * in adjustColumnWidths.
	 */
	int contentHeight;

	static int rechargeCount = 0;

	/**
	 * Receives the payment result that PayHelper posts back, and also runs the delayed scroll
	 * after a bank is recognised.
	 */
	private Handler handler = new PayResultHandler(this, this);
	boolean firstLoad = true;
	boolean canSubmit = true;

	View dismissView;

	/**
	 * Not read anywhere in this class; requests build their own RequestParams.
	 */
	RequestParams requestParams;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Intent data must be loaded before initViews, because the views are filled from
		// actualPay, useAccount and cardExtraPay.
		setContentView(R.layout.activity_quick_pay);
		loadIntentData();
		initViews();
		initData();
	}

	/**
	 * 加载Intent数据
	 */
	private void loadIntentData() {
		Intent intent = getIntent();
		isCreditor = intent.getBooleanExtra("creditor", false);
		investOrder = (InvestmentToQuickPay) intent.getSerializableExtra("order_bean");
		userInfo = (UserInfo) intent.getSerializableExtra("userInfo");
		if (investOrder != null) {
			// Order amounts are copied only when an order was passed; otherwise they stay at their
			// defaults of null and 0.
			useAccount = investOrder.getUseAccount();// 本次投资使用的账户余额
			cardExtraPay = investOrder.getCardExtraPay();// 这个值也要转到充值界面
			actualPay = investOrder.getActualPay();
		}
		if (userInfo == null) {
			// Falls back to the application-wide user when the caller passed none, so userInfo is
			// non-null from here on unless that is null too.
			userInfo = P2PApplication.getInstance().getUserInfo();
		}
	}

	@Override
	protected void initViews() {
		super.initViews();

		((TextView) findViewById(R.id.tv_common_titlebar_title)).setText(getString(R.string.pay_activity_title));

		headerLayout = (RelativeLayout) findViewById(R.id.rl_pay_header);

		scrollView = (ScrollView) findViewById(R.id.card_pay_scroll_view);
		TextView recordView = (TextView) findViewById(R.id.tv_left1);
		TextView availableView = (TextView) findViewById(R.id.tv_pay_available);
		TextView extraCardAmountView = (TextView) findViewById(R.id.tv_pay_extra_amount);

		realNameView = (TextView) findViewById(R.id.tv_center);
		idCardView = (TextView) findViewById(R.id.tv_center1);
		cardListView = (ListView) findViewById(R.id.lv_pay_bank_container);
		limitView = (TextView) findViewById(R.id.tv_center2);

		titleView = (TextView) findViewById(R.id.tv_pay_title);

		bankLimitLink = (TextView) findViewById(R.id.tv_pay_show_limit);
		bankLimitLink.setOnClickListener(this);
		cardInfoLayout = (LinearLayout) findViewById(R.id.ll_pay_bank_container);
		newAuthTips = (TextView) findViewById(R.id.tv_pay_new_auth_tips);
		hintView = (TextView) findViewById(R.id.tv_pay_hint);

		bankTipView = (TextView) findViewById(R.id.tv_right);

		dismissView = findViewById(R.id.iv_right);
		dismissView.setVisibility(View.GONE);
		dismissView.setOnClickListener(this);

		Logger2.e(actualPay, useAccount, cardExtraPay);

		recordView.setText(MoneyUtils.format(actualPay));
		availableView
				.setText(useAccount == null ? MoneyUtils.format(userInfo.getAvailable()) : MoneyUtils.format(useAccount.doubleValue()));
		extraCardAmountView.setText(MoneyUtils.format(cardExtraPay));

		// Called after the amount texts are set, so the measured widths and heights include that
		// content.
		adjustColumnWidths();

		// 底部按钮
		nextButton = (Button) findViewById(R.id.btn_common_bottombar_left);
		nextButton.setOnClickListener(this);

		cardVerifyView = (CardAndNameIdVerifyView) findViewById(R.id.ll_pay_new_contetc);
		cardVerifyView.setOnCardOperationListener(cardOperationListener);
		View phoneView = findViewById(R.id.tv_pay_service_phone);
		phoneView.setVisibility(View.VISIBLE);
		phoneView.setOnClickListener(this);
	}

	/** 当前正在进行的请求，用于取消 */
	HttpRequestTask currentRequest = null;

	/** 让各标签列宽度一致，并计算头部内容高度 */
	private void adjustColumnWidths() {
		TextView textView = (TextView) findViewById(R.id.tv_left3);
		TextView recordLabelView = (TextView) findViewById(R.id.tv_pay_record_label);
		TextView extraLabelView = (TextView) findViewById(R.id.tv_pay_extra_label);
		// Both labels are set to the measured width of tv_left3, which keeps the three label
		// columns aligned.
		int textWidth = ViewUtils.getViewMeasuredWidth(textView);
		recordLabelView.setWidth(textWidth);
		extraLabelView.setWidth(textWidth);

		ImageView recordCellView = (ImageView) findViewById(R.id.view_line2);
		RelativeLayout infoCellView = (RelativeLayout) findViewById(R.id.rl_pay_cell);
		contentHeight = ViewUtils.getViewMeasuredHeight(headerLayout)
				+ ViewUtils.getViewMeasuredHeight(infoCellView)
				+ ViewUtils.getViewMeasuredHeight(recordCellView);
		Logger2.d(contentHeight, ViewUtils.getViewMeasuredHeight(headerLayout), ViewUtils.getViewMeasuredHeight(infoCellView),
				ViewUtils.getViewMeasuredHeight(recordCellView));
	}

	private void initData() {
		// Starts with an empty list; onBankCardsLoaded replaces it with the parsed reply.
		bankCards = new ArrayList<BankCard>();
		loadBankCardLimits();

	}

	/**
	 * 加载已绑定银行卡及限额列表
	 */
	final void loadBankCardLimits() {
		String url = "/user/v1/bankBindingCardLimitList";
		RequestParams params = new RequestParams();
		sendRequest(url, params, REQUEST_LOAD_BANK_LIMITS_LIST);
	}

	/**
	 * 发送请求，根据卡号查询银行和充值申请时不显示加载框
	 */
	final void sendRequest(String url, RequestParams params, final int requestType) {
		// Card lookups run while the user types and must not block the input, and a recharge shows
		// its own ProgressDialog, so only the other request types get the shared loading dialog.
		if (REQUEST_VERIFY_NEW_CARD != requestType && REQUEST_RECHARGE_APPLY != requestType) {
			showLoadingDialog();
		}
		// Only the latest request is kept, so lookupBank can cancel it when the card number
		// changes.
		currentRequest = HttpClient.getInstance().post(url, params, new QuickPayRequestCallback(this, requestType));
	}

	/**
	 * 分析银行信息得到结果后,读取银行信息更新显示
	 */
	void onBankLookupResult(JSONObjectFetchResult result) {
		// The reply data must be a JSON object with a "bank" member; when the parser returns null
		// the limit tips are cleared.
		JSONObject ret = (JSONObject) result.data;
		bank = ResponseParser.getInstance().analyBank(ret.getJSONObject("bank").toString());
		if (bank != null) {
			onBankResolved(bank);
		} else {
			clearBankLimitTips();
		}
	}

	private String lastCardNum = "";

	/** 卡号长度合适时，取消上一次查询并根据卡号查询银行 */
	void lookupBank(String cardNum) {
		// Resets the recognised state before any request, so a stale earlier result cannot leave
		// "next" enabled for a new number.
		bank = null;
		bankRecognized = false;
		lastCardNum = cardNum;
		// Queries only numbers of 14 to 20 characters, both ends included. For example, 13 digits
		// sends nothing and leaves the card unrecognised, while 16 digits cancels the pending
		// request and queries the bank.
		if (cardNum != null && cardNum.length() >= 14 && cardNum.length() <= 20) {
			RequestParams params = new RequestParams();
			params.put("cardId", cardNum);
			if (currentRequest != null) {
				currentRequest.setCanceled(true);
			}
			sendRequest("/user/v1/getBankByCardIdFromLianLian", params, REQUEST_VERIFY_NEW_CARD);
		}
	}

	final void clearBankLimitTips() {
		bankRecognized = false;
		cardVerifyView.setmBankLimitTips("");
	}

	/** 卡号未改动时显示银行限额提示 */
	private void onBankResolved(Bank _bank) {
		// The lookup is asynchronous; if the field no longer matches the number that was queried,
		// the result belongs to an old input and only the tips are cleared.
		if (lastCardNum.equals(cardVerifyView.getBankCardNum())) {
			Logger2.d("未修改正确的卡号，打开布局");
			bankRecognized = true;
			// For example, a bank with limits 5000 and 20000 produces "<name> 单次5000 单日20000".
			String limitTips = _bank.getName() + " 单次" + _bank.getLimit_single() + " 单日" + _bank.getLimit_day();
			cardVerifyView.setmBankLimitTips(limitTips);
			if (nextButton.getVisibility() != View.VISIBLE) {
				nextButton.setVisibility(View.VISIBLE);
			}
			if (bankTipView.getVisibility() != View.VISIBLE) {
				bankTipView.setVisibility(View.VISIBLE);
			}
			// Waits 250 ms so the newly shown button and tips are laid out before scrolling to the
			// focused field.
			handler.postDelayed(new ScrollToFocusRunnable(this), 250);
		} else {
			Logger2.d("修改了正确的卡号,仅显示输入的卡号");
			clearBankLimitTips();
		}
	}

	/**
	 * The request type is passed to the dialog listener so that the retry can repeat the same kind
	 * of request.
	 */
	void showRetryDialog(final int reryType) {
		DialogUtils.showTowBtnDialog(this, "网络异常,请重试", new DialogButtonConfig(getString(R.string.retray), getString(R.string.lockpattern_retry_button_text)),
				new QuickPayDialogListener(this,reryType));
	}

	/** 只有密码输入正确的情况下，才进来充值 */
	final void onRechargeConfirm() {
		// The password dialog is closed before the recharge opens its own progress dialog.
		if (dealPwdDialog != null) {
			dealPwdDialog.cancel();
		}
		startRecharge(cardExtraPay);
	}

	final void onRechargeRetry() {
		if (dealPwdDialog != null) {
			dealPwdDialog.cancel();
		}
		startRecharge(cardExtraPay);
	}

	/**
	 * 处理充值申请的返回
	 */
	protected void handlePayResult(JSONObjectFetchResult result) {
		// Closes the ProgressDialog that startRecharge opened for this request.
		progressDialog.dismiss();
		Log.e("QuickPay", userInfo.isTrustee() + ":isTrustee");
		// 托管用户进入第三方页面
		if (userInfo.isTrustee()) {
			Intent intent = new Intent(QuickPayActivity.this, ThirdWebPageActivity.class);
			intent.putExtra("url", ((JSONObject) result.data).getString("url"));
			intent.putExtra("title", getString(R.string.recharge_activity_title));
			startActivityForResult(intent, 4);
		} else {
			try {
				if ("000000".equals(result.code)) {
					JSONObject object = (JSONObject) result.data;
					// 连连接口返回的是连连订单对象
					if (null != object) {
						// In the non-trustee branch the "url" field holds a serialized order; it
						// is parsed into PayOrder and serialized again for PayHelper, which
						// reports back through handler.
						PayOrder mOrder = JSON.parseObject(object.getString("url"), PayOrder.class);
						Logger.e("cardNo", "" + mOrder.getCard_no());
						String json = JsonUtils.toJSONString(mOrder);
						new PayHelper().pay(json, handler, 1, this, false);
					}
				} else {
					ToastUtils.getInstant().show(this, result.description);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 交易密码设置成功后，更新用户信息并验证交易密码
	 */
	void onPasswordSetSuccess(JSONObjectFetchResult result) {
		MobclickAgent.onEvent(QuickPayActivity.this, "newAuthSetPwdSucc");// 用户如果设置成功了交易密码
		Logger2.d("MobclickAgent", "newAuthSetPwdSucc");
		MobclickAgent.onEvent(QuickPayActivity.this, "allAuthSetPwdSucc");// 用户如果设置成功了交易密码
		Logger2.d("MobclickAgent", "allAuthSetPwdSucc");
		ToastUtils.getInstant().show(this, "设置交易密码成功");
		// Raises the safety level by one, marks the trade password as set and stores the user back
		// in the application, so later screens skip the set-password dialog.
		userInfo.setSafeLevel(userInfo.getSafeLevel() + 1);
		userInfo.setDealPwdEmpty(false);
		P2PApplication.getInstance().setUserInfo(userInfo);
		passwordDialog.cancel();
		Logger2.d("开始充值，充值金额是：", cardExtraPay);
		// Continues straight to server-side verification with the stored dealPwd field instead of
		// asking the user again.
		verifyDealPwd(dealPwd);
	}

	/**
	 * 发起充值申请
	 */
	private void startRecharge(double rechargeAmount) {
		// bankCardId，银行卡ID
		// idCard,身份证
		// realName,用户真实姓名
		// amount,充值金额
		// paymentName，使用连连支付通道
		RequestParams params = new RequestParams();
		// 已绑卡的用户不带卡号、身份证号等验证信息
		if (newAuth) {
			// Only new-card users send the card number, ID and bank id. Reaching here needs
			// bankRecognized, which is set only after a non-null bank was resolved.
			params.put("bankCardId", cardVerifyView.getBankCardNum());
			try {
				// The real name is URL-encoded as UTF-8; if encoding throws, the realName
				// parameter is left out.
				params.put("realName", URLEncoder.encode(cardVerifyView.getUserRealName(), "utf-8"));
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			params.put("idCard", cardVerifyView.getUserIdNumber());
			params.put("bankId", bank.getId());
		}
		params.put("amount", rechargeAmount);
		params.put("paymentName", NEW_PAYMENT);
		progressDialog = new ProgressDialog(this);
		// The dialog can be cancelled with the back key but not by touching outside it.
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setIndeterminate(false);
		progressDialog.setMessage("正在开启充值服务，请耐心等待");
		progressDialog.show();
		// New-card users go through rechargeNew, which also binds the card; users with a bound
		// card use capitalRecharge.
		sendRequest(newAuth ? "/user/v1/rechargeNew" : "/user/v1/capitalRecharge", params, REQUEST_RECHARGE_APPLY);
	}

	/**
	 * 处理已绑定银行卡列表的返回
	 */
	protected void onBankCardsLoaded(JSONObjectFetchResult result) {
		if (bankCards != null) {
			// Empties the old list before it is replaced by the parser's new list.
			bankCards.clear();
		}
		bankCards = ResponseParser.getInstance().parseBankCardData(result.data);
		if (bankCards != null && bankCards.size() > 0) {
			newAuth = false;
			MobclickAgent.onEvent(QuickPayActivity.this, "oldAuthFastPay");// 使用老的快捷支付充值
			Logger2.d("MobclickAgent", "oldAuthFastPay");
			showOldAuthView();
			realNameView.setText(userInfo.getRealName());
			idCardView.setText(userInfo.getIdCard());
			int realNameWidth = ViewUtils.getViewMeasuredWidth(realNameView);
			BankCardAdapter adapter = new BankCardAdapter(this, bankCards, realNameWidth);
			cardListView.setAdapter(adapter);
			// Sizes the ListView to all its rows, because it sits inside the ScrollView.
			ViewUtils.setListViewHeightBasedOnChildren(cardListView, 0);
			// The limit text uses the first bound card only.
			String single = bankCards.get(0).getLimit_single();
			String day = bankCards.get(0).getLimit_day();
			String month = bankCards.get(0).getLimit_month();
			limitView.setText("每单笔限额" + single + "元，每日限额" + day + "元，每月限额" + month + "元");
		} else {
			newAuth = true;
			MobclickAgent.onEvent(QuickPayActivity.this, "newAuthFastPay");// 第一次进行快捷支付充值
			Logger2.d("MobclickAgent", "newAuthFastPay");
			MobclickAgent.onEvent(QuickPayActivity.this, "allAuthFastPay");// 所有第一次快捷支付充值，不管实名没有
			Logger2.d("MobclickAgent", "allAuthFastPay");
			cardVerifyView.setVisibility(View.VISIBLE);
			cardVerifyView.requestFocus();
			showNewAuthView();
			// Prefills the real name only for users whose ID is already verified; the ID number is
			// still typed in.
			if (userInfo.isIdcardVerified()) {
				cardVerifyView.getmRealNameEditText().setText(userInfo.getRealName());
			}
		}
	}

	private void showOldAuthView() {
		titleView.setText("银行卡持卡人信息");
		cardInfoLayout.setVisibility(View.VISIBLE);
		cardListView.setVisibility(View.VISIBLE);
		hintView.setVisibility(View.VISIBLE);
		nextButton.setVisibility(View.VISIBLE);
		limitView.setVisibility(View.VISIBLE);
		bankLimitLink.setVisibility(View.GONE);
		newAuthTips.setVisibility(View.GONE);
		cardVerifyView.setVisibility(View.GONE);
	}

	private void showNewAuthView() {
		titleView.setText("资金同卡进出更安全");
		bankLimitLink.setVisibility(View.VISIBLE);
		cardInfoLayout.setVisibility(View.GONE);
		limitView.setVisibility(View.GONE);
		cardListView.setVisibility(View.GONE);
		newAuthTips.setVisibility(View.VISIBLE);
		hintView.setVisibility(View.GONE);
		nextButton.setVisibility(View.GONE);// 初始隐藏，待填入合理卡信息后显示
		cardVerifyView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int viewId = v.getId();
		// The view is handled only when BaseActivity.checkClick accepts its id.
		if (checkClick(viewId)) {
			switch (viewId) {
			case R.id.btn_common_bottombar_left:
				onNextClicked();
				break;
			case R.id.tv_pay_show_limit:
				openBankLimitPage();
				break;
			case R.id.tv_pay_service_phone:
				AppUtils.showPhoneDialog(this, TokenUtils.getPhoneNum(), TokenUtils.getPhoneNum());
				break;
			case R.id.iv_right:
				View errorViwe = findViewById(R.id.rl_quick_pay_error);
				// Hides the error panel, lets QuickPayShowViewRunnable handle it again after 300
				// ms, and reloads the card list meanwhile.
				errorViwe.setVisibility(View.GONE);
				Handler delayHandler = new Handler();
				delayHandler.postDelayed(new QuickPayShowViewRunnable(this, errorViwe), 300);
				loadBankCardLimits();
				break;
			}
		}
	}

	private void openBankLimitPage() {
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("linkUrl", "http://www.lending.example/wap/bank/bankLimit.html");
		intent.putExtra("title", "银行限额");
		startActivity(intent);
	}

	/** 银行卡合法性 */
	private boolean bankRecognized = false;

	/**
	 * 点击下一步：新用户需先识别银行卡，之后根据是否已有交易密码弹出对应的对话框
	 */
	private void onNextClicked() {
		if (newAuth) {
			// New-card users cannot continue until a lookup has recognised the bank for the exact
			// number in the field.
			if (!bankRecognized) {
				DialogUtils.showOneBtnDialog(this, "请输入正确的银行卡号");
			} else {
				handleNewAuthNext();
			}
		} else {
			MobclickAgent.onEvent(QuickPayActivity.this, "oldAuthNextStep");// 老用户点击下一步
			Logger2.d("MobclickAgent", "oldAuthNextStep");
			// Users with a bound card skip the name and ID checks and go straight to the password
			// step.
			if (!userInfo.isDealPwdEmpty()) {
				showDealPwdDialog(); // 有了交易密码，直接弹出输入交易密码的窗口
			} else {
				showSettingDialog();// 没交易密码，点击完“下一步”后，显示设置交易密码
			}
		}
	}

	private void handleNewAuthNext() {
		if (validateRealNameInput()) {
			MobclickAgent.onEvent(QuickPayActivity.this, "newAuthNextStep");// 新用户点击下一步
			Logger2.d("MobclickAgent", "newAuthNextStep");
			MobclickAgent.onEvent(QuickPayActivity.this, "allAuthNextStep");// 所有用户总共点击下一步
			Logger2.d("MobclickAgent", "allAuthNextStep");
			if (userInfo.isDealPwdEmpty()) {
				showSettingDialog();
			} else {
				showDealPwdDialog();
			}
		}
	}

	/**
	 * 判断当前填写的姓名和身份证号是否满足要求
	 */
	private boolean validateRealNameInput() {
		String realName = cardVerifyView.getUserRealName();
		String idCardNum = cardVerifyView.getUserIdNumber();
		// Checks run in order, and only the first failing rule shows its dialog.
		boolean lessValidate = false;
		if (TextUtils.isEmpty(realName)) {
			DialogUtils.showOneBtnDialog(this, getString(R.string.nonempty_real_name), false);
		} else if (TextUtils.isEmpty(idCardNum)) {
			DialogUtils.showOneBtnDialog(this, getString(R.string.non_empty_id_card), false);
		} else if (idCardNum.length() != 18 && idCardNum.length() != 15) {
			DialogUtils.showOneBtnDialog(this, getString(R.string.wrong_id_card), false);
		} else {
			lessValidate = true;
		}
		return lessValidate;
	}

	/**
	 * 弹出设置交易密码的对话框
	 */
	private void showSettingDialog() {
		// The dialog is kept so that onPasswordSetSuccess can close it after the server accepts
		// the new password.
		passwordDialog = DialogUtils.settingDialog(this, new QuickPayDealPwdListener(this));
	}

	boolean checkDealPwdInput(String newPwd) {
		boolean initFinished = false;
		if (TextUtils.isEmpty(newPwd)) {
			DialogUtils.showOneBtnDialog(this, getString(R.string.first_wrong_pwd_hint));
		} else if (!PwdValidator.validatePaymenPwd(newPwd) || newPwd.length() < 6) {
			DialogUtils.showOneBtnDialog(this, getString(R.string.pwd_need_about_6_length_number_and_letter));
		} else if (newPwd.contains(" ")) {
			DialogUtils.showOneBtnDialog(this, getString(R.string.pwd_can_not_contains_space));
		} else {
			initFinished = true;
		}
		return initFinished;
	}

	/**
	 * 新老用户充值前的校验都需要验证交易密码
	 */
	final void showDealPwdDialog() {
		// Kept in dealPwdDialog so the recharge methods can cancel it once the password is
		// accepted.
		dealPwdDialog = DialogUtils.showDealOrLoginPwdDialog(this, false, "请输入交易密码", "请输入交易密码",
				new PayPwdConfirmListener(this));
	}

	boolean validatePaymentPwd(String pwd) {
		boolean paymentValidated = false;
		// Same rules as checkDealPwdInput except for the space check, with messages meant for the
		// payment password.
		if (pwd.isEmpty()) {
			DialogUtils.showOneBtnDialog(this, getString(R.string.non_emplty_paypwd), false);
		} else if (!PwdValidator.validatePaymenPwd(pwd) || pwd.length() < 6) {
			DialogUtils.showOneBtnDialog(this, getString(R.string.paypwd_need_about_6_length_number_and_letter), false);
		} else {
			paymentValidated = true;
		}
		return paymentValidated;
	}

	/** 检测到底是不是交易密码输入正确 */
	void verifyDealPwd(final String userDealPwd) {
		RequestParams params = new RequestParams();
		params.put("investId", investOrder.getBidId());
		params.put("amount", investOrder.getInvestTotal());
		params.put("interfaceVersion", 1);
		double amount = investOrder.getVoucherAmount();
		// A voucher of 0 or less is sent as an empty string; for example, 0.0 gives "" and 50.0
		// gives "50.0".
		params.put("voucherAmount", amount > 0 ? ("" + amount) : "");
		params.put("repaymentMonths", investOrder.getRepaymentMonths());
		params.put("loanTypeUnit", investOrder.getLoanTypeUnit());
		params.put("voucherId", investOrder.getVoucherId());

		// amountType is always sent as "experience", together with the order's experience id.
		params.put("amountType", "experience");
		params.put("experienceId", investOrder.getExpericenceId());
		params.put("dealPwd", userDealPwd);

		// Stores the password before sending, so that later steps in this flow can reuse it.
		dealPwd = userDealPwd;
		sendRequest("/user/v1/securityValidateDealPwd", params, REQUEST_VALIDATE_DEALPWD);
	}

	/**
	 * 密码的记录
	 */
	String dealPwd;

	/**
	 * Sends only the password to secrurityJudgeDealPwd, under its own request type.
	 */
	final void judgeDealPwd(String dealpwd) {
		RequestParams params = new RequestParams();
		params.put("dealPwd", dealpwd);
		sendRequest("/user/v1/secrurityJudgeDealPwd", params, REQUEST_JUDGE_DEALPWD);
	}

	/** 请求卡Limit信息 */
	static final int REQUEST_LOAD_BANK_LIMITS_LIST = 1;// 加载所有的银行卡限额列表
	/** 根据卡号查询银行 */
	static final int REQUEST_VERIFY_NEW_CARD = 6;
	/** 开启充值 */
	static final int REQUEST_RECHARGE_APPLY = 3;

	/**
	 * Request-type codes are passed to QuickPayRequestCallback and sendRequest; the five values 1,
	 * 3, 5, 6 and 11 are distinct.
	 */
	final static int REQUEST_VALIDATE_DEALPWD = 5;// 验证交易密码

	/** 判断交易密码 */
	final static int REQUEST_JUDGE_DEALPWD = 11;

	/**
	 * Forwards card-number edits from the verify view; it is attached in initViews.
	 */
	private OnCardOperationListener cardOperationListener = new CardNumInputListener(this);
	/**
	 * Sent as paymentName with every recharge request.
	 */
	private static final String NEW_PAYMENT = "LIANLIANAUTHGATE";

}
