/*
 * Changes the login password: confirm validates the three fields and posts the old and new
 * password, and ModifyLoginPwdCallback handles the reply. Further steps are meant to be called
 * from outside the activity. clearLoginState removes the stored cookie and all WebView cookies,
 * then starts ModifyLoginPwdLogoutThread. logout posts to the logout endpoint. saveAccount hands a
 * local account id and password to a background task. A broadcast receiver for the
 * "com.norrerio.ui.setting.login" action is registered during initViews and unregistered in
 * onDestroy.
 */
package com.norrerio.ui.setting;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.EditText;
import android.widget.TextView;

import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.db.DbUtils;
import com.norrerio.http.HttpClient;
import com.norrerio.http.RequestParams;
import com.norrerio.ui.common.BaseActivity;
import com.norrerio.ui.login.FindPwdActivity;
import com.norrerio.utils.DialogUtils;
import com.norrerio.utils.PwdValidator;
import com.norrerio.utils.TaskExecutor;

public class ModifyLoginPwdActivity extends BaseActivity {
	
	private EditText oldPwdInput;
	private EditText confirmPwdInput;
	/**
	 * Package-visible, unlike the other two inputs, so other classes in this package can read it.
	 */
	EditText newPwdInput;
	/**
	 * Created on the first saveAccount call and null until then.
	 */
	DbUtils dbUtils;
	
	/**
	 * Created with the activity; it must stay registered from register until onDestroy unregisters
	 * it.
	 */
	private BroadcastReceiver loginReceiver = new ModifyPwdFinishReceiver(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_modify_pwd);
		initViews();
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		TextView titileLabel = (TextView) findViewById(R.id.tv_titlebar_text);
		titileLabel.setText(R.string.setting_modify_login_pwd);
		
		oldPwdInput = (EditText) findViewById(R.id.ed_modify_old_pwd); 
		newPwdInput = (EditText) findViewById(R.id.ed_modify_new_pwd);
		confirmPwdInput = (EditText) findViewById(R.id.ed_modify_confirm_pwd);
		// Registers the receiver during setup; this pairs with the unregister call in onDestroy.
		register();
	}

	public void confirm(View view){
		if(checkClick(view.getId())){
			// Nothing is sent unless every check passes; when one fails, validateInputs has
			// already shown the reason.
			if(validateInputs()){
				RequestParams params = new RequestParams();
				// The raw, untrimmed text is sent; validation has already refused spaces in the
				// old, new and confirm values.
				params.put("oldPwd",oldPwdInput.getText().toString());
				params.put("newPwd",newPwdInput.getText().toString());
						
				HttpClient.getInstance().post(
						"/user/v1/secrurityModifyPwd",
						params,
						new ModifyLoginPwdCallback(this));
									
			}
		}
	}
	final void clearLoginState() {
		// Removes only the "jia_cookie" entry; apply writes the change asynchronously.
		P2PApplication.getInstance().userPrefs.edit().remove("jia_cookie").apply();
		// CookieSyncManager.getInstance throws unless createInstance ran first; sync then writes
		// the cookie removal to storage.
		CookieSyncManager.createInstance(getApplicationContext());
		CookieManager.getInstance().removeAllCookie();
		CookieSyncManager.getInstance().sync();
		
		// The logout thread starts only after the cookies are cleared.
		startRestartTask();
	}

	private void startRestartTask() {
		new ModifyLoginPwdLogoutThread(this).start();
	}
	
	/**
	 * 校验新旧密码规则 如果不通过 给出提示
	 */
	private boolean validateInputs() {
		// The checks run in a fixed order, stop at the first problem and show one dialog. First,
		// the old, new and confirm fields must not be blank. Next, both the old and the new value
		// must pass the login-password rule. Then the new value must equal confirm, the old value
		// must contain no space, and the new and confirm values must contain no space. Only after
		// all of these is true returned.
		boolean passed = false;
		// A field holding only spaces, such as "   ", counts as empty, because its trimmed text
		// equals "".
		if (!oldPwdInput.getText().toString().isEmpty() && !oldPwdInput.getText().toString().trim().equals("")) {
			if (!newPwdInput.getText().toString().isEmpty() && !newPwdInput.getText().toString().trim().equals("")) {
				if (!confirmPwdInput.getText().toString().isEmpty()&& !confirmPwdInput.getText().toString().trim().equals("")) {
					if (PwdValidator.validateLoginPwd(oldPwdInput.getText().toString()) && PwdValidator.validateLoginPwd(newPwdInput.getText().toString())) {
						// For example, new "abc12345" with confirm "abc12346" stops here with the
						// mismatch dialog, even when both values pass the rule.
						if (!newPwdInput.getText().toString().equals(confirmPwdInput.getText().toString())) {
							DialogUtils.showOneBtnDialog(this, getString(R.string.register_check_repeatpwd_wrong));
						} else  if(oldPwdInput.getText().toString().contains(" ")){
								            DialogUtils.showOneBtnDialog(this, getString(R.string.register_check_old_login_pwd_include_space));
								} else {
							if (newPwdInput.getText().toString().equals(confirmPwdInput.getText().toString())) {
								// A new password containing a space is refused here even when
								// validateLoginPwd accepted it.
								if (newPwdInput.getText().toString().contains(" ") || confirmPwdInput.getText().toString().contains(" ")) {
									DialogUtils.showOneBtnDialog(this, getString(R.string.login_pwd_cannot_include_space));
								} else {
									passed = true;
								}
							}
						}
					} else {
						DialogUtils.showOneBtnDialog(this, getString(R.string.register_check_loginpwd_style));
					}
				} else {
					DialogUtils.showOneBtnDialog(this, getString(R.string.login_input_for_confirm_login_pwd_guide));
				}
			} else {
				DialogUtils.showOneBtnDialog(this, getString(R.string.login_input_for_new_login_pwd_guide));
			}
		} else {
			DialogUtils.showOneBtnDialog(this, getString(R.string.login_input_for_old_login_pwd_guide));	
		}
		return passed;
	}
	public void gotoFindPwd(View view) {
		if (checkClick(view.getId())) {
			Intent intent = new Intent(this, FindPwdActivity.class);
			startActivity(intent);
		}
	}


	/**
	 * 注册loginReceiver
	 */
	private void register(){
		IntentFilter loginReceiverFilter = new IntentFilter();
		loginReceiverFilter.addAction("com.norrerio.ui.setting.login");
		registerReceiver(loginReceiver, loginReceiverFilter);
	}

	final void saveAccount(int localId, String pwd) {
		// dbUtils is created on the first call and reused by later calls; the save itself is
		// queued on TaskExecutor.
		if (dbUtils == null) {
			dbUtils = DbUtils.create(this);
		}
		TaskExecutor.executeOnExecutor(new ModifyLoginPwdSaveTask(this,localId,pwd));
	}
	
	@Override
	protected void onDestroy() {
		// Unregisters before super.onDestroy, matching the registration made during initViews.
		unregisterReceiver(loginReceiver);
		super.onDestroy();
	}
	/**
	 * 注销登录
	 */
	final void logout(){
		// The loading dialog is shown before the request, which carries no parameters;
		// ModifyLoginPwdLogoutCallback receives the reply.
		showLoadingDialog();
		RequestParams params = new RequestParams();
		HttpClient.getInstance().post(
				"/user/v1/userLogout", 
				params, 
				new ModifyLoginPwdLogoutCallback(this));
	}
}
