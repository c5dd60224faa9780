package com.norrerio.ui.investment.deprecated;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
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
				
				activity.detail = ResponseParser.getInstance().analyCreditorTransferDetail(resultJsonObject.toString());
				// 是否开通交易密码
				activity.dealPasswordOpen = resultJsonObject.getBooleanValue("isOpenDealpwd");
				
				if (activity.detail.getMyFavorite() > 0) {
					activity.favoriteButton.setImageResource(2130837753);
					activity.favoriteButton.setTag(2130837753);
				} else {
					activity.favoriteButton.setImageResource(2130837752);
					activity.favoriteButton.setTag(2130837752);
				}
				activity.loanObject = activity.detail.getLoanObject();
				if (activity.loanObject != null) {
					activity.titleText.setText(MoneyUtils.getString(activity.loanObject.getYearRateP()));
					activity.rateText.setText(activity.loanObject.getLoanTypeUnit());
					switch (activity.loanObject.getType()) {
					case credit:
						activity.headerIcon.setBackgroundResource(2130837794);
						break;
					case mortgage:
						activity.headerIcon.setBackgroundResource(2130837654);
						break;
					case warrant:
						activity.headerIcon.setBackgroundResource(2130837650);
						break;
					case netValue:
						activity.headerIcon.setBackgroundResource(2130837685);
						break;
					case day:
						activity.headerIcon.setBackgroundResource(2130837761);
						break;
					case second:
						activity.headerIcon.setBackgroundResource(2130837749);
						break;
					default:
						break;
					}
					activity.loanObject.getStatus().ordinal();
					activity.priceText.setText(activity.loanObject.getTitle());
					activity.detailTextThree.setText(activity.loanObject.getRepaymentMonths() + activity.loanObject.getLoanTypeUnit());
					activity.detailTextFour.setText(activity.loanObject.getRepaymentType().getValue());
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
					if (price >= 10000) {
						activity.termText.setText(MoneyUtils.MoneyFormat.format(price / 10000.0) + "");
						activity.progressText.setText(activity.getString(2131165313));
					} else {
						activity.termText.setText(MoneyUtils.MoneyFormat.format(price) + "");
						activity.progressText.setText(activity.getString(2131165315));
					}
				
					double value = debtTransfer.getValue();
					if (value >= 10000) {
						activity.detailTextOne.setText(MoneyUtils.MoneyFormat.format(value / 10000.0) + activity.getString(2131165313));
					} else {
						activity.detailTextOne.setText(MoneyUtils.MoneyFormat.format(value) + activity.getString(2131165315));
					}
					double amount = debtTransfer.getAmount();
					if (amount >= 10000) {
						activity.detailTextTwo.setText(MoneyUtils.MoneyFormat.format(amount / 10000.0) + activity.getString(2131165313));
					} else {
						activity.detailTextTwo.setText(MoneyUtils.MoneyFormat.format(amount) + activity.getString(2131165315));
					}
					activity.detailTextSix.setText(DateUtils.getTime(debtTransfer.getCreateTime()));
				}
				activity.dimissLoadingDialog();
			}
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
