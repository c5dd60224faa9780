/*
 * Runs the business-treasure transfer-out screen from a BusinessTreasureDetail passed in the
 * intent. It shows the redeemable and available amounts, the fee rules and the number of free
 * transfers left. submit checks the typed amount against the fee and then opens either a
 * confirmation dialog or a trade-password dialog. requestTurnOut posts the amount together with
 * dealPassword, so that field must be set before it is called. calculateInterest, submit,
 * requestTurnOut and showRetryDialog are package-visible entry points for the watcher, the click
 * listeners and the callback, which are all built with this activity.
 */
package com.norrerio.ui.investment.finances;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norrerio.R;
import com.norrerio.beans.BusinessTreasureDetail;
import com.norrerio.http.HttpClient;
import com.norrerio.http.RequestParams;
import com.norrerio.ui.common.BaseActivity;
import com.norrerio.utils.DialogButtonConfig;
import com.norrerio.utils.DialogUtils;
import com.norrerio.utils.MoneyUtils;
import com.norrerio.utils.NumberParser;
import com.norrerio.utils.ToastUtils;

public class BusinessBaoOutActivity extends BaseActivity {

	BusinessTreasureDetail treasureDetail;

	private TextView availableView;

	EditText amountInput;

	private TextView interestView;
	private TextWatcher amountWatcher = new BusinessBaoOutAmountWatcher(this);

	AlertDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_businessbao_out);
		// initViews dereferences treasureDetail throughout, so the detail extra must be present
		// and loaded before it.
		loadDetail();
		initViews();
	}


	private void loadDetail() {
		treasureDetail = (BusinessTreasureDetail) this.getIntent().getSerializableExtra("businessTreasureDetail");
	}

	@Override
	protected void initViews() {
		super.initViews();
		TextView title = (TextView) findViewById(R.id.title_left_text);
		title.setText("转出");
		findViewById(R.id.submitout).setOnClickListener(new BusinessBaoOutSubmitClick(this));
		TextView cishu = (TextView) findViewById(R.id.cishu);
		TextView cishushengyu = (TextView) findViewById(R.id.cishushengyu);
		interestView = (TextView) findViewById(R.id.revenue);
		availableView = (TextView) findViewById(R.id.available);
		amountInput = (EditText) findViewById(R.id.amount);
		TextView detail = (TextView) findViewById(R.id.tishi);

		// redeem_tisii1 is a format string filled with the comma-grouped redeem amount.
		String str = String.format(getResources().getString(R.string.redeem_tisii1), MoneyUtils.addComma(MoneyUtils.MoneyFormat.format(treasureDetail.getRedeemAmount())));
		String tishi2 = null;
		// There are three cases. A fee of zero means transfers are free. A fee with freeNumber "0"
		// means every transfer is charged. Otherwise the text states the monthly free count and
		// then the fee. freeNumber is a string and must parse as an integer.
		if (treasureDetail.getEachFee() == 0d) {
			tishi2 = "转出赎回免费。当日转入的金额不能当日转出";
		} else {
			if (Integer.parseInt(treasureDetail.getFreeNumber()) == 0) {
				tishi2 = MoneyUtils.MoneyFormat.format(treasureDetail.getEachFee()) + "元/笔。当日转入的金额不能当日转出";
			} else {
				tishi2 = "每月免费转出赎回" + treasureDetail.getFreeNumber() + "次，此后"
						+ MoneyUtils.MoneyFormat.format(treasureDetail.getEachFee()) + "元/笔。当日转入的金额不能当日转出";
			}
		}


		detail.setText(str + tishi2);
		amountInput.addTextChangedListener(amountWatcher);

		availableView.setText(MoneyUtils.addComma(MoneyUtils.MoneyFormat.format(treasureDetail.getUserAvailableOut())));
		// The free-count line appears only when at least one free transfer is left and a fee
		// applies; otherwise it is hidden and the raw double is shown, so a fee of 2 displays as
		// "2.0元".
		if (treasureDetail.getFreeNumberSurplus() >= 1 && treasureDetail.getEachFee() != 0d) {
			cishu.setText("本月还有" + treasureDetail.getFreeNumberSurplus() + "次免费");
			cishushengyu.setText("0.0元");

		} else {
			cishu.setVisibility(View.INVISIBLE);
			cishushengyu.setText(treasureDetail.getEachFee() + "元");
		}


	}

	final void submit() {
		String strAmount = amountInput.getText().toString();
		// An empty string and the exact text "0" are rejected here; inputs such as "0.00" parse to
		// zero and are caught by the next check.
		if (TextUtils.isEmpty(strAmount) || TextUtils.equals("0", strAmount.trim())) {
			ToastUtils.getInstant().show(this, "请输入转出金额");
			return;
		}
		double amount = NumberParser.parseDouble(strAmount);
		if (amount <= 0d) {
			ToastUtils.getInstant().show(this, "转出金额需大于0");
			return;
		}
		// With no free transfers left, an amount below the fee is refused. An amount exactly equal
		// to the fee always asks for confirmation, whatever the free count, because it would
		// transfer 0.00; for example, a fee of 2 and an amount of 2 open this dialog.
		if (treasureDetail.getFreeNumberSurplus() < 1 && amount < treasureDetail.getEachFee()) {
			DialogUtils.showOneBtnConfirmDialog(this, "提示", "手续费在转出金额中扣除，需大于手续费", new BusinessBaoOutCancelClick(this));
			return;
		} else if (amount == treasureDetail.getEachFee()) {
			DialogButtonConfig buttonConfig = new DialogButtonConfig();
			buttonConfig.leftText = "确定";
			buttonConfig.rightText = "取消转出";
			DialogUtils.showTowBtnDialog(this, "手续费在转出金额中扣除，转出0.00元，确定转出？", buttonConfig, new BusinessBaoOutDealPwdClick(this));
			return;
		}

		// Every other valid amount goes straight to the trade-password prompt.
		DialogUtils.showDealOrLoginPwdDialog(this, false, "请输入交易密码", "请输入交易密码", new BusinessBaoOutPasswordSubmit(this));
	}

	String dealPassword;

	final void requestTurnOut() {
		RequestParams params = new RequestParams();
		// The raw input text is sent rather than the parsed double.
		params.put("amount", amountInput.getText().toString());
		params.put("dealPwd", dealPassword);//交易密码
		showLoadingDialog();
		// Action 1 tags this request so that the callback and the retry dialog can repeat it.
		postRequest("/invest/v1/businessTreasureTurnOut", params, 1);
	}

	private void postRequest(String relativeUrl, RequestParams params, int action) {
		request = HttpClient.getInstance().post(
				relativeUrl, params, new BusinessBaoOutCallback(this, action));
	}

	/**
	 * The action code is passed to the dialog listener so that a retry can tell which request to
	 * repeat.
	 */
	final void showRetryDialog(int action) {
		DialogUtils.showTowBtnDialog(this, "网络异常,请重试", new DialogButtonConfig(this.getString(R.string.cancel), this.getString(R.string.retry)), new BusinessBaoOutDialogListener(this, action));
	}

	/**
	 * 计算利息
	 */
	final void calculateInterest() {
		double amount = NumberParser.parseDouble(amountInput.getText().toString().trim());
		double yearRate = NumberParser.parseDouble(treasureDetail.getReleaseRate());
		// Compounds the daily rate, which is the annual percentage divided by yearDays, over 30
		// days. For example, 10000 at 3.65 with 365 days gives 1.0001^30 × 10000 − 10000 ≈ 30.043.
		double interest = Math.pow(yearRate * 0.01 / treasureDetail.getYearDays() + 1d, 30) * amount - amount;
		// The cast truncates toward zero to two decimals instead of rounding, so 30.043 becomes
		// 3004 and then 30.04.
		int temp = (int) (interest * 100d);
		interest = (double) temp / 100d;

		interestView.setText(MoneyUtils.addComma(MoneyUtils.MoneyFormat.format(interest)));
	}

}
