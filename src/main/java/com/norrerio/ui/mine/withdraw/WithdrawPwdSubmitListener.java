/*
 * Handles the trade password entered for a withdrawal: when it passes validateDealPassword and the
 * account is not both blacklisted and carrying loans, it posts the selected card, the trimmed
 * amount and the password with the WITHDRAW_REQUEST kind.
 */
package com.norrerio.ui.mine.withdraw;

import android.app.AlertDialog;

import com.norrerio.R;
import com.norrerio.http.RequestParams;
import com.norrerio.utils.DialogUtils;
import com.norrerio.utils.PasswordInputListener;

class WithdrawPwdSubmitListener implements PasswordInputListener {
	final WithdrawActivity activity;

	WithdrawPwdSubmitListener(WithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void submit(final String result, final AlertDialog alertDialog) {
		boolean validate = activity.validateDealPassword(result);
		if (validate) {
			// A blacklisted user with a positive loan total gets the risk message and no request.
			if (activity.userInfo.isBlackList()
					&& activity.userInfo.getTotalLoanAmount() > 0) {
				DialogUtils.showOneBtnDialog(activity,
						activity.getString(R.string.risk_account_msg), false);
			} else {
				final RequestParams params = new RequestParams();
				params.put("bankCardId", activity.bankCardList.get(
						activity.selectedCardIndex).getId());
				params.put("amount", activity.amountEditText.getText()
						.toString().trim());
				params.put("dealPwd", result);
				// Region and branch are sent only when a region was picked.
				if (activity.selectedRegionIndex != -1) {
					params.put("region", activity.selectedRegionIndex);
					params.put("branch", activity.branchEditText.getText()
							.toString().trim());
				}
				activity.requestData("/user/v1/capitalWithdrawCash",
						params,
						activity.WITHDRAW_REQUEST);
			}
		}
		// The password dialog is closed in every case, including a failed check.
		alertDialog.cancel();
	}

}
