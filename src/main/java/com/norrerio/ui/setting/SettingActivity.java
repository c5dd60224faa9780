/*
 * Settings screen that routes taps to security info, login-password change, a login-password
 * prompt, an avatar picker and a web page, and that also drives logout and avatar upload. Avatar
 * flow uses request codes. Code 0 is a gallery pick cropped straight into avatarFile. Code 1 is a
 * camera shot written to a temporary file, which cropPhoto then crops into avatarFile under code
 * 2. Codes 0 and 2 both end in loadAvatarFromFile, which uploads the image. Logout clears saved
 * preferences and WebView cookies, then starts LogoutThread. A receiver for two login actions is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.norrerio.ui.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.beans.SysConfig;
import com.norrerio.beans.UserInfo;
import com.norrerio.db.DbUtils;
import com.norrerio.http.HttpClient;
import com.norrerio.http.HttpRequestTask;
import com.norrerio.http.RequestParams;
import com.norrerio.ui.MainActivity;
import com.norrerio.ui.common.BaseActivity;
import com.norrerio.ui.common.WebViewActivity;
import com.norrerio.ui.mine.SecurityInfoActivity;
import com.norrerio.utils.AvatarUtils;
import com.norrerio.utils.BroadcastActions;
import com.norrerio.utils.DialogUtils;

import java.io.File;

public class SettingActivity extends BaseActivity {
	private LinearLayout securityInfoLayout, loginPwdLayout, tradingPwdLayout;
	private LinearLayout photoLayout;
	private LinearLayout bankInfoLayout;
	private TextView bankInfoText;
	ImageView avatarImage;
	/**
	 * Crop target in the app's external Pictures directory. It is created lazily by whichever of
	 * pickAvatarFromGallery or cropPhoto runs first, and loadAvatarFromFile relies on it having
	 * been set.
	 */
	private File avatarFile;
	/**
	 * Crop size in pixels, sent as outputX and outputY; with both at 200 and aspect 1:1, the crop
	 * comes back as a 200 by 200 square.
	 */
	private static int avatarOutputX = 200, avatarOutputY = 200;
	/**
	 * Stays empty unless onCreate finds a SysConfig; it is passed to AvatarUtils.setAvatar as the
	 * image URL prefix.
	 */
	private String imageUrlPrefix = "";
	TextView nicknameText;
	Throwable loadError;
	UserInfo userInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read before initViews so the prefix is ready when setAvatar runs there.
		SysConfig sysConfig = P2PApplication.getInstance().getSysConfig();
		if (sysConfig != null) {
			imageUrlPrefix = sysConfig.getImageUrlPre();
		}
		setContentView(R.layout.activity_setting);
		initViews();
		register();
	}

	private void register() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.norrerio.ui.setting.login");
		// Listens for both the setting-login action and the shared login-state action;
		// LoginStatusReceiver decides how to react.
		filter.addAction(BroadcastActions.LOGIN_STATE_ACTION);
		registerReceiver(loginReceiver, filter);
	}

	@Override
	protected void initViews() {
		super.initViews();
		TextView title = (TextView) findViewById(R.id.common_title_bar_title);
		title.setText(R.string.setting);
		securityInfoLayout = (LinearLayout) findViewById(R.id.setting_security_big_layout);
		loginPwdLayout = (LinearLayout) findViewById(R.id.setting_modify_login_pwd_layout);
		tradingPwdLayout = (LinearLayout) findViewById(R.id.setting_gesture_pwd_layout);
		photoLayout = (LinearLayout) findViewById(R.id.setting_modify_avatar_layout);
		avatarImage = (ImageView) findViewById(R.id.modify_avatar_image);
		bankInfoLayout = (LinearLayout) findViewById(R.id.setting_modify_bank_infomation_layout);
		bankInfoText = (TextView) findViewById(R.id.setting_bank_infomation_pwd_text);
		nicknameText = (TextView) findViewById(R.id.setting_nickname_text);

		securityInfoLayout.setOnClickListener(this);
		loginPwdLayout.setOnClickListener(this);
		tradingPwdLayout.setOnClickListener(this);
		photoLayout.setOnClickListener(this);
		bankInfoLayout.setOnClickListener(this);

		// This local variable shadows the userInfo field, which this method leaves unset.
		UserInfo userInfo = P2PApplication.getInstance().getUserInfo();
		if (userInfo != null) {
			// An empty deal password hides the row with id setting_gesture_pwd_layout and its
			// divider.
			if (userInfo.isDealPwdEmpty()) {
				tradingPwdLayout.setVisibility(View.GONE);
				findViewById(R.id.register_trading_pwd_divider).setVisibility(View.GONE);
			}
			// Only called when user info exists; with no user, the avatar view keeps its layout
			// default.
			AvatarUtils.setAvatar(avatarImage, imageUrlPrefix, userInfo.getAvatarUrl());
		}
	}

	@Override
	public void onClick(View v) {
		// Every branch runs only when checkClick accepts the id. Ids not matched here fall through
		// to BaseActivity.onClick.
		if (checkClick(v.getId())) {
			int viewId = v.getId();
			if (viewId == R.id.setting_security_big_layout) {
				startActivity(new Intent(SettingActivity.this, SecurityInfoActivity.class));
			} else if (viewId == R.id.setting_modify_login_pwd_layout) {
				startActivity(new Intent(SettingActivity.this, ModifyLoginPwdActivity.class));
			} else if (viewId == R.id.setting_gesture_pwd_layout) {
				// The row with id setting_gesture_pwd_layout opens the login-password prompt
				// rather than starting an activity.
				showLoginPwdDialog();
			} else if (viewId == R.id.setting_modify_avatar_layout) {
				showAvatarPickDialog();
			} else if (viewId == R.id.setting_modify_bank_infomation_layout) {
				// Opens WebViewActivity with a fixed link and title passed as the linkUrl and
				// title extras.
				Intent intent = new Intent(SettingActivity.this, WebViewActivity.class);
				String linkUrl = "http://www.lending-site.example/images/banklogo/CMB.png";
				intent.putExtra("linkUrl", linkUrl);
				intent.putExtra("title", "借款人及单证信息");
				startActivity(intent);
			} else {
				super.onClick(v);
			}
		}
	}

	/**
	 * 安全退出
	 */
	public void loginOut(View view) {
		// The confirm dialog hands the choice to LogoutConfirmListener; nothing is cleared until
		// that listener acts.
		if (checkClick(view.getId())) {
			DialogUtils.showTowBtnDialog(this, getString(R.string.confirm_commit_some_info),
					new LogoutConfirmListener(this));
		}
	}

	/**
	 * Each key is removed through its own edit and apply. apply updates memory at once and writes
	 * to disk in the background, so the removals take effect in order without blocking the UI.
	 */
	final void logout() {
		// 清除cookie
		P2PApplication.getInstance().userPrefs.edit().remove("jia_cookie").apply();
		// 清除保存的登录密码
		P2PApplication.getInstance().userPrefs.edit().remove("loginPwd").apply();
		// 清除登录名
		P2PApplication.getInstance().userPrefs.edit().remove("LoginName").apply();
		P2PApplication.getInstance().userPrefs.edit().remove("zallUserId").apply();
		P2PApplication.getInstance().userPrefs.edit().remove("phone").apply();
		// CookieSyncManager.createInstance must come before CookieSyncManager.getInstance, which
		// throws IllegalStateException if no instance exists.
		CookieSyncManager.createInstance(getApplicationContext());
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.removeAllCookie();
		CookieSyncManager.getInstance().sync();
		// Local preferences and cookies are already cleared when LogoutThread starts.
		startLogoutThread();
	}

	private void startLogoutThread() {
		new LogoutThread(this).start();
	}

	final void logoutRemote() {
		// The loading dialog is shown before the request is posted with empty RequestParams; the
		// response goes to LogoutCallback.
		showLoadingDialog();
		RequestParams params = new RequestParams();
		HttpClient.getInstance().post("/user/v1/userLogout", params, new LogoutCallback(this));
	}

	private void showLoginPwdDialog() {
		// Whatever is typed in the returned dialog reaches TradingPwdSubmitListener; the dialog
		// can then be dismissed with back or an outside tap.
		AlertDialog dialog = DialogUtils.showDealOrLoginPwdDialog(this, true, "请输入登录密码", "请输入登录密码",
				new TradingPwdSubmitListener(this));
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
	}

	/**
	 * 显示设置头像对话框
	 */
	private void showAvatarPickDialog() {
		// The window's gravity and animation are set before show(), but the content view only
		// after it. The buttons are looked up after that so they come from the three-button
		// layout.
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.main_menu_animstyle);
		dialog.show();
		dialog.setContentView(R.layout.dialog_common_three_button);
		Button firstButton = (Button) dialog.findViewById(R.id.three_button_first_button);
		Button secondButton = (Button) dialog.findViewById(R.id.three_button_second_button);
		Button thirdButton = (Button) dialog.findViewById(R.id.three_button_third_button);
		// The first, second and third buttons get DialogActionClickListener,
		// DialogAltActionClickListener and DialogCancelClickListener in that order, each given
		// this activity and the dialog.
		firstButton.setOnClickListener(new DialogActionClickListener(this, dialog));
		secondButton.setOnClickListener(new DialogAltActionClickListener(this, dialog));
		thirdButton.setOnClickListener(new DialogCancelClickListener(this, dialog));
	}

	/**
	 * Asks a gallery picker to crop a 1:1 region to avatarOutputX by avatarOutputY and write it to
	 * avatarFile. The result returns under request code 0.
	 */
	final void pickAvatarFromGallery() {
		if (avatarFile == null) {
			avatarFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
					AvatarUtils.getAvatarImageFileName());
		}
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(avatarFile));
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);// 裁剪框比例
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", avatarOutputX);// 输出图片大小
		intent.putExtra("outputY", avatarOutputY);
		startActivityForResult(intent, 0);
	}

	final void captureAvatarPhoto() {
		// The photo is written to the temporary avatar file. Request code 1 then hands that file
		// to cropPhoto.
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(
				MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), AvatarUtils
						.getAvatarTmpImageFileName())));
		intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
		startActivityForResult(intent, 1);
	}

	/**
	 * Does nothing for a null uri. Otherwise it crops to a 200 by 200 JPEG written into avatarFile
	 * with no bitmap in the result Intent, and returns under request code 2.
	 */
	public void cropPhoto(Uri uri) {
		if (uri != null) {
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(uri, "image/*");
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1);// 裁剪框比例
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", avatarOutputX);// 输出图片大小
			intent.putExtra("outputY", avatarOutputY);
			if (avatarFile == null) {
				avatarFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
						AvatarUtils.getAvatarImageFileName());
			}
			intent.putExtra("return-data", false);// 是否将数据保留在Bitmap中返回
			intent.putExtra("noFaceDetection", true); // 人脸识别
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(avatarFile));
			intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
			startActivityForResult(intent, 2);
		}
	}

	private void loadAvatarFromFile() {
		// If nothing was written to avatarFile, no upload is started.
		if (avatarFile.exists()) {
			Bitmap bitmap = BitmapFactory.decodeFile(avatarFile.getAbsolutePath());
			uploadAvatar(bitmap);
		}
	}

	/**
	 * The image bytes are Base64-encoded with DEFAULT flags, which wraps lines every 76
	 * characters, and sent as the file field. The bitmap also goes to AvatarUploadCallback.
	 */
	private HttpRequestTask uploadAvatar(Bitmap bitmap) {
		showLoadingDialog("设置中...");
		RequestParams params = new RequestParams();
		params.put("file", Base64.encodeToString(AvatarUtils.bitmapToBytes(bitmap), Base64.DEFAULT));
		return HttpClient.getInstance().post("/user/v1/uploadHead", params, new AvatarUploadCallback(this, bitmap));
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(loginReceiver);
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 100 finishes the screen either way, setting MainActivity.currentTab to 3 on
		// RESULT_OK and to 0 otherwise. There is no return, but the switch below has no case for
		// 100.
		if (requestCode == 100) {
			if (resultCode == Activity.RESULT_OK) {
				MainActivity.currentTab = 3;
				finish();
			} else {
				MainActivity.currentTab = 0;
				finish();
			}

		}

		if (resultCode == Activity.RESULT_OK) {
			Uri uri;
			switch (requestCode) {
			case 0:
				loadAvatarFromFile();
				break;
			case 1:
				// Rebuilds the same temporary path that captureAvatarPhoto gave the camera, rather
				// than reading the returned Intent.
				File temp = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
						AvatarUtils.getAvatarTmpImageFileName());
				try {
					uri = Uri.fromFile(temp);
					this.cropPhoto(uri);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			case 2:
				loadAvatarFromFile();
				break;
			}
		}
	}

	final void loadAccountInfo() {
		// Posts with no parameters; the response goes to MyAccountInfoCallback.
		HttpClient.getInstance().post("/user/v1/userAccountInfo", new MyAccountInfoCallback(this));
	}

	DbUtils dbUtils;
	/**
	 * Created during construction, so register() in onCreate and onDestroy always have a receiver.
	 */
	private BroadcastReceiver loginReceiver = new LoginStatusReceiver(this);
	int status;
}
