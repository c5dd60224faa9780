/*
 * Collects an account name, a login password typed twice and an optional invite code, checks them
 * locally, then posts a registration request that also carries the phone number and verification
 * code handed in through the launching Intent. onCreate sets the layout, binds the input fields
 * through initViews and reads those two Intent extras. submit depends on all of that having run,
 * and it passes the typed account and password on to RegisterResponseHandler, which receives the
 * server reply.
 */
package com.norrerio.std.ui.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norrerio.p2p.db.DbUtils;
import com.norrerio.std.BaseActivity;
import com.norrerio.std.R;
import com.norrerio.std.beans.LockPwd;
import com.norrerio.std.beans.UserInfo;
import com.norrerio.std.utils.DialogUtils;
import com.norrerio.std.utils.HttpClient;
import com.norrerio.std.utils.RequestParams;
import com.norrerio.std.utils.ValidateUtils;

/**
 * 
 * 补充账户名、登录密码及邀请码并完成注册 Activity
 */
public class SupplementInfoActivity extends BaseActivity {
	private EditText inviteCodeEdit;
	private EditText accountEdit;
	private EditText passwordEdit;
	private EditText confirmPasswordEdit;

	private String phone;
	private String verifyCode;

	DbUtils dbUtils;

	UserInfo userInfo;

	LockPwd lockPwd;

	/**
	 * Rules are checked in a fixed order, and only the first failing rule shows a dialog. For
	 * example, if both the account and the password are empty, only the account_empty message
	 * appears. Returns true only when every rule passes.
	 */
	private boolean validateInputs() {
		boolean validateCount = false;
		if (accountEdit.getText().toString().isEmpty()) {
			DialogUtils.showOneBtnDialog(SupplementInfoActivity.this, getString(R.string.account_empty));
		} else if (!ValidateUtils.validateUserName(accountEdit.getText().toString())) {
			DialogUtils.showOneBtnDialog(SupplementInfoActivity.this, getString(R.string.register_verify_name));
		} else if (passwordEdit.getText().toString().isEmpty()) {
			DialogUtils.showOneBtnDialog(SupplementInfoActivity.this, getString(R.string.tips_input_one_password));
		} else if (!ValidateUtils.validateLoginPwd(passwordEdit.getText().toString())) {
			DialogUtils.showOneBtnDialog(SupplementInfoActivity.this, getString(R.string.verify_error_one_pwd));
		} else if (confirmPasswordEdit.getText().toString().isEmpty()) {
			DialogUtils.showOneBtnDialog(SupplementInfoActivity.this, getString(R.string.tips_input_duplicate_password));
		} else if (!passwordEdit.getText().toString().equals(confirmPasswordEdit.getText().toString())) {
			DialogUtils.showOneBtnDialog(SupplementInfoActivity.this, getString(R.string.tips_password_not_same));
		} else if (passwordEdit.getText().toString().equals(confirmPasswordEdit.getText().toString())
				&& passwordEdit.getText().toString().contains(" ") || confirmPasswordEdit.getText().toString().contains(" ")) {
			DialogUtils.showOneBtnDialog(SupplementInfoActivity.this, getString(R.string.verify_two_pwd_unvalidate));

		} else {
			validateCount = true;
		}
		return validateCount;
	}

	@Override
	protected void initViews() {
		super.initViews();
		TextView titleTxt = ((TextView) findViewById(R.id.title_textview));
		titleTxt.setText(R.string.complete_info);
		accountEdit = (EditText) findViewById(R.id.edittext_account);
		passwordEdit = (EditText) findViewById(R.id.password_input_edit);
		confirmPasswordEdit = (EditText) findViewById(R.id.confirm_password_input_edit);
		inviteCodeEdit = (EditText) findViewById(R.id.invite_code_input_edit);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.supplement_info_layout);
		enableLockCheck = false;
		initViews();

		// These values are never shown or edited on this screen. submit sends them unchanged as
		// the "phone" and "verifyCode" parameters.
		phone = getIntent().getStringExtra("phone");
		verifyCode = getIntent().getStringExtra("verifyCode");
	}

	/**
	 * 完成注册
	 */
	public void submit(View data) {
		// canClick decides by the clicked view's id, and submit returns without doing anything
		// when it refuses.
		if (!canClick(data.getId())) {
			return;
		}
		if (validateInputs()) {
			// The account and password are kept in final locals so they can be given to the
			// response handler along with the request.
			final String account = accountEdit.getText().toString();
			final String password = passwordEdit.getText().toString();
			final RequestParams params = new RequestParams();
			params.put("phone", phone);
			params.put("verifyCode", verifyCode);
			params.put("accountName", accountEdit.getText().toString());
			params.put("onePwd", passwordEdit.getText().toString());
			// The invite code is added only when the field is non-empty, so a blank field sends no
			// invite parameter at all.
			if (!inviteCodeEdit.getText().toString().isEmpty()) {
				params.put("inventCode", inviteCodeEdit.getText().toString());
			}
			String url = "https://www.lending-app.example/app/user/v1/userRegister";

			// 注册结果在回调中处理
			HttpClient.getInstance().post(url, params, new RegisterResponseHandler(this, password, account));

		}

	}
}
