/*
 * Fills GoodsDetailsActivity from the product-detail reply. After hiding the loading dialog, it
 * toasts the description and stops unless the code is "000000" and the body is a JSON object. It
 * then parses the money, month and reason strings into option lists stored on the activity, and
 * writes the rate, risk, cost, term, hint and applicant views.
 */
package com.norrerio.std.ui.moneymanage;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.beans.KeyValueItem;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.ResponseParser;
import com.norrerio.utils.ToastUtils;

import java.util.List;

/**
 * 产品详情：利率、风险等级、费率、金额范围（可选金额的最小、最大值）、期限、还款提示、申请人数，及可选的金额、期限、用途
 */
class ProductDetailResponseHandler extends HttpCallback {

	final GoodsDetailsActivity activity;

	ProductDetailResponseHandler(GoodsDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObjectFetchResult result) {
		activity.dimissLoadingDialog();
		if (!"000000".equals(result.code) || !(result.data instanceof JSONObject)) {
			ToastUtils.getInstant().show(activity, result.description);
			return;
		}
		JSONObject data = (JSONObject) result.data;
		ResponseParser parser = ResponseParser.getInstance();
		// All three option lists go through the same parser, analyGoodsLoanMoney, and are stored
		// before any view is written.
		activity.moneyOptions = parser.analyGoodsLoanMoney(data.getString("money"));
		activity.monthOptions = parser.analyGoodsLoanMoney(data.getString("months"));
		activity.applyForOptions = parser.analyGoodsLoanMoney(data.getString("reasons"));
		activity.tvYield.setText(data.getString("rateMonth"));
		activity.tvRiskLevel.setText(data.getString("riskLevel"));
		activity.tvProductRate.setText(data.getString("costMonth"));
		List<KeyValueItem> money = activity.moneyOptions;
		// The minimum and maximum are the first and last options in the order parsed, so the money
		// list must be in ascending order. With a null or empty list, both range views keep their
		// previous text.
		if (money != null && !money.isEmpty()) {
			activity.tvMinAmount.setText(money.get(0).getValue());
			activity.tvMaxAmount.setText(money.get(money.size() - 1).getValue());
		}
		activity.tvDeadline.setText(data.getString("loanTerm"));
		activity.tvInterestHint.setText(data.getString("interestHint"));
		activity.tvProgress.setText(data.getString("totalApplicant"));
	}

	@Override
	public void onConnectFailure(DMException exception) {
		activity.dimissLoadingDialog();
		ToastUtils.getInstant().show(activity, "网络繁忙...请稍后再试");
	}
}
