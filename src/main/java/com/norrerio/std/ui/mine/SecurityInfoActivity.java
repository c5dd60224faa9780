/*
 * Shows and edits a user's account security: a real-name identity check, email binding, phone
 * binding and a trading password, plus a three-block safety level bar. Each action validates its
 * inputs, stores a new RequestParams in the shared params field and calls submitRequest with a
 * request code (0 real name, 1 email, 2 phone, 3 email code, 4 phone code, 7 trading password),
 * which is handed to SecurityRequestCallback. The on...Result methods take a server ApiResponse
 * and update the cached UserInfo and the views. onCreate loads preferences and the application's
 * UserInfo, looks up views, resumes any code countdowns and shows the current state before wiring
 * clicks. onDestroy writes UserInfo back to the application and saves each countdown's seconds,
 * stop time and typed address so a later instance can resume it.
 */
package com.norrerio.std.ui.mine;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrerio.std.BaseActivity;
import com.norrerio.std.P2PApplication;
import com.norrerio.std.R;
import com.norrerio.std.net.ApiResponse;
import com.norrerio.std.beans.UserInfo;
import com.norrerio.std.utils.DialogUtils;
import com.norrerio.std.utils.HttpClient;
import com.norrerio.std.utils.NetworkUtils;
import com.norrerio.std.utils.RequestParams;
import com.norrerio.std.utils.ToastUtils;
import com.norrerio.std.utils.ValidateUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Timer;

/**
 * The activity is its own click listener, so the single onClick method below serves every toggle
 * and button registered in bindClickListeners.
 */
@SuppressLint("HandlerLeak")
public class SecurityInfoActivity extends BaseActivity implements View.OnClickListener{
	
	private LinearLayout phoneLayout;//手机认证信息布局
	Button phoneCodeButton;//发送手机验证码按钮
	private EditText phoneInput;//输入手机号码
	private EditText phoneCodeInput;//输入手机验证码
	
	Timer phoneTimer; //计时器
	
	private TextView idCardToggle;//身份证号
	private TextView emailToggle,phoneToggle,paymentToggle;
	
	//邮箱绑定信息
	private LinearLayout emailLayout;
	private EditText emailInput;//邮箱
	Button emailCodeButton;//发送邮箱验证码按钮
	private EditText emailCodeInput;//邮箱验证码
	
	Timer emailTimer;
	
	/**
	 * Cleared in showUserSafeInfo when UserInfo reports the email as verified; onClick then
	 * ignores taps on the email code button.
	 */
	private boolean emailNeedsVerify = true;//是否需要邮箱验证码
	private boolean phoneNeedsVerify = true;//是否需要手机验证码
	
	boolean emailCountdownFinished = false;//邮箱时钟倒计时结束
	boolean phoneCountdownFinished = false;//手机时钟器倒计时结束
	
	/**
	 * Read only in onDestroy: a timer is cancelled there only while its flag is true.
	 */
	boolean cancelEmailTimerOnDestroy = true;
	boolean cancelPhoneTimerOnDestroy = true;
	
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	
	/**
	 * Each submit method replaces this right before calling submitRequest, which posts whatever
	 * the field holds at that moment, so it must be set first.
	 */
	private RequestParams params;//当前请求的参数
	
	private LinearLayout paymentLayout,realNameLayout;//提现信息设置，实名认证信息
	private EditText realNameInput;//真实姓名
	private EditText dealPwdInput;//交易密码
	private EditText dealPwdConfirmInput;//重新输入交易密码
	private EditText realNameIdCardInput;//实名认证身份证号
	
	private TextView dealPwdState;//交易密码是否设置
	private TextView dealPwdHint;//交易密码提示信息
	
	private Button realNameSubmitButton;//实名认证信息提交按钮
	private Button bindEmailButton;//邮箱绑定提交按钮
	private Button bindPhoneButton;//手机绑定提交按钮
	
	private Button setDealPwdButton;//交易密码提交按钮
	
	private TextView maskedRealName;//隐藏后的真实姓名
	private TextView maskedEmail;//隐藏后的邮箱
	private TextView maskedPhone;//隐藏后的手机号
	
	String lastValue;
	
	//剩余倒计时的秒数
	int emailRemainingSeconds,phoneRemainingSeconds;
	
	private UserInfo userInfo;
	
	private View stepOneIndicator, stepTwoIndicator, stepThreeIndicator;
	private TextView safeLevelText;//安全等级指示字段
	
	/**
	 * Once true, toggleSection cases 1 and 2 stop resetting idCardToggle's text, because after
	 * verification that view shows the masked ID number.
	 */
	private boolean idCardVerified = false;//是否已认证身份证号码
	
	//处理网络请求的结果
	Handler handler = new SecurityInfoHandler(this);
	
    //请求网络提交相应的请求
	private void submitRequest(final int arg1,String url){
		// Without a network the method shows a toast and returns before the loading dialog, so no
		// dialog is left open and nothing is posted.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			ToastUtils.getInstant().show(this, getString(R.string.net_err));
			return;
		}
		showLoadingDialog();
		// The request code travels with the callback; onSendCodeResult, for one, later tests it
		// against 3 to tell an email code from a phone code.
		HttpClient.getInstance().post(url, params, new SecurityRequestCallback(this, arg1));
	}
	
	//根据安全等级，改变等级文字和三个指示块的背景
	@SuppressLint("NewApi") private void updateSafeLevelView(int securityLevel){
		
		// Levels 1 to 3 light the blocks from left to right with rising drawables and matching
		// text; any other value, such as 0, shows the low text with all three blocks low.
		if(securityLevel==1){
			safeLevelText.setText(getResources().getString(R.string.low_security));
			stepOneIndicator.setBackground(getResources().getDrawable(R.drawable.level_high));
			stepTwoIndicator.setBackground(getResources().getDrawable(R.drawable.level_low));
			stepThreeIndicator.setBackground(getResources().getDrawable(R.drawable.level_low));
		} else if (securityLevel==2){
			safeLevelText.setText(getResources().getString(R.string.middle_security));
			stepOneIndicator.setBackground(getResources().getDrawable(R.drawable.level_high));
			stepTwoIndicator.setBackground(getResources().getDrawable(R.drawable.level_mid));
			stepThreeIndicator.setBackground(getResources().getDrawable(R.drawable.level_low));
		} else if (securityLevel==3){
			safeLevelText.setText(getResources().getString(R.string.high_security));
			stepOneIndicator.setBackground(getResources().getDrawable(R.drawable.level_high));
			stepTwoIndicator.setBackground(getResources().getDrawable(R.drawable.level_mid));
			stepThreeIndicator.setBackground(getResources().getDrawable(R.drawable.level_super));
		} else {
			safeLevelText.setText(getResources().getString(R.string.low_security));
			stepOneIndicator.setBackground(getResources().getDrawable(R.drawable.level_low));
			stepTwoIndicator.setBackground(getResources().getDrawable(R.drawable.level_low));
			stepThreeIndicator.setBackground(getResources().getDrawable(R.drawable.level_low));
		}
		
	}
	//开始邮箱验证码倒计时
	private void startEmailCountdown(int remainingSeconds){
		// The button stays disabled while the countdown runs; the task is scheduled to run at once
		// and then every 1000 ms with the given starting seconds.
		emailCodeButton.setEnabled(false);
		emailCountdownFinished = false;
		emailTimer = new Timer();
		EmailCountdownTask emailTask = new EmailCountdownTask(this, remainingSeconds);
		emailTimer.schedule(emailTask, 0,1000);
	}
	
	private void initPrefsAndUser(){
		// The private "config" file holds the saved countdowns; the editor is kept for onDestroy,
		// which writes to it.
		preferences = getSharedPreferences("config", MODE_PRIVATE);
		editor = preferences.edit();
		userInfo = P2PApplication.getInstance().getUserInfo();
		
	}
	//开始手机验证码倒计时
	private void startPhoneCountdown(int remainingSeconds){
		// Mirrors startEmailCountdown for the phone code button and timer.
		phoneCodeButton.setEnabled(false);
		phoneCountdownFinished = false;
		phoneTimer = new Timer();
		PhoneCountdownTask phoneTask = new PhoneCountdownTask(this, remainingSeconds);
		phoneTimer.schedule(phoneTask, 0,1000);
	}
	
	//添加点击事件响应
	private void bindClickListeners(){
		idCardToggle.setOnClickListener(this);
		realNameSubmitButton.setOnClickListener(this);
		
		emailToggle.setOnClickListener(this);
		emailCodeButton.setOnClickListener(this);
		bindEmailButton.setOnClickListener(this);
		
		phoneToggle.setOnClickListener(this);
		phoneCodeButton.setOnClickListener(this);
		bindPhoneButton.setOnClickListener(this);
		
		paymentToggle.setOnClickListener(this);
		setDealPwdButton.setOnClickListener(this);
	}
	
	//展开或收起对应的认证信息，同时收起其它部分
	private void toggleSection(int position){
		// Positions 0, 1, 2 and 7 match the request codes of the sections' submits; tapping a
		// section's toggle hides the other layouts and flips its own layout and text, so a second
		// tap collapses it. Case 7 leaves the other toggles' texts unchanged.
		switch (position) {
		case 0: // 身份证
			emailLayout.setVisibility(View.GONE);
			phoneLayout.setVisibility(View.GONE);
			paymentLayout.setVisibility(View.GONE);
			
			// 文本也要进行相反的显示
			emailToggle.setText(R.string.unverified_text);
			phoneToggle.setText(R.string.unverified_text);
			
			if (realNameLayout.getVisibility() == View.VISIBLE) {
				realNameLayout.setVisibility(View.GONE);
				// 文本也要进行相反的显示
				idCardToggle.setText(R.string.unverified_text);
			} else {
				realNameLayout.setVisibility(View.VISIBLE);
				// 文本也要进行相反的显示
				idCardToggle.setText(R.string.verified_text);
			}
			break;
		case 1: // 邮箱
			// 其它部分全部收缩
			realNameLayout.setVisibility(View.GONE);
			phoneLayout.setVisibility(View.GONE);
			paymentLayout.setVisibility(View.GONE);

			// 文本全部收缩
			if(!idCardVerified){
				idCardToggle.setText(R.string.unverified_text);
			}
			phoneToggle.setText(R.string.unverified_text);

			if (emailLayout.getVisibility() == View.VISIBLE) {
				emailLayout.setVisibility(View.GONE);
				// 文本也要进行相反的显示
				emailToggle.setText(R.string.unverified_text);
			} else {
				emailLayout.setVisibility(View.VISIBLE);
				// 文本也要进行相反的显示
				emailToggle.setText(R.string.verified_text);
			}
			break;
		case 2: // 手机
			// 其它部分全部收缩
			realNameLayout.setVisibility(View.GONE);
			emailLayout.setVisibility(View.GONE);
			paymentLayout.setVisibility(View.GONE);

			// 文本全部收缩
			if(!idCardVerified){
				idCardToggle.setText(R.string.unverified_text);
			}
			emailToggle.setText(R.string.unverified_text);

			if (phoneLayout.getVisibility() == View.VISIBLE) {
				phoneLayout.setVisibility(View.GONE);
				// 文本也要进行相反的显示
				phoneToggle.setText(R.string.unverified_text);
			} else {
				phoneLayout.setVisibility(View.VISIBLE);
				// 文本也要进行相反的显示
				phoneToggle.setText(R.string.verified_text);
			}
			break;
		case 7: // 交易密码、提现信息
			// 其它部分全部收缩
			realNameLayout.setVisibility(View.GONE);
			emailLayout.setVisibility(View.GONE);
			phoneLayout.setVisibility(View.GONE);

			if (paymentLayout.getVisibility() == View.VISIBLE) {
				paymentLayout.setVisibility(View.GONE);
				// 文本也要进行相反的显示
				paymentToggle.setText(R.string.unverified_text);
			} else {
				paymentLayout.setVisibility(View.VISIBLE);
				// 文本也要进行相反的显示
				paymentToggle.setText(R.string.verified_text);
			}
			break;
		}
	}
	
	@SuppressLint("NewApi")
	private void initState(){
		restoreEmailCountdown();
		restorePhoneCountdown();
		showUserSafeInfo();
	}
	
	private void restoreEmailCountdown() {
		
		// With nothing saved both values default to -1, so stopDuration/1000 is huge and
		// remainTime-2 is -3, and no countdown restarts.
		long remainTime = preferences.getLong("remainEmailTime", -1);
		long stopTime = preferences.getLong("emailStopTime", -1);
		long current = System.currentTimeMillis();
		long stopDuration = current - stopTime;
		
		// Example: 45 seconds were saved and 10.5 s have passed, so 10 < 43 and the countdown
		// resumes at 35; after 43 s, 43 < 43 fails. The 2 second margin means a countdown with 2
		// or fewer seconds left is not resumed.
		if((stopDuration/1000) < (remainTime-2)){
			// The saved address is put back so the resumed countdown belongs to the address the
			// code was sent to.
			emailInput.setText(preferences.getString("email","null"));
			emailRemainingSeconds = (int) (remainTime - stopDuration/1000);
			startEmailCountdown(emailRemainingSeconds);
		}
	}
	
	private void restorePhoneCountdown(){
		long remainTime = preferences.getLong("remainPhoneTime", -1);
		
		long stopTime = preferences.getLong("phoneStopTime", -1);
		long current = System.currentTimeMillis();
		long stopDuration = current - stopTime;
		
		// Same rule as the email countdown, using the phone keys.
		if((stopDuration/1000) < (remainTime-2)){
			phoneInput.setText(preferences.getString("phone","null"));
			phoneRemainingSeconds = (int) (remainTime - stopDuration/1000);
			startPhoneCountdown(phoneRemainingSeconds);
		}
	}
	
	private void showUserSafeInfo() {
		// Each verified item (email, phone, real name) adds one, so the level ranges from 0 to 3.
		int securityLevel = 0;// 安全等级，根据邮箱、手机和实名认证情况逐项增加
		// With no user the method returns before updateSafeLevelView, leaving the level views as
		// the layout defines them.
		if (userInfo == null)
			return;
		
		String realName = userInfo.getRealName();
		//处理真实姓名的显示
		if (realName != null && !realName.isEmpty()) {
			if (realName.length()==2) {
				realName = realName.substring(0, 1)+"*";
			} else if(realName.length() == 3){
				realName = realName.substring(0, 1)+"*"+realName.charAt(realName.length()-1);
			}else if(realName.length()==4){
				realName = realName.substring(0, 1)+"**"+realName.charAt(realName.length()-1);
			}else if (realName.length() == 5) {
				realName = realName.substring(0, 1)+"***"+realName.charAt(realName.length()-1);
			}
			maskedRealName.setText(realName);
			System.out.println(userInfo.toString());
			// A stored real name marks the identity as verified: the toggle shows the first 3 ID
			// digits followed by 15 asterisks and is disabled so it cannot open the form.
			idCardToggle.setText(userInfo.getIdCard().subSequence(0, 3) + "***************");
			idCardToggle.setTextColor(getResources().getColor(R.color.safe_green));
			idCardToggle.setEnabled(false);
			idCardToggle.setClickable(false);
			idCardVerified = true;
		}
		
		String email = userInfo.getEmail();
		// The email is shown as stored and its toggle is hidden only when it is both present and
		// verified.
		if (email != null && !"".equals(email)) {
			if (userInfo != null && userInfo.isEmailVerified()) {
				maskedEmail.setText(email);
				emailToggle.setVisibility(View.GONE);
			}
		}
		
		String phone = userInfo.getPhone();
		if (phone != null && !"".equals(phone)) {
			if (userInfo != null && userInfo.isMobileVerified()) {
				maskedPhone.setText(phone);
				phoneToggle.setVisibility(View.GONE);
			}
		}
		
		// A set trading password swaps the hint text and hides the state view.
		if (!userInfo.isDealPwdEmpty()) {
			dealPwdHint.setText(getString(R.string.already_payment_pwd));
			dealPwdState.setVisibility(View.GONE);
		}
		
		// These flags also stop onClick from requesting new codes for an item already verified.
		if (userInfo.isEmailVerified()) {
			securityLevel++;
			emailNeedsVerify = false;
		}
		if (userInfo.isMobileVerified()) {
			securityLevel++;
			phoneNeedsVerify = false;
		}
		// realName now holds the masked text, which is still non-empty whenever the original was,
		// so the check gives the same result.
		if (realName != null && !realName.isEmpty()) {
			securityLevel++;
		}
		
		// The level is saved on UserInfo so the bind-result methods can add one to it later.
		userInfo.setSafeLevel(securityLevel);
		updateSafeLevelView(securityLevel);
	}
	
	
	private void bindPhone(){
		// Checks run in order (empty number, phone format, empty code) and the first failure shows
		// a dialog and stops.
		if(phoneInput.getText().toString().isEmpty()){
			DialogUtils.showOneBtnDialog(this, getString(R.string.go_bind_phone_number),false);
			return;
		}
		if(!ValidateUtils.validatePhone(phoneInput.getText().toString().trim())) {
			DialogUtils.showOneBtnDialog(this, getString(R.string.valide_phone_number), false);
			return;
		}
		if (phoneCodeInput.getText().toString().isEmpty()) {
			DialogUtils.showOneBtnDialog(this, getString(R.string.go_input_phone_code),false);
			return ;
		}
		// Code 2 is the phone-binding request.
		params = new RequestParams();
		params.put("phone", phoneInput.getText().toString());
		params.put("codeVerity", phoneCodeInput.getText().toString());
		submitRequest(2,"https://www.lending.example/app/user/v1/secrurityBindPhone");
	}
	
	private void sendPhoneCode(){
		// Same first two checks as bindPhone; only a number that passes them gets a code request.
		if(phoneInput.getText().toString().isEmpty()){
			DialogUtils.showOneBtnDialog(this, getString(R.string.go_bind_phone_number),false);
			return;
		}
		if(!ValidateUtils.validatePhone(phoneInput.getText().toString().trim())){
			DialogUtils.showOneBtnDialog(this, getString(R.string.input_correct_phone),false);
			return;
		}
		requestPhoneCode();
	}
	
	//邮箱认证
	private void bindEmail(){
		// Checks run in order (empty address, email format, empty code); the first failure shows a
		// dialog and stops.
		if(emailInput.getText().toString().isEmpty()){
			DialogUtils.showOneBtnDialog(this, getString(R.string.go_input_email),false);
			return;
		}
		if(!ValidateUtils.validateEmail(emailInput.getText().toString())){
			DialogUtils.showOneBtnDialog(this, getString(R.string.not_correct_format),false);
			return;
		}
		if (emailCodeInput.getText().toString().isEmpty()) {
			DialogUtils.showOneBtnDialog(this, getString(R.string.go_input_phone_code),false);
			return ;
		}
		params = new RequestParams();
		params.put("email", emailInput.getText().toString());
		params.put("codeVerity", emailCodeInput.getText().toString());
		submitRequest(1,"https://www.lending.example/app/user/v1/secrurityBindEmail");
	}
	//发送邮箱验证码
	private void sendEmailCode(){
		// Same first two checks as bindEmail, without the code field.
		if(emailInput.getText().toString().isEmpty()){
			DialogUtils.showOneBtnDialog(this, getString(R.string.go_input_email),false);
			return;
		}
		if(!ValidateUtils.validateEmail(emailInput.getText().toString())){
			DialogUtils.showOneBtnDialog(this, getString(R.string.not_correct_format),false);
			return;
		}
		requestEmailCode();
	}
	
	private void requestEmailCode(){
		params = new RequestParams();
		// Both code requests share one endpoint and differ only in "type" and in request code 3
		// versus 4; "dome" carries the address the code is sent to.
		params.put("type", "newEmail");
		params.put("dome", emailInput.getText().toString());
		submitRequest(3,"https://www.lending.example/app/platinfo/v1/resetVerifyCode");
	}
	
	//发送请求去获取后台相应的短信验证码
	private void requestPhoneCode(){
		params = new RequestParams();
		params.put("type", "newMobile");
		params.put("dome", phoneInput.getText().toString());
		submitRequest(4,"https://www.lending.example/app/platinfo/v1/resetVerifyCode");
	}
	
	/**
	 * 实名认证
	 * */
	private void submitRealName(){
		// Nothing is sent unless every check in validateRealName passes.
		if(validateRealName()) {
			params = new RequestParams();
			
			String realnameTemp = realNameInput.getText().toString();
			// The name is URL-encoded as UTF-8 before being posted; Java requires every platform
			// to support UTF-8, so the catch branch does not run in practice.
			try {
				realnameTemp = URLEncoder.encode(realnameTemp, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			params.put("realName", realnameTemp);//姓名
			params.put("idCard", realNameIdCardInput.getText().toString());//身份证号
			submitRequest(0,"https://www.lending.example/app/user/v1/secrurityRealNameAuthen");
		}
	}
	
	//设置交易密码
	private void submitDealPwd(){
		// The password is sent once validateDealPwd passes; the confirmation field is not sent.
		if (validateDealPwd()) {
			String dealPwd = dealPwdInput.getText().toString();
			params = new RequestParams();
			params.put("dealPwd", dealPwd);
			submitRequest(7,"https://www.lending.example/app/user/v1/secrurityAddDealPwd");
		}
	}
	
	//验证真实姓名和身份证号
	private boolean validateRealName() {
		// Checks run in order: empty name, empty ID, trimmed name length from 2 to 10,
		// ValidateUtils name rule, then ID length of exactly 15 or 18; the first failure shows its
		// dialog and returns false.
		if(realNameInput.getText().toString().isEmpty()){
			DialogUtils.showOneBtnDialog(this, getString(R.string.input_real_name),false);
			return false;
		}
		
		if(realNameIdCardInput.getText().toString().isEmpty()){
			DialogUtils.showOneBtnDialog(this, getString(R.string.go_input_id_card_number),false);
			return false;
		}
		if(realNameInput.getText().toString().trim().length()<2 || realNameInput.getText().toString().trim().length()>10) {
			DialogUtils.showOneBtnDialog(this, getString(R.string.confirm_name_number),false);
			return false;
		}
		
		if(!ValidateUtils.validateRealName(realNameInput.getText().toString())){
			DialogUtils.showOneBtnDialog(this, getString(R.string.input_correct_name),false);
			return false;
		}
		
		// Only the ID's length is checked here, on the untrimmed text, so an 18-character value
		// passes whatever its characters.
		if(realNameIdCardInput.getText().toString().length()!=18 &&
				realNameIdCardInput.getText().toString().length()!=15){
			DialogUtils.showOneBtnDialog(this, getString(R.string.confirm_id_card_format),false);
			return false;
		}
		return true;
	}
	//验证新的交易密码
	private boolean validateDealPwd(){
		String dealPwd = dealPwdInput.getText().toString();
		String dealPwdConfirm = dealPwdConfirmInput.getText().toString();
		
		// Checks run in order: empty password, empty confirmation, mismatch, then format and
		// length, then spaces.
		if(dealPwd.isEmpty()){
			DialogUtils.showOneBtnDialog(this, getString(R.string.input_payment_password),false);
			return false;
		}
		
		if(dealPwdConfirm.isEmpty()){
			DialogUtils.showOneBtnDialog(this, getString(R.string.input_comfirm_payment_password),false);
			return false;
		}
		
		if(!dealPwd.equals(dealPwdConfirm)){
			DialogUtils.showOneBtnDialog(this, getString(R.string.comfirm_payment_password),false);
			return false;
		}
		
		// Reached only when both strings are equal, so each check on the confirmation repeats the
		// one on the password.
		if (dealPwd.equals(dealPwdConfirm)) {
			
			// A password shorter than 6 characters, or one failing
			// ValidateUtils.validatePaymenPwd, is rejected with the same message.
			if (!ValidateUtils.validatePaymenPwd(dealPwd) || !ValidateUtils.validatePaymenPwd(dealPwdConfirm) ||
					dealPwd.length()<6 || dealPwdConfirm.length()<6) {
				DialogUtils.showOneBtnDialog(this, getString(R.string.six_numbers_and_letters),false);
				return false;
			}
			if (dealPwdInput.getText().toString().contains(" ") || dealPwdConfirmInput.getText().toString().contains(" ")) {
				DialogUtils.showOneBtnDialog(this, getString(R.string.confirm_payment_password));
				return false;
			}
		}
		return true;
	}

	@Override
	protected void initViews() {
		// The base class's view setup runs before this screen's lookups.
		super.initViews();
		
		TextView titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText(R.string.security_info);
		
		stepOneIndicator = findViewById(R.id.step_one);
		stepTwoIndicator = findViewById(R.id.step_two);
		stepThreeIndicator = findViewById(R.id.step_three);
		
		safeLevelText = (TextView) findViewById(R.id.safe_level_text);
		
		//真实姓名
		maskedRealName = (TextView) findViewById(R.id.masked_real_name);
		realNameLayout = (LinearLayout) findViewById(R.id.layout_real_name);
		idCardToggle = (TextView) findViewById(R.id.idcard_toggle);
		realNameInput = (EditText) findViewById(R.id.real_name_input);
		realNameIdCardInput = (EditText) findViewById(R.id.real_id_card_input);
		realNameSubmitButton = (Button) findViewById(R.id.real_name_submit);
		
		//邮箱认证
		maskedEmail = (TextView) findViewById(R.id.masked_email);
		emailLayout = (LinearLayout) findViewById(R.id.layout_email);
		emailToggle = (TextView) findViewById(R.id.email_toggle);
		emailInput = (EditText) findViewById(R.id.email_input);
		emailCodeInput = (EditText) findViewById(R.id.email_code_input);
		
		emailCodeButton = (Button) findViewById(R.id.btn_email_code);
		bindEmailButton = (Button) findViewById(R.id.email_submit);
		
		//手机验证
		maskedPhone = (TextView) findViewById(R.id.masked_phone);
		phoneLayout = (LinearLayout) findViewById(R.id.layout_phone);
		phoneToggle = (TextView) findViewById(R.id.phone_toggle);
		phoneInput = (EditText) findViewById(R.id.phone_input);
		phoneCodeInput = (EditText) findViewById(R.id.phone_code_input);
		
		phoneCodeButton = (Button) findViewById(R.id.btn_phone_code);
		bindPhoneButton = (Button) findViewById(R.id.phone_submit);
		
		//交易密码
		paymentLayout = (LinearLayout) findViewById(R.id.layout_payment);
		paymentToggle = (TextView) findViewById(R.id.payment_toggle);
		dealPwdInput = (EditText) findViewById(R.id.deal_pwd_input);
		dealPwdConfirmInput = (EditText) findViewById(R.id.deal_pwd_confirm_input);
		
		setDealPwdButton = (Button) findViewById(R.id.set_deal_pwd_submit);
		dealPwdHint = (TextView) findViewById(R.id.deal_pwd_hint);
		// The state view is found by the payment_toggle ID, so dealPwdState and paymentToggle
		// refer to the same view.
		dealPwdState = (TextView) findViewById(R.id.payment_toggle);
	}
	
	//处理绑定邮箱结果
	protected void onBindEmailResult(ApiResponse response) {
		// On success the entered email is saved as verified, masked, its section hidden and the
		// level raised by one; the "000007" branch shows a wrong-code toast and every other
		// response shows the server's message.
		if (response.code != null && "000000".equals(response.code)) {
			ToastUtils.getInstant().show(this, "绑定邮箱成功");
			
			userInfo.setEmail(emailInput.getText().toString());
			userInfo.setEmailVerified(true);
			
			// 计算中间*的个数
			int index= userInfo.getEmail().indexOf("@");
			int count = index - 2 ;
			StringBuilder stringBuilder= new StringBuilder();
			for(int i=0;i<count;i++){
				stringBuilder.append("*");
			}
		
			maskedEmail.setText(userInfo.getEmail().substring(0, 2)+stringBuilder.toString()+userInfo.getEmail().substring(index));
			emailToggle.setVisibility(View.GONE);
			emailLayout.setVisibility(View.GONE);
			
			// The stored level goes up by one from whatever showUserSafeInfo or an earlier bind
			// set.
			userInfo.setSafeLevel(userInfo.getSafeLevel()+1);
			updateSafeLevelView(userInfo.getSafeLevel());
		} else if("000007".equals(response.code)){
			ToastUtils.getInstant().show(this, "您输入的验证码有误，请重试!");
		}else {
			ToastUtils.getInstant().show(this, response.message);
		}
	}
	
	@Override
	protected void onDestroy() {
		// Handing UserInfo back keeps the changes made here for other screens.
		if (userInfo != null) {
			P2PApplication.getInstance().setUserInfo(userInfo);
		}
		
		if (emailTimer != null && cancelEmailTimerOnDestroy) {
			emailTimer.cancel();
		}
		if (phoneTimer != null && cancelPhoneTimerOnDestroy) {
			phoneTimer.cancel();
		}
		
		// The seconds left and the stop time let restoreEmailCountdown and restorePhoneCountdown
		// subtract the time the screen was away.
		editor.putLong("remainEmailTime", emailRemainingSeconds);
		editor.putLong("emailStopTime", System.currentTimeMillis());
		editor.putString("email", emailInput.getText().toString().trim());
		
		editor.putLong("remainPhoneTime", phoneRemainingSeconds);
		editor.putLong("phoneStopTime", System.currentTimeMillis());
		editor.putString("phone", phoneInput.getText().toString().trim());
		// commit writes synchronously, so the values are stored before the activity finishes
		// tearing down.
		editor.commit();
		super.onDestroy();
	}
	
	protected void onBindPhoneResult(ApiResponse response) {
		// Same success, wrong-code and fallback branches as onBindEmailResult.
		if(response.code!=null && "000000".equals(response.code)){
			ToastUtils.getInstant().show(this, "绑定手机成功");
			
			userInfo.setPhone(phoneInput.getText().toString());
			userInfo.setMobileVerified(true);
			
			String phone = userInfo.getPhone();
			// Keeps the first 3 and last 4 characters: "12345678901" becomes "123****8901".
			maskedPhone.setText(phone.substring(0, 3)+"****"+phone.substring(phone.length()-4, phone.length()));
			phoneToggle.setVisibility(View.GONE);
			phoneLayout.setVisibility(View.GONE);
			
			userInfo.setSafeLevel(userInfo.getSafeLevel() + 1);
			updateSafeLevelView(userInfo.getSafeLevel());
		} else if("000007".equals(response.code)){
			ToastUtils.getInstant().show(this, "您输入的验证码有误，请重试!");
		}else{
			ToastUtils.getInstant().show(this, response.message);
		}
	}
	
	protected void onSendCodeResult(ApiResponse response, int arg1) {
		if(response.code!=null && "000000".equals(response.code)){
			// Request code 3 starts the email countdown and any other code the phone one, each at
			// 60 seconds; a failure shows the server's message and starts no countdown.
			if (arg1 ==3) {
				startEmailCountdown(60);
				ToastUtils.getInstant().show(this, "验证码已经发送到你的邮箱，请尽快查收完成邮箱绑定!");
			} else{
				startPhoneCountdown(60);
				ToastUtils.getInstant().show(this, R.string.get_phone_code_success);
			}
		}else{
			ToastUtils.getInstant().show(this, response.message);
		}
	}
	
	//处理实名认证结果
	protected void onRealNameResult(ApiResponse response) {
		// On success the entered name and ID are saved to UserInfo and shown masked the same way
		// showUserSafeInfo does it.
		if(response.code!=null && "000000".equals(response.code)){
			ToastUtils.getInstant().show(this, "实名认证成功");
			//更新保存的用户信息
			userInfo.setRealName(realNameInput.getText().toString());
			userInfo.setIdCard(realNameIdCardInput.getText().toString());
			userInfo.setIdcardVerified(true);
			
			String realName = userInfo.getRealName();
			//处理真实姓名的显示
			if (realName.length()==2) {
				realName = realName.substring(0, 1)+"*";
			} else if(realName.length() == 3){
				realName = realName.substring(0, 1)+"*"+realName.charAt(realName.length()-1);
			}else if(realName.length()==4){
				realName = realName.substring(0, 1)+"**"+realName.charAt(realName.length()-1);
			}else if (realName.length() == 5) {
				realName = realName.substring(0, 1)+"***"+realName.charAt(realName.length()-1);
			}
			maskedRealName.setText(realName);
			
			// Here the first 3 ID characters are followed by 14 asterisks, and the toggle is made
			// unclickable but not disabled.
			idCardToggle.setText(userInfo.getIdCard().substring(0, 3)+"**************");
			idCardToggle.setTextColor(getResources().getColor(R.color.safe_green));
			idCardToggle.setClickable(false);
			
			// The level rises by one and idCardVerified is set, so later toggles leave the masked
			// ID text alone.
			userInfo.setSafeLevel(userInfo.getSafeLevel()+1);
			updateSafeLevelView(userInfo.getSafeLevel());
			
			realNameLayout.setVisibility(View.GONE);
			
			idCardVerified = true;
			
		} else if("000003".equals(response.code)){
			DialogUtils.showOneBtnDialog(this, "请输入正确的身份证号", false);
		}else {
			DialogUtils.showOneBtnDialog(this, response.message, false);
		}
	}
	
	//处理设置交易密码结果
	protected void onSetDealPwdResult(ApiResponse response) {
		// A successful set hides the form and hint and marks the password as set; the safety level
		// does not change.
		if (response.code!=null && "000000".equals(response.code)) {
			
			paymentLayout.setVisibility(View.GONE);
			dealPwdHint.setVisibility(View.GONE);
			dealPwdState.setText("已设置 ");
			userInfo.setDealPwdEmpty(false);
			dealPwdState.setTextColor(getResources().getColor(R.color.safe_green));
		} else {
			ToastUtils.getInstant().show(this, response.message);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.idcard_toggle:
			toggleSection(0);
			break;
		case R.id.email_toggle:
			toggleSection(1);
			break;
		case R.id.phone_toggle:
			toggleSection(2);
			break;
		case R.id.payment_toggle:
			toggleSection(7);
			break;
		case R.id.real_name_submit://实名认证
			submitRealName();
			break;
		case R.id.phone_submit:// 绑定手机号提交
			bindPhone();
			break;
		case R.id.email_submit: // 绑定邮箱提交
			bindEmail();
			break;
		case R.id.btn_phone_code: // 获取手机验证码
			// Code buttons only act while their item is not yet verified.
			if (phoneNeedsVerify) {
				sendPhoneCode();
			}
			break;
		case R.id.btn_email_code: // 获取邮箱验证码
			if (emailNeedsVerify) {
				sendEmailCode();
			}
			break;
		case R.id.set_deal_pwd_submit: // 提交设置交易密码
			submitDealPwd();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.secrurity_info);
		
		// Order matters: preferences and UserInfo must exist before initState reads them, and the
		// views must be looked up before they are restored, filled or given listeners.
		initPrefsAndUser();
		initViews();
		initState();
		bindClickListeners();
	}
}
