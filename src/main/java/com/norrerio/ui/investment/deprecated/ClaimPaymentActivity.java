/*
 * Pays for a creditor's-right purchase. The launching intent supplies the invest record id, the
 * price, the deal-password flag and a value from which the shown profit is derived. onCreate binds
 * views, fills in the amounts, requests account info and registers a receiver for two broadcast
 * actions, which onDestroy unregisters. Confirming checks that the cached userInfo is verified and
 * has enough available balance; after a click check and a network check, it then either opens the
 * deal-password dialog or, when no deal password is enabled, posts the purchase directly. Results
 * from other screens come back through onActivityResult and refresh the cached user info.
 */
package com.norrerio.ui.investment.deprecated;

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

import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.beans.UserInfo;
import com.norrerio.http.HttpClient;
import com.norrerio.http.RequestParams;
import com.norrerio.ui.common.BaseActivity;
import com.norrerio.utils.DialogButtonConfig;
import com.norrerio.utils.DialogUtils;
import com.norrerio.utils.MoneyUtils;
import com.norrerio.utils.NetworkUtils;
import com.norrerio.utils.PwdValidator;
import com.norrerio.utils.ToastUtils;

/**
 * @deprecated 已过时
 */
@Deprecated
public class ClaimPaymentActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Read from the "investId" extra; 0 when absent.
	 */
	int investId; // 投标记录ID
	private double price; // 价格

	private TextView amountText;
	TextView availableBalanceText;
	private TextView priceText;
	private TextView profitText;

	View closeView;

	private Button confirmButton;

	/* 用户信息 */
	UserInfo userInfo;

	/**
	 * Starts false and serves as the default when the "isOpenDealpwd" extra is missing.
	 */
	private boolean isOpenDealPwd; // 是否开启交易密码
	/**
	 * Holds this activity; registered in register and unregistered in onDestroy, so the two calls
	 * stay paired.
	 */
	private BroadcastReceiver creditorReceiver = new ClaimPaymentReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.claim_payment);
		initViews();
		initData();
	}

	@Override
	protected void initViews() {
		super.initViews();
		((TextView) findViewById(R.id.title_tv)).setText(R.string.invest_title);
		amountText = (TextView) findViewById(R.id.debt_amount_text);
		availableBalanceText = (TextView) findViewById(R.id.claim_payment_available_balance);
		priceText = (TextView) findViewById(R.id.claim_payment_price_text);
		profitText = (TextView) findViewById(R.id.claim_payment_profit_text);

		confirmButton = (Button) findViewById(R.id.claim_payment_confirm_btn);
		confirmButton.setOnClickListener(this);

		closeView = findViewById(R.id.claim_payment_close);
		closeView.setOnClickListener(this);
	}

	private void initData() {
		investId = getIntent().getIntExtra("investId", 0);

		price = getIntent().getDoubleExtra("price", 0);
		isOpenDealPwd = getIntent().getBooleanExtra("isOpenDealpwd",
				isOpenDealPwd);
		double unCollectedInterest = getIntent().getDoubleExtra("value", 0.0);

		confirmButton.setEnabled(true);
		amountText.setText(MoneyUtils.MoneyFormat.format(price));
		priceText.setText(MoneyUtils.MoneyFormat.format(price));
		// Profit is the "value" extra minus the price; for example, a value of 1100.00 and a price
		// of 1000.00 shows 100.00.
		profitText.setText(MoneyUtils.MoneyFormat.format(unCollectedInterest
				- price));
		requestAccountInfo();
		register();
	}

	/**
	 * 获取主账户信息
	 */
	final void requestAccountInfo() {
		HttpClient.getInstance().post("/user/v1/userAccountInfo",
				new AccountInfoCallback2(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.claim_payment_confirm_btn:
				// Each check shows its own dialog and stops the purchase when it fails.
				if (!isAccountVerified()) {
					return;
				}
				if (!hasEnoughBalance()) {
					return;
				}
				// Passes an empty password; submitPayment then decides whether a password dialog
				// is needed.
				submitPayment(v, "");
				break;

			case R.id.claim_payment_close:
				View popupLayout = findViewById(R.id.claim_payment_popup);
				popupLayout.setVisibility(View.GONE);
				Handler handler = new Handler();
				// Hides the popup at once and posts ShowHeaderRunnable 300 ms later, then
				// refreshes account info.
				handler.postDelayed(new ShowHeaderRunnable(this), 300);
				requestAccountInfo();
				break;

			default:
				break;
		}
	}

	/**
	 * 验证帐号是否已激活
	 * @return true-已激活, false-未激活
	 */
	private boolean isAccountVerified() {
		// A null userInfo counts as unverified; any one of the five conditions opens the
		// verification prompt.
		if (userInfo == null || !userInfo.isEmailVerified()
				|| !userInfo.isMobileVerified()
				|| TextUtils.isEmpty(userInfo.getRealName())
				|| userInfo.isDealPwdEmpty()) {
			DialogUtils.showTowBtnDialog(this,
					getString(R.string.confrim_turn_to_verify),
					new DialogButtonConfig(
							getString(R.string.top_up_dialog_positive_button),
							getString(R.string.btn_cancel)),
					new SecurityDialogListener(ClaimPaymentActivity.this));
			return false;
		}
		return true;
	}

	/**
	 * 验证用户可用余额是否足够
	 * @return true-余额足够, false-余额不足
	 */
	private boolean hasEnoughBalance() {
		// A null userInfo counts as not enough; an available balance equal to the price passes,
		// for example 1000 against 1000.
		if (userInfo == null || userInfo.getAvailable() < price) {
			DialogUtils.showTowBtnDialog(this,
					getString(R.string.addvalue_dialog_title),
					new DialogButtonConfig(
							getString(R.string.top_up_dialog_positive_button),
							getString(R.string.close_account)),
					new ClaimPaymentRechargeDialogListener(ClaimPaymentActivity.this));
			return false;
		}
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case 4:
				// Request codes 4 and 6 reload the cached user from the application, and 6 also
				// redraws the balance.
				userInfo = P2PApplication.getInstance().getUserInfo();
				break;
			case 6:
				userInfo = P2PApplication.getInstance().getUserInfo();
				refreshAvailableBalance();
				break;

		// 更新用户的认证状态
			case 5:
				// Only RESULT_OK updates the flag; this path requires userInfo to be non-null.
				switch (resultCode) {
					case RESULT_OK:
						userInfo.setRegisterThird(true);
						P2PApplication.getInstance().setUserInfo(userInfo);
						break;
				}
				break;
		// 三方认证成功回调刷新本地用户信息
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

	/**
	 * Does nothing when userInfo is null.
	 */
	private void refreshAvailableBalance() {
		if (userInfo != null) {
			availableBalanceText.setText(MoneyUtils.MoneyFormat
					.format(userInfo.getAvailable()));
		}
	}

	/**
	 * 显示用于输入支付密码的对话框，未开启交易密码时直接购买
	 */
	private void showPasswordDialog() {
		// 开启交易密码，显示交易密码输入窗口
		if (isOpenDealPwd) {
			View vw = View.inflate(this, R.layout.claim_password_dialog, null);
			final AlertDialog payDialog = new AlertDialog.Builder(this)
					.create();
			payDialog.setView(vw);
			payDialog.show();
			Window window = payDialog.getWindow();
			// The window content is replaced after show(), so the buttons and input are looked up
			// through the window, not through vw.
			window.setContentView(R.layout.purchase_pay_dialog);
			final EditText inputPwd = (EditText) window
					.findViewById(R.id.purchase_pwd);
			((TextView) window.findViewById(R.id.purchase_pwd_dialog_title))
					.setText("请输入交易密码");
			window.findViewById(R.id.purchase_dialog_cancel_btn)
					.setOnClickListener(
							new CancelDialogClickListener(
									ClaimPaymentActivity.this, payDialog));
			window.findViewById(R.id.purchase_dialog_confirm_btn)
					.setOnClickListener(
							new ConfirmPasswordClickListener(
									ClaimPaymentActivity.this, inputPwd,
									payDialog));
			payDialog.setCancelable(true);
			payDialog.setCanceledOnTouchOutside(true);
		}

		// 未开启交易密码，直接调用购买接口
		else {
			RequestParams params = new RequestParams();
			params.put("investId", investId);
			// With no deal password enabled, the purchase is posted with only investId.
			HttpClient.getInstance().post(
					"/invest/v1/creditorForBuy", params,
					new ThirdPartyPurchaseCallback(this));
		}
	}

	/**
	 * 债权支付成功对话框
	 */
	final void showSuccessDialog() {
		View vw = View.inflate(this, R.layout.recharge_result_dialog, null);
		final AlertDialog resultDialog = new AlertDialog.Builder(this).create();
		resultDialog.setView(vw);
		resultDialog.show();
		Window window = resultDialog.getWindow();
		// The content is reset on the window after show(), and the warning and divider views are
		// hidden so that only the success text and button remain.
		window.setContentView(R.layout.recharge_result_dialog);
		window.findViewById(R.id.dialog_recharge_result_waring).setVisibility(
				View.GONE);
		window.findViewById(R.id.dialog_recharge_result_line).setVisibility(
				View.GONE);
		TextView info = (TextView) window
				.findViewById(R.id.dialog_recharge_result_info);

		info.setText("债权支付成功！");
		window.findViewById(R.id.dialog_recharge_result_btn)
				.setOnClickListener(
						new CreditorBroadcastClickListener(
								ClaimPaymentActivity.this));
		resultDialog.setCancelable(true);
		resultDialog.setCanceledOnTouchOutside(true);
	}

	final boolean validatePaymentPassword(String password) {
		boolean ret = true;
		// An empty password gets the empty message; otherwise a password that fails PwdValidator
		// or has fewer than 6 characters gets the format message; for example, "12345" fails on
		// length.
		if (password.isEmpty()) {
			ret = false;
			DialogUtils.showOneBtnDialog(this,
					getString(R.string.toast_input_paypwd_empty), false);
		} else if (!PwdValidator.validatePaymenPwd(password)
				|| password.length() < 6) {
			ret = false;
			DialogUtils.showOneBtnDialog(this,
					getString(R.string.toast_input_paypwd_format), false);
		}
		return ret;
	}

	/**
	 * 提交购买
	 * 
	 * @param view       按钮控件
	 * @param password   交易密码
	 */
	private void submitPayment(View view, String password) {
		// When checkClick rejects this view id, nothing happens.
		if (!checkClick(view.getId())) {
			return;
		}

		// 检查网络是否可用
		if (!NetworkUtils.isNetworkAvailable(this)) {
			ToastUtils.getInstant().show(this, R.string.network_exception);
			return;
		}

		// Reached only after both the click check and the network check pass.
		showPasswordDialog();
	}

	/**
	 * 注册广播接收器
	 */
	private void register() {
		IntentFilter filter = new IntentFilter();
		// These two actions are the only ones delivered to creditorReceiver.
		filter.addAction("com.norrerio.ui.investment.creditor");
		filter.addAction("com.norrerio.ui.investment.get.accountinfo");
		registerReceiver(creditorReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in register, which runs from onCreate through
		// initData.
		unregisterReceiver(creditorReceiver);
	}

}
