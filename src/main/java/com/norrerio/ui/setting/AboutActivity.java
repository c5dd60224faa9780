/*
 * Shows the about screen: the app's version name from the package manager and a service phone
 * number read through TokenUtils. Click handlers set in the layout either run an update check or
 * show a dialog with the phone number, each only when checkClick allows it. The update helper is
 * stopped in onDestroy. The no-argument phone() dials the stored number directly with a CALL
 * intent.
 */
package com.norrerio.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norrerio.R;
import com.norrerio.ui.common.BaseActivity;
import com.norrerio.utils.AppUtils;
import com.norrerio.utils.TokenUtils;
import com.norrerio.utils.ToastUtils;
import com.norrerio.utils.UpdateHelper;

public class AboutActivity extends BaseActivity {

	private TextView versionText;
	private TextView phoneText;
	private String servicePhone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutme);
		initViews();
		// Must run after initViews, because it writes into phoneText, which initViews looks up.
		initServicePhone();
	}

	private void initServicePhone() {
		servicePhone = TokenUtils.getPhoneNum();
		phoneText.setText(servicePhone);
	}

	@Override
	protected void initViews() {
		super.initViews();
		TextView titileLabel = (TextView) findViewById(R.id.tv_titlebar_text);
		titileLabel.setText(R.string.about_me);
		phoneText = (TextView) findViewById(R.id.tv_aboutme_phone);
		versionText = (TextView) findViewById(R.id.tv_aboutme_version);
		versionText.setText(getVersionName(this));
	}

	private String getVersionName(Context context) {
		// "1.0.0" is returned only when the package lookup throws.
		String version = "1.0.0";
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packInfo = packageManager.getPackageInfo(
					context.getPackageName(), 0);
			version = packInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}

	public void update(View view) {
		if (checkClick(view.getId())) {
			UpdateHelper.checkForUpdate(this, false);
		}
	}

	public void phone(View view) {
		// When checkClick refuses the click, no dialog appears.
		if (!checkClick(view.getId())) {
			return;
		}
		showPhoneDialog("客服电话：" + servicePhone);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		UpdateHelper.stopUpdate(this);
	}

	private void showPhoneDialog(String msg) {
		AppUtils.showPhoneDialog(this, msg, servicePhone);
	}

	public void phone() {
		if (servicePhone != null) {
			// Strips dashes and spaces before dialing, so "1-23 45" becomes "12345".
			String numberStr = servicePhone.replace("-", "").replace(" ", "")
					.trim();
			// A CALL intent dials at once and needs the CALL_PHONE permission.
			startActivity(new Intent("android.intent.action.CALL", Uri
					.parse("tel:" + numberStr)));
		} else {
			ToastUtils.getInstant().show(this, "网络忙，未获取到客服电话");
		}
	}
}
