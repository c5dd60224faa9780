/*
 * Runs the payment screen for buying a claim. It reads investId, price, value and isOpenDealpwd
 * from the launching intent, shows price and value minus price, requests account info and
 * registers a broadcast receiver. A submit click passes through checkVerified, then checkBalance,
 * then a network check. It then either opens a trade-password dialog or posts investId straight to
 * creditorForBuy. userInfo is the state shared by these checks, and onActivityResult refreshes it
 * from the P2PApplication copy.
 */
package com.norrerio.std.ui.investment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norrerio.std.BaseActivity;
import com.norrerio.std.P2PApplication;
import com.norrerio.std.R;
import com.norrerio.std.beans.UserInfo;
import com.norrerio.std.utils.DialogButtons;
import com.norrerio.std.utils.DialogUtils;
import com.norrerio.std.utils.HttpClient;
import com.norrerio.std.utils.MoneyFormat;
import com.norrerio.std.utils.NetworkUtils;
import com.norrerio.std.utils.RequestParams;
import com.norrerio.std.utils.ToastUtils;
import com.norrerio.std.utils.ValidateUtils;

/**
 * 债权支付页面
 * 
 */
public class ClaimPaymentActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Built in the constructor, registered for two actions in register() during initData, and
	 * unregistered in onDestroy, so register() and onDestroy must stay paired.
	 */
	private BroadcastReceiver creditorReceiver;

	View cancelView;
	TextView amountText, balanceText, payAmountText, remainingText;
	Button submitButton;

	/**
	 * When true, submitClaim asks for the trade password in a dialog instead of posting at once;
	 * the intent extra defaults to the field's current value, false.
	 */
	boolean isOpenDealpwd;
	int investId;
	/**
	 * Claim price, shown as both amount and payment and compared against the available balance in
	 * checkBalance.
	 */
	double price;

	/**
	 * Null until assigned; checkVerified and checkBalance both treat null as failing, and request
	 * codes 4 and 6 reload it from the application.
	 */
	UserInfo userInfo;

	public ClaimPaymentActivity() {
		creditorReceiver = new CreditorReceiver(this);
	}

	/**
	 * Does nothing unless canClick allows this view id; when offline it only shows a toast, so
	 * submitClaim runs only with a network.
	 */
	private void checkNetworkAndSubmit(View v, String password) {
		if (canClick(v.getId())) {
			if (!NetworkUtils.isNetworkAvailable(this)) {
				ToastUtils.getInstant().show(this, R.string.network_not_enabled);
			} else {
				submitClaim();
			}
		}
	}

	/**
	 * Empty input gets the "enter password" dialog, then input failing validatePaymenPwd or
	 * shorter than 6 characters gets the "invalid" dialog; for example "12345" fails on length
	 * even if it passes the validator.
	 */
	final boolean validatePayPassword(String password) {
		if (password.isEmpty()) {
			DialogUtils.showOneBtnDialog(this,
					getString(R.string.enter_transaction_pwd), false);
			return false;
		} else if (!ValidateUtils.validatePaymenPwd(password)
				|| password.length() < 6) {
			DialogUtils.showOneBtnDialog(this,
					getString(R.string.invalid_transaction_pwd), false);
			return false;
		}

		return true;
	}

	private void initData() {
		Intent intent = getIntent();

		// Missing extras default to 0, so price and remaining would both show 0.
		investId = intent.getIntExtra("investId", 0);
		price = intent.getDoubleExtra("price", 0);
		isOpenDealpwd = intent.getBooleanExtra("isOpenDealpwd", isOpenDealpwd);
		double value = intent.getDoubleExtra("value", 0);

		submitButton.setEnabled(true);

		amountText.setText(MoneyFormat.FORMAT.format(price));
		payAmountText.setText(MoneyFormat.FORMAT.format(price));
		// Remaining is value minus price, e.g. value 10000 and price 2500 show 7500; it is not
		// checked for going negative.
		remainingText.setText(MoneyFormat.FORMAT.format(value - price));

		// Views must already exist here, which is why onCreate calls initViews before initData.
		loadAccountInfo();
		register();
	}

	final void loadAccountInfo() {
		HttpClient.getInstance().post(
				"https://api.lending.example/app/user/v1/userAccountInfo",
				new AccountInfoCallback3(this));
	}

	/**
	 * Passes only when userInfo exists, email and mobile are verified, a real name is set and a
	 * deal password exists; otherwise it offers cancel or go-to-authentication.
	 */
	private boolean checkVerified() {
		if (userInfo == null || !userInfo.isEmailVerified()
				|| !userInfo.isMobileVerified()
				|| TextUtils.isEmpty(userInfo.getRealName())
				|| userInfo.isDealPwdEmpty()) {
			DialogUtils.showTowBtnDialog(this,
					getString(R.string.auth_warning_message),
					new DialogButtons(getString(R.string.cancel),
							getString(R.string.go_up_auth)),
					new AuthCancelListener(this));
			return false;
		}
		return true;
	}

	/**
	 * Equal amounts pass: available 2500 with price 2500 continues, while 2499.99 shows the
	 * recharge dialog.
	 */
	private boolean checkBalance() {
		if (userInfo == null || userInfo.getAvailable() < price) {
			DialogUtils.showTowBtnDialog(this,
					getString(R.string.insufficient_account_balance),
					new DialogButtons(getString(R.string.cancel),
							getString(R.string.go_up_recharge)),
					new BalanceCancelListener(this));
			return false;
		}
		return true;
	}

	private void refreshBalance() {
		if (userInfo != null)
			balanceText.setText(MoneyFormat.FORMAT.format(userInfo.getAvailable()));
	}

	/** 提交债权支付 */
	private void submitClaim() {
		if (isOpenDealpwd) {
			// The window content is replaced with dialog_deal_password only after show(), so the
			// id lookups below search that layout, not the inflated view.
			View view = (View) View.inflate(this,
					R.layout.layout_dialog_common, null);
			AlertDialog dialog = new AlertDialog.Builder(this).create();
			dialog.setView(view);
			dialog.show();

			Window window = dialog.getWindow();
			window.setContentView(R.layout.dialog_deal_password);
			EditText passwordText = (EditText) window
					.findViewById(R.id.dialog_edittext_pwd);
			TextView dialogTitle = (TextView) window
					.findViewById(R.id.dialog_title);
			dialogTitle.setText("请输入交易密码");
			window.findViewById(R.id.dialog_button_left).setOnClickListener(
					new PasswordCancelListener(this, dialog));
			window.findViewById(R.id.dialog_button_right).setOnClickListener(
					new PasswordConfirmListener(this, passwordText, dialog));
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(true);
		} else {
			// Without a trade password only investId is sent.
			RequestParams rp = new RequestParams();
			rp.put("investId", investId);

			HttpClient.getInstance().post(
					"https://api.lending.example/app/invest/v1/creditorForBuy",
					rp, new CreditorCallback(this));
		}
	}

	/**
	 * Reuses dialog_common with the left and right buttons hidden, leaving the center button to
	 * close the flow.
	 */
	final void showSuccessDialog() {
		View view = (View) View.inflate(this, R.layout.dialog_common, null);
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setView(view);
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_common);
		window.findViewById(R.id.dialog_common_button_left).setVisibility(View.GONE);
		window.findViewById(R.id.dialog_common_button_right).setVisibility(View.GONE);
		((TextView) window.findViewById(R.id.dialog_common_message))
				.setText("债权支付成功！");
		window.findViewById(R.id.dialog_common_button_center).setOnClickListener(
				new ConfirmListener(this));
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
	}

	private void register() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.norrerio.std.ui.investment.creditor");
		filter.addAction("com.norrerio.std.ui.investment.get.accountinfo");
		registerReceiver(creditorReceiver, filter);
	}

	@Override
	protected void initViews() {
		super.initViews();

		((TextView) findViewById(R.id.top_bar_title)).setText(R.string.claim_payment_title);
		amountText = (TextView) findViewById(R.id.creditor_pay_amount);
		balanceText = (TextView) findViewById(R.id.creditor_pay_balance);
		payAmountText = (TextView) findViewById(R.id.creditor_pay_payment);
		remainingText = (TextView) findViewById(R.id.creditor_pay_remaining);
		submitButton = (Button) findViewById(R.id.creditor_pay_submit);
		submitButton.setOnClickListener(this);

		cancelView = findViewById(R.id.investment_back_to_top);
		cancelView.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes 4 and 6 reload userInfo, with 6 also redrawing the balance; codes 5 and 7
		// change a flag only on RESULT_OK and write userInfo back to the application.
		switch (requestCode) {
		case 4:
			userInfo = P2PApplication.getInstance().getUserInfo();
			break;
		case 5:
			switch (resultCode) {
			case RESULT_OK:
				userInfo.setRegisterThird(true);
				P2PApplication.getInstance().setUserInfo(userInfo);
				break;
			}
			break;
		case 6:
			userInfo = P2PApplication.getInstance().getUserInfo();
			refreshBalance();
			break;
		case 7:
			switch (resultCode) {
			case RESULT_OK:
				userInfo.setUserThirdAuthed(true);
				P2PApplication.getInstance().setUserInfo(userInfo);
				break;
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.creditor_pay_submit:
			// Short-circuit order means the balance dialog can appear only after verification
			// passes, so at most one dialog opens per click.
			if (checkVerified() && checkBalance())
				checkNetworkAndSubmit(v, "");
			break;

		case R.id.investment_back_to_top:
			// Hides the result view, schedules the reset after 300 ms and reloads account info at
			// once.
			findViewById(R.id.investment_result_view).setVisibility(View.GONE);
			new Handler().postDelayed(new ResetViewRunnable(this), 300);
			loadAccountInfo();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_creditor_pay);

		initViews();
		initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes the registration made in initData.
		unregisterReceiver(creditorReceiver);
	}
}
