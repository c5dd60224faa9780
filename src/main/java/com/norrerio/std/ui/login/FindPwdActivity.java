/*
 * Runs the first step of resetting the login password by phone. getVerifyCode asks the server to
 * send a code to the typed number. next() posts the number, the code and userId for checking, and
 * FindPwdVerifyCallback handles the reply. A resend countdown runs through PwdCountDownTimer.
 * onDestroy saves its remaining time and the save moment in the "config" preferences, and onCreate
 * reads them back, so on reopening only the time not yet elapsed is resumed. A receiver for the
 * "com.norrerio.std.ui.setting.login" action is registered in initView and unregistered in
 * onDestroy.
 */
package com.norrerio.std.ui.login;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norrerio.std.BaseActivity;
import com.norrerio.std.R;
import com.norrerio.std.utils.DialogUtils;
import com.norrerio.std.utils.HttpClient;
import com.norrerio.std.utils.RequestParams;
import com.norrerio.std.utils.ValidateUtils;

public class FindPwdActivity extends BaseActivity
{

    /**
     * Non-null once a countdown has started; onDestroy treats this as the sign that a countdown
     * must be saved and cancelled.
     */
    private CountDownTimer countDownTimer;
    EditText phoneEdit;
    private EditText verifyCodeEdit;
    Button getCodeButton;
    /**
     * Package-private; next() will not post while it is null or empty.
     */
    String userId;
    /**
     * Starts at 60000 ms, but restoreCountDown overwrites it with the stored value, which is 0
     * when nothing was saved.
     */
    long remainTime = 60000L;
    private long lastTime;
    private SharedPreferences prefs;
    private BroadcastReceiver receiver;

    public FindPwdActivity()
    {
        // Created in the constructor so the same instance is registered in initView and
        // unregistered in onDestroy.
        receiver = new PwdResetReceiver(this);
    }

    private void startCountDown(long millisInFuture)
    {
        // Ticks every 1000 ms; the handle is kept so that onDestroy can cancel the timer.
        countDownTimer = (new PwdCountDownTimer(this, millisInFuture, 1000L)).start();
    }

    private void restoreCountDown()
    {
        remainTime = prefs.getLong("findPwdremainTime", 0L);
        lastTime = prefs.getLong("findLastTime", 0L);
        long currentTime = System.currentTimeMillis();
        // Subtracts the time spent away. For example, 45000 ms stored and saved 20000 ms ago gives
        // 25000 ms, which is resumed. After 50000 ms away the result is negative and no timer
        // starts. With nothing stored, both values are 0 and the result is negative.
        long realRemainTime = remainTime - (currentTime - lastTime);
        if(realRemainTime > 0L)
            startCountDown(realRemainTime);
    }

    /**
     * Used before requesting a code. The length test runs on untrimmed text, so a number with
     * surrounding spaces fails as a format error before validatePhone sees the trimmed value.
     */
    private boolean checkPhone()
    {
        boolean flag = false;
        boolean b = false;
        if(phoneEdit.getText().toString().isEmpty())
            DialogUtils.showOneBtnDialog(this, getString(R.string.tip_null_phone), flag);
        else
        if(phoneEdit.getText().toString().length() != 11)
            DialogUtils.showOneBtnDialog(this, getString(R.string.phone_num_error), flag);
        else
        if(!ValidateUtils.validatePhone(phoneEdit.getText().toString().trim()))
            DialogUtils.showOneBtnDialog(this, getString(R.string.phone_num_error), flag);
        else
            b = true;
        return b;
    }

    /**
     * Used before checking the code. Here the phone goes through isMobileNO with no length test,
     * and then the code and the userId must both be present. The first failure shows its dialog
     * and the method returns false.
     */
    private boolean checkVerifyInput()
    {
        boolean flag = false;
        boolean b = false;
        if(phoneEdit.getText().toString().isEmpty())
            DialogUtils.showOneBtnDialog(this, getString(R.string.tip_null_phone), flag);
        else
        if(!ValidateUtils.isMobileNO(phoneEdit.getText().toString().trim()))
            DialogUtils.showOneBtnDialog(this, getString(R.string.phone_num_error), flag);
        else
        if(verifyCodeEdit.getText().toString().isEmpty())
            DialogUtils.showOneBtnDialog(this, getString(R.string.tip_null_phoneCode), flag);
        else
        if(userId == null || ("".equals(userId)))
            DialogUtils.showOneBtnDialog(this, "您还没获取验证码，请先获取验证码", flag);
        else
            b = true;
        return b;
    }

    private void register()
    {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.norrerio.std.ui.setting.login");
        // Registered whenever initView runs; onDestroy unregisters it once.
        registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void initView()
    {
    	TextView textView=null;
        super.initView();
        textView=(TextView)findViewById(R.id.tv_title);
        textView.setText(R.string.find_login);
        phoneEdit = (EditText)findViewById(R.id.et_account);
        verifyCodeEdit=(EditText)findViewById(R.id.et_verify_code);
        getCodeButton =(Button)findViewById(R.id.btn_send_thx);
        register();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Every result code reaches default and returns, so no result is acted on here.
        switch(resultCode){
        default:
            return;
        }
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_pwd_reset);
        needLoginCheck = false;
        // Mode 0 is MODE_PRIVATE. The "config" file also holds the other screens' countdowns under
        // their own keys.
        prefs = getSharedPreferences("config", 0);
        initView();
        // prefs must be assigned before this call, because the restore reads from it.
        restoreCountDown();
    }

    @Override
    protected void onDestroy()
    {
        if(countDownTimer != null)
        {
            lastTime = System.currentTimeMillis();
            // commit() writes synchronously, so the values are stored before the activity is torn
            // down.
            prefs.edit().putLong("findPwdremainTime", remainTime).putLong("findLastTime", lastTime).commit();
            countDownTimer.cancel();
        }
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch(keyCode){
        // 4 is KEYCODE_BACK; after finish() the event still goes on to super.onKeyDown.
        case 4:
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void getVerifyCode(View view)
    {
        if(checkClick(view.getId()) && checkPhone())
        {
            RequestParams requestParams = new RequestParams();
            requestParams.put("dome", phoneEdit.getText().toString());
            // checkClick must pass before the phone check; the number is sent untrimmed under the
            // "dome" key.
            HttpClient.getInstance().post("https://www.p2p-lending.example/app/platinfo/v1/resetVerifyCodeNoLogin", requestParams, new FindPwdCodeCallback(this));
        }
    }

    public void next(View view)
    {
        if(checkClick(view.getId()) && checkVerifyInput())
        {
            RequestParams requestParams = new RequestParams();
            requestParams.put("dome", phoneEdit.getText().toString());
            requestParams.put("verifyCode", verifyCodeEdit.getText().toString());
            requestParams.put("userId", userId);
            requestParams.put("type", "login_pwd_by_mobile");
            HttpClient.getInstance().post("https://www.p2p-lending.example/app/platinfo/v1/resetCheckVerifyCode", requestParams, new FindPwdVerifyCallback(this));
        }
    }

}
