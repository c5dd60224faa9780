/*
 * Deprecated password screen offering login-password change, a gesture-password reset and a
 * trading-password change. The latter two each open a dialog with one password field. Its confirm
 * button hands the field and dialog to a listener that checks the text off the UI thread, while
 * its cancel button closes the dialog. A receiver for the setting-login action is registered from
 * initViews and unregistered in onDestroy, so initViews must run once per instance to keep the two
 * calls paired.
 */
package com.norrerio.ui.setting;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.beans.UserInfo;
import com.norrerio.ui.common.BaseActivity;

@Deprecated
public class PwdManagerActivity extends BaseActivity {
	private Button gestureResetButton;
	private View gestureResetDivider;
	private UserInfo userInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pwd_manager);
		initViews();

	}

	@Override
	protected void initViews() {
		super.initViews();
		TextView title = (TextView) findViewById(R.id.common_title_bar_title);
		title.setText(R.string.pwd_manager);
		gestureResetButton = (Button) findViewById(R.id.setting_gesture_pwd_button);
		gestureResetDivider = findViewById(R.id.modify_gesture_pwd_divider);
		// Taken from the application; if it is null, the buttons below stay visible.
		userInfo = P2PApplication.getInstance().getUserInfo();
		// An empty deal password hides the button with id setting_gesture_pwd_button together with
		// its divider.
		if (userInfo != null && userInfo.isDealPwdEmpty()) {
			gestureResetButton.setVisibility(View.GONE);
			gestureResetDivider.setVisibility(View.GONE);
		}

		register();
	}

	public void modifyLoginPwd(View view) {
		// Proceeds only when checkClick accepts the view id.
		if (checkClick(view.getId())) {
			Intent intent = new Intent(this, ModifyLoginPwdActivity.class);
			startActivity(intent);
		}
	}

	public void reSetShouShi(View view) {
		if (checkClick(view.getId())) {
			showGestureResetDialog();
		}
	}

	/**
	 * Registration pairs with the unregisterReceiver call in onDestroy; registering again without
	 * unregistering would leave two registrations for one receiver.
	 */
	private void register() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.norrerio.ui.setting.login");
		registerReceiver(loginReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(loginReceiver);
		super.onDestroy();
	}

	/**
	 * 显示手势密码重置对话框
	 */
	private void showGestureResetDialog() {
		// The layout is inflated and set as the dialog view before show(), and then set again as
		// the window content after show(). The lookups below use window.findViewById, so they find
		// the views from that second inflation.
		View ver = View.inflate(PwdManagerActivity.this, R.layout.dialog_companytop_commit, null);
		AlertDialog dialog = new AlertDialog.Builder(PwdManagerActivity.this).create();
		dialog.setView(ver);
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_companytop_commit);
		EditText pwdInput = (EditText) window.findViewById(R.id.inputview);
		View cancel = window.findViewById(R.id.canlce_viewbtn);
		cancel.setOnClickListener(new DismissDialogListener(this, dialog));
		View commit = window.findViewById(R.id.commit_viewbtn);
		// The confirm listener gets the input field and the dialog so the verification it starts
		// can read the typed text and later close the prompt.
		commit.setOnClickListener(new VerifyPwdClickListener(this, pwdInput, dialog));
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
	}

	public void modifyTradingPwd(View view) {
		if (checkClick(view.getId())) {
			showTradingPwdDialog();
		}
	}

	private void showTradingPwdDialog() {
		// Same dialog construction as showGestureResetDialog; only the two listeners differ, and
		// they route confirm to VerifyTradingPwdTask.
		View ver = View.inflate(PwdManagerActivity.this, R.layout.dialog_companytop_commit, null);
		AlertDialog dialog = new AlertDialog.Builder(PwdManagerActivity.this).create();
		dialog.setView(ver);
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_companytop_commit);
		EditText oldLoginPwd = (EditText) window.findViewById(R.id.inputview);
		View cancel = window.findViewById(R.id.canlce_viewbtn);
		cancel.setOnClickListener(new TradingPwdCancelListener(this, dialog));
		View commit = window.findViewById(R.id.commit_viewbtn);
		commit.setOnClickListener(new TradingPwdConfirmListener(this, oldLoginPwd, dialog));
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
	}

	/**
	 * Created during construction, before onCreate, so register() and onDestroy always see a
	 * non-null receiver.
	 */
	private BroadcastReceiver loginReceiver = new LogoutReceiver(this);

}
