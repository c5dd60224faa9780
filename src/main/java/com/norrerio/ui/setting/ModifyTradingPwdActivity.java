/*
 * Changes the trading password. confirm validates the old, new and confirm fields, then posts the
 * old and new values as "oldDealPwd" and "dealPwd" to the update endpoint;
 * ModifyTradingPwdCallback handles the reply. A link opens FindTradingPwdActivity for a result and
 * closes this screen at once.
 */
package com.norrerio.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norrerio.R;
import com.norrerio.http.HttpClient;
import com.norrerio.http.RequestParams;
import com.norrerio.ui.common.BaseActivity;
import com.norrerio.ui.login.FindTradingPwdActivity;
import com.norrerio.utils.DialogUtils;
import com.norrerio.utils.PwdValidator;

/**
 * 交易密码修改
 */
public class ModifyTradingPwdActivity extends BaseActivity {

	private EditText oldPwdInput;
	private EditText confirmPwdInput;
	private EditText newPwdInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_modify_pwd_pay);
		initViews();
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		TextView titileLabel = (TextView) findViewById(R.id.tv_titlebar_text);
		titileLabel.setText(R.string.setting_modify_trading_pwd);
		
		oldPwdInput = (EditText) findViewById(R.id.ed_modify_old_pwd_pay);
		newPwdInput = (EditText) findViewById(R.id.ed_modify_new_pwd_pay);
		confirmPwdInput = (EditText) findViewById(R.id.ed_modify_confirm_pwd_pay);
	}

	public void confirm(View view){
		if(checkClick(view.getId())){
			if(validateInputs()){
				RequestParams params = new RequestParams();
				params.put("oldDealPwd",oldPwdInput.getText().toString());
				params.put("dealPwd",newPwdInput.getText().toString());
						
				HttpClient.getInstance().post(
						"/user/v1/secrurityUpdateDealPwd",
						params,
						new ModifyTradingPwdCallback(this));
									
			}
		}
	}
	
	/**
	 * Stops at the first failed check and shows its dialog. The old, new and confirm fields must
	 * not be blank, the new value must pass the payment-password rule, new must equal confirm, and
	 * neither new nor confirm may contain a space. Unlike the login-password screen, the old value
	 * is only checked for being non-blank, not against the rule or for spaces.
	 */
	private boolean validateInputs() {
		boolean passed=false;
		// Text made only of spaces fails, since its trimmed text equals "".
		if (!oldPwdInput.getText().toString().isEmpty()
				&& !oldPwdInput.getText().toString().trim().equals("")) {
			if (!newPwdInput.getText().toString().isEmpty()
					&& !newPwdInput.getText().toString().trim().equals("")) {
				if (!confirmPwdInput.getText().toString().isEmpty()
						&& !confirmPwdInput.getText().toString().trim().equals("")) {
					// Only the new value is checked by validatePaymenPwd; the confirm value only
					// has to equal it.
					if (!PwdValidator.validatePaymenPwd(newPwdInput.getText().toString())) {
						DialogUtils.showOneBtnDialog(this, getString(R.string.set_trade_password_error));
					} else {
						// 新密码与确认密码须一致
						if (!newPwdInput.getText().toString().equals(confirmPwdInput.getText().toString())) {
							DialogUtils.showOneBtnDialog(this, getString(R.string.register_check_repeatpwd_wrong));
						} else {
							// 密码和确认密码都设置了并且正确且不为空格
							if (newPwdInput.getText().toString().equals(confirmPwdInput.getText().toString())) {
								// A space is refused here even when validatePaymenPwd accepted the
								// new value.
								if (newPwdInput.getText().toString().contains(" ")
										|| confirmPwdInput.getText().toString().contains(" ")) {
									DialogUtils.showOneBtnDialog(this,getString(R.string.trade_pwd_cannot_include_space));
								}else{
									passed=true;
								}
							}
						}
					}
				} else {
					DialogUtils.showOneBtnDialog(this, getString(R.string.input_confirm_set_trade_password_error));
				}
			} else {
				DialogUtils.showOneBtnDialog(this, getString(R.string.input_set_trade_password_error));
			}
		} else {
			DialogUtils.showOneBtnDialog(this, getString(R.string.input_old_trade_password_error));
		}
		return passed;
	}

	public void gotoFindPwd(View view) {
		if(checkClick(view.getId())){
			// Launches with request code 275, then finishes at once, so this screen does not stay
			// behind the find-password screen.
			startActivityForResult(new Intent(ModifyTradingPwdActivity.this,FindTradingPwdActivity.class), 275);
			this.finish();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The switch compares resultCode, not requestCode, with 275; every result is then passed
		// on to the superclass.
		switch(resultCode){
		case 275:
			this.finish();
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
