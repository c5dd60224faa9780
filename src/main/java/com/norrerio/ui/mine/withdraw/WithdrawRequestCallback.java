package com.norrerio.ui.mine.withdraw;

import android.view.View;

import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.DialogUtils;

class WithdrawRequestCallback extends HttpCallback {
	final WithdrawActivity activity;
	final int type;
	
    WithdrawRequestCallback(WithdrawActivity param1, int type2)
    {
       this.activity = param1;
       this.type = type2;
    }

	@Override
	public void onConnectFailure(DMException e) {
		activity.dimissLoadingDialog();
	}

	@Override
	public void onFailure(Throwable e) {
		activity.dimissLoadingDialog();
		activity.businessBaoView.setVisibility(View.GONE);
		if (type == 1) {
			activity.onUserRefreshFailed();
		}
	}

	@Override
	public void onSuccess(JSONObjectFetchResult result) {
		if ("000000".equals(result.code)) {
			switch (type) {
			case 0:
				activity.handleBankCardInfo(result);
				break;
			case 1:
				activity.handleUserRefresh(result);
				break;
			case 2:
				activity.onWithdrawSubmitted();
				break;
			case 4:
				WithdrawActivity.access$4300(activity, result);
				break;
			case 6:
				WithdrawActivity.access$4500(activity, result);
				break;
			case 7:
				WithdrawActivity.access$4600(activity, result);
				break;
			case 10:
				activity.handleBusinessBaoCardInfo(result);
				break;
			case 2131361795:
				WithdrawActivity.access$5100(activity, result);
				break;
			}
		} else {
			DialogUtils.showOneBtnDialog(activity, result.description);
			activity.businessBaoView.setVisibility(View.GONE);
		}
	}

}
