/*
 * Runs the invest flow for one loan. onCreate binds the views, then reads the loan detail and
 * trade-password flag from the intent, shows the loan, and requests fresh loan detail and account
 * info. A receiver listens for the purchase and account-info actions until onDestroy. The amount
 * input is held to whole numbers, and calculateRepayment turns it into expected income. A buy tap
 * must pass checkClick and checkInput; purchase then either asks for the trade password in a
 * dialog or posts the buy request at once.
 */
package com.norrerio.ui.investment.deprecated;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.beans.LoanInvestDetail;
import com.norrerio.beans.LoanObject;
import com.norrerio.beans.UserInfo;
import com.norrerio.http.HttpClient;
import com.norrerio.http.RequestParams;
import com.norrerio.ui.common.BaseActivity;
import com.norrerio.utils.DialogButtonConfig;
import com.norrerio.utils.DialogUtils;
import com.norrerio.utils.MoneyUtils;
import com.norrerio.utils.NetworkUtils;
import com.norrerio.utils.NumberParser;
import com.norrerio.utils.PwdValidator;
import com.norrerio.utils.ToastUtils;

/**
 * 已废弃
 * 投资：输入投资金额，可用体验金，交易密码确认后投标
 */
@Deprecated
public class InvestmentActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Reload view. Tapping it hides the view and fetches loan detail and account info again.
	 */
	View buyView;
	Button buyButton;
	EditText amountInput;
	TextView dueAmountText;
	TextView repayAmountText;
	TextView expectedIncomeText;
	CheckBox experienceCheckBox;
	private TextView titleText;
	private TextView rateText;
	private TextView remainText;
	private View experienceLayout;

	/**
	 * Logged-in user, read once in initData. While it is null, checkInput rejects every purchase.
	 */
	UserInfo userInfo;
	/**
	 * Both come from the intent. In this class loanObject is assigned only from a non-null
	 * investDetail, so a non-null loanObject here means investDetail is set too.
	 */
	LoanInvestDetail investDetail;
	LoanObject loanObject;
	/**
	 * Read from the isOpenDealpwd extra, false when absent. When true, purchase goes through the
	 * password dialog.
	 */
	boolean hasTradePassword;

	/**
	 * Registered in initData and unregistered in onDestroy, so the two calls must stay paired.
	 */
	private BroadcastReceiver actionReceiver = new InvestmentActionReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_investment);
		// Views must exist before initData, which writes loan fields into them.
		initViews();
		initData();
	}

	@Override
	protected void initViews() {
		super.initViews();
		((TextView) findViewById(R.id.title_tv)).setText("投资");
		titleText = (TextView) findViewById(R.id.investment_loan_title);
		rateText = (TextView) findViewById(R.id.investment_year_rate);
		remainText = (TextView) findViewById(R.id.investment_remain_amount);
		dueAmountText = (TextView) findViewById(R.id.investment_available);
		amountInput = (EditText) findViewById(R.id.investment_amount_input);
		repayAmountText = (TextView) findViewById(R.id.investment_repay_amount);
		experienceLayout = findViewById(R.id.investment_experience_layout);
		experienceCheckBox = (CheckBox) findViewById(R.id.investment_experience_check);
		expectedIncomeText = (TextView) findViewById(R.id.investment_experience_income);
		buyButton = (Button) findViewById(R.id.investment_buy_btn);
		buyView = findViewById(R.id.investment_reload);

		amountInput.addTextChangedListener(new InvestmentAmountWatcher(this));
		experienceLayout.setOnClickListener(new ExperienceCheckToggleListener(this));
		experienceCheckBox.setOnCheckedChangeListener(new ExperienceCheckedChangeListener(this));
		// Buy starts disabled; onClick still rechecks everything through checkInput.
		buyButton.setEnabled(false);
		buyButton.setOnClickListener(this);
		buyView.setOnClickListener(this);
	}

	private void initData() {
		// A missing loanInvestDetail extra skips the binding and the detail request, but account
		// info is still fetched and the receiver is still registered.
		investDetail = getIntent().getParcelableExtra("loanInvestDetail");
		hasTradePassword = getIntent().getBooleanExtra("isOpenDealpwd", false);
		userInfo = P2PApplication.getInstance().getUserInfo();
		if (investDetail != null) {
			loanObject = investDetail.getLoanObject();
			bindLoanDetail();
			loadInvestDetail();
		}
		loadAccountInfo();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.norrerio.ui.investment.purchase");
		filter.addAction("com.norrerio.ui.investment.get.accountinfo");
		registerReceiver(actionReceiver, filter);
	}

	/** 重新获取标的详情（剩余可投金额等） */
	private void loadInvestDetail() {
		// Callers must make sure loanObject is non-null. initData calls this only after assigning
		// it, and the reload path checks it first.
		RequestParams params = new RequestParams();
		params.put("investId", loanObject.getId());
		HttpClient.getInstance().post("/invest/v1/loanInvestDetail", params, new InvestmentDetailCallback(this));
	}

	final void loadAccountInfo() {
		// Sends no parameters; the reply updates the user through AccountInfoCallback.
		HttpClient.getInstance().post("/user/v1/userAccountInfo", new AccountInfoCallback(this));
	}

	final void bindLoanDetail() {
		// Needs both loanObject and investDetail non-null. The experience option is shown only
		// when the detail carries an experience entry, and the loading dialog is hidden at the
		// end.
		titleText.setText(loanObject.getTitle());
		rateText.setText(loanObject.getYearRateP() + "%");
		remainText.setText(MoneyUtils.MoneyFormat.format(loanObject.getRemainAmount()) + "元");
		experienceLayout.setVisibility(investDetail.getExperience() != null ? View.VISIBLE : View.GONE);
		dimissLoadingDialog();
	}

	/** 金额只能输入整数，不能以0开头 */
	final void updateAmountInput(String s) {
		// A leading zero clears the whole input, while other non-digit characters are stripped:
		// "12a3" becomes "123" and "05" becomes empty. Input that is already valid is left alone,
		// so setText is not called for it.
		if (s.startsWith("0") || !TextUtils.isDigitsOnly(s)) {
			amountInput.setText(s.startsWith("0") ? "" : s.replaceAll("[^0-9]", ""));
			// Puts the cursor back at the end after the text is rewritten.
			Selection.setSelection(amountInput.getText(), amountInput.getText().length());
		}
	}

	/**
	 * 按还款方式计算预期收益
	 * @param amountString 投资金额
	 */
	final String calculateRepayment(String amountString) {
		// With no loan loaded, the income shows as 0.00.
		if (loanObject == null) {
			return "0.00";
		}
		double amount = NumberParser.parseDouble(amountString);
		int months = loanObject.getRepaymentMonths();
		// 天标、秒标的期限以天计
		int periods = RepaymentTypeSwitchMap.$SwitchMap$com$norrerio$beans$BID_TYPE[loanObject.getType().ordinal()] > 0 ? 360 : 12;
		// Per-period rate from the year rate plus the reward rate. With a sum of 0.12 and 12
		// periods it is 0.01, the rate used in the examples below.
		double rate = (loanObject.getYearRate() + loanObject.getRewardRate()) / periods;
		double income = 0;
		switch (RepaymentTypeSwitchMap.$SwitchMap$com$norrerio$beans$REPAYMENT_TYPE[loanObject.getRepaymentType().ordinal()]) {
			case 1: // 等额本息
				// Equal installments: the total of months equal payments minus the principal. For
				// 10000 over 12 months at 0.01, pow is about 1.126825, each payment about 888.49,
				// and income about 661.85. The rate == 0 check avoids dividing by pow - 1, which
				// is 0 in that case.
				double pow = Math.pow(1 + rate, months);
				income = rate == 0 ? 0 : amount * rate * pow / (pow - 1) * months - amount;
				break;
			case 2: // 等额本金
				// Equal principal: each period's interest is charged on the balance still owed,
				// which falls by amount/months each time. For 10000 over 12 months at 0.01 this
				// gives 100 × (12 − 5.5) = 650.
				for (int i = 0; i < months; i++) {
					income += (amount - amount * i / months) * rate;
				}
				break;
			default: // 单期还本付息、按月还息
				// Simple interest over the whole term: 10000 × 0.01 × 12 = 1200.
				income = amount * rate * months;
				break;
		}
		// A negative result is shown as 0.
		return MoneyUtils.MoneyFormat.format(income < 0 ? 0 : income);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.investment_buy_btn:
				// The click gate runs first, so a rapid second tap also skips the input checks.
				if (checkClick(v.getId()) && checkInput()) {
					purchase();
				}
				break;
			case R.id.investment_reload:
				// Hides the reload view and schedules InvestmentShowViewRunnable on a new Handler
				// after 300 ms, while both requests go out right away.
				buyView.setVisibility(View.GONE);
				new Handler().postDelayed(new InvestmentShowViewRunnable(this), 300);
				if (loanObject != null) {
					loadInvestDetail();
				}
				loadAccountInfo();
				break;
			default:
				break;
		}
	}

	private boolean checkInput() {
		// Checks run in a fixed order and only the first failure is shown: network, loaded data,
		// amount presence, minimum, remaining amount, security setup, then balance.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			ToastUtils.getInstant().show(this, "网络不可用，请检查网络设置");
			return false;
		}
		if (loanObject == null || userInfo == null) {
			return false;
		}
		String amountString = amountInput.getText().toString().trim();
		// Experience money can stand in for an empty amount only when the detail offers it and the
		// box is checked.
		boolean useExperience = investDetail.getExperience() != null && experienceCheckBox.isChecked();
		double amount = NumberParser.parseDouble(amountString);
		// The detail's minimum bid is used when it is positive; otherwise the loan's own minimum
		// applies.
		double minAmount = investDetail.getMinBidAmount() > 0 ? investDetail.getMinBidAmount() : loanObject.getMinAmount();
		if (TextUtils.isEmpty(amountString) && !useExperience) {
			DialogUtils.showOneBtnDialog(this, "请输入投资金额");
		} else if (!TextUtils.isEmpty(amountString) && amount < minAmount && minAmount <= loanObject.getRemainAmount()) {
			// Reached only when the amount is non-empty, below the minimum, and the minimum fits
			// within the remaining amount. With a minimum of 100 and 50 left, 50 skips this check
			// and passes the next one, while 60 fails the next one.
			DialogUtils.showOneBtnDialog(this, "投资金额不能少于" + MoneyUtils.MoneyFormat.format(minAmount) + "元");
		} else if (amount > loanObject.getRemainAmount()) {
			DialogUtils.showOneBtnDialog(this, "投资金额不能大于剩余可投金额");
		} else if (TextUtils.isEmpty(userInfo.getRealName()) || !userInfo.isMobileVerified() || userInfo.isDealPwdEmpty()) {
			// Security setup is tested before balance, so a user missing a real name, a verified
			// mobile or a trade password sees this dialog first.
			DialogUtils.showTowBtnDialog(this, "您还未完成实名认证、手机绑定或交易密码设置，请先完善安全信息",
					new DialogButtonConfig("取消", "去设置"), new SecurityInfoDialogListener(this));
		} else if (userInfo.getAvailable() < amount) {
			// Reached only after every earlier check has passed, when the available balance is
			// below the amount.
			DialogUtils.showTowBtnDialog(this, "账户可用余额不足，请先充值",
					new DialogButtonConfig("取消", "去充值"), new RechargeDialogListener(this));
		} else {
			return true;
		}
		return false;
	}

	/** 开启交易密码时输入交易密码，否则直接投标 */
	private void purchase() {
		if (hasTradePassword) {
			// The dialog is shown before setContentView is called on its window, and the views are
			// then found through the window, so the password field and buttons come from that
			// window's content.
			View view = View.inflate(this, R.layout.purchase_pay_dialog, null);
			AlertDialog dialog = new AlertDialog.Builder(this).create();
			dialog.setView(view);
			dialog.show();
			Window window = dialog.getWindow();
			window.setContentView(R.layout.purchase_pay_dialog);
			EditText passwordInput = (EditText) window.findViewById(R.id.purchase_pwd);
			((TextView) window.findViewById(R.id.purchase_pwd_dialog_title)).setText("请输入交易密码");
			window.findViewById(R.id.purchase_dialog_cancel_btn).setOnClickListener(new DialogCancelListener(this, dialog));
			window.findViewById(R.id.purchase_dialog_confirm_btn).setOnClickListener(
					new PasswordConfirmListener(this, passwordInput, dialog));
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(true);
		} else {
			RequestParams params = new RequestParams();
			// Without a trade password the buy request is posted at once. An empty amount is sent
			// as 0, for example when only experience money is used.
			params.put("investId", loanObject.getId() + "");
			String amount = amountInput.getText().toString().trim();
			params.put("amount", "".equals(amount) ? 0 : amount);
			// The experience fields are added under the same condition checkInput used, so the
			// request matches what was validated.
			if (investDetail.getExperience() != null && experienceCheckBox.isChecked()) {
				params.put("amountType", "experience");
				params.put("experienceId", investDetail.getExperience().getId());
			}
			HttpClient.getInstance().post("/invest/v1/loanForBuy", params, new ThirdPartyRedirectCallback(this));
		}
	}

	final boolean validatePassword(String password) {
		// Returns true only for a non-empty password that PwdValidator accepts and that has at
		// least 6 characters. Each failure shows its own dialog.
		if (password.isEmpty()) {
			DialogUtils.showOneBtnDialog(this, "请输入交易密码", false);
		} else if (!PwdValidator.validatePaymenPwd(password) || password.length() < 6) {
			DialogUtils.showOneBtnDialog(this, "交易密码格式不正确", false);
		} else {
			return true;
		}
		return false;
	}

	/** 投标成功对话框 */
	final void showSuccessDialog() {
		// Reuses the recharge result layout with its warning and divider hidden. The dialog is not
		// cancelable, so only its button's listener closes it.
		dimissLoadingDialog();
		View view = View.inflate(this, R.layout.recharge_result_dialog, null);
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setView(view);
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.recharge_result_dialog);
		window.findViewById(R.id.dialog_recharge_result_waring).setVisibility(View.GONE);
		window.findViewById(R.id.dialog_recharge_result_line).setVisibility(View.GONE);
		((TextView) window.findViewById(R.id.dialog_recharge_result_info)).setText("投标成功！");
		window.findViewById(R.id.dialog_recharge_result_btn).setOnClickListener(new InvestmentCloseClickListener(this));
		dialog.setCancelable(false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 4 || requestCode == 6) { // 安全设置、充值返回后刷新账户
			loadAccountInfo();
		}
	}

	@Override
	protected void onDestroy() {
		// Undoes the registration made in initData. Each instance registers once, so this is its
		// single matching call.
		super.onDestroy();
		unregisterReceiver(actionReceiver);
	}
}
