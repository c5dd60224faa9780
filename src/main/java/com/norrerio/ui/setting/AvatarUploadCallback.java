/*
 * Handles the server's reply to an avatar upload started from SettingActivity, closing the loading
 * dialog in every outcome. On a success code it shows the bitmap it already holds as the new
 * avatar and broadcasts a user-info refresh. Otherwise it toasts the server's description, or a
 * network error message when the request failed.
 */
package com.norrerio.ui.setting;

import android.content.Intent;
import android.graphics.Bitmap;

import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.BroadcastActions;
import com.norrerio.utils.DMException;
import com.norrerio.utils.ToastUtils;

class AvatarUploadCallback extends HttpCallback {
    AvatarUploadCallback(SettingActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }
    private final SettingActivity activity;
    private final Bitmap bitmap;

    @Override
    public void onSuccess(JSONObjectFetchResult result) {
        activity.dimissLoadingDialog();

        String flag = result.code;
        // Only the code "000000" counts as success. The refresh broadcast carries needDelay false,
        // which LoginStatusReceiver turns into a call to loadAccountInfo.
        if(flag != null && "000000".equals(flag)){
            activity.avatarImage.setImageBitmap(bitmap);

            Intent loadIntent = new Intent(BroadcastActions.ACTION_REFRESH_USER_INFO);
            loadIntent.putExtra("needDelay", false);
            activity.sendBroadcast(loadIntent);
        }else{
            ToastUtils.getInstant().show(activity, result.description);
        }
    }

    @Override
    public void onFailure(Throwable error) {
        ToastUtils.getInstant().show(activity, "网络连接失败,请稍候重试。");
        activity.dimissLoadingDialog();
    }

    @Override
    public void onConnectFailure(DMException e) {
        ToastUtils.getInstant().show(activity, "网络连接失败,请稍候重试。");
        activity.dimissLoadingDialog();
    }
}
