/*
 * Screen for adding a trading password. After validation, it posts the new password as dealPwd to
 * the add-deal-password endpoint, and TradingPwdSetCallback handles the reply.
 */
package com.norrerio.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norrerio.R;
import com.norrerio.http.HttpClient;
import com.norrerio.http.RequestParams;
import com.norrerio.ui.common.BaseActivity;
import com.norrerio.utils.DialogUtils;
import com.norrerio.utils.PwdValidator;

/**
 *    交易密码设置界面
 *
 */
public class SettingTradingPwdActivity extends BaseActivity {
	private EditText newPwdInput;
	private EditText confirmPwdInput;
	private String userId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_trading_pwd);
		userId = getIntent().getStringExtra("userId");
		initViews();
	}

	@Override
	protected void initViews() {
		super.initViews();
		TextView title = (TextView) findViewById(R.id.common_title_bar_title);
		title.setText(R.string.setting_trading_pwd);
		newPwdInput = (EditText) findViewById(R.id.setting_new_password_input);
		confirmPwdInput = (EditText) findViewById(R.id.setting_confirm_new_password_input);
	}

	// 确认按钮点击
	public void confirm(View view) {
		if (checkClick(view.getId())) {
			// No request is sent unless every check in validateInput passes.
			if (validateInput()) {
				RequestParams params = new RequestParams();
				params.put("dealPwd", newPwdInput.getText().toString());
				HttpClient.getInstance()
						.post("/user/v1/secrurityAddDealPwd", params, new TradingPwdSetCallback(this));
			}
		}
	}

	/**
	 * Checks run in a fixed order and stop at the first failure, each showing its own dialog. The
	 * order is: empty or blank new password, empty or blank confirmation, mismatch,
	 * PwdValidator.validatePaymenPwd, length under 6, then spaces. For example, "12345" typed
	 * twice passes the first three checks and then fails the validator or the length check (5 is
	 * less than 6) with invalid_trading_pwd.
	 */
	private boolean validateInput() {
		String loginPwd = newPwdInput.getText().toString();
		String confirmPwd = confirmPwdInput.getText().toString();

		if (loginPwd.isEmpty() || loginPwd.trim().equals("")) {
			DialogUtils.showOneBtnDialog(this, getString(R.string.invalid_new_trading_pwd));
			return false;
		}
		if (confirmPwd.isEmpty() || confirmPwd.trim().equals("")) {
			DialogUtils.showOneBtnDialog(this, getString(R.string.invalid_confirm_trading_pwd));
			return false;
		}

		if (!loginPwd.equals(confirmPwd)) {
			DialogUtils.showOneBtnDialog(this, getString(R.string.non_match_two_input_pwd));
			return false;
		}
		if (!PwdValidator.validatePaymenPwd(loginPwd)) {
			DialogUtils.showOneBtnDialog(this, getString(R.string.invalid_trading_pwd));
			return false;
		}
		if (loginPwd.length() < 6) {
			DialogUtils.showOneBtnDialog(this, getString(R.string.invalid_trading_pwd));
			return false;
		}
		// Only reached with equal strings, so the inner space test alone decides; any space
		// rejects the input with invalid_trading_pwd_2.
		if (loginPwd.equals(confirmPwd) || loginPwd == confirmPwd) {
			if (loginPwd.contains(" ") || confirmPwd.contains(" ")) {
				DialogUtils.showOneBtnDialog(this, getString(R.string.invalid_trading_pwd_2));
				return false;
			}
		}
		return true;
	}
}
