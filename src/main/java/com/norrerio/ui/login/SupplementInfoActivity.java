/*
 * Finishes registration for a phone number verified on an earlier screen, collecting a password,
 * its confirmation and an optional invite code. onCreate reads the phone and verification code
 * from the launching intent. submit validates the input and posts a registration request, handing
 * the password and account name to a callback that handles the reply. Validation stops at the
 * first failed rule and shows a single dialog for it.
 */
package com.norrerio.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norrerio.R;
import com.norrerio.beans.LockPwd;
import com.norrerio.beans.UserInfo;
import com.norrerio.db.DbUtils;
import com.norrerio.http.HttpClient;
import com.norrerio.http.RequestParams;
import com.norrerio.ui.common.BaseActivity;
import com.norrerio.utils.DialogUtils;
import com.norrerio.utils.PwdValidator;

public class SupplementInfoActivity extends BaseActivity {
    DbUtils dbUtils;
    UserInfo userInfo;
    LockPwd lockPwd;
    private String verifyCode;
    String phone;
    private EditText nameInput;
    private EditText pwdInput;
    private EditText confirmPwdInput;
    private EditText inviteCodeInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplement_info);
        lockEnabled = false;
        initViews();
        // Either extra is null if the launcher omitted it; a missing phone is caught later by
        // validateInput.
        phone = getIntent().getStringExtra("phone");
        verifyCode = getIntent().getStringExtra("verifyCode");
    }

    @Override
    protected void initViews() {
        super.initViews();
        // 显示标题
        TextView titleText = (TextView) findViewById(R.id.title_tv);
        titleText.setText(R.string.supplement_info);

        nameInput = (EditText) findViewById(R.id.nickname_et);
        pwdInput = (EditText) findViewById(R.id.pwd_et);
        confirmPwdInput = (EditText) findViewById(R.id.confirm_pwd_et);
        inviteCodeInput = (EditText) findViewById(R.id.inviter_number_et);
    }

    public void submit(View view) {
        // A false result from the inherited checkClick ends the submit before any validation or
        // request.
        if (!checkClick(view.getId())) {
            return;
        }
        if (!validateInput()) {
            return;
        }
        // The account name sent is the phone number itself, not text from the nickname field.
        String nickName = phone;
        String pwd = pwdInput.getText().toString();
        String inviteCode = inviteCodeInput.getText().toString();
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("verifyCode", verifyCode);
        params.put("accountName", nickName);
        params.put("onePwd", pwd);
        // The code goes under the key "inventCode" only when non-empty; an empty field leaves the
        // key out of the request.
        if (!TextUtils.isEmpty(inviteCode))
            params.put("inventCode", inviteCode);
        HttpClient.getInstance().post("/user/v1/userRegister", params, new SupplementInfoRegisterCallback(this, pwd, nickName));
    }

    /**
     * Checks run in a fixed order: phone present, password non-empty, password accepted by
     * PwdValidator, confirmation non-empty, both equal, then no space. For example, a blank
     * password reports the empty-password message and never reaches the format check.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(phone)) {
            DialogUtils.showOneBtnDialog(this, getString(R.string.phone_empty));
            return false;
        }

        String pwd = pwdInput.getText().toString();

        if (TextUtils.isEmpty(pwd)) {
            DialogUtils.showOneBtnDialog(this, getString(R.string.warn_pwd_empty));
            return false;
        }

        if (!PwdValidator.validateLoginPwd(pwd)) {
            DialogUtils.showOneBtnDialog(this, getString(R.string.warn_pwd_format));
            return false;
        }

        String confirmPwd = confirmPwdInput.getText().toString();
        if (TextUtils.isEmpty(confirmPwd)) {
            DialogUtils.showOneBtnDialog(this, getString(R.string.warn_confim_pwd));
            return false;
        }

        if (!TextUtils.equals(pwd, confirmPwd)) {
            DialogUtils.showOneBtnDialog(this, getString(R.string.confirm_pwd_not_match));
            return false;
        }

        if (pwd.contains(" ")) {
            DialogUtils.showOneBtnDialog(this, getString(R.string.warn_pwd_consists_space));
            return false;
        }
        return true;
    }
}
