/*
 * Handles sign-in with an account and password, with other login paths inherited from
 * ThirdPartyLoginActivity. The account field is prefilled from the userInfo preferences. login()
 * validates both fields, marks the login type as other and hands off to the inherited
 * accountLogin. A receiver registered for the login broadcast action is removed in onDestroy.
 */
package com.norrerio.ui.login;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.beans.LOGIN_TYPE;
import com.norrerio.ui.setting.DebugAccountActivity;
import com.norrerio.utils.BroadcastActions;
import com.norrerio.utils.DialogUtils;
import com.norrerio.utils.ToastUtils;

public class LoginActivity extends ThirdPartyLoginActivity {


	private EditText accountEdit;
	private EditText passwordEdit;
	private BroadcastReceiver receiver;
	private boolean modifyLoginPwd;
	private ImageView backImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		initViews();
		initQqSdk();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();

		unregisterReceiver(receiver);


	}


	@Override
	protected void initViews() {
		super.initViews();
		// When the Modifi_loginPwd extra is true, the back icon gets a MainPageClickListener;
		// otherwise its click handling is left as the base setup made it.
		modifyLoginPwd = getIntent().getBooleanExtra("Modifi_loginPwd",false);
		backImage = (ImageView) findViewById(R.id.back_iv);
		if (modifyLoginPwd){
			backImage.setOnClickListener(new MainPageClickListener(LoginActivity.this));
		}
		((TextView) findViewById(R.id.title_tv)).setText(R.string.login_title);
		accountEdit = (EditText) findViewById(R.id.account_edit);
		passwordEdit = (EditText) findViewById(R.id.password_edit);

		// Prefills the last stored username, or leaves the field empty when none is saved.
		SharedPreferences sharedPreferences = getSharedPreferences("userInfo",
				MODE_PRIVATE);
		accountEdit.setText(sharedPreferences.getString("username", ""));
		TextView titleTv = (TextView) findViewById(R.id.title_tv);

		titleTv.setOnClickListener(new LoginClickListener(LoginActivity.this));


	}

	private void initQqSdk() {
		// Matches the shared login action together with the default category; the receiver holds
		// this activity.
		IntentFilter intentFilter = new IntentFilter(
				BroadcastActions.LOGIN_ACTION);
		intentFilter.addCategory(Intent.CATEGORY_DEFAULT);

		receiver = new LoginActivityFinishReceiver(this);

		registerReceiver(receiver, intentFilter);

	}



	


	final void onDebugClick() {
		startActivity(new Intent(this, DebugAccountActivity.class));
	}

	public void login(View v) {
		if (!checkClick(v.getId()))
			return;

		if (checkLoginInput()) {
			P2PApplication.getInstance().setLoginType(LOGIN_TYPE.other);
			// The account is trimmed before it is sent, while the password is sent exactly as
			// typed.
			accountLogin(accountEdit.getText().toString()
					.trim(), passwordEdit.getText().toString());
		}
	}

	public void register(View v) {
		if (!checkClick(v.getId()))
			return;

		startActivity(new Intent(this, RegisterActivity.class));
	}

	public void gotoFindPwd(View v) {
		if (!checkClick(v.getId()))
			return;

		startActivity(new Intent(this, FindPwdActivity.class));
	}



	private boolean checkLoginInput() {
		// 检查account和password是否为空
		if (TextUtils.isEmpty(accountEdit.getText().toString().trim())) {
			DialogUtils.showOneBtnDialog(this, getString(R.string.loginname_cannot_empty));
			accountEdit.findFocus();
			return false;
		}

		// Checks the untrimmed text, so leading or trailing spaces also block login even though
		// the value sent would be trimmed. This failure shows a toast, while the other checks use
		// dialogs.
		if (accountEdit.getText().toString().contains(" ")) {
			ToastUtils.getInstant().show(this, getString(R.string.loginname_cannot_space));
			accountEdit.findFocus();
			return false;
		}

		// A password of only spaces counts as empty, but a non-blank password is never trimmed.
		if (TextUtils.isEmpty(passwordEdit.getText().toString().trim())) {
			DialogUtils.showOneBtnDialog(this, getString(R.string.login_pwd_cannot_empty));
			passwordEdit.findFocus();
			return false;
		}

		return true;
	}

}
