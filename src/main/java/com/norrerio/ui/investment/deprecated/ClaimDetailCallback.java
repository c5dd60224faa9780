/*
 * Fills an AssignClaimDetailActivity with the details of a debt-transfer listing from one HTTP
 * response. onStart opens the loading dialog. On code "000000", onSuccess hides the retry button
 * and parses the JSON into the activity's detail, then copies the favorite state, the underlying
 * loan and the transfer amounts into its views before dismissing the dialog. Any other code shows
 * the server's description in a toast, and a 404 connect failure reveals the retry button. The
 * activity's detail, loanObject and dealPasswordOpen fields are assigned here.
 */
package com.norrerio.ui.investment.deprecated;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.R;
import com.norrerio.beans.DebtTransfer;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.DateUtils;
import com.norrerio.utils.Logger;
import com.norrerio.utils.MoneyUtils;
import com.norrerio.utils.ResponseParser;
import com.norrerio.utils.ToastUtils;

import java.net.HttpURLConnection;

class ClaimDetailCallback extends HttpCallback {
	
	final AssignClaimDetailActivity activity;
	
	ClaimDetailCallback(AssignClaimDetailActivity activity){
		
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.showLoadingDialog();
	}

	@Override
	public void onLoading(Integer count) {

	}

	@Override
	public void onConnectFailure(DMException error) {
		// Only HTTP 404 shows retryButton; other connection error codes change nothing.
		switch (error.getCode()) {
		case HttpURLConnection.HTTP_NOT_FOUND:
			activity.retryButton.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}

	@Override
	public void onSuccess(JSONObjectFetchResult result) {
		Logger.i("result----xx", result.toString());
		if ("000000".equals(result.code)) {
			
			activity.retryButton.setVisibility(View.GONE);
			
			JSONObject resultJsonObject = (JSONObject) result.data;
			if (resultJsonObject != null) {
				
				// The parser takes the JSON as a string, so resultJsonObject is serialised back to
				// text before parsing.
				activity.detail = ResponseParser.getInstance().analyCreditorTransferDetail(resultJsonObject.toString());
				// 是否开通交易密码
				activity.dealPasswordOpen = resultJsonObject.getBooleanValue("isOpenDealpwd");
				
				// A positive myFavorite count selects the filled icon. The chosen resource id is
				// also stored as the view's tag, so its current state can be read back from the
				// button itself.
				if (activity.detail.getMyFavorite() > 0) {
					activity.favoriteButton.setImageResource(R.drawable.icon_shoucang_01);
					activity.favoriteButton.setTag(R.drawable.icon_shoucang_01);
				} else {
					activity.favoriteButton.setImageResource(R.drawable.icon_shoucang);
					activity.favoriteButton.setTag(R.drawable.icon_shoucang);
				}
				activity.loanObject = activity.detail.getLoanObject();
				if (activity.loanObject != null) {
					activity.titleText.setText(MoneyUtils.getString(activity.loanObject.getYearRateP()));
					activity.rateText.setText(activity.loanObject.getLoanTypeUnit());
					// Each known loan type picks its own header icon; any other type leaves the
					// background unchanged.
					switch (activity.loanObject.getType()) {
					case credit:
						activity.headerIcon.setBackgroundResource(R.drawable.icon_xin);
						break;
					case mortgage:
						activity.headerIcon.setBackgroundResource(R.drawable.icon_di);
						break;
					case warrant:
						activity.headerIcon.setBackgroundResource(R.drawable.icon_dan);
						break;
					case netValue:
						activity.headerIcon.setBackgroundResource(R.drawable.icon_jin);
						break;
					case day:
						activity.headerIcon.setBackgroundResource(R.drawable.icon_tian);
						break;
					case second:
						activity.headerIcon.setBackgroundResource(R.drawable.icon_second);
						break;
					default:
						break;
					}
					activity.loanObject.getStatus().ordinal();
					activity.priceText.setText(activity.loanObject.getTitle());
					activity.detailTextThree.setText(activity.loanObject.getRepaymentMonths() + activity.loanObject.getLoanTypeUnit());
					activity.detailTextFour.setText(activity.loanObject.getRepaymentType().getValue());
					// Without a warrant type the whole detailLayout row is hidden instead of
					// leaving detailTextFive blank.
					if(activity.loanObject.getWarrantType() == null){
						activity.detailLayout.setVisibility(View.GONE);
					}else{
						activity.detailTextFive.setText(activity.loanObject.getWarrantType().getValue());
					}
				}
				DebtTransfer debtTransfer = activity.detail.getDebtTransfer();
				if (debtTransfer != null) {
					activity.amountText.setText(debtTransfer.getRemainPeriodNo() + "");
					//受让价格
					double price = debtTransfer.getPrice();
					// Prices of 10000 or more are divided by 10000 and paired with the
					// ten-thousand unit label, which goes in the separate progressText view. For
					// example, 25000 is passed to MoneyFormat as 2.5. Smaller prices keep the yuan
					// label.
					if (price >= 10000) {
						activity.termText.setText(MoneyUtils.MoneyFormat.format(price / 10000.0) + "");
						activity.progressText.setText(activity.getString(R.string.bid_ten_thousand_unit));
					} else {
						activity.termText.setText(MoneyUtils.MoneyFormat.format(price) + "");
						activity.progressText.setText(activity.getString(R.string.bid_yuan_unit));
					}
				
					double value = debtTransfer.getValue();
					// Value and amount use the same 10000 threshold, but each appends its unit
					// string to the number within a single TextView.
					if (value >= 10000) {
						activity.detailTextOne.setText(MoneyUtils.MoneyFormat.format(value / 10000.0) + activity.getString(R.string.bid_ten_thousand_unit));
					} else {
						activity.detailTextOne.setText(MoneyUtils.MoneyFormat.format(value) + activity.getString(R.string.bid_yuan_unit));
					}
					double amount = debtTransfer.getAmount();
					if (amount >= 10000) {
						activity.detailTextTwo.setText(MoneyUtils.MoneyFormat.format(amount / 10000.0) + activity.getString(R.string.bid_ten_thousand_unit));
					} else {
						activity.detailTextTwo.setText(MoneyUtils.MoneyFormat.format(amount) + activity.getString(R.string.bid_yuan_unit));
					}
					activity.detailTextSix.setText(DateUtils.getTime(debtTransfer.getCreateTime()));
				}
			}
			activity.dimissLoadingDialog();
		} else {
			ToastUtils.getInstant().show(activity, result.description);
			activity.dimissLoadingDialog();
		}
	}

	@Override
	public void onFailure(Throwable error) {
		super.onFailure(error);
		activity.dimissLoadingDialog();
	}
}
