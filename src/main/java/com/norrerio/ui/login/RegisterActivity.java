/*
 * Runs the first registration step: request an SMS code for a phone number, then submit the phone,
 * code and userId once the service terms are accepted. A CountDownTimer tracks a resend lock in
 * remainMillis. onDestroy writes the time left and a timestamp to the config preferences, and
 * onCreate restores them, so reopening the screen resumes the lock. getVerifyCode refuses while
 * remainMillis is positive, and next validates every input before posting to the shared
 * verify-code check endpoint with type mobile.
 */
package com.norrerio.ui.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.norrerio.R;
import com.norrerio.ui.common.BaseActivity;
import com.norrerio.utils.DialogUtils;
import com.norrerio.utils.PwdValidator;
import com.norrerio.utils.TokenUtils;
import com.norrerio.http.HttpClient;
import com.norrerio.http.RequestParams;

/**
 * @Description 注册 第一步
 *
 */
public class RegisterActivity extends BaseActivity {

    private CountDownTimer countDownTimer;
    private SharedPreferences configPrefs;
    /**
     * Milliseconds left before another code may be requested. restoreCountDown overwrites it
     * during onCreate, and each timer tick updates it.
     */
    private long remainMillis = 60 * 1000;
    /**
     * Wall-clock time at which remainMillis was last saved.
     */
    private long lastTimeMillis;

    EditText phoneEdit;
    EditText verifyCodeEdit;
    Button nextButton;
    private CheckBox protocolCheck;

    boolean isPaused;
    String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_enter_id);
        lockEnabled = false;
        configPrefs = getSharedPreferences("config", MODE_PRIVATE);
        userId = TokenUtils.getVerifyCodeUserId();
        initViews();
        restoreCountDown();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            // Stores what is left and when, so restoreCountDown can subtract the time spent away;
            // nothing is saved if no timer was ever started.
            lastTimeMillis = System.currentTimeMillis();
            configPrefs.edit().putLong("registerRemainTime", remainMillis).putLong("registerLastTime",
                    lastTimeMillis).commit();
            countDownTimer.cancel();
        }

        super.onDestroy();
    }


    @Override
    protected void initViews() {
        super.initViews();

        ((TextView) findViewById(R.id.title_tv)).setText(R.string.register_title);
        phoneEdit = (EditText) findViewById(R.id.register_phone_edit);

        // 传入手机号时，输入框中预先显示该手机号
        String phoneNum = getIntent().getStringExtra("phoneNum");
        if (phoneNum != null) {
            phoneEdit.setText(phoneNum);
            phoneEdit.setSelection(phoneNum.length());
        }

        verifyCodeEdit = (EditText) findViewById(R.id.register_verify_code_edit);
        nextButton = (Button) findViewById(R.id.next_btn);
        protocolCheck = (CheckBox) findViewById(R.id.protocol_check);
    }

    /**
     * Worked example: 40000 ms saved 15000 ms ago gives 40000 - 15000 = 25000, so a 25-second
     * timer restarts. With no saved values, both reads return 0 and remainMillis becomes minus the
     * current time. No timer starts, and the negative value lets getVerifyCode proceed.
     */
    private void restoreCountDown() {
        remainMillis = configPrefs.getLong("registerRemainTime", 0);
        lastTimeMillis = configPrefs.getLong("registerLastTime", 0);

        long currentTimeMillis = System.currentTimeMillis();
        remainMillis = remainMillis - (currentTimeMillis - lastTimeMillis);
        if (remainMillis > 0) {
            startCountDown(remainMillis);
        }
    }

    public void next(View v) {

        if (!checkClick(v.getId())) return;

        if (!checkInput(false)) return;

        RequestParams requestParams = new RequestParams();
        requestParams.put("dome", phoneEdit.getText().toString());
        requestParams.put("verifyCode", verifyCodeEdit.getText().toString());
        requestParams.put("userId", userId);
        // Type mobile marks the registration check at the shared endpoint.
        requestParams.put("type", "mobile");
        HttpClient.getInstance().post("/platinfo/v1/resetCheckVerifyCode", requestParams,
                new RegisterSubmitCallback(this));

    }

    /**
     * 跳过注册，前往登录
     */
    public void toLogin(View v) {
        finish();
    }

    /**
     * 查看注册用户协议
     */
    public void gotoProtocol(View v) {
        startActivity(new Intent(this, RegisterProtocolActivity.class));
    }


    public void getVerifyCode(View v) {
        if (!checkClick(v.getId())) return;

        // The tap is silently ignored while the countdown is still running.
        if (remainMillis > 0) return;

        if (!checkInput(true)) return;

        RequestParams requestParams = new RequestParams();
        requestParams.put("dome", phoneEdit.getText().toString());
        HttpClient.getInstance().post("/platinfo/v1/resetVerifyCodeRegister", requestParams,
                new RegisterVerifyCodeCallback(this));
    }

    /**
     * The phone must be non-empty and pass isMobileNO. For a submit, userId and the code must also
     * be non-empty, the code at least 6 characters and the protocol box ticked. The checks run in
     * that order, and a dialog appears at the first failure.
     */
    private boolean checkInput(boolean isGetVerifyCode) {
        String phone = phoneEdit.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            DialogUtils.showOneBtnDialog(this, getString(R.string.mobile_cannot_empty),
                    false);
            return false;
        }

        if (!PwdValidator.isMobileNO(phone)) {
            DialogUtils.showOneBtnDialog(this, getString(R.string.mobile_must_be_11_number),
                    false);
            return false;
        }

        if (isGetVerifyCode) return true;


        if (TextUtils.isEmpty(userId)) {
            DialogUtils
                    .showOneBtnDialog(this, "您还没获取验证码，请先获取验证码", false);
            return false;
        }

        String code = verifyCodeEdit.getText().toString();
        if (TextUtils.isEmpty(code)) {
            DialogUtils.showOneBtnDialog(this, getString(R.string.verifycode_cannot_empty),
                    false);
            return false;
        }

        if (code.length() < 6) {
            DialogUtils.showOneBtnDialog(this, "验证码输入有误，请重新输入", false);
            return false;
        }


        // Acceptance of the terms is checked last, only after the code passes.
        if (!protocolCheck.isChecked()) {
            DialogUtils.showOneBtnDialog(this, "请先阅读服务条款并勾选！", false);
            return false;
        }

        return true;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When isPaused is true, back calls onPause() instead of finishing; either way the
            // event then goes to the superclass.
            if (isPaused) {
                onPause();
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Ticks every 1000 ms and copies the time left into remainMillis. onFinish sets it to 0, which
     * reopens getVerifyCode. Each call replaces countDownTimer with the new timer.
     */
    final void startCountDown(long totalMillis) {
        countDownTimer = new CountDownTimer(totalMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainMillis = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                remainMillis = 0;
            }
        }.start();
    }


}
