/*
 * Builds the app's custom alert dialogs. The create method shows a dialog, swaps in a layout and
 * sets its title. Private builders then fill in the message, buttons and click listeners for the
 * one-button, two-button and password-input layouts. Public methods choose the texts, the
 * cancelability and which listener handles the buttons, and some of them replace the listener a
 * builder already set. Button clicks go to small listener classes that call back with the dialog,
 * so callers decide when to close it unless a cancel-after flag is set.
 */
package com.norrerio.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norrerio.R;

/**
 * 提示、确认、密码输入对话框
 */
public class DialogUtils {

	/**
	 * A null or empty title falls back to 提示. Each layout must contain a TextView with id title.
	 */
	private static AlertDialog create(Context context, int layout, String title) {
		AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.show();
		// 注意此处要放在show之后 否则会报异常
		dialog.getWindow().setContentView(layout);
		((TextView) dialog.findViewById(R.id.title)).setText(TextUtils.isEmpty(title) ? "提示" : title);
		return dialog;
	}

	private static AlertDialog showOneBtn(Context context, String title, String message, String btnText,
			boolean cancelable) {
		AlertDialog dialog = create(context, R.layout.dialog_one_btn, title);
		((TextView) dialog.findViewById(R.id.message)).setText(message);
		Button btn = (Button) dialog.findViewById(R.id.btn_confirm);
		btn.setText(btnText);
		btn.setOnClickListener(new DialogCancelClickListener(dialog));
		// Controls whether the back key can cancel the dialog. The two-button builder never sets
		// it, so those dialogs keep the default.
		dialog.setCancelable(cancelable);
		return dialog;
	}

	private static AlertDialog showTwoBtn(Context context, String title, String message,
			DialogButtonConfig config, DialogClickListener listener, boolean cancelAfter) {
		AlertDialog dialog = create(context, R.layout.dialog_two_btn, title);
		((TextView) dialog.findViewById(R.id.message)).setText(message);
		Button left = (Button) dialog.findViewById(R.id.btn_left);
		left.setText(config.leftText);
		// Both buttons share one listener. The boolean picks onLeftClick or onRightClick, and
		// cancelAfter decides whether the dialog closes afterwards.
		left.setOnClickListener(new DialogSideClickListener(dialog, listener, false, cancelAfter));
		// In dialog_two_btn the right button's id is btn_to_call.
		Button right = (Button) dialog.findViewById(R.id.btn_to_call);
		right.setText(config.rightText);
		right.setOnClickListener(new DialogSideClickListener(dialog, listener, true, cancelAfter));
		return dialog;
	}

	private static AlertDialog showPwdInput(Context context, String title, String hint, PasswordInputListener pwdListener,
			InputListener inputListener) {
		AlertDialog dialog = create(context, R.layout.dialog_pwd_input, title);
		// 允许弹出软键盘
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		EditText input = (EditText) dialog.findViewById(R.id.pwd_input);
		input.setHint(hint);
		dialog.findViewById(R.id.btn_left).setOnClickListener(new DialogCancelClickListener(dialog));
		// Public callers pass one listener and null for the other. The click listener prefers
		// pwdListener if both are set.
		dialog.findViewById(R.id.btn_confirm).setOnClickListener(
				new PwdSubmitClickListener(dialog, input, pwdListener, inputListener));
		return dialog;
	}

	public static AlertDialog showOneBtnDialog(Context context, String message) {
		return showOneBtn(context, null, message, "确定", true);
	}

	public static AlertDialog showOneBtnDialog(Context context, String message, boolean cancelable) {
		return showOneBtn(context, null, message, "确定", cancelable);
	}

	public static AlertDialog showOneBtnDialog(Context context, String message, String title, String btnText,
			boolean cancelable) {
		return showOneBtn(context, title, message, btnText, cancelable);
	}

	/** 按钮点击时调用 listener.onRightClick，由 listener 决定是否关闭 */
	public static AlertDialog showOneBtnDialog(Context context, String message, DialogClickListener listener) {
		// Defaults to not cancelable, so the back key cannot dismiss the dialog.
		return showOneBtnDialog(context, message, false, listener);
	}

	public static AlertDialog showOneBtnDialog(Context context, String message, boolean cancelable,
			DialogClickListener listener) {
		AlertDialog dialog = showOneBtn(context, null, message, "确定", cancelable);
		// This replaces the click listener set by showOneBtn, because a view keeps only one
		// OnClickListener. With cancelAfter false, the dialog stays open unless the listener
		// closes it.
		dialog.findViewById(R.id.btn_confirm).setOnClickListener(
				new DialogSideClickListener(dialog, listener, true, false));
		return dialog;
	}

	public static AlertDialog showOneBtnConfirmDialog(Context context, String message, DialogButtonListener listener) {
		return showOneBtnConfirmDialog(context, null, message, listener);
	}

	public static AlertDialog showOneBtnConfirmDialog(Context context, String title, String message,
			DialogButtonListener listener) {
		AlertDialog dialog = showOneBtn(context, title, message, "确定", true);
		// With a null listener the button cancels the dialog; otherwise the listener has to close
		// it.
		dialog.findViewById(R.id.btn_confirm).setOnClickListener(new DialogConfirmClickListener(dialog, listener));
		return dialog;
	}

	/** 左按钮“取消”，右按钮“确定” */
	public static AlertDialog showTowBtnDialog(Context context, String message, DialogClickListener listener) {
		return showTwoBtn(context, null, message, new DialogButtonConfig(), listener, false);
	}

	public static AlertDialog showTowBtnDialog(Context context, String message, DialogButtonConfig config,
			DialogClickListener listener) {
		return showTwoBtn(context, null, message, config, listener, false);
	}

	/** 版本更新：非强制更新时点击任一按钮后关闭对话框 */
	public static AlertDialog showUpdateDialog(Activity activity, String title, String message,
			DialogClickListener listener, boolean forceFlag) {
		// When forceFlag is true, cancelAfter is false, so both buttons leave the dialog open.
		return showTwoBtn(activity, title, message, new DialogButtonConfig("以后再说", "立即更新"), listener, !forceFlag);
	}

	/** 登录密码或交易密码输入框：确定时交给 listener，由 listener 关闭对话框 */
	public static AlertDialog showDealOrLoginPwdDialog(Activity activity, boolean isLoginPwd, String title, String hint,
			PasswordInputListener listener) {
		if (TextUtils.isEmpty(hint))
			hint = isLoginPwd ? "请输入登录密码" : "请输入交易密码";
		AlertDialog dialog = showPwdInput(activity, title, hint, listener, null);
		// The back key cannot dismiss the password dialog, so closing it depends on the buttons'
		// listeners or the caller.
		dialog.setCancelable(false);
		return dialog;
	}

	/** 设置交易密码：确定时交给 listener，设置成功后由调用方关闭对话框 */
	public static AlertDialog settingDialog(Activity activity, InputListener listener) {
		// The title is fixed. The input goes to an InputListener that gets no dialog reference, so
		// the caller must keep the returned dialog in order to close it.
		return showPwdInput(activity, "设置交易密码", "6-16位字母和数字组合", null, listener);
	}
}
