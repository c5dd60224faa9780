/*
 * Screen for setting a new login password during password recovery. It reads userId from the
 * launching Intent, validates the two typed passwords, and posts userId and newPwd to the reset
 * endpoint with LoginPwdSetCallback. saveLocalPwd is package-private and takes an int userId,
 * unlike the String field. It lazily creates dbUtils and then queues SaveLoginPwdTask on
 * TaskExecutor.
 */
package com.norrerio.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norrerio.R;
import com.norrerio.db.DbUtils;
import com.norrerio.http.HttpClient;
import com.norrerio.http.RequestParams;
import com.norrerio.ui.common.BaseActivity;
import com.norrerio.utils.DialogUtils;
import com.norrerio.utils.PwdValidator;
import com.norrerio.utils.TaskExecutor;

/**
 *    找回登录密码设置界面
 *
 */
public class SettingLoginPwdActivity extends BaseActivity {
	EditText newPwdInput;
	private EditText confirmPwdInput;
	String userId;
	DbUtils dbUtils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_login_pwd);
		// Null when the launching Intent has no userId extra.
		userId = getIntent().getStringExtra("userId");
		initViews();
	}

	@Override
	protected void initViews() {
		super.initViews();
		TextView title = (TextView) findViewById(R.id.common_title_bar_title);
		title.setText(R.string.setting_login_pwd);
		newPwdInput = (EditText) findViewById(R.id.setting_new_password_input);
		confirmPwdInput = (EditText) findViewById(R.id.setting_confirm_new_password_input);
	}

	public void confirm(View view) {
		if (checkClick(view.getId())) {
			// No request is sent unless every check in validateInput passes.
			if (validateInput()) {
				RequestParams params = new RequestParams();
				params.put("userId", userId);
				params.put("newPwd", newPwdInput.getText().toString());
				HttpClient.getInstance().post("/platinfo/v1/resetFindPwd", params, new LoginPwdSetCallback(this));
			}
		}
	}

	/**
	 * Checks run in a fixed order and stop at the first failure, each showing its own dialog. The
	 * order is: empty or blank new password, empty or blank confirmation, mismatch,
	 * PwdValidator.validateLoginPwd, length under 6, then spaces. For example, "abc12" typed twice
	 * passes the first three checks, then fails either the validator or the length check (5 is
	 * less than 6).
	 */
	private boolean validateInput() {
		String loginPwd = newPwdInput.getText().toString();
		String confirmPwd = confirmPwdInput.getText().toString();
		if (loginPwd.isEmpty() || loginPwd.trim().equals("")) {
			DialogUtils.showOneBtnDialog(this, getString(R.string.invalid_new_login_pwd));
			return false;
		}
		if (confirmPwd.isEmpty() || confirmPwd.trim().equals("")) {
			DialogUtils.showOneBtnDialog(this, getString(R.string.invalid_confirm_login_pwd));
			return false;
		}

		if (!loginPwd.equals(confirmPwd)) {
			DialogUtils.showOneBtnDialog(this, getString(R.string.non_match_two_input_pwd));
			return false;
		}
		if (!PwdValidator.validateLoginPwd(loginPwd)) {
			DialogUtils.showOneBtnDialog(this, getString(R.string.invalid_login_pwd));
			return false;
		}
		if (loginPwd.length() < 6) {
			DialogUtils.showOneBtnDialog(this, getString(R.string.invalid_login_pwd));
			return false;
		}
		// Only reached with equal strings, so the space test alone decides; a single space
		// anywhere rejects the input with invalid_login_pwd_2.
		if (loginPwd.equals(confirmPwd)
				&& (newPwdInput.getText().toString().contains(" ") || confirmPwdInput.getText().toString()
						.contains(" "))) {
			DialogUtils.showOneBtnDialog(this, getString(R.string.invalid_login_pwd_2));
			return false;

		}
		return true;
	}

	/**
	 * dbUtils is created on the calling thread before SaveLoginPwdTask is queued and is reused by
	 * later calls.
	 */
	final void saveLocalPwd(int userId, String pwd) {
		if (dbUtils == null) {
			dbUtils = DbUtils.create(this);
		}
		TaskExecutor.executeOnExecutor(new SaveLoginPwdTask(this, userId, pwd));
	}
}
