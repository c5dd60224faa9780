/*
 * Security-settings screen where the user completes real-name verification, binds an email and a
 * phone through verification codes, and sets a payment password, while a three-bar safety level is
 * derived from the cached UserInfo. Each action checks its inputs, fills the shared requestParams
 * field and goes through postSecurityRequest with a numeric request type, and the handle*Result
 * methods then update both the views and userInfo. Code-send countdowns run on Timers whose ticks
 * reach the buttons through the handler. onDestroy saves the remaining seconds and the stop time
 * so that onCreate can resume the countdowns. Views and preferences must be set up before
 * initState, because it reads both.
 */
package com.norrerio.ui.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.beans.BankCard;
import com.norrerio.beans.UserInfo;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpClient;
import com.norrerio.http.RequestParams;
import com.norrerio.ui.common.BaseActivity;
import com.norrerio.ui.mine.bankcardmanager.BankCardManageActivity;
import com.norrerio.utils.DialogUtils;
import com.norrerio.utils.Logger2;
import com.norrerio.utils.NetworkUtils;
import com.norrerio.utils.PwdValidator;
import com.norrerio.utils.ResponseParser;
import com.norrerio.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("HandlerLeak")
public class SecurityInfoActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout realNameLayout;
	private LinearLayout realNameInputLayout;
	private LinearLayout emailBindLayout;
	private LinearLayout phoneBindLayout;
	private LinearLayout payPwdLayout;
	private TextView emailToggle, phoneToggle, payPwdToggle;
	private TextView emailText,phoneText;
	private TextView payPwdLabel,payPwdStatus;
	private TextView safeLevelText, realNameText;
	private Button realNameButton, emailBindButton, phoneBindButton, payPwdSubmitButton;
	Button emailCodeButton, phoneCodeButton;
	private EditText realNameInput, idCardInput, emailInput, phoneInput, emailCodeInput, phoneCodeInput, payPwdInput,
			payPwdConfirmInput;
	private View levelBar1, levelBar2, levelBar3;
	private ImageView realNameArrow;
	/**
	 * Cleared in refreshUserInfo once the email is verified, after which onClick ignores taps on
	 * the email code button; phoneSendEnabled below works the same way for a verified mobile.
	 */
	private boolean emailSendEnabled = true;
	private boolean phoneSendEnabled = true;
	UserInfo userInfo;
	private RequestParams requestParams;
	/**
	 * Email countdown timer: startEmailCountdown creates a new one each time, and it is cancelled
	 * by the handler at zero or in onDestroy.
	 */
	Timer emailTimer;
	boolean emailCountdownActive = false;
	Timer phoneTimer;
	boolean phoneCountdownActive = false;
	boolean emailTimerRunning = true;
	boolean phoneTimerRunning = true;
	/**
	 * Seconds left on each countdown; onDestroy writes these to preferences as remainEmailTime and
	 * remainPhoneTime.
	 */
	int emailCountdown, phoneCountdown;
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;
	private boolean realNameVerified = false;
	/**
	 * Tri-state: null until the bank card list request has answered, then true if at least one
	 * card came back, and false on an empty list or a non-success code.
	 */
	private Boolean hasBankCard = null;
	String pendingValue;
	/**
	 * Runs on the main thread and drives the code buttons: what 0 updates the email button, what 1
	 * the phone button, and arg1 holds the seconds left.
	 */
	Handler handler = new SecurityInfoHandler(this) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				int countdown = msg.arg1;
				// At zero the button is re-enabled with its original label and background and the
				// timer is cancelled; any other value only shows the remaining seconds followed by
				// S, so arg1 = 42 shows 42 with the S suffix.
				if (countdown == 0) {
					emailCodeButton.setEnabled(true);
					emailCodeButton.setText("获取验证码");
					emailCodeButton.setBackgroundResource(R.drawable.login_btn_selector);
					if (emailTimer != null) {
						emailTimer.cancel();
					}
					emailCountdownActive = true;
					break;
				}
				emailCodeButton.setText("剩下" + countdown + "S");
				emailCodeButton.setBackgroundResource(R.drawable.auth_code_selector);
				break;
			// Same handling as case 0, applied to the phone code button and phoneTimer.
			case 1:
				int countdown2 = msg.arg1;
				if (countdown2 == 0) {
					phoneCodeButton.setEnabled(true);
					phoneCodeButton.setText("获取验证码");
					phoneCodeButton.setBackgroundResource(R.drawable.login_btn_selector);
					if (phoneTimer != null) {
						phoneTimer.cancel();
					}
					phoneCountdownActive = true;
					break;
				}
				phoneCodeButton.setText("剩下" + countdown2 + "S");
				phoneCodeButton.setBackgroundResource(R.drawable.auth_code_selector);
				break;
			default:
				super.handleMessage(msg);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_security_info);
		// initViews and loadPrefsAndUser must run first, because initState reads prefs and
		// userInfo and writes into the views; bindClickListeners needs the buttons already found.
		initViews();
		loadPrefsAndUser();
		initState();
		bindClickListeners();
		MobclickAgent.onEvent(this, "security_auth");
		Logger2.d("MobclickAgent", "security_auth");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Re-requests account info every time the screen returns to the foreground.
		loadAccountInfo();
	}

	final void loadPrefsAndUser() {
		// The same config preferences file holds the countdown state written in onDestroy.
		prefs = getSharedPreferences("config", MODE_PRIVATE);
		prefsEditor = prefs.edit();
		// userInfo comes from the application object and may be null; refreshUserInfo skips all of
		// its UI setup in that case.
		userInfo = P2PApplication.getInstance().getUserInfo();
	}
	/** 请求用户当前安全信息 */
	private void loadAccountInfo(){
		// The response goes to SecurityInfoUserCallback, and the call is kept in the inherited
		// request field.
		request = HttpClient.getInstance()
				.post("/user/v1/userAccountInfo",
						new SecurityInfoUserCallback(this));
	}
	final void bindClickListeners() {
		realNameButton.setOnClickListener(this);
		emailToggle.setOnClickListener(this);
		emailCodeButton.setOnClickListener(this);
		emailBindButton.setOnClickListener(this);
		phoneToggle.setOnClickListener(this);
		phoneCodeButton.setOnClickListener(this);
		phoneBindButton.setOnClickListener(this);
		payPwdToggle.setOnClickListener(this);
		payPwdSubmitButton.setOnClickListener(this);

	}


	@SuppressLint("NewApi")
	final void initState() {
		// Countdowns are restored before the user info is applied. The bank card status is fetched
		// up front so that tapping the real-name row can route right away.
		restoreEmailCountdown();
		restorePhoneCountdown();
		refreshUserInfo();
		loadBankCards();
	}

	private void loadBankCards() {
		requestParams = new RequestParams();
		// Type 8 with empty params; requestParams is reset here first because postSecurityRequest
		// sends whatever that field holds.
		postSecurityRequest(8, "/user/v1/bankBindingCardList");
	}

	private void restoreEmailCountdown() {
		// The -1 defaults mean nothing was saved; now - (-1) then gives a huge elapsed time, so
		// the restore is skipped.
		long remainSeconds = prefs.getLong("remainEmailTime", -1);
		long stopTime = prefs.getLong("emailStopTime", -1);
		long now = System.currentTimeMillis();
		// Restores only if more than 2 whole seconds remain. Example: 50 seconds were saved and
		// the screen closed 10 s ago, so 10 < 48; the email field is refilled and the countdown
		// resumes at 40.
		if (((now - stopTime) / 1000) < remainSeconds - 2) {
			emailInput.setText(prefs.getString("email", "null"));
			emailCountdown = (int) (remainSeconds - ((now - stopTime) / 1000));
			startEmailCountdown(emailCountdown);
		}
	}

	private void restorePhoneCountdown() {
		long remainSeconds = prefs.getLong("remainPhoneTime", -1);
		long stopTime = prefs.getLong("phoneStopTime", -1);
		long now = System.currentTimeMillis();
		// Same rule as the email countdown, using the phone keys.
		if (((now - stopTime) / 1000) < remainSeconds - 2) {
			phoneInput.setText(prefs.getString("phone", "null"));
			phoneCountdown = (int) (remainSeconds - ((now - stopTime) / 1000));
			startPhoneCountdown(phoneCountdown);
		}
	}

	private void refreshUserInfo() {
		// When no user is cached, nothing is shown or scored and the safety level stays as laid
		// out.
		if (userInfo != null) {
			String realName = userInfo.getRealName();
			if (realName != null && !realName.isEmpty()) {
				// Masks the middle of names that are 2 to 5 characters long, e.g. ABC becomes A*C
				// and ABCD becomes A**D; names of other lengths are shown unchanged.
				if (realName.length() == 2) {
					realName = realName.substring(0, 1) + "*";
				} else if (realName.length() == 3) {
					realName = realName.substring(0, 1) + "*" + realName.charAt(realName.length() - 1);
				} else if (realName.length() == 4) {
					realName = realName.substring(0, 1) + "**" + realName.charAt(realName.length() - 1);
				} else if (realName.length() == 5) {
					realName = realName.substring(0, 1) + "***" + realName.charAt(realName.length() - 1);
				}
				realNameText.setText(realName);
				realNameText.setVisibility(View.VISIBLE);
				realNameArrow.setVisibility(View.INVISIBLE);
				// Verified users can no longer tap the row. This holds because initViews attached
				// the click listener earlier; setOnClickListener makes a view clickable again.
				realNameLayout.setClickable(false);
				System.out.println(userInfo.toString());
				realNameVerified = true;
			}
			String email = userInfo.getEmail();
			if (email != null && !"".equals(email) && userInfo.isEmailVerified()) {
				emailText.setText(email);
				emailToggle.setVisibility(View.GONE);
			}
			String phone = userInfo.getPhone();
			if (phone != null && !"".equals(phone) && userInfo.isMobileVerified()) {
				phoneText.setText(phone);
				phoneToggle.setVisibility(View.GONE);
			}
			
			// A set payment password switches the label text and hides the status view.
			if(!userInfo.isDealPwdEmpty()){
				payPwdLabel.setText(getString(R.string.set_pay_pwd3));
				payPwdStatus.setVisibility(View.GONE);
			}
			
			if(userInfo.isEmailVerified()){
				emailSendEnabled = false;
			}
			
			// The safety level counts three things: payment password set, mobile verified and ID
			// card verified, giving 0 to 3; email binding does not count. Example: password set
			// plus mobile verified gives 2.
			int safeLevel = 0;
			if (!userInfo.isDealPwdEmpty()) {
				safeLevel = 1;
			}
			if (userInfo.isMobileVerified()) {
				safeLevel += 1;
				phoneSendEnabled = false;
			}
			if (userInfo.isIdcardVerified()) {
				safeLevel += 1;
			}
			// Stored on userInfo because the result handlers later add 1 to this value after each
			// successful step.
			userInfo.setSafeLevel(safeLevel);
			updateSafeLevel(safeLevel);
		}
	}

	@SuppressLint("NewApi")
	private void updateSafeLevel(int safeLevel) {
		// Each level colours one more bar: green, then yellow, then red. Level 0 or any other
		// value shows the level-1 text with all bars white.
		if (safeLevel == 1) {
			safeLevelText.setText(getResources().getString(R.string.safe_level1));
			levelBar1.setBackgroundResource(R.color.green_rect);
			levelBar2.setBackgroundResource(R.color.white_bg);
			levelBar3.setBackgroundResource(R.color.white_bg);
		} else if (safeLevel == 2) {
			safeLevelText.setText(getResources().getString(R.string.safe_level2));
			levelBar1.setBackgroundResource(R.color.green_rect);
			levelBar2.setBackgroundResource(R.color.yellow_rect);
			levelBar3.setBackgroundResource(R.color.white_bg);
		} else if (safeLevel == 3) {
			safeLevelText.setText(getResources().getString(R.string.safe_level3));
			levelBar1.setBackgroundResource(R.color.green_rect);
			levelBar2.setBackgroundResource(R.color.yellow_rect);
			levelBar3.setBackgroundResource(R.color.red_rect);
		} else {
			safeLevelText.setText(getResources().getString(R.string.safe_level1));
			levelBar1.setBackgroundResource(R.color.white_bg);
			levelBar2.setBackgroundResource(R.color.white_bg);
			levelBar3.setBackgroundResource(R.color.white_bg);
		}
	}

	@Override
	protected void initViews() {
		super.initViews();
		TextView title = (TextView) findViewById(R.id.tv_custom_title);
		title.setText(R.string.activity_security_info_title);

		// safe level
		levelBar1 = findViewById(R.id.view_level1);
		levelBar2 = findViewById(R.id.view_level2);
		levelBar3 = findViewById(R.id.view_level3);
		safeLevelText = (TextView) findViewById(R.id.tv_safe_level);

		// real name
		realNameLayout = (LinearLayout) findViewById(R.id.ll_auth_real_name);
		// The listener is attached here, before refreshUserInfo may mark the row unclickable.
		realNameLayout.setOnClickListener(this);
		realNameText = (TextView) findViewById(R.id.tv_auth_result);
		realNameArrow = (ImageView) findViewById(R.id.iv_real_name_arrow);
		realNameInputLayout = (LinearLayout) findViewById(R.id.ll_real_name_input);
		realNameInput = (EditText) findViewById(R.id.et_real_name);
		idCardInput = (EditText) findViewById(R.id.et_id_card);
		realNameButton = (Button) findViewById(R.id.btn_real_name_submit);

		// email
		emailText = (TextView) findViewById(R.id.tv_auth_email);
		emailBindLayout = (LinearLayout) findViewById(R.id.ll_bind_email);
		emailToggle = (TextView) findViewById(R.id.tv_email_binded);
		emailInput = (EditText) findViewById(R.id.et_email_address);
		emailCodeInput = (EditText) findViewById(R.id.et_email_code);
		emailCodeButton = (Button) findViewById(R.id.btn_send_email_code);
		emailBindButton = (Button) findViewById(R.id.btn_email_binded);

		// phone
		phoneText = (TextView) findViewById(R.id.tv_auth_phone);
		phoneBindLayout = (LinearLayout) findViewById(R.id.ll_bind_phone);
		phoneToggle = (TextView) findViewById(R.id.tv_phone_binded);
		phoneInput = (EditText) findViewById(R.id.et_phone_number);
		phoneCodeInput = (EditText) findViewById(R.id.et_phone_code);
		phoneCodeButton = (Button) findViewById(R.id.btn_send_phone_code);
		phoneBindButton = (Button) findViewById(R.id.btn_phone_binded);

		// pay password
		payPwdLayout = (LinearLayout) findViewById(R.id.ll_set_pay_pwd);
		payPwdToggle = (TextView) findViewById(R.id.tv_set_pay_pwd);
		payPwdInput = (EditText) findViewById(R.id.et_pay_pwd);
		payPwdConfirmInput = (EditText) findViewById(R.id.et_pay_pwd_confirm);
		payPwdSubmitButton = (Button) findViewById(R.id.btn_set_pay_submit);
		payPwdLabel = (TextView)findViewById(R.id.tv_auth_pay_pwd);
		// payPwdStatus and payPwdToggle both look up tv_set_pay_pwd, so they refer to the same
		// view.
		payPwdStatus = (TextView) findViewById(R.id.tv_set_pay_pwd);
		
		
	}

	@Override
	protected void onDestroy() {
		// Hands the user back to the application, including any new name, email, phone, password
		// flag or safety level, so other screens see the changes.
		if (userInfo != null) {
			P2PApplication.getInstance().setUserInfo(userInfo);
		}
		if (emailTimer != null && emailTimerRunning) {
			emailTimer.cancel();
		}
		if (phoneTimer != null && phoneTimerRunning) {
			phoneTimer.cancel();
		}
		// Saves the seconds left and the stop time so that the restore methods can subtract the
		// elapsed time when the screen next opens; commit writes synchronously before teardown.
		prefsEditor.putLong("remainEmailTime", emailCountdown);
		prefsEditor.putLong("emailStopTime", System.currentTimeMillis());
		prefsEditor.putString("email", emailInput.getText().toString().trim());
		prefsEditor.putLong("remainPhoneTime", phoneCountdown);
		prefsEditor.putLong("phoneStopTime", System.currentTimeMillis());
		prefsEditor.putString("phone", phoneInput.getText().toString().trim());
		prefsEditor.commit();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_real_name_submit:
			submitRealName();
			break;
		case R.id.tv_email_binded:
			switchSection(AUTH_EMAIL);
			break;
		case R.id.btn_send_email_code:
			// Send-code taps are ignored once the matching contact is verified.
			if (emailSendEnabled) {
				sendEmailCode();
			}
			break;
		case R.id.btn_email_binded:
			bindEmail();
			break;
		case R.id.tv_phone_binded:
			switchSection(AUTH_PHONE);
			break;
		case R.id.btn_send_phone_code:
			if (phoneSendEnabled) {
				sendPhoneCode();
			}
			break;
		case R.id.btn_phone_binded:
			bindPhone();
			break;
		case R.id.tv_set_pay_pwd:
			switchSection(AUTH_PAY_PWD);
			break;
		case R.id.btn_set_pay_submit:
			setPayPwd();
			break;
		case R.id.ll_auth_real_name:
			// If the bank card list has not answered yet, the tap only re-requests it and the user
			// must tap again. Otherwise users with a card go to card management, and those without
			// go to the recharge screen with mFastPay set.
			if (hasBankCard == null) {
				loadBankCards();
			} else {
				if (hasBankCard) {
					startActivity(new Intent(this, BankCardManageActivity.class));
				} else {
					Intent intent = new Intent(this, RechargeActivity.class);
					intent.putExtra("mFastPay", true);
					startActivity(intent);
				}
			}
			break;
		default:
			break;
		}
	}

	private void bindPhone() {
		// Checks run in order: empty number, then the format of the trimmed number, then an empty
		// code. Only when all pass is the untrimmed number sent as type 2.
		if (phoneInput.getText().toString().isEmpty()) {
			DialogUtils.showOneBtnDialog(this, getString(R.string.phone_number_hint), false);
           
		}else if(PwdValidator.validatePhone(phoneInput.getText().toString().trim())){
			if(phoneCodeInput.getText().toString().isEmpty()){
				DialogUtils.showOneBtnDialog(this, getString(R.string.code_cannot_null), false);
			}else{
				requestParams = new RequestParams();
				requestParams.put("phone", phoneInput.getText().toString());
				requestParams.put("codeVerity", phoneCodeInput.getText().toString());
				postSecurityRequest(2, "/user/v1/secrurityBindPhone");
			}
			
		}else{
			DialogUtils.showOneBtnDialog(this,getString(R.string.phone_format_wrong), false);
	         
		}
	}

	/**
	 * Only a non-empty, correctly formatted number leads to requestPhoneCode; the countdown starts
	 * later, in handleCodeResult, and only on success.
	 */
	private void sendPhoneCode() {
		if (phoneInput.getText().toString().isEmpty()) {
			DialogUtils.showOneBtnDialog(this, getString(R.string.phone_number_hint), false);
            
		} else if(!PwdValidator.validatePhone(phoneInput.getText().toString().trim())){
			DialogUtils.showOneBtnDialog(this, getString(R.string.hint_phone_format_error), false);
		}else {
					requestPhoneCode();
				}
	}

	/**
	 * Same checks as bindPhone, in the same order, for the email address and code, sent as type 1.
	 */
	private void bindEmail() {
		if (emailInput.getText().toString().isEmpty()) {
			DialogUtils.showOneBtnDialog(this, getString(R.string.email_hint), false);
            
		}else if(PwdValidator.validateEmail(emailInput.getText().toString())){
				if(emailCodeInput.getText().toString().isEmpty()){
					DialogUtils.showOneBtnDialog(this, getString(R.string.code_cannot_null), false);
				}else{
					requestParams = new RequestParams();
					requestParams.put("email", emailInput.getText().toString());
					requestParams.put("codeVerity", emailCodeInput.getText().toString());
					postSecurityRequest(1, "/user/v1/secrurityBindEmail");
				}
			
		}
		else{
			DialogUtils.showOneBtnDialog(this, getString(R.string.email_format_wrong), false);
			
		}
	}

	private void sendEmailCode() {
		if (emailInput.getText().toString().isEmpty()) {
			DialogUtils.showOneBtnDialog(this, getString(R.string.email_hint), false);
       
		} else if(PwdValidator.validateEmail(emailInput.getText().toString())){
      requestEmailCode();
  } else{
      DialogUtils.showOneBtnDialog(this, getString(R.string.email_format_wrong), false);
		}
	}

	private void requestEmailCode() {
		requestParams = new RequestParams();
		// Type 3 is the value handleCodeResult uses to tell email codes from phone codes; the
		// address goes under the key dome.
		requestParams.put("type", "newEmail");
		requestParams.put("dome", emailInput.getText().toString());
		postSecurityRequest(3, "/platinfo/v1/resetVerifyCode");
	}

	private void startEmailCountdown(int countdown) {
		// The button stays disabled for the whole countdown; the handler re-enables it when the
		// count reaches zero.
		emailCodeButton.setEnabled(false);
		emailCountdownActive = false;
		emailTimer = new Timer();
		TimerTask task = new SecurityInfoFirstCountdownTask(this, countdown);
		// The task runs at once and then every 1000 ms on the timer thread, not on the UI thread.
		emailTimer.schedule(task, 0, 1000);
	}

	private void requestPhoneCode() {
		requestParams = new RequestParams();
		// Type 4; handleCodeResult treats any type other than 3 as a phone code.
		requestParams.put("type", "newMobile");
		requestParams.put("dome", phoneInput.getText().toString());
		postSecurityRequest(4, "/platinfo/v1/resetVerifyCode");
	}

	private void startPhoneCountdown(int countdown) {
		phoneCodeButton.setEnabled(false);
		phoneCountdownActive = false;
		phoneTimer = new Timer();
		TimerTask task = new SecurityInfoSecondCountdownTask( this, countdown);
		phoneTimer.schedule(task, 0, 1000);
	}

	private void submitRealName() {
		if (validateRealNameInput()) {
			requestParams = new RequestParams();
			String postName = realNameInput.getText().toString();
			try {
				// The name is URL-encoded as UTF-8 before it is added; if that charset is
				// unsupported, the raw text is sent instead.
				postName = URLEncoder.encode(postName,"utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			requestParams.put("realName", postName);
			requestParams.put("idCard", idCardInput.getText().toString());
			postSecurityRequest(0,"/user/v1/secrurityRealNameAuthen");
		}
	}

	private void setPayPwd() {
		if (validatePayPwdInput()) {
			String payPwd1 = payPwdInput.getText().toString();
			requestParams = new RequestParams();
			// Only the first field is sent, since validatePayPwdInput has already required both
			// fields to match.
			requestParams.put("dealPwd", payPwd1);
			postSecurityRequest(7, "/user/v1/secrurityAddDealPwd");
			
		}
	}
	private void postSecurityRequest(final int requestType, String url) {
		// With no network, only a toast is shown: no loading dialog and no callback. Callers must
		// fill requestParams first, because this method posts the shared field. The type is handed
		// to SecurityInfoActionCallback together with this activity.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			ToastUtils.getInstant().show(this, getString(R.string.network_unconnected));
		} else {
			showLoadingDialog();
			HttpClient.getInstance().post(url,
					requestParams, new SecurityInfoActionCallback(
							this, requestType));
		}
	}

	final void handleBankCardResult(JSONObjectFetchResult r) {
		// 000000 is the success code checked by every handler here; any other code, like an empty
		// list, leaves hasBankCard false.
		if (r.code != null && "000000".equals(r.code)) {
			List<BankCard> bankList = ResponseParser.getInstance().parseBankCardData(r.data);
			if (bankList != null && bankList.size() > 0) {
				hasBankCard = true;
			} else {
				hasBankCard = false;
			}
		} else {
			hasBankCard = false;
		}
		
	}
	protected void handleCodeResult(JSONObjectFetchResult r, int requestType) {
		if (r.code != null && "000000".equals(r.code)) {
			
			// Only type 3 means email. On success a 60-second countdown starts; on failure the
			// server's description is toasted and the button stays enabled.
			if (requestType == 3) {
				startEmailCountdown(60);
				ToastUtils.getInstant().show(this,"验证码已经发送到你的邮箱，请尽快查收完成邮箱绑定!");
				
			} else {
				startPhoneCountdown(60);
				ToastUtils.getInstant().show(this, R.string.send_code_success);
			}
		} else {
			ToastUtils.getInstant().show(this, r.description);
		}
	}

	protected void handleRealNameResult(JSONObjectFetchResult r) {
		if (r.code != null && "000000".equals(r.code)) {
			ToastUtils.getInstant().show(this, "实名认证成功");
			
			MobclickAgent.onEvent(this,"realname_auth_success");
			Logger2.d("MobclickAgent", "realname_auth_success");
			
			// The stored name and ID come from the input fields, not from the response.
			userInfo.setRealName(realNameInput.getText().toString());
			userInfo.setIdCard(idCardInput.getText().toString());
			userInfo.setIdcardVerified(true);
			String realName = userInfo.getRealName();
			// Unlike refreshUserInfo, this masks every middle character whatever the length, e.g.
			// ABCDEF becomes A****F, and a two-character name becomes its first character plus *.
			if (realName.length() == 2) {
				realName = realName.substring(0, 1) + "*";
			} else if (realName.length() > 2) {
				String fullStar = "";
				for(int i=0, len=realName.length()-2; i<len; i++){
					fullStar += "*";
				}
				realName = realName.substring(0, 1) + fullStar + realName.charAt(realName.length() - 1);
			} 
			realNameText.setText(realName);
			realNameText.setVisibility(View.VISIBLE);
			realNameArrow.setVisibility(View.INVISIBLE);
			realNameLayout.setClickable(false);
			// Adds one to the stored level rather than recomputing it, so it depends on
			// refreshUserInfo having set the level.
			userInfo.setSafeLevel(userInfo.getSafeLevel()+1);
			updateSafeLevel(userInfo.getSafeLevel());
			realNameInputLayout.setVisibility(View.GONE);
			realNameVerified = true;
		}else if("000003".equals(r.code)){
			DialogUtils.showOneBtnDialog(this,
                    "请输入正确的身份证号", false);
		}
		else {
			DialogUtils.showOneBtnDialog(this,
                    r.description, false);
		}
	}

	protected void handlePayPwdResult(JSONObjectFetchResult r) {
		if (r.code != null && "000000".equals(r.code)) {
			MobclickAgent.onEvent(this,"set_pay_pw_success");
			Logger2.d("MobclickAgent", "set_pay_pw_success");
			// On success the input section and label are hidden, and the status view reads as set
			// and can no longer be tapped.
			payPwdLayout.setVisibility(View.GONE);
			payPwdLabel.setVisibility(View.GONE);
			
			payPwdStatus.setText("已设置 ");
			payPwdStatus.setClickable(false);
			userInfo.setDealPwdEmpty(false);
			payPwdStatus.setTextColor(getResources().getColor(R.color.star_color));
			userInfo.setSafeLevel(userInfo.getSafeLevel()+1);
			updateSafeLevel(userInfo.getSafeLevel());
		} else {
			ToastUtils.getInstant().show(this, r.description);
		}
	}

	protected void handleEmailBindResult(JSONObjectFetchResult r) {
		if (r.code != null && "000000".equals(r.code)
                ) {
			ToastUtils.getInstant().show(this, "绑定邮箱成功");
			userInfo.setEmail(emailInput.getText().toString());
			userInfo.setEmailVerified(true);
			
			int n = userInfo.getEmail().indexOf("@");
			int num = n - 2;
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < num; i++) {
				sb.append("*");
			}
			emailText.setText(userInfo.getEmail().substring(0, 2)+sb.toString()+userInfo.getEmail().substring(n));
			emailToggle.setVisibility(View.GONE);
			emailBindLayout.setVisibility(View.GONE);
		}else if("000007".equals(r.code)){
			ToastUtils.getInstant().show(this, "您输入的验证码有误，请重试!");
		}
		else{
			ToastUtils.getInstant().show(this, r.description);
		}
	}

	protected void handlePhoneBindResult(JSONObjectFetchResult r) {
		
		if (r.code != null && "000000".equals(r.code)) {
			ToastUtils.getInstant().show(this, "绑定手机成功");
			userInfo.setPhone(phoneInput.getText().toString());
			userInfo.setMobileVerified(true);
			String phone = userInfo.getPhone();
			// Keeps the first 3 and last 4 digits, e.g. 13800001234 becomes 138****1234.
			phoneText.setText(phone.substring(0, 3)+"****"+phone.substring(phone.length()-4, phone.length()));
			phoneToggle.setVisibility(View.GONE);
			phoneBindLayout.setVisibility(View.GONE);
			// Phone binding counts toward the safety level, matching refreshUserInfo.
			userInfo.setSafeLevel(userInfo.getSafeLevel()+1);
			updateSafeLevel(userInfo.getSafeLevel());
		}else if("000007".equals(r.code)){
			ToastUtils.getInstant().show(this, "您输入的验证码有误，请重试!");
		}
		else{
			ToastUtils.getInstant().show(this, r.description);
		}
	}

	/**
	 * Shows a dialog for the first failing check and returns false. The checks run: name empty, ID
	 * empty, trimmed name length 2 to 10, name format, ID length 15 or 18. Example: a 16-digit ID
	 * fails the last check.
	 */
	private boolean validateRealNameInput() {
		boolean result = false;
		if (realNameInput.getText().toString().isEmpty()) {
			
			DialogUtils.showOneBtnDialog(this, getString(R.string.realname_cannot_null), false);
		} else if (idCardInput.getText().toString().isEmpty()) {
			
			DialogUtils.showOneBtnDialog(this, getString(R.string.id_card_cannot_null), false);
		
		} else if(realNameInput.getText().toString().trim().length()<2 ||realNameInput.getText().toString().trim().length() > 10){
			DialogUtils.showOneBtnDialog(this, getString(R.string.realname_number_wrong), false);
		
		}
		else {
			if (!PwdValidator.validateRealName(realNameInput.getText().toString())) {
				
				DialogUtils.showOneBtnDialog(this, getString(R.string.name_format_wrong), false);
				
				
			} else {
				if (idCardInput.getText().toString().length() != 18
						&& idCardInput.getText().toString().length() != 15) {
					
					DialogUtils.showOneBtnDialog(this, getString(R.string.id_card_number_wrong), false);
					
				} else {
					
					result = true;
				}
			}
		}
		return result;
	}

	/**
	 * Returns true only when both fields are filled, equal, pass validatePaymenPwd, are at least 6
	 * characters long and contain no space; the first failure shows its own dialog.
	 */
	private boolean validatePayPwdInput() {
		boolean result = false;
		String payPwd = payPwdInput.getText().toString();
		String payPwdConfirm = payPwdConfirmInput.getText().toString();
		if (payPwd.isEmpty()) {
			
			DialogUtils.showOneBtnDialog(this, getString(R.string.pay_pwd_cannot_null), false);
			
		} else if (payPwdConfirm.isEmpty()) {
			
			DialogUtils.showOneBtnDialog(this, getString(R.string.pay_pwd_confirm_null), false);
			
		} else if (!payPwd.equals(payPwdConfirm)) {
			
				
				DialogUtils.showOneBtnDialog(this, getString(R.string.pay_pwd_not_match), false);
			
				
		
		} else {

			if (payPwd.equals(payPwdConfirm)) {
				if (!PwdValidator.validatePaymenPwd(payPwd)
						|| !PwdValidator.validatePaymenPwd(payPwdConfirm)
						|| payPwd.length() < 6
						|| payPwdConfirm.length() < 6) {
					DialogUtils.showOneBtnDialog(this, getString(R.string.password_format_wrong), false);
					
					
				} else if (payPwdInput.getText().toString().contains(" ")
						|| payPwdConfirmInput.getText().toString().contains(" ")) {
					// Rejects a space anywhere in either field.
					DialogUtils.showOneBtnDialog(this, getString(R.string.password_input_space_at_edge));
				
				} else {

					result = true;
				}

			} else {
				result = true;
			}
		}
		return result;
	}

	/**
	 * Section ids passed to switchSection from onClick.
	 */
	private static final int AUTH_REAL_NAME = 0;
	private static final int AUTH_EMAIL = 1;
	private static final int AUTH_PHONE = 2;
	private static final int AUTH_PAY_PWD = 7;
	/**
	 * Accordion behaviour: opening one section hides the others and resets their toggle text, and
	 * tapping the open section's toggle closes it again.
	 */
	private void switchSection(int section) {
		switch (section) {
		case AUTH_REAL_NAME:
			emailBindLayout.setVisibility(View.GONE);
			phoneBindLayout.setVisibility(View.GONE);
			payPwdLayout.setVisibility(View.GONE);
			emailToggle.setText(R.string.auth_toggle);
			phoneToggle.setText(R.string.auth_toggle);
			payPwdToggle.setText(R.string.auth_toggle);
			// The real-name section only flips its visibility and leaves its toggle text alone.
			if (realNameInputLayout.getVisibility() == View.VISIBLE) {
				realNameInputLayout.setVisibility(View.GONE);
			} else {
				realNameInputLayout.setVisibility(View.VISIBLE);
			}
			break;
		case AUTH_EMAIL:
			realNameInputLayout.setVisibility(View.GONE);
			phoneBindLayout.setVisibility(View.GONE);
			payPwdLayout.setVisibility(View.GONE);
			payPwdToggle.setText(R.string.auth_toggle);
			if (!realNameVerified) {
			}
			phoneToggle.setText(R.string.auth_toggle);
			if (emailBindLayout.getVisibility() == View.VISIBLE) {
				emailBindLayout.setVisibility(View.GONE);
				emailToggle.setText(R.string.auth_toggle);
			} else {
				emailBindLayout.setVisibility(View.VISIBLE);
				emailToggle.setText(R.string.auth_untoggle);
			}
			break;
		case AUTH_PHONE:
			realNameInputLayout.setVisibility(View.GONE);
			emailBindLayout.setVisibility(View.GONE);
			payPwdLayout.setVisibility(View.GONE);
			if (!realNameVerified) {
			}
			emailToggle.setText(R.string.auth_toggle);
			payPwdToggle.setText(R.string.auth_toggle);
			if (phoneBindLayout.getVisibility() == View.VISIBLE) {
				phoneBindLayout.setVisibility(View.GONE);
				phoneToggle.setText(R.string.auth_toggle);
			} else {
				phoneBindLayout.setVisibility(View.VISIBLE);
				phoneToggle.setText(R.string.auth_untoggle);
			}
			break;
		case AUTH_PAY_PWD:
			realNameInputLayout.setVisibility(View.GONE);
			emailBindLayout.setVisibility(View.GONE);
			phoneBindLayout.setVisibility(View.GONE);
			if (!realNameVerified) {
			}
			emailToggle.setText(R.string.auth_toggle);
			phoneToggle.setText(R.string.auth_toggle);
			if (payPwdLayout.getVisibility() == View.VISIBLE) {
				payPwdLayout.setVisibility(View.GONE);
				payPwdToggle.setText(R.string.auth_toggle);
			} else {
				payPwdLayout.setVisibility(View.VISIBLE);
				payPwdToggle.setText(R.string.auth_untoggle);
			}
			break;
		default:
			break;
		}
	}
}
