/*
 * Provides the phone and password login screen. The phone field is pre-filled from the "username"
 * entry in the "userInfo" preferences. login() validates the input, records the login type as
 * other, and passes the trimmed phone and the raw password to doLogin from BaseLoginActivity. The
 * find-password and register links open their own activities after checkClick passes.
 */
package com.norrerio.std.ui.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norrerio.std.P2PApplication;
import com.norrerio.std.R;
import com.norrerio.std.beans.LOGIN_TYPE;
import com.norrerio.std.utils.DialogUtils;
import com.norrerio.std.utils.ToastUtils;

public class LoginActivity extends BaseLoginActivity
{

    private EditText phoneEdit;
    private EditText passwordEdit;

    /**
     * Checks run in order: a blank phone, then a blank password, then a space inside the phone. A
     * whitespace-only value counts as blank, while a password with spaces inside is accepted.
     */
    private boolean checkLoginInput()
    {
        boolean b = false;
        if(phoneEdit.getText().toString().isEmpty() || phoneEdit.getText().toString().trim().equals(""))
        {
            DialogUtils.showOneBtnDialog(this, getString(R.string.phone_null));
            phoneEdit.findFocus();
        } else
        if(passwordEdit.getText().toString().isEmpty() || passwordEdit.getText().toString().trim().equals(""))
        {
            DialogUtils.showOneBtnDialog(this, getString(R.string.phone_password_null));
            passwordEdit.findFocus();
        } else
        if(phoneEdit.getText().toString().contains(" "))
        {
            ToastUtils.getInstant().show(this, getString(R.string.phone_num_not_space));
            phoneEdit.findFocus();
        } else
        {
            b = true;
        }
        return b;
    }

    @Override
    protected void initView()
    {
    	TextView textView=null;
        super.initView();
        textView=(TextView)findViewById(R.id.tv_title);
        textView.setText(R.string.phone_login);
        phoneEdit=(EditText)findViewById(R.id.et_login_account);
        passwordEdit=(EditText)findViewById(R.id.et_password);
        // Passing this requires the activity to be a View.OnClickListener, so taps on both links
        // go to its onClick.
        findViewById(R.id.tv_find_password).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
        SharedPreferences prefs = getSharedPreferences("userInfo",MODE_PRIVATE);
        // The field is left empty when no username has been saved.
        phoneEdit.setText(prefs.getString("username", ""));
    }

    public void gotoFindPwd(View view)
    {
    	if(checkClick(view.getId()))
            startActivity(new Intent(this, FindPwdActivity.class));
    }

    public void login(View view)
    {
    	if (checkClick(view.getId()) && checkLoginInput()) {
			// The login type is set before doLogin starts, so the login code can read it.
			P2PApplication.getInstance().setLoginType(LOGIN_TYPE.other);
			// Only the phone is trimmed; the password is sent exactly as typed, including leading
			// or trailing spaces.
			doLogin(phoneEdit.getText().toString().trim(), passwordEdit
					.getText().toString());
		}
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_manual_login);
        // Read before initView; the value is false when the Intent has no "removePwd" extra.
        removePwd = this.getIntent().getBooleanExtra("removePwd",false);
        initView();
    }


    public void register(View view)
    {
    	if(checkClick(view.getId()))
            startActivity(new Intent(this, RegisterActivity.class));
    }

}
