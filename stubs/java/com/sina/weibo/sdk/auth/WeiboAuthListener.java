// 替身 (stand-in): 微博 SDK 的 com.sina.weibo.sdk.auth.WeiboAuthListener（授权结果回调）。
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

public interface WeiboAuthListener {

	void onComplete(Bundle values);

	void onCancel();

	void onWeiboException(WeiboException e);
}
