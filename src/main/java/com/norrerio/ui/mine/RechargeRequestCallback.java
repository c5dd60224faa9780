/*
 * One HTTP callback class serves several recharge-screen requests; the type given at construction
 * picks which activity handler gets a successful result. onSuccess always dismisses the loading
 * dialog before dispatching. onFailure works per type: it also closes the progress dialog for
 * order requests, and for type 14 it only cancels the password dialog.
 */
package com.norrerio.ui.mine;

import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;

class RechargeRequestCallback extends HttpCallback {
	
	final RechargeActivity activity;
	/**
	 * Request type: 1 fee, 2 order, 3 register, 4 user info, 5 third-party auth, 13 card list, 14
	 * trade password, 17 limit info.
	 */
	final int type;
	
	RechargeRequestCallback(RechargeActivity a, int t){
		this.activity = a;
		this.type = t;
	}

	@Override
	public void onConnectFailure(DMException exception) {
		// Only a 404 dismisses the loading dialog; the other listed codes and any unlisted code do
		// nothing.
		switch (exception.getCode()) {
			case 404:
				activity.dimissLoadingDialog();
				break;
			case 502:
			case 503:
			case 505:
			case 504:
			case 408:
				break;
		}
	}

	@Override
	public void onSuccess(JSONObjectFetchResult result) {
		activity.dimissLoadingDialog();
		switch (type) {
		case 1://获取充值手续费
			activity.handleFeeResult(result);
			break;
		case 2: //获取充值订单
			activity.handleRechargeOrderResult(result);
			break;
		case 3: //注册返回
			activity.handleRegisterResult(result);
			break;
		case 4: //用户信息返回
			activity.handleUserInfoResult(result);
			break;
		case 5: //第三方登录信息
			activity.handleThirdAuthResult(result);
			break;
		case 13: //银行卡列表
            activity.handleBankCardListResult(result);
			break;
		case 14: //设置交易密码
			activity.handleSetPwdResult(result);
			break;
		case 17: //限额信息
			activity.handleBankLimitResult(result);
		// Case 17 runs on into default, which only breaks, so nothing more happens.
		default:
			break;
		}
	}

	@Override
	public void onFailure(Throwable error) {
		super.onFailure(error);
		// The parent's onFailure runs first, and then each type tidies up its own dialogs.
		switch (type) {
		case 1://获取充值手续费
			activity.dimissLoadingDialog();
			break;
		case 2: //获取充值订单
			activity.dimissLoadingDialog();
			activity.progressDialog.dismiss();
			break;
		case 3: //注册返回
			activity.dimissLoadingDialog();
			break;
		case 4: //用户信息返回
			activity.dimissLoadingDialog();
			break;
		case 5: //第三方登录信息
			activity.dimissLoadingDialog();
			break;
		case 13: //银行卡列表
			activity.dimissLoadingDialog();
			break;
		case 14: //设置交易密码
			// Type 14 leaves the loading dialog alone and cancels the password dialog only if one
			// exists.
			if (activity.passwordDialog != null) {
				activity.passwordDialog.cancel();
			}
			break;

		default:
			activity.dimissLoadingDialog();
			break;
		}
	}
	
}
