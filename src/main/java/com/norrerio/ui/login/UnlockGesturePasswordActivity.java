/*
 * Asks for the gesture pattern that unlocks the app. The stored lock password arrives as a
 * Parcelable extra and is decrypted once in onCreate. The fields decryptedPwd, errorCount,
 * verifying, lockRemaining and lockTimer are package-visible, where the pattern listener and the
 * two tasks, each given this activity, can reach them. While lockRemaining is positive, back sends
 * the user to the home screen. The two buttons open the login screen to remove the password or
 * change user; a RESULT_OK from there closes this screen and resets MainActivity's tab to 0.
 */
package com.norrerio.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.norrerio.R;
import com.norrerio.beans.LockPwd;
import com.norrerio.common.AppManager;
import com.norrerio.ui.MainActivity;
import com.norrerio.ui.common.BaseActivity;
import com.norrerio.utils.CryptoUtils;
import com.norrerio.widgets.LockPatternView;

public class UnlockGesturePasswordActivity extends BaseActivity implements View.OnClickListener {
	LockPatternView patternView;
	private Button removePwdButton;
	private Button changeUserButton;
	TextView tipText;
	private LockPwd lockPwd;
	private boolean cancelable;
	int errorCount = 0;
	CountDownTimer lockTimer = null;
	Handler handler=new Handler();
	private Toast toast;
	String decryptedPwd = "";
	boolean verifying = false;
	long lockRemaining = 0;
	Runnable resetRunnable=new UnlockGestureClearTask(this);
	boolean isForeground=true;
	Runnable refreshRunnable=new UnlockGestureRetryTask(this);
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_unlock_gesture_password);
		patternView = (LockPatternView) findViewById(R.id.lock_pattern_view);
		patternView.setOnPatternListener(patternListener);
		patternView.setTactileFeedbackEnabled(true);
		tipText = (TextView) findViewById(R.id.tipText);
		changeUserButton = (Button) findViewById(R.id.change_user);
		removePwdButton = (Button) findViewById(R.id.remove_password);
		removePwdButton.setClickable(true);
		changeUserButton.setClickable(true);
		removePwdButton.setOnClickListener(this);
		changeUserButton.setOnClickListener(this);
		lockPwd = getIntent().getParcelableExtra("lockPwd");
		if (lockPwd != null) {
			// decryptedPwd stays empty when no lockPwd extra was passed.
			decryptedPwd = CryptoUtils.decrypt("REPLACE_WITH_KEY", lockPwd.getPwd());
		}
		findViewById(R.id.back_im).setVisibility(View.GONE);
		((TextView) findViewById(R.id.title_tv)).setText(getString(R.string.title_gesture_password));
		// The extra key is "isCancleable"; when it is absent the value is false, and back then
		// goes to the home screen instead of closing.
		cancelable = getIntent().getBooleanExtra("isCancleable", false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (lockTimer != null) {
			// Calls the timer's onTick with 0 right away on return, without waiting for its next
			// scheduled tick.
			lockTimer.onTick(0);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (lockTimer != null) {
			lockTimer.cancel();
		}
		AppManager.getAppManager().finishActivity(UnlockGesturePasswordActivity.class);
	}

	/**
	 * One Toast is reused so a new message replaces the current text; centering is set only when
	 * it is first created.
	 */
	final void showToast(CharSequence message) {
		if (toast == null) {
			toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
		} else {
			toast.setText(message);
		}

		toast.show();
	}

	protected LockPatternView.OnPatternListener patternListener = new PatternListenerImpl(this);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press (repeat count 0) acts. super is never called, so back is handled
		// only by the branches here.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// During a lockout back always goes home, even when cancelable is true.
			if (this.lockRemaining > 0) {
				Intent i=new Intent(Intent.ACTION_MAIN);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.addCategory(Intent.CATEGORY_HOME);
				startActivity(i);
				return false;
			}
			if (cancelable) {
				finish();
				AppManager.getAppManager().finishActivity(UnlockGesturePasswordActivity.class);
			} else {
				Intent i=new Intent(Intent.ACTION_MAIN);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.addCategory(Intent.CATEGORY_HOME);
				startActivity(i);
			}
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		if (R.id.remove_password == v.getId()) {// 移除手势密码
			Intent intent = new Intent(UnlockGesturePasswordActivity.this, LoginActivity.class);
			intent.putExtra("removePwd", true);
			// Both buttons use request code 1; onActivityResult ignores the code and reacts only
			// to RESULT_OK.
			startActivityForResult(intent, 1);
		} else if (R.id.change_user == v.getId()) {// 切换账号
			Intent intent = new Intent(UnlockGesturePasswordActivity.this, LoginActivity.class);
			intent.putExtra("changeUser", true);
			startActivityForResult(intent, 1);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (RESULT_OK == resultCode) {
			MainActivity.currentTab = 0;
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		// isForeground starts true, turns false in onStop and true again on restart.
		isForeground = true;
	}
	@Override
	protected void onStop() {
		super.onStop();
		isForeground = false;
	}
}
