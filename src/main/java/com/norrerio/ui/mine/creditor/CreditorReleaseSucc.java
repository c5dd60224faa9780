/*
 * Shows the result of a published transfer. The amount, price, fee and net strings arrive as
 * intent extras and are displayed as given, next to a fee hint built from "feeString" with a
 * styled tail. The back arrow is hidden. Both the back key and the confirm button go through
 * finishFlow, which finishes CreditorReleaseActivity if AppManager still holds it, then this
 * screen. Confirm first opens CreditorActivity on its turned-out page.
 */
package com.norrerio.ui.mine.creditor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norrerio.R;
import com.norrerio.common.AppManager;
import com.norrerio.ui.common.BaseActivity;

public class CreditorReleaseSucc extends BaseActivity{
	private TextView amountText,priceText,feeText,getText;
	/**
	 * Declared as TextView but assigned a Button, which works because Button extends TextView.
	 */
	private TextView confirmButton;
	private TextView feeHintText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_creditor_release_succ);
		initViews();
	}

	@Override
	protected void initViews() {
		TextView titleText=(TextView)findViewById(R.id.top_title_text);
		titleText.setText("发布债权");
		
		Intent intent=getIntent();
		String amount=intent.getStringExtra("amount");
		String price=intent.getStringExtra("price");
		String fee=intent.getStringExtra("fee");
		String get=intent.getStringExtra("get");
		String feeString=intent.getStringExtra("feeString");
		amountText=(TextView) findViewById(R.id.creditor_succ_amount);
		priceText=(TextView) this.findViewById(R.id.creditor_succ_price);
		feeText=(TextView) this.findViewById(R.id.creditor_succ_fee);
		getText=(TextView) this.findViewById(R.id.creditor_succ_get);
		confirmButton=(Button) this.findViewById(R.id.button_creditor_succ_confirm);
		feeHintText=(TextView) this.findViewById(R.id.creditor_release_fee_hint);
		// This class inherits View.OnClickListener, so the click lands in the onClick override
		// here.
		confirmButton.setOnClickListener(this);
		//设置返回按钮不可见
		this.findViewById(R.id.top_back).setVisibility(View.GONE);
		
		String hintString="转让手续费:  "+feeString;
		SpannableString ss=new SpannableString(hintString);
		// Index 6 is just past the six-character label and colon, so the style covers the two
		// spaces and feeString; a null feeString shows as "null".
		ss.setSpan(new TextAppearanceSpan(this, R.style.FeeHintText), 6, hintString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		feeHintText.setText(ss);
		
		amountText.setText(amount);
		priceText.setText(price);
		feeText.setText(fee);
		getText.setText(get);
	}
	
	/**
	 * Ends the flow like confirm does, but without opening CreditorActivity.
	 */
	public void toOrdered(View v){
		finishFlow();
	}
	
	/**
	 * 结束本系列界面（包括变现）
	 */
	private void finishFlow(){
		// Returns null when the release screen is no longer tracked, which the check below
		// handles.
		Activity releaseActivity=AppManager.getAppManager().getActivity(CreditorReleaseActivity.class);
		if(releaseActivity!=null)
			releaseActivity.finish();
		this.finish();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.button_creditor_succ_confirm:
				AppManager.getAppManager();
				//跳转到债转界面
				Intent intent=new Intent(CreditorReleaseSucc.this,CreditorActivity.class);
				// Page 2 is TurnOutedFragment in CreditorActivity's adapter order.
				intent.putExtra("toFrag", 2);
				startActivity(intent);
				
				finishFlow();
				break;
			default:
				super.onClick(v);
				break;			
		}
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed finishes this screen; finishFlow also closes the release screen
		// behind it.
		super.onBackPressed();
		finishFlow();
	}
	
	

}
