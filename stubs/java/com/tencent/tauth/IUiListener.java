// 替身 (stand-in): QQ 互联 SDK 的 com.tencent.tauth.IUiListener（登录、分享的回调）。
package com.tencent.tauth;

public interface IUiListener {

	void onComplete(Object response);

	void onError(UiError e);

	void onCancel();
}
