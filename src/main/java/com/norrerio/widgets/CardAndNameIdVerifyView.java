/*
 * A bank-card entry form that inflates one layout with a card-number field, a row echoing the
 * typed number, a limit-tip row and a real-name and ID-number section, all hidden at first except
 * the card field. A watcher on the card field regroups digits into blocks of four and reports each
 * new space-free number to mOnCardOperationListener, so that listener must be set before the user
 * types. Callers then pass limit text to setmBankLimitTips, which reveals the tip and the name/ID
 * section. isInvest, read from XML, decides which spacer view shows and whether the name field
 * takes focus.
 */
package com.norrerio.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrerio.std.R;

/**
 * 银行卡输入页面，限额提示没有时没有输入框的部分，有时，显示真实姓名身份证号输入框部分
 */
public class CardAndNameIdVerifyView extends LinearLayout {

	/**
	 * Becomes true the first time setmBankLimitTips gets non-empty text, so focus moves to the
	 * name field at most once per view.
	 */
	private boolean mShowedAnim = false;

	/**
	 * 银行卡输入框
	 */
	EditText mBankCardNumEditText;
	/**
	 * 限额提示
	 */
	LinearLayout mBankLimitTipLayout;
	/**
	 * 银行卡部分布局
	 */
	LinearLayout mBankCardNumLayout;
	/**
	 * 银行卡号显示框
	 */
	TextView mBankCardNumTv;
	/**
	 * 快捷充值提示框
	 */
	private TextView mFastPayTipTv;

	/**
	 * 快捷充值空的布局
	 */
	private View mFastPayBlankView;

	/**
	 * 限额提示
	 */
	private TextView mBankCardTipTv;

	public CardAndNameIdVerifyView(Context context) {
		this(context, null);
	}
	
	/**
	 * 是否标识为是投资界面
	 */
	private boolean isInvest = false;

	public CardAndNameIdVerifyView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Read before inflation because isInvest decides, a few lines below, whether the fast-pay
		// spacer is hidden; it defaults to false when the attribute is absent.
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.card_name_id_verify_view);
		isInvest = a.getBoolean(R.styleable.card_name_id_verify_view_isInvest, false);
		a.recycle();

		LayoutInflater.from(context).inflate(R.layout.data_card_view, this, true);
		// 新增银行卡部分
		mBankCardNumEditText = (EditText) findViewById(R.id.data_card_view_bank_num_edt);
		mBankLimitTipLayout = (LinearLayout) findViewById(R.id.data_card_view_bank_tip_container);

		mBankCardNumLayout = (LinearLayout) findViewById(R.id.data_card_view_bank_num_container);
		mBankCardNumTv = (TextView) findViewById(R.id.data_card_view_bank_num_tv);

		mBankCardTipTv = (TextView) findViewById(R.id.data_card_view_bank_name_tv);

		mRealNameEditText = (EditText) findViewById(R.id.data_card_view_user_real_name);
		mUserIdEditText = (EditText) findViewById(R.id.data_card_view_user_id_num);

		// 初始
		mBankLimitTipLayout.setVisibility(View.GONE);
		mBankCardNumLayout.setVisibility(View.GONE);

		// 真实姓名和证件号部分
		mRealNameAndIdLayout = (LinearLayout) findViewById(R.id.data_card_view_user_real_id_id_container);
		mRealNameAndIdLayout.setVisibility(View.GONE);

		mFastPayTipTv = (TextView) findViewById(R.id.et_pay_rapid_tip);
		mFastPayBlankView = (View) findViewById(R.id.rv_pay_rapid_blank_view);
		
		if (isInvest) {
			mFastPayBlankView.setVisibility(View.GONE);
		}

		// The watcher reformats through setText, which runs all three callbacks again from inside
		// afterTextChanged; isChanged is what stops that nested pass from reformatting a second
		// time.
		mBankCardNumEditText.addTextChangedListener(new TextWatcher() {
			int beforeTextLength = 0;
			int onTextLength = 0;
			boolean isChanged = false;

			int location = 0;
			private char[] tempChar;
			private StringBuffer buffer = new StringBuffer();
			// Number of spaces in the text before the edit, compared later with the spaces after
			// regrouping to move the cursor.
			int konggeNumberB = 0;

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				onTextLength = s.length();
				buffer.append(s.toString());
				// Reformatting only starts when the length changed, the text is longer than 3
				// characters and this is not the nested pass. In the nested pass isChanged is
				// still true, so it is reset here and the nested afterTextChanged skips straight
				// to reporting.
				if (onTextLength == beforeTextLength || onTextLength <= 3 || isChanged) {
					isChanged = false;
					return;
				}
				isChanged = true;
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				// The buffer is emptied here and refilled with the whole new text in
				// onTextChanged, so it always holds the text after the edit.
				beforeTextLength = s.length();
				if (buffer.length() > 0) {
					buffer.delete(0, buffer.length());
				}
				konggeNumberB = 0;
				for (int i = 0; i < s.length(); i++) {
					if (s.charAt(i) == ' ')
						konggeNumberB++;
				}
			}

			public void afterTextChanged(Editable s) {
				if (isChanged) {
					location = mBankCardNumEditText.getSelectionEnd();
					int index = 0;
					// All spaces are stripped first so that regrouping starts from bare digits,
					// wherever the user typed or deleted.
					while (index < buffer.length()) {
						if (buffer.charAt(index) == ' ') {
							buffer.deleteCharAt(index);
						} else {
							index++;
						}
					}

					int index2 = 0;
					int konggeNumberC = 0;
					// Indices 4, 9, 14 and 19 refer to the string as it grows, so each insert
					// shifts the later digits: "12345678" becomes "1234 5678". Only these four
					// separators exist, so characters past the fifth group are not split.
					while (index2 < buffer.length()) {
						if ((index2 == 4 || index2 == 9 || index2 == 14 || index2 == 19)) {
							buffer.insert(index2, ' ');
							konggeNumberC++;
						}
						index2++;
					}

					// The cursor only moves right when regrouping added spaces: typing "5" after
					// "1234" leaves the cursor at 5, the text becomes "1234 5" with one space
					// against zero, so the cursor moves to 6.
					if (konggeNumberC > konggeNumberB) {
						location += (konggeNumberC - konggeNumberB);
					}

					tempChar = new char[buffer.length()];
					buffer.getChars(0, buffer.length(), tempChar, 0);
					String str = buffer.toString();
					// The cursor is clamped so that setSelection never gets an index outside the
					// new text.
					if (location > str.length()) {
						location = str.length();
					} else if (location < 0) {
						location = 0;
					}

					mBankCardNumEditText.setText(str);
					Selection.setSelection(mBankCardNumEditText.getText(),
							location);
					isChanged = false;
				}

				// Runs on every pass, including the nested one, but tempString lets the listener
				// fire only when the digits actually changed, so a reformat does not report the
				// same number twice.
				String cardNum = mBankCardNumEditText.getText().toString();
				if (!TextUtils.isEmpty(cardNum)) {
					String plainCardNum = cardNum.replaceAll(" ", "");
					if (!plainCardNum.equals(tempString)) {
						mOnCardOperationListener.onInputCardNum(plainCardNum);
						mBankCardNumLayout.setVisibility(View.VISIBLE);
						mBankCardNumTv.setText(cardNum);
					}
					tempString = plainCardNum;
				} else {
					// 空白隐藏
					mBankCardNumLayout.setVisibility(View.GONE);
					tempString = "";
				}
				// 银行卡限额隐藏
				mBankLimitTipLayout.setVisibility(View.GONE);
			}
		});
	}


	/**
	 * 银行卡号输入框获取焦点
	 */
	public void requestCardNumEdtFocus() {
		mBankCardNumEditText.requestFocus();
	}

	/**
	 * 所选银行卡对应的限额信息；若传入不为空，则表示可以输入真实信息
	 * 
	 * @param s
	 */
	public void setmBankLimitTips(String s) {
		// Non-empty text replaces the echo row with the limit tip and opens the name/ID section;
		// empty text only hides the tip and leaves the rest as it is.
		if (!TextUtils.isEmpty(s)) {
			// 1.刷新真实姓名、证件号信息
			mBankLimitTipLayout.setVisibility(View.VISIBLE);
			mBankCardNumLayout.setVisibility(View.GONE);
			mBankCardTipTv.setText(s);

			mRealNameAndIdLayout.setVisibility(View.VISIBLE);
			if (isInvest) {
				mFastPayBlankView.setVisibility(View.VISIBLE);
			}
			
			// Focus moves to the name field only on the first non-empty call and never for the
			// invest form, but the flag is set in both cases.
			if (!mShowedAnim) {
				// 需要去编辑真实姓名，证件号
				if (!isInvest) {
					mRealNameEditText.requestFocus();
				}
				mShowedAnim = true;
			}

		} else {
			// 传空时隐藏限额提示
			mBankLimitTipLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 真实姓名输入框获取焦点，显示限额提示
	 */
	public void transFocus() {
		mRealNameEditText.requestFocus();
		mBankLimitTipLayout.setVisibility(View.VISIBLE);
		mBankCardNumLayout.setVisibility(View.GONE);
	}

	/**
	 * 临时变量
	 */
	String tempString = "";

	/**
	 * Returns the number without the display spaces, or "" when the field or its text is null.
	 */
	public String getBankCardNum() {
		if (mBankCardNumEditText != null && mBankCardNumEditText.getText() != null) {
			String bankCardNum = mBankCardNumEditText.getText().toString();
			return bankCardNum.replaceAll(" ", "");
		}
		return "";
	}

	public String getUserRealName() {
		if (mRealNameEditText != null && mRealNameEditText.getText() != null) {
			return mRealNameEditText.getText().toString();
		}
		return "";
	}

	public String getUserIdNumber() {
		if (mUserIdEditText != null && mUserIdEditText.getText() != null) {
			return mUserIdEditText.getText().toString();
		}
		return "";
	}

	/**
	 * 真实姓名
	 */
	private EditText mRealNameEditText;

	/**
	 * 证件号码输入框
	 */
	private EditText mUserIdEditText;

	/**
	 * 真实姓名、证件号放在一起
	 */
	private LinearLayout mRealNameAndIdLayout;

	OnCardOperationListener mOnCardOperationListener;

	private MyOnCardOperationListenerDelegate mOnCardOperationListenerDelegate;

	/**
	 * This listener is the one the card watcher calls directly; the delegate is built around the
	 * same listener.
	 */
	public void setOnCardOperationListener(
			OnCardOperationListener onCardOperationListener) {
		this.mOnCardOperationListener = onCardOperationListener;
		this.mOnCardOperationListenerDelegate = new MyOnCardOperationListenerDelegate(
				this, onCardOperationListener);
	}

	/**
	 * Holds the owning view next to the wrapped listener and passes onInputCardNum unchanged to
	 * the base delegate.
	 */
	static class MyOnCardOperationListenerDelegate extends
			OnCardOperationListenerDelegate {

		final CardAndNameIdVerifyView cardView;

		public MyOnCardOperationListenerDelegate(
				CardAndNameIdVerifyView cardView, OnCardOperationListener d) {
			super(d);
			this.cardView = cardView;
		}

		public void onInputCardNum(String cardNum) {
			super.onInputCardNum(cardNum);
		}
	}

	/**
	 * Only true has an effect: it hides the spacer and shows the HTML tip with the amount in red;
	 * false leaves both views as they are.
	 */
	public void setmFastPay(boolean isFastPay) {
		if (isFastPay) {
			mFastPayBlankView.setVisibility(View.GONE);
			mFastPayTipTv.setVisibility(View.VISIBLE);
			mFastPayTipTv.setText(Html
					.fromHtml("充值<font color='#f50000'>0.01</font>元到您的示例平台账户以验证银行卡信息"));
		}
	}

	public EditText getmRealNameEditText() {
		return mRealNameEditText;
	}

	public EditText getmUserIdEditText() {
		return mUserIdEditText;
	}

	public EditText getmBankCardNumEditText() {
		return mBankCardNumEditText;
	}
}
