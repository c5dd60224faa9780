/*
 * Reports the outcome of a QZone share with a toast on the fragment's context: success, failure or
 * cancel. A failure also logs the error code and message.
 */
package com.norrerio.ui.mine.share;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.norrerio.utils.Logger2;
import com.norrerio.utils.ToastUtils;

/**
 * 分享到QQ空间的回调
 */
class QZoneShareListener implements IUiListener {

	final ShareFragment fragment;

	QZoneShareListener(ShareFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onComplete(Object response) {
		ToastUtils.getInstant().show(fragment.context, "分享成功");
	}

	@Override
	public void onError(UiError e) {
		Logger2.e("share onError", e.errorCode, e.errorMessage);
		ToastUtils.getInstant().show(fragment.context, "分享失败");
	}

	@Override
	public void onCancel() {
		ToastUtils.getInstant().show(fragment.context, "取消分享");
	}
}
