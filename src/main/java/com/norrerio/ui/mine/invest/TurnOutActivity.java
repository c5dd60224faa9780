/*
 * Lets the user ask to transfer part of a held claim. initViews reads loanId, the numbers, the
 * title and two amounts from the launching intent and shows them. An AmountTextWatcher sends each
 * edit through formatAmountInput. turnOutBtn checks the typed amount; if it passes, it opens a
 * two-button dialog whose TurnOutConfirmListener sends the request. loanId is package-visible and
 * is read by TurnOutConfirmListener and DialogConfirmListener.
 */
package com.norrerio.ui.mine.invest;

import android.os.Bundle;
import android.text.Selection;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norrerio.R;
import com.norrerio.ui.common.BaseActivity;
import com.norrerio.utils.DialogUtils;
import com.norrerio.utils.MoneyUtils;
import com.norrerio.utils.PwdValidator;

/**
 * 申请债券转让界面
 */
public class TurnOutActivity extends BaseActivity {

	/**
	 * 购买的总金额
	 */
	private double bidAmount;
	/**
	 * 本笔持有债权
	 */
	private double transferValue;
	// 投资记录的id
	int loanId;

	/**
	 * 投标编号
	 */
	private String creNum;
	/**
	 * 标题
	 */
	private String loanTitle;
	/**
	 * 资金编号
	 */
	private String number;

	private TextView creNumView;
	private TextView loanTitleView;
	private TextView numberView;
	private TextView bidAmountView;
	private TextView transferValueView;
	/**
	 * 输入的金额
	 */
	private EditText amountInput;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_transfer);
		initViews();
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		((TextView) findViewById(R.id.textViewTitle)).setText(R.string.transfer_out);
		//变量映射
		amountInput = (EditText) findViewById(R.id.amount_invest_input);
		//编号
		creNumView = (TextView) findViewById(R.id.investNumber);
		//标题
		loanTitleView = (TextView) findViewById(R.id.loanTitle);
		//资金编号
		numberView = (TextView) findViewById(R.id.creNum);
		//购买总金额
		bidAmountView = (TextView) findViewById(R.id.purchaseMoney);
		//本笔持有债权
		transferValueView = (TextView) findViewById(R.id.debtValue);

		amountInput.addTextChangedListener(new AmountTextWatcher(this));

		// The current field value, 0 at this point, is the default when the intent has no loanId.
		loanId = getIntent().getIntExtra("loanId", loanId);
		creNum = getIntent().getStringExtra("creNum");
		loanTitle = getIntent().getStringExtra("loanTitle");
		number = getIntent().getStringExtra("number");
		// Both amounts default to their field values, 0.0 at this point, when the extra is
		// missing.
		bidAmount = getIntent().getDoubleExtra("bidAmount", bidAmount);
		transferValue = getIntent().getDoubleExtra("transferValue", transferValue);
		
		creNumView.setText(creNum);
		loanTitleView.setText(loanTitle);
		numberView.setText(number);
		// Both amounts go through MoneyUtils.moneyFormat with the R.string.Y unit added.
		bidAmountView.setText(MoneyUtils.moneyFormat.format(bidAmount) + getString(R.string.Y));
		transferValueView.setText(MoneyUtils.moneyFormat.format(transferValue) + getString(R.string.Y));
		
	}

	/**
	 * 清空以0（非小数）或小数点开头的输入，并去掉多余的小数点
	 * 
	 * @param changedInput
	 *            文本编辑框中的实时值
	 */
	final void formatAmountInput(String changedInput) {
		// Clears input that starts with "." or with a 0 that is not followed by a decimal point.
		// For example, "05" and ".5" are cleared, but "0.5" is kept.
		if ((changedInput.startsWith("0") && changedInput.indexOf(".") != 1) || changedInput.startsWith(".")) {
			// setText("") fires the watcher again with an empty string, which matches neither
			// branch, so the calls stop there.
			amountInput.setText("");
			Selection.setSelection(amountInput.getText(), 0);
		} else if (changedInput.indexOf(".") != changedInput.lastIndexOf(".")) {
			// A second decimal point makes this drop the final character, whatever it is, and put
			// the cursor at the new end. If the point was typed last, "1.2." becomes "1.2".
			amountInput.setText(changedInput.substring(0, changedInput.length() - 1));
			Selection.setSelection(amountInput.getText(), changedInput.length() - 1);
		}
	}


	/**
	 * 申请债权转让
	 */
	public void turnOutBtn(View view) {
		// Nothing happens unless checkClick accepts this view id.
		if (checkClick(view.getId())) {
			String amount = amountInput.getText().toString();
			// The checks run in order: empty, exactly "0", then PwdValidator.validateEditParams.
			// The first one that fails shows its own one-button dialog.
			if (amount.isEmpty()) {
				DialogUtils.showOneBtnDialog(this, getString(R.string.amount_invest_0));
			} else if (amount.equals("0")) {
				DialogUtils.showOneBtnDialog(this, getString(R.string.amount_invest_zero));
			} else if (!PwdValidator.validateEditParams(amount)) {
				DialogUtils.showOneBtnDialog(this, getString(R.string.amount_invest_error));
			} else {
				// An amount with no decimal point gets ".00" in the prompt text only, so "100" is
				// shown as 100.00. The listener receives the raw string.
				DialogUtils.showTowBtnDialog(this, getString(R.string.is_transfer_amounts)+amount+(amount.contains(".") ? "" : ".00")+getString(R.string.question_mark_zn), new TurnOutConfirmListener(this, amount));
			}
		}
	}
}
