/*
 * Lists preset accounts and logs in with the one that is tapped. AccountConfigLoader is started on
 * TaskExecutor during onCreate. A tap closes any open LoginActivity, sets the login type to other,
 * and passes the trimmed username and password to accountLogin, inherited from
 * ThirdPartyLoginActivity.
 */
package com.norrerio.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.beans.LOGIN_TYPE;
import com.norrerio.common.AppManager;
import com.norrerio.ui.login.LoginActivity;
import com.norrerio.ui.login.ThirdPartyLoginActivity;
import com.norrerio.utils.TaskExecutor;

import java.util.List;

public class DebugAccountActivity extends ThirdPartyLoginActivity implements
		AdapterView.OnItemClickListener {

	ListView accountList;
	/**
	 * Read by position on each tap, so it must be filled and must match the list rows before any
	 * item is clicked.
	 */
	List<AccountInfo> accounts;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.debug);
		initViews();
		initQqSdk();
	}

	@Override
	protected void initViews() {
		super.initViews();
		accountList = (ListView) findViewById(R.id.debug_list);
		accountList.setOnItemClickListener(this);
	}

	private void initQqSdk() {
		TaskExecutor
				.executeOnExecutor(new AccountConfigLoader(DebugAccountActivity.this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		AppManager.getAppManager().finishActivity(LoginActivity.class);
		String username = accounts.get(position).getUsername();
		String password = accounts.get(position).getPassword();
		P2PApplication.getInstance().setLoginType(LOGIN_TYPE.other);

		// Leading and trailing spaces are removed from both values before login.
		accountLogin(username.trim(), password.trim());
	}
}
