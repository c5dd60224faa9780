/*
 * Form for the amount to transfer out. initView binds the views, reads loan details from intent
 * extras and shows the bid amount and the transfer value, each with a yuan suffix. Edits to the
 * input go to an AmountTextWatcher, which is given this activity. turnOutBtn checks the entered
 * amount and, if it passes, asks for confirmation in a two-button dialog whose
 * TurnOutConfirmListener holds the amount.
 */
package com.norrerio.std.ui.mine.invest;

import android.os.Bundle;
import android.text.Selection;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norrerio.std.BaseActivity;
import com.norrerio.std.R;
import com.norrerio.std.utils.DialogUtils;
import com.norrerio.std.utils.MoneyFormat;
import com.norrerio.std.utils.ValidateUtils;

/**
 * 转出金额填写页
 */
public class TurnOutActivity extends BaseActivity {
	private EditText amountInput;
	private TextView creditNumView;
	private TextView loanTitleView;
	private TextView numberView;
	private TextView bidAmountView;
	private TextView transferValueView;
	private double bidAmount;
	private double transferValue;
	private String creditNum;
	private String loanTitle;
	private String number;
	int loanId;

	/**
	 * The field is cleared when the text starts with ".", or starts with "0" without a dot at
	 * index 1. So "05" and a lone "0" are cleared, while "0.5" is kept. If instead a second dot
	 * appears, the last character is dropped: "1.2." becomes "1.2", with the cursor at 3. Empty
	 * text matches neither rule.
	 */
	final void formatAmountInput(String text) {
		if ((text.startsWith("0") && text.indexOf(".") != 1) || text.startsWith(".")) {
			amountInput.setText("");
			Selection.setSelection(amountInput.getText(), 0);
		} else if (text.indexOf(".") != text.lastIndexOf(".")) {
			amountInput.setText(text.substring(0, text.length() - 1));
			Selection.setSelection(amountInput.getText(), text.length() - 1);
		}
	}

	@Override
	protected void initView() {
		super.initView();
		TextView title = (TextView) findViewById(R.id.header_title);
		title.setText(R.string.txt_turn_out);
		amountInput = (EditText) findViewById(R.id.amount_turn_out);
		creditNumView = (TextView) findViewById(R.id.txt_credit_no);
		loanTitleView = (TextView) findViewById(R.id.txt_loan_title);
		numberView = (TextView) findViewById(R.id.txt_number);
		bidAmountView = (TextView) findViewById(R.id.bid_amount);
		transferValueView = (TextView) findViewById(R.id.transfer_value);
		amountInput.addTextChangedListener(new AmountTextWatcher(this));

		loanId = getIntent().getIntExtra("loanId", loanId);
		creditNum = getIntent().getStringExtra("creNum");
		loanTitle = getIntent().getStringExtra("loanTitle");
		number = getIntent().getStringExtra("number");
		// Missing amounts fall back to the fields' initial 0 and are displayed as a formatted 0.
		bidAmount = getIntent().getDoubleExtra("bidAmount", bidAmount);
		transferValue = getIntent().getDoubleExtra("transferValue", transferValue);

		creditNumView.setText(creditNum);
		loanTitleView.setText(loanTitle);
		numberView.setText(number);
		bidAmountView.setText(MoneyFormat.decimalFormat.format(bidAmount) + getString(R.string.yuan));
		transferValueView.setText(MoneyFormat.decimalFormat.format(transferValue) + getString(R.string.yuan));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_turn_out);

		initView();
	}

	/**
	 * 转出按钮点击事件
	 */
	public void turnOutBtn(View view) {
		// The checks run in order: empty, exactly "0", then ValidateUtils. An input such as "0.0"
		// passes the equality test and is left to the validator.
		if (canClick(view.getId())) {
			String amount = amountInput.getText().toString();
			if (amount.isEmpty()) {
				DialogUtils.showOneBtnDialog(this, getString(R.string.txt_input_amount));
			} else if (amount.equals("0")) {
				DialogUtils.showOneBtnDialog(this, getString(R.string.txt_input_no_zero));
			} else if (!ValidateUtils.validateEditParams(amount)) {
				DialogUtils.showOneBtnDialog(this, getString(R.string.txt_invalid_params));
			} else {
				// Whole amounts get ".00" in the message, so "12" shows as "12.00"; "12.5" is
				// shown as typed.
				DialogUtils.showTowBtnDialog(this, getString(R.string.txt_are_you_sure) + amount
						+ (amount.contains(".") ? "" : ".00") + getString(R.string.txt_turn_out_num), new TurnOutConfirmListener(this,amount));
			}

		}

	}
}
