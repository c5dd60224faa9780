/*
 * Receives the server reply to a transfer request sent by TurnOutConfirmListener. It first
 * dismisses the activity's loading dialog. On code "000000" it shows a one-button success dialog
 * whose DialogConfirmListener reaches back through this object. Any other code shows the server
 * description in a toast, and a request failure only dismisses the loading dialog.
 */
package com.norrerio.ui.mine.invest;

import com.norrerio.R;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.DialogUtils;
import com.norrerio.utils.Logger;
import com.norrerio.utils.ToastUtils;

/**
 * 转让回调函数
 */
class TransferCallback extends HttpCallback {
	//申请债权转让点击监听器
	final TurnOutConfirmListener parent;
	
	
	/**
	 * 构造转让回调
	 * @param parent 申请债权转让点击监听器
	 */
	TransferCallback(TurnOutConfirmListener parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void onSuccess(JSONObjectFetchResult result) {
		Logger.e("TurnOutActivity_reulst:", result.toString());
		
		parent.activity.dimissLoadingDialog();
		if ("000000".equals(result.code)) {
			// The dialog listener gets this callback and reaches the activity through
			// parent.parent.activity.
			DialogUtils.showOneBtnConfirmDialog(parent.activity, parent.activity.getString(R.string.transfer_apply_success), new DialogConfirmListener(this));
		} else {
			ToastUtils.getInstant().show(parent.activity, result.description);
			parent.activity.dimissLoadingDialog();
		}
	}

	@Override
	public void onFailure(Throwable error) {
		super.onFailure(error);
		// The loading dialog is dismissed after the base failure handling runs.
		parent.activity.dimissLoadingDialog();
	}

	@Override
	public void onLoading(Integer data) {
		super.onLoading(data);
	}

	@Override
	public void onConnectFailure(DMException dme) {
		switch (dme.getCode()) {
			default:
				break;
		}
	}

}
