/*
 * HTTP callback for a login-password change request: it shows a loading dialog on start and hides
 * it on success or failure. A "000000" code counts as success. In that case the new password from
 * newPwdInput is saved for the current user, a one-button dialog handled by LoginPwdDialogListener
 * is shown, and the login state is cleared.
 */
package com.norrerio.ui.setting;

import android.util.Log;

import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.beans.UserInfo;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.DialogUtils;

class ModifyLoginPwdCallback extends HttpCallback {

	final ModifyLoginPwdActivity activity;

	ModifyLoginPwdCallback(ModifyLoginPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.showLoadingDialog();
	}
	
	@Override
	public void onLoading(Integer percent) {

	}

	@Override
	public void onSuccess(JSONObjectFetchResult result) {
		activity.dimissLoadingDialog();
		if ("000000".equals(result.code)) {
			Log.e("trading_pwd:", result.toString());
			UserInfo userInfo = P2PApplication.getInstance().getUserInfo();
			// The input is read when the response arrives, so the field must still hold the
			// password that was sent.
			activity.saveAccount(userInfo.getId(), activity.newPwdInput.getText().toString());
			DialogUtils.showOneBtnDialog(activity, activity.getString(R.string.modify_login_pwd_success),
					new LoginPwdDialogListener(this));
			activity.clearLoginState();
		} else {
			// Any other code shows the server's description in a plain dialog.
			DialogUtils.showOneBtnDialog(activity, result.description);
		}
	}

	@Override
	public void onConnectFailure(DMException e) {
		switch (e.getCode()) {
		default:
			break;
		}
	}

	@Override
	public void onFailure(Throwable error) {
		super.onFailure(error);
		activity.dimissLoadingDialog();
	}

}
