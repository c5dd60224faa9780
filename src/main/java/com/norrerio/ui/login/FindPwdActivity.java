/*
 * Runs the first step of resetting the login password by mobile number: the user asks for an SMS
 * code, then submits the phone, the code and the stored verify-code userId for checking.
 * getVerifyCode and next both go through checkInput, which checks only the phone for the first and
 * also the userId and code for the second; each then posts through HttpClient with a callback
 * holding this activity. A receiver registered in onCreate and released in onDestroy listens for a
 * login broadcast, and onDestroy also cancels the resend timer created by startCountDown.
 */
package com.norrerio.ui.login;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norrerio.R;
import com.norrerio.http.HttpClient;
import com.norrerio.http.RequestParams;
import com.norrerio.ui.common.BaseActivity;
import com.norrerio.utils.DialogUtils;
import com.norrerio.utils.PwdValidator;
import com.norrerio.utils.TokenUtils;

/**
 * @Description 重置登录密码 第一步
 *
 */
public class FindPwdActivity extends BaseActivity {

    private CountDownTimer countDownTimer;
    /**
     * Created along with the activity, so onDestroy can unregister the same instance that
     * register() added.
     */
    private BroadcastReceiver pwdResetReceiver = new LoginFinishReceiver(this);

    EditText phoneEdit;

    private EditText verifyCodeEdit;


    Button nextButton;
    String userId;

    /**
     * Default countdown length: 60 * 1000 = 60000 ms, i.e. 60 seconds.
     */
    long countdownMillis = 60 * 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_phone);
        lockEnabled = false;
        initViews();
        // userId is read once here, and next() refuses to submit while it is empty.
        userId = TokenUtils.getVerifyCodeUserId();
        register();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        unregisterReceiver(pwdResetReceiver);

        super.onDestroy();
    }

    @Override
    protected void initViews() {
        super.initViews();

        ((TextView) findViewById(R.id.title_tv)).setText(R.string.login_pwd_reset);

        phoneEdit = (EditText) findViewById(R.id.phone_edit);
        verifyCodeEdit = (EditText) findViewById(R.id.verify_code_edit);
        nextButton = (Button) findViewById(R.id.next_btn);
    }

    public void getVerifyCode(View v) {
        if (!checkClick(v.getId())) return;

        if (!checkInput(true)) return;

        RequestParams requestParams = new RequestParams();
        // The phone number is sent under the key "dome"; only the phone is validated before a code
        // is requested.
        requestParams.put("dome", phoneEdit.getText().toString());
        HttpClient.getInstance().post("/platinfo/v1/resetVerifyCodeNoLogin", requestParams,
                new FindPwdCodeCallback(this));
    }

    /**
     * Returns true only when every check passes; at the first failure it shows a one-button dialog
     * and returns false. With isGetVerifyCode true, only the phone checks run.
     */
    private boolean checkInput(boolean isGetVerifyCode) {
        String phone = phoneEdit.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            DialogUtils.showOneBtnDialog(this, getString(R.string.mobile_cannot_empty),
                    false);
            return false;
        }
        // The phone must be exactly 11 characters. A 10- or 12-character entry stops here before
        // validatePhone runs, though both checks show the same message.
        if (phone.length() != 11) {
            DialogUtils.showOneBtnDialog(this, getString(R.string.mobile_must_be_11_number),
                    false);
            return false;
        }
        if (!PwdValidator.validatePhone(phone)) {
            DialogUtils.showOneBtnDialog(this, getString(R.string.mobile_must_be_11_number),
                    false);
            return false;
        }

        if (isGetVerifyCode) return true;

        String code = verifyCodeEdit.getText().toString();

        // An empty userId means no code has been issued yet, so the code field is not examined.
        if (TextUtils.isEmpty(userId)) {
            DialogUtils
                    .showOneBtnDialog(this, "您还没获取验证码，请先获取验证码", false);
            return false;
        }

        if (TextUtils.isEmpty(code)) {
            DialogUtils.showOneBtnDialog(this, getString(R.string.verifycode_cannot_empty),
                    false);
            return false;
        }

        // Codes shorter than 6 characters are rejected; longer ones are passed on to the server.
        if (code.length() < 6) {
            DialogUtils.showOneBtnDialog(this, "验证码输入有误，请重新输入", false);
            return false;
        }

        return true;
    }

    public void next(View v) {
        if (!checkClick(v.getId())) return;

        if (!checkInput(false)) return;

        RequestParams requestParams = new RequestParams();
        requestParams.put("dome", phoneEdit.getText().toString());
        requestParams.put("verifyCode", verifyCodeEdit.getText().toString());
        requestParams.put("userId", userId);
        // The type value tells the shared resetCheckVerifyCode endpoint which flow this is.
        // Registration and the trading-password reset post other values to the same path.
        requestParams.put("type", "login_pwd_by_mobile");
        HttpClient.getInstance().post("/platinfo/v1/resetCheckVerifyCode", requestParams,
                new FindPwdResetCallback(this));
    }

    private void register() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.norrerio.ui.setting.login");
        registerReceiver(pwdResetReceiver, intentFilter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity explicitly, and the event is still passed to the superclass
        // handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Replaces countDownTimer with a new timer that runs for totalMillis and ticks every 1000 ms;
     * onDestroy cancels whichever timer was started last.
     */
    final void startCountDown(long totalMillis) {
        countDownTimer = new FindPwdCountDownTimer(this, totalMillis, 1000);
        countDownTimer.start();
    }

}
