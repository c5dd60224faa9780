/*
 * Shows one debt-transfer offer, chosen by the "investId" extra, and lets a logged-in user take it
 * over. Each onResume checks login and then fires three independent requests: offer detail,
 * bound-card limits and account info. Responses go to callback objects that hold this activity;
 * bindCreditorDetail and handleBankCards fill the shared fields creditorDetail, dealPwdEnabled and
 * payMode. Buying runs submitBuy, then checkBalance. With enough balance, a trade-password dialog
 * leads to buyWithPwd. With too little, showPayChoice sends the user to quick pay or lets them
 * split the payment between balance and card. checkBalance reads userInfo, which no method in this
 * file assigns, so buying waits until that field is non-null.
 */
package com.norrerio.ui.investment.finances;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.beans.AccountInfo;
import com.norrerio.beans.DebtTransfer;
import com.norrerio.beans.InvestmentToQuickPay;
import com.norrerio.beans.LoanObject;
import com.norrerio.beans.UserInfo;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpClient;
import com.norrerio.http.RequestParams;
import com.norrerio.ui.common.BaseActivity;
import com.norrerio.ui.common.WebViewActivity;
import com.norrerio.ui.login.LoginActivity;
import com.norrerio.ui.mine.RechargeActivity;
import com.norrerio.utils.ArithmeticUtils;
import com.norrerio.utils.DialogUtils;
import com.norrerio.utils.Logger2;
import com.norrerio.utils.MoneyUtils;
import com.norrerio.utils.PwdValidator;
import com.norrerio.utils.ResponseParser;
import com.norrerio.utils.ToastUtils;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 承接债权详情页
 */
public class CreditorTransferDetailActivity extends BaseActivity implements View.OnClickListener {

	/** 支付方式：-1 未获取，0 已有银行卡，1 无银行卡*/
	private int payMode = -1;
	/** 界面控件*/
	private RelativeLayout titleLayout;
	private TextView headerText;
	private TextView ruleText;
	private TextView oldUserText;
	private TextView loanTitleText;
	private TextView repaymentTypeText;
	private TextView yearRateText;
	private TextView transferInterestText;
	private TextView remainPeriodText;
	private TextView principalText;
	private TextView interestText;
	private TextView profitText;
	private TextView nextRepayDateText;
	private TextView priceText;
	private TextView balanceText;
	private TextView rechargeText;
	private CheckBox agreeCheckBox;
	private TextView agreementText;
	private TextView noticeText;
	private TextView dueDateText;
	private Button buyButton;
	private TextView transferRateText;
	/**
	 * Copied from the detail response in bindCreditorDetail; submitBuy opens the trade-password
	 * dialog only when this is true.
	 */
	private boolean dealPwdEnabled;
	/**
	 * Null until the detail response is bound; openAgreement and checkBalance return early while
	 * it is null.
	 */
	AccountInfo creditorDetail;
	/**
	 * Sent as "creditorId" when loading the detail and as "investId" when buying.
	 */
	private String investId;
	/**
	 * Supplies the available balance that checkBalance compares with the price; it is also
	 * forwarded unchanged to QuickPayActivity.
	 */
	UserInfo userInfo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_creditor_transfer_detail);
		investId = getIntent().getStringExtra("investId");
		// Only wires views here; data is loaded in onResume, so it refreshes after returning from
		// login or recharge.
		initViews();
	}

	@Override
	protected void initViews() {
		super.initViews();
		titleLayout = (RelativeLayout) findViewById(R.id.rl_title);
		headerText = (TextView) titleLayout.findViewById(R.id.tv_header);
		ruleText = (TextView) titleLayout.findViewById(R.id.tv_right_nav);
		oldUserText = (TextView) findViewById(R.id.old_user_name_text);
		loanTitleText = (TextView) findViewById(R.id.loan_title_text);

		repaymentTypeText = (TextView) findViewById(
				R.id.repayment_type_text);
		yearRateText = (TextView) findViewById(R.id.year_rate_text);

		transferInterestText = (TextView) findViewById(R.id.transfer_interest_text);
		remainPeriodText = (TextView) findViewById(R.id.remain_period_text);
		principalText = (TextView) findViewById(R.id.principal_text);

		interestText = (TextView) findViewById(R.id.interest_text);
		profitText = (TextView) findViewById(R.id.profit_text);
		nextRepayDateText = (TextView) findViewById(R.id.next_repay_date_text);
		priceText = (TextView) findViewById(R.id.price_text);
		balanceText = (TextView) findViewById(R.id.balance_text);

		rechargeText = (TextView) findViewById(R.id.recharge_text);
		agreeCheckBox = (CheckBox) findViewById(R.id.checkbox_right);
		agreementText = (TextView) findViewById(R.id.agreement_text);
		noticeText = (TextView) findViewById(R.id.notice_text);
		dueDateText = (TextView) findViewById(R.id.due_date_text);


		transferRateText = (TextView) findViewById(R.id.transfer_rate_text);
		buyButton = (Button) findViewById(R.id.btn_context);
		headerText.setText("承接债权");
		ruleText.setText("变现规则");
		ruleText.setVisibility(View.VISIBLE);
		ruleText.setOnClickListener(this);
		agreementText.setOnClickListener(this);
		rechargeText.setOnClickListener(this);
		buyButton.setOnClickListener(this);
		agreeCheckBox.setOnClickListener(this);
		noticeText.setOnClickListener(this);
	}

	/**
	 * The three requests are not chained, so their responses can arrive in any order; only the
	 * detail request shows the loading dialog.
	 */
	private void loadData() {
		requestCreditorDetail();
		requestBankLimits();
		requestAccountInfo();
	}

	private void requestCreditorDetail() {
		showLoadingDialog();
		RequestParams paramsCreditorDetail = new RequestParams();
		paramsCreditorDetail.put("creditorId", investId);
		HttpClient.getInstance().post("/invest/v1/getCreditorDetailsForBuyForApp", paramsCreditorDetail, new CreditorTransferDetailCallback(this));
	}

	/**
	 * When logged out, this starts LoginActivity with request code 100 and returns false, so
	 * onResume loads nothing until the user comes back.
	 */
	private boolean checkLogin() {
		boolean isLogined = P2PApplication.getInstance().isLogined();
		if (!isLogined) {
			startActivityForResult(new Intent(this, LoginActivity.class), 100);
		}
		return isLogined;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (checkLogin()) {
			loadData();
		}
	}

	/**
	 * Fills every field of the offer and keeps the detail for later use by the buy, agreement and
	 * quick-pay paths.
	 */
	void bindCreditorDetail(AccountInfo detail) {
		this.creditorDetail = detail;
		LoanObject loanObject = detail.getLoanObject();
		DebtTransfer debtTransfer = detail.getDebtTransfer();

		oldUserText.setText(debtTransfer.getOldUserName());
		loanTitleText.setText(loanObject.getTitle());
		repaymentTypeText.setText("还款方式：" + loanObject.getRepaymentTypeDescr());

		//设置年收益率或者加息收益率的值
		String productYearRate = loanObject.getYearRateP();//获取年收益率
		// Drops a ".0" from rate strings that end in "0", so "8.0" shows as "8"; a string such as
		// "12" has no ".0" and is unchanged.
		productYearRate = productYearRate.endsWith("0") ? productYearRate.replace(".0", "") : productYearRate;
		String availableRate = "年收益率：" + productYearRate + "%";
		// The reward rate is appended only when its text is non-empty and its numeric value is
		// above 0, giving for example "年收益率：8%+1.5%".
		if(!(TextUtils.isEmpty(loanObject.getRewardRateP())) && loanObject.getRewardRate() > 0){
			String productAdditionalYearRate = loanObject.getRewardRateP();//加息收益率
			productAdditionalYearRate = productAdditionalYearRate.endsWith("0") ? productAdditionalYearRate.replace(".0", "") : productAdditionalYearRate;
			availableRate += "+" + productAdditionalYearRate + "%";
		}
		yearRateText.setText(availableRate);

		// Transfer principal plus interest is value + transferInterestByDays; bindCreditorDetail
		// uses the same sum below to work out the premium or discount.
		transferInterestText.setText("转让本息：" + MoneyUtils.MoneyFormat.format(debtTransfer.getValue() + debtTransfer.getTransferInterestByDays()) + "元");
		priceText.setText(String.valueOf(debtTransfer.getPrice()) + "元");
		principalText.setText("本金：" + MoneyUtils.MoneyFormat.format(debtTransfer.getValue()) + "元");
		remainPeriodText.setText("剩余期数：" + debtTransfer.getRemainPeriodNo() + "/" + loanObject.getRepaymentMonths());
		nextRepayDateText.setText("下个还款日期：" + debtTransfer.getNextTimeString());
		balanceText.setText("账户余额：  " + MoneyUtils.addComma(MoneyUtils.MoneyFormat.format(detail.getAvailable())
         ) + "元");

		interestText.setText("剩余利息：" + MoneyUtils.addComma(MoneyUtils.MoneyFormat.format(debtTransfer.getInterest() + debtTransfer.getInterestReward())) + "元");

		// The transfer rate is held as a fraction, so 0.085 becomes 8.5 before it is formatted.
		transferRateText.setText("承接收益率："
				+ MoneyUtils.MoneyFormat.format(debtTransfer.getTransferRate() * 100) + "%");
		// 截止日期 = 债权发布日期 + 2天
		Calendar calendar = Calendar.getInstance();
		// createTime is read as epoch milliseconds; the deadline is two calendar days later, shown
		// in the device's default time zone.
		calendar.setTimeInMillis(debtTransfer.getCreateTime());
		calendar.add(Calendar.DAY_OF_MONTH, 2);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		dueDateText.setText(sdf.format(calendar.getTime()));

		//溢价/折价 = 转让价格 - （本金 + 按天计算的转让利息）
		double total = (debtTransfer.getValue() + debtTransfer.getTransferInterestByDays());//转让本息
		// Formatting with MoneyFormat and parsing back rounds the gap to that format's precision,
		// so tiny floating-point leftovers compare equal to 0. Example: price 1010, principal
		// 1000, interest 5 gives 5, which shows as "溢价：+5…".
		double difference = Double.valueOf(MoneyUtils.MoneyFormat.format(debtTransfer.getPrice() - total));//价格与转让本息之差
		String str = "";
		if(difference == 0){
			str = "平价：0元";
		}else if(difference > 0){
			str = "溢价：+" + MoneyUtils.MoneyFormat.format(+difference) + "元";
		}else {
			// A negative gap keeps its own minus sign from the formatter, so no sign is added
			// here.
			str = "折价：" + MoneyUtils.MoneyFormat.format(difference) + "元";
		}
		profitText.setText(str);

		dealPwdEnabled =  detail.isOpenDealpwd();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_right_nav:
			Intent web = new Intent(CreditorTransferDetailActivity.this,
					WebViewActivity.class);
			String url = "http://www.finance-site.example/wap/agreement/creditor_rule.html";
			web.putExtra("linkUrl", url);
			web.putExtra("autoTitle", true);
			startActivity(web);
			break;
		case R.id.checkbox_right://同意按钮
			// Keeps the buy button's enabled state in step with the checkbox; submitBuy still
			// checks the box itself.
			buyButton.setEnabled(agreeCheckBox.isChecked());
			break;
		case R.id.btn_context://确认承接按钮
			submitBuy();
			break;
		case R.id.agreement_text://服务协议
			openAgreement();
			break;
		case R.id.recharge_text:
				startActivity(new Intent(this, RechargeActivity.class));
			break;
		case R.id.notice_text://通知书
			Intent intentWeb = new Intent(CreditorTransferDetailActivity.this,
					WebViewActivity.class);
			String strUrl = "http://www.finance-site.example/wap/agreement/creditor_notice.html";
			intentWeb.putExtra("linkUrl", strUrl);
			intentWeb.putExtra("autoTitle", true);
				startActivity(intentWeb);
			break;
		default:
			super.onClick(v);
			break;
		}
	}

	/**
	 * Returns without action if the detail has not arrived yet. Otherwise the agreement page is
	 * addressed by the offer's creditorId and the current user's id.
	 */
	private void openAgreement() {
		Intent intent = new Intent(this, WebViewActivity.class);
		if (creditorDetail == null) {
			return;
		}
		int userId = P2PApplication.getInstance().getUserInfo().getId();
		String url = "http://www.finance-site.example/creditor/view_creditor_agreement.do?type=4"
				+ "&creditorId="
				+ creditorDetail.getDebtTransfer().getCreditorId()
				+ "&userId=" + userId;
		intent.putExtra("linkUrl", url);
		intent.putExtra("autoTitle", true);
		startActivity(intent);
	}

	/**
	 * The purchase request is posted only from the password dialog's listener. This method only
	 * validates the checkbox and the balance and then opens that dialog.
	 */
	private void submitBuy() {
		if (!agreeCheckBox.isChecked()) {
			DialogUtils.showOneBtnDialog(CreditorTransferDetailActivity.this,
					"请勾选 同意示例平台理财服务协议");
			return;
		}
		if (checkBalance()) {//验证成功
			Log.d("CreditorTRansferDetailActivity", String.valueOf(dealPwdEnabled));
			if (dealPwdEnabled) {
				// CreditorTransferPasswordListener holds this activity, so the typed password can
				// come back to buyWithPwd.
				AlertDialog alert = DialogUtils.showDealOrLoginPwdDialog(
						CreditorTransferDetailActivity.this,
						false,
						"请输入交易密码", "请输入交易密码",
						new CreditorTransferPasswordListener(this));
						alert.setCancelable(true);
				alert.setCanceledOnTouchOutside(true);
			}
		}
	}

	/**
	 * Shows the empty-password hint for "", and the invalid hint when PwdValidator rejects the
	 * password or it is shorter than 6 characters; the request goes out only on true.
	 */
	private boolean validatePayPwd(String pwd) {
		String pwdString = pwd;
		if (pwdString.isEmpty()) {
			DialogUtils.showOneBtnDialog(this,
					getString(R.string.input_payment_password_hint), false);
			return false;
		} else if (!PwdValidator.validatePaymenPwd(pwdString)
				|| pwdString.length() < 6) {
			DialogUtils.showOneBtnDialog(this,
					getString(R.string.invalidate_payment_password_hint)
					, false);
			return false;
		}
		return true;
	}

	/**
	 * Posts investId and the trade password to the buy endpoint; CreditorTransferResultCallback
	 * handles the result.
	 */
	final void buyWithPwd(String dealPwd) {
		if (validatePayPwd(dealPwd)) {
			showLoadingDialog();
			RequestParams params = new RequestParams();
			params.put("investId", investId);
			params.put("dealPwd", dealPwd);
			HttpClient.getInstance().post("/invest/v1/creditorForBuy", params, new CreditorTransferResultCallback(CreditorTransferDetailActivity.this));
		}
	}

	/**
	 * 余额不足时选择支付方式
	 */
	private void showPayChoice(double accoutBalance, double totalPrice) {
		// payMode 1 means no bound card, so the full price goes to quick pay and none of the
		// balance is used. Example: price 1000 gives goToQuickPay(0, 1000, 1000).
		if (payMode == 1) {//未获取到银行卡，直接跳转快捷支付
			goToQuickPay(0, totalPrice, totalPrice);
			return;
		} else if (payMode == 0) {//已有银行卡，弹窗选择支付方式
			final String strTotalPrice = String.valueOf(creditorDetail.getDebtTransfer().getPrice());
			// The card covers the shortfall. Example: price 1000 and balance 300 give a charge of
			// 700 and the text "300+700元" (as MoneyUtils formats it).
			final double charge = ArithmeticUtils.sub(totalPrice, accoutBalance);
			final String cardPayOrder = MoneyUtils.format(accoutBalance) + "+" + MoneyUtils.format(charge) + "元";
			final String quickPayAccount = MoneyUtils.format(accoutBalance)+ "元";

			View _view = View.inflate(this, R.layout.dialog_fail_succ_layout, null);
			AlertDialog alert2 = new AlertDialog.Builder(
					CreditorTransferDetailActivity.this).create();
			alert2.setView(_view);
			// The dialog is shown before its window content is replaced, and all views are looked
			// up on the window after setContentView.
			alert2.show();

			Window window2 = alert2.getWindow();
			window2.setContentView(R.layout.dialog_fail_succ_layout);
			TextView title2 = (TextView) window2.findViewById(R.id.dialog_title);
			title2.setText("选择支付方式");
			TextView accountPay = (TextView) window2.findViewById(
					R.id.dialog_account_ammount);
			accountPay.setText(strTotalPrice);
			TextView accountPayDetail = (TextView) window2
					.findViewById(R.id.dialog_detail_1);
			accountPayDetail.setText(quickPayAccount);
			TextView cardPay = (TextView) window2
					.findViewById(R.id.dialog_card_ammount);
			cardPay.setText(strTotalPrice);
			TextView cardPayDetail = (TextView) window2
					.findViewById(R.id.dialog_detail_2);
			cardPayDetail.setText(cardPayOrder);
			window2.findViewById(R.id.dialog_cancel_btn).setOnClickListener(
					new DialogCancelClickListener(
							CreditorTransferDetailActivity.this, alert2));
			// Option 1 passes only the total price; option 2 passes balance, card charge and total
			// for a split payment.
			window2.findViewById(R.id.dialog_certification_1).setOnClickListener(
					new TransferConfirmClickListener(
							CreditorTransferDetailActivity.this, alert2, totalPrice));
			window2.findViewById(R.id.dialog_certification_2).setOnClickListener(
					new TransferAmountClickListener(
							CreditorTransferDetailActivity.this, alert2, accoutBalance,
							charge, totalPrice));
			alert2.setCancelable(true);
			alert2.setCanceledOnTouchOutside(true);
		}
		else {
			// payMode is still -1 here, meaning the bank-card response has not been handled yet,
			// so the user is asked to retry.
			ToastUtils.getInstant().show(CreditorTransferDetailActivity.this,
					"网络繁忙，请重试...");
		}
	}

	/**
	 * Any parsed card sets payMode to 0; an empty list sets 1.
	 */
	protected void handleBankCards(JSONObjectFetchResult jsonResult) {
		if (ResponseParser.getInstance().parseBankCardData(
				jsonResult.data).size() > 0) {
			payMode = 0;
		} else {
			payMode = 1;
		}
	}

	private void requestBankLimits() {// 用户银行卡限额
			HttpClient.getInstance().post("/user/v1/bankBindingCardLimitList",
					new RequestParams(), new CreditorTransferLoadCallback(CreditorTransferDetailActivity.this));
	}

	/**
	 * 跳转到快捷出借页面
	 * @param balance 使用的账户余额
	 * @param valuePlus 银行卡补充支付金额
	 * @param amountPlus 实际支付金额
	 */
	final void goToQuickPay(double balance, double valuePlus, double amountPlus) {
		LoanObject loanObject = creditorDetail.getLoanObject();
		Intent intent = new Intent(CreditorTransferDetailActivity.this,
				QuickPayActivity.class);
		intent.putExtra("creditor", true);
		InvestmentToQuickPay order_bean = new InvestmentToQuickPay();
		order_bean.setUseAccount(balance);
		order_bean.setCardExtraPay(valuePlus);
		order_bean.setActualPay(amountPlus);
		Logger2.e("plg", balance, valuePlus, amountPlus);
		order_bean.setInvestTotal(creditorDetail.getDebtTransfer().getPrice());
		order_bean.setBidId(creditorDetail.getDebtTransfer().getCreditorId());
		order_bean.setRepaymentMonths(loanObject.getRepaymentMonths() +"");
		String pcityString = "";
		String loanType = loanObject.getLoanTypeUnit();
		// The loan-type unit is URL-encoded as UTF-8; if encoding throws, an empty string is sent.
		try {
			pcityString = URLEncoder.encode(loanType,
					"utf-8");
		} catch (Exception e) {
			Logger2.e("strLoanType  utf-8编码报错...");
		}
		order_bean.setLoanTypeUnit(pcityString);
		intent.putExtra("order_bean", order_bean);
		intent.putExtra("userInfo", userInfo);
		startActivity(intent);
	}

	/**
	 * 请求用户信息，用于显示账户余额
	 */
	private void requestAccountInfo() {
	HttpClient.getInstance().post("/user/v1/userAccountInfo",
				new AccountInfoCallback(CreditorTransferDetailActivity.this));
	}

	/**
	 * Returns true only when userInfo is loaded and the available balance covers the price.
	 * Example: price 1000 and balance 1200 give true; balance 300 opens showPayChoice(300, 1000)
	 * and returns false. If userInfo is null, it returns false and nothing is shown.
	 */
	private boolean checkBalance() {
		if (creditorDetail == null) {
			return false;
		}
		double totalPrice = creditorDetail.getDebtTransfer().getPrice();
		boolean bResult = false;
		if (userInfo != null && userInfo.getAvailable() >= totalPrice) {
			bResult = true;
		} else if (userInfo != null) {
			showPayChoice(userInfo.getAvailable(), totalPrice);
		}
		return bResult;
	}

}
