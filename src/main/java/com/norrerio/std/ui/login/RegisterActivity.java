/*
 * Runs the first registration step. getVerifyCode checks only the phone, marks codeSent, and
 * requests a code. next() also requires that a code was requested, that the code field is filled
 * and that the protocol box is ticked, then posts the check with type "mobile" to
 * RegisterVerifyCallback. The resend countdown is saved to the "config" preferences in onDestroy
 * and resumed in onCreate. A phone number passed by the starting activity is pre-filled.
 */
package com.norrerio.std.ui.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.norrerio.std.BaseActivity;
import com.norrerio.std.R;
import com.norrerio.std.utils.DialogUtils;
import com.norrerio.std.utils.HttpClient;
import com.norrerio.std.utils.RequestParams;
import com.norrerio.std.utils.ValidateUtils;

public class RegisterActivity extends BaseActivity
{

    private CountDownTimer countDownTimer;
    private String phoneNum;
    
    private long remainTime = 60000L;
    private SharedPreferences prefs;
    EditText phoneEdit;
    EditText verifyCodeEdit;
    Button getCodeButton;
    private CheckBox protocolCheck;
    String userId;
    private long lastTime;
    

    /**
     * Set to true as soon as a code request is posted, before any reply arrives; next() refuses to
     * continue while it is false.
     */
    private boolean codeSent = false;
	/**
	 * When true, the back key calls onPause instead of finishing the activity.
	 */
	boolean pauseOnBack;

    private void startCountDown(long millisInFuture)
    {
        // Records the start amount and the start moment when the countdown begins. onDestroy saves
        // these as they are, and restore subtracts the time elapsed since then. For example, 60000
        // ms stored with lastTime 15000 ms ago resumes at 45000 ms.
        remainTime = millisInFuture;
        lastTime = System.currentTimeMillis();
        countDownTimer = (new RegisterCountDownTimer(this, millisInFuture, 1000L)).start();
    }

    /**
     * calcel adds the code checks and isCheck adds the protocol check. getVerifyCode passes
     * (false, false), so only the phone is checked; next passes (true, true).
     */
    private boolean checkRegisterInput(boolean calcel, boolean isCheck)
    {
        boolean flag = false;
        boolean b = false;
        if(phoneEdit.getText().toString().isEmpty())
            DialogUtils.showOneBtnDialog(this, getString(R.string.tip_null_phone), flag);
        else
        if(!ValidateUtils.isMobileNO(phoneEdit.getText().toString().trim()))
            DialogUtils.showOneBtnDialog(this, getString(R.string.phone_num_error), flag);
        else
        {
            if(calcel)
            {
            	if(!codeSent){
            		DialogUtils.showOneBtnDialog(this, "您还没获取验证码，请先获取验证码", flag);
            		// flag is false here, so each early return reports failure.
            		return flag;
            	}
                if(verifyCodeEdit.getText().toString().trim().length() == 0)
                {
                    DialogUtils.showOneBtnDialog(this, getString(R.string.tip_null_phoneCode), flag);
                    return flag;
                }
            }
            if(isCheck && !protocolCheck.isChecked())
                DialogUtils.showOneBtnDialog(this, "请先阅读服务条款并勾选！", flag);
            else
                b = true;
        }
        return b;
    }

    private void restoreCountDown()
    {
        remainTime = prefs.getLong("registerRemainTime", 0L);
        lastTime = prefs.getLong("registerLastTime", 0L);
        long currentTime = System.currentTimeMillis();
        long realRemainTime = remainTime - (currentTime - lastTime);
        if(realRemainTime > 0L)
            startCountDown(realRemainTime);
    }

    @Override
    protected void initView()
    {
    	TextView textView=null;
        super.initView();
        textView=(TextView)findViewById(R.id.tv_title);
        textView.setText(R.string.register);
        phoneEdit = (EditText)findViewById(R.id.et_register_phone);
        //由启动方传入的手机号
        phoneNum = this.getIntent().getStringExtra("phoneNum");
        if(phoneNum!=null)
        {
        	phoneEdit.setText(phoneNum);
        	// Moves the cursor to the end of the pre-filled number.
        	phoneEdit.setSelection(phoneNum.length());
        }
        verifyCodeEdit = (EditText)findViewById(R.id.et_register_code);
        getCodeButton = (Button)findViewById(R.id.btn_send_thx);
        protocolCheck = (CheckBox)findViewById(R.id.cb_protocol_check);
    }

    public void getVerifyCode(View view)
    {
        if(checkClick(view.getId()) && checkRegisterInput(false, false))
        {
        	// Set before the post is sent, so next() treats a code as requested even if the
        	// request fails.
        	codeSent = true;
            RequestParams requestParams = new RequestParams();
            requestParams.put("dome", phoneEdit.getText().toString());
            HttpClient.getInstance().post("https://www.p2p-lending.example/app/platinfo/v1/resetVerifyCodeRegister", requestParams, new RegisterCodeCallback(this));
        }
    }

    public void gotoProtocol(View view)
    {
        // Opens the agreement screen without the checkClick gate used by the other buttons.
        startActivity(new Intent(this, RegisterProtocolActivity.class));
    }

    public void next(View view)
    {
        if(checkClick(view.getId())&& checkRegisterInput(true, true))
        {
            RequestParams requestParams = new RequestParams();
            requestParams.put("dome", phoneEdit.getText().toString());
            requestParams.put("verifyCode", verifyCodeEdit.getText().toString());
            requestParams.put("userId", userId);
            requestParams.put("type", "mobile");
            HttpClient.getInstance().post("https://www.p2p-lending.example/app/platinfo/v1/resetCheckVerifyCode", requestParams, new RegisterVerifyCallback(this));
        }
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_register);
        needLoginCheck = false;
        prefs = getSharedPreferences("config", 0);
        initView();
        restoreCountDown();
    }

    @Override
    protected void onDestroy()
    {
        if(countDownTimer != null)
        {
            // Unlike the find-password screens, lastTime is not refreshed here, so the saved
            // moment is the one from startCountDown.
            prefs.edit().putLong("registerRemainTime", remainTime).putLong("registerLastTime", lastTime).commit();
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch(keyCode){
        case 4:
            // onPause is called directly instead of closing the activity; in either case the event
            // then goes on to super.onKeyDown.
            if(pauseOnBack)
                onPause();
            else
                finish();
            break;
        default:
        	break;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void toLogin(View view)
    {
        finish();
    }

}
