/*
 * Runs the first step of resetting the trading password, reusing the phone-verification layout:
 * request an SMS code for the phone, then submit the phone, code and userId for checking. Both
 * actions validate through checkInput and post through HttpClient with callbacks that hold this
 * activity. An activity result with result code 275 finishes this screen, and onDestroy cancels
 * the countdown timer started by startCountDown.
 */
package com.norrerio.ui.login;

import android.content.Intent;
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
 * @Description 重置交易密码 第一步
 *
 */
public class FindTradingPwdActivity extends BaseActivity {

    private CountDownTimer countDownTimer;

    EditText phoneEdit;

    private EditText verifyCodeEdit;


    Button nextButton;
    String userId;

    /**
     * Default countdown length: 60 * 1000 = 60000 ms.
     */
    long countdownMillis = 60 * 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_phone);

        lockEnabled = false;
        initViews();
        loadUserId();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        super.onDestroy();
    }

    @Override
    protected void initViews() {
        super.initViews();

        ((TextView) findViewById(R.id.title_tv)).setText(R.string.acc_pwd_reset);
        phoneEdit = (EditText) findViewById(R.id.phone_edit);
        verifyCodeEdit = (EditText) findViewById(R.id.verify_code_edit);
        nextButton = (Button) findViewById(R.id.next_btn);
    }

    /**
     * Takes userId from TokenUtils once, at creation; while it is empty, next() asks the user to
     * get a code first.
     */
    private void loadUserId() {
        userId = TokenUtils.getVerifyCodeUserId();
    }

    public void getVerifyCode(View v) {
        if (!checkClick(v.getId())) return;

        if (!checkInput(true)) return;

        RequestParams requestParams = new RequestParams();
        requestParams.put("dome", phoneEdit.getText().toString());
        // Only the phone, under "dome", is posted to the trading-password code endpoint.
        HttpClient.getInstance().post("/platinfo/v1/resetVerifyCodeDeal", requestParams,
                new FindTradingPwdCodeCallback(this));
    }

    /**
     * Checks run in the same order as the login reset: the phone must be non-empty, exactly 11
     * characters and pass validatePhone; for a submit, userId and the code must also be non-empty.
     * Unlike that flow, a code of any non-empty length is accepted here.
     */
    private boolean checkInput(boolean isGetVerifyCode) {
        String phone = phoneEdit.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            DialogUtils.showOneBtnDialog(this, getString(R.string.mobile_cannot_empty),
                    false);
            return false;
        }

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

        // Getting a code needs only a valid phone.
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

        return true;
    }

    public void next(View v) {
        if (!checkClick(v.getId())) return;

        if (!checkInput(false)) return;

        RequestParams requestParams = new RequestParams();
        requestParams.put("dome", phoneEdit.getText().toString());
        requestParams.put("verifyCode", verifyCodeEdit.getText().toString());
        requestParams.put("userId", userId);
        // The type value distinguishes this flow at the shared resetCheckVerifyCode endpoint.
        requestParams.put("type", "withdraw_pwd_by_mobile");
        HttpClient.getInstance().post("/platinfo/v1/resetCheckVerifyCode", requestParams,
                new FindTradingPwdResetCallback(this));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on resultCode, not requestCode, so any returning activity that reports 275
        // closes this screen; every other result leaves it open.
        switch (resultCode) {
            case 275:
                finish();
                break;
            default:
                // do nothing;
                break;
        }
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
     * Replaces countDownTimer with a timer over totalMillis that ticks every 1000 ms; onDestroy
     * cancels the latest one.
     */
    final void startCountDown(long totalMillis) {
        countDownTimer = new FindTradingPwdCountDownTimer(this, totalMillis, 1000);
        countDownTimer.start();
    }

}
