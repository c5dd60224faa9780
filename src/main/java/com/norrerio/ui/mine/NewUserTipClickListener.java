/*
 * Routes a tap on the new-user tip to the tip's path type. Type 1 opens registration, 2 opens a
 * web page at the tip's URL, 3 opens bank card management or recharge depending on card binding, 4
 * opens the investment detail for the tip's loan, and 6 opens feedback. Any other type, 5
 * included, does nothing.
 */
package com.norrerio.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.norrerio.R;
import com.norrerio.beans.NewUserTip;
import com.norrerio.ui.common.WebViewActivity;
import com.norrerio.ui.investment.finances.NewInvestDetailActivity;
import com.norrerio.ui.login.RegisterActivity;
import com.norrerio.ui.mine.bankcardmanager.BankCardManageActivity;

class NewUserTipClickListener implements View.OnClickListener {
	final MyFragment fragment;

	final NewUserTip tip;

	final Activity activity;

	NewUserTipClickListener(MyFragment fragment, NewUserTip tip, Activity activity) {
		this.fragment = fragment;
		this.tip = tip;
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		switch (tip.getPathType()) {
			case 1:
				Intent registIntent = new Intent(activity, RegisterActivity.class);
				activity.startActivity(registIntent);
				break;
			case 2:
				Intent webIntent = new Intent(activity, WebViewActivity.class);
				String activityUrl = tip.getPathUrl();
				// An empty URL means nothing opens for this tip.
				if (!TextUtils.isEmpty(activityUrl)) {
					webIntent.putExtra("linkUrl", activityUrl);
					webIntent.putExtra("title", fragment.getString(R.string.label_activity_details));
					activity.startActivity(webIntent);
				}
				break;
			case 3:
				// Comparing with Boolean.valueOf(true) treats a null isBindCard as unbound, and a
				// null userInfo also leads to recharge.
				if (fragment.userInfo != null &&
						Boolean.valueOf(true).equals(fragment.userInfo.isBindCard())) {
					Intent bankIntent = new Intent(fragment.getActivity(), BankCardManageActivity.class);
					fragment.getActivity().startActivity(bankIntent);
				} else {
					// 前往充值页面
					Intent intent = new Intent(fragment.getActivity(), RechargeActivity.class);
					// This branch launches through the fragment, while cases 1, 2, 4 and 6 use the
					// stored activity.
					intent.putExtra("mFastPay", true);
					fragment.startActivity(intent);
				}
				break;
			case 4:
				Intent intent = new Intent(activity, NewInvestDetailActivity.class);
				// The loan id is the one NewUserTipCallback copied from the response's "loan"
				// field, which is 0 when that field is absent.
				intent.putExtra("investId", tip.getLoan());
				activity.startActivity(intent);
				break;
			case 6:
				intent = new Intent(activity, FeedBackActivity.class);
				activity.startActivity(intent);
				break;
		}
	}
}
