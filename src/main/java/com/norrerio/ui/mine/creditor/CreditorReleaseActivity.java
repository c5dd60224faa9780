/*
 * Lets the user put a held creditor up for transfer. onCreate reads "investId", and
 * loadTransferInfo posts it to the server. showCreditor stores the returned LoanDetail2 in
 * creditor, fills the detail rows and prices the offer through recalculate. The rate input holds a
 * percentage; the plus and minus buttons step it by 0.1 point within the creditor's premium bounds
 * and recompute the price, fee and net amount. Submitting needs the agreement box ticked and then
 * opens a trade-password dialog; transfer validates a password and posts the displayed price.
 */
package com.norrerio.ui.mine.creditor;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.beans.LoanDetail2;
import com.norrerio.beans.REPAYMENT_TYPE;
import com.norrerio.http.HttpClient;
import com.norrerio.http.RequestParams;
import com.norrerio.ui.common.BaseActivity;
import com.norrerio.ui.common.WebViewActivity;
import com.norrerio.utils.DialogUtils;
import com.norrerio.utils.MoneyUtils;
import com.norrerio.utils.PwdValidator;
import com.norrerio.widgets.LongClickButton;

import java.math.BigDecimal;

public class CreditorReleaseActivity extends BaseActivity implements View.OnClickListener {
	
	/**
	 * Set to -1 when the extra is missing; loadTransferInfo sends it as creditorId.
	 */
	private Integer investId;
	
	/**
	 * Null until showCreditor runs; adjustRate, recalculate, showAgreement and transfer all
	 * dereference it.
	 */
	LoanDetail2 creditor;
	
	//详情
	private TextView loanTitleText,repaymentTypeText,yearRateText,principalText;
	private TextView remainingTermText,collectedInterestText,pendingInterestText,transferAmountText;
	//转让价格
	private LongClickButton decreaseButton;
	/**
	 * Holds the premium as a percentage string such as "98.5%"; adjustRate and recalculate strip
	 * the "%" and parse the rest as a double.
	 */
	EditText rateInput;
	private Button increaseButton;
	TextView priceText,feeText,getAmountText;
	//协议
	private CheckBox agreeCheckBox;
	private TextView agreementText;
	//发布
	private Button submitButton;
	//定价控制
	private TextView premiumText,feeRateText;
	//变现规则
	private TextView ruleLink;
	private TextView titleText,noticeLink;
	
	/**
	 * Set in onCreate and used by onTouchEvent and dispatchKeyEvent to hide the soft keyboard.
	 */
	private InputMethodManager inputMethodManager=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_creditor_release);
		investId=getIntent().getIntExtra("investId", -1);
		inputMethodManager=(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		initViews();
	}
	
	@Override
	protected void initViews() {
		loanTitleText=(TextView) findViewById(R.id.loan_title);
		repaymentTypeText=(TextView) findViewById(R.id.repayment_type);
		yearRateText=(TextView) findViewById(R.id.loan_buyed_year_rate);
		principalText=(TextView) findViewById(R.id.loan_principal);
		remainingTermText=(TextView) findViewById(R.id.loan_remaining_terms);
		collectedInterestText=(TextView) findViewById(R.id.loan_collected);
		pendingInterestText=(TextView) findViewById(R.id.loan_pending_interest);
		transferAmountText=(TextView) findViewById(R.id.loan_transfer_amount);
		decreaseButton=(LongClickButton)findViewById(R.id.creditor_rate_decrease);
		rateInput=(EditText) findViewById(R.id.creditor_rate_input);
		increaseButton=(Button) findViewById(R.id.creditor_rate_increase);
		priceText=(TextView) findViewById(R.id.creditor_release_price);
		feeText=(TextView) findViewById(R.id.creditor_release_fee);
		getAmountText=(TextView) findViewById(R.id.creditor_release_get);
		agreeCheckBox=(CheckBox) findViewById(R.id.creditor_release_agree);
		agreementText=(TextView) findViewById(R.id.creditor_release_agreement);
		submitButton=(Button) findViewById(R.id.order_black_btn);
		ruleLink=(TextView) findViewById(R.id.top_more_text);
		titleText=(TextView) findViewById(R.id.top_title_text);
		premiumText=(TextView) findViewById(R.id.rate_premium_text);
		feeRateText=(TextView) findViewById(R.id.fee_rate_text);
		noticeLink=(TextView) findViewById(R.id.creditor_release_notice);
		//设置值
		titleText.setText("发布债权");
		ruleLink.setText("变现规则");
		ruleLink.setVisibility(View.VISIBLE);
		//注册事件
		rateInput.setOnFocusChangeListener(new PremiumFocusListener(this));
		submitButton.setOnClickListener(this);
		ruleLink.setOnClickListener(this);
		increaseButton.setOnClickListener(this);
		decreaseButton.setOnClickListener(this);
		noticeLink.setOnClickListener(this);
		agreeCheckBox.setOnClickListener(this);
		agreementText.setOnClickListener(this);
		findViewById(R.id.top_back).setOnClickListener(this);
		//加载转让数据
		loadTransferInfo();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.order_black_btn:
			submit();
			break;
		case R.id.top_more_text:
			Intent intent=new Intent(CreditorReleaseActivity.this, WebViewActivity.class);
			intent.putExtra("linkUrl", "http://www.lender.example/wap/agreement/creditor_rule.html");
			intent.putExtra("autoTitle", true);
			startActivity(intent);
			break;
		case R.id.creditor_rate_increase:
			// An offset of 0.001 is a fraction of the base amount, which is 0.1 percentage point
			// on the displayed value.
			adjustRate(0.001);
			break;
		case R.id.creditor_rate_decrease:
			adjustRate(-0.001);
			break;
		case R.id.creditor_release_agree:
			// The submit button's enabled state follows the checkbox on each tap, but submit still
			// checks the box itself.
			submitButton.setEnabled(agreeCheckBox.isChecked());
			break;
		case R.id.top_back:
			this.finish();
			break;
		case R.id.creditor_release_agreement:
			showAgreement();
			break;
		case R.id.creditor_release_notice:
			Intent intent2=new Intent(CreditorReleaseActivity.this, WebViewActivity.class);
			intent2.putExtra("linkUrl", "http://www.lender.example/wap/agreement/creditor_notice.html");
			intent2.putExtra("autoTitle", true);
			startActivity(intent2);
			break;
		default:
			super.onClick(v);
		}
	}
	
	private void showAgreement(){
		// Needs a logged-in user from P2PApplication and a loaded creditor; both the creditor id
		// and the user id go into the agreement URL's query string.
		int userId=P2PApplication.getInstance().getUserInfo().getId();
		Intent intent=new Intent(this,WebViewActivity.class);
		intent.putExtra("linkUrl", "https://www.lender.example/creditor/view_creditor_agreement.do?type=1&creditorId="+creditor.getCreId()+"&userId="+userId);
		intent.putExtra("autoTitle", true);
		startActivity(intent);
	}
	
	
	/**
	 * Converts the displayed percentage to a fraction, adds the offset, and writes it back rounded
	 * to one decimal. For example, "98.5%" plus 0.001 gives 0.986, then 98.6, shown as "98.6%".
	 * Empty input returns with no change.
	 */
	private void adjustRate(double offset){
		String rateString=rateInput.getText().toString();
		if(TextUtils.isEmpty(rateString))
			return;
	    double rateDouble=Double.valueOf(rateString.replace("%", ""))/100+offset;
	    // The product of the doubles can carry binary error; scaling to one decimal with HALF_UP
	    // yields a clean one-decimal value for display.
	    BigDecimal rateValue=new BigDecimal(rateDouble*100);
	    rateValue=rateValue.setScale(1,BigDecimal.ROUND_HALF_UP);
	    double doubleValue=rateValue.doubleValue();
	    // String.valueOf(double) always prints a decimal point, so a whole number shows as
	    // "99.0%".
	    String rate=String.valueOf(doubleValue);
	    //use the new rate if it's within allowed limits
	    if(rateDouble>creditor.getCreditorPremiumMax()||rateDouble<creditor.getCreditorPremiumMin()){
	    	
	    }else{
	    	rateInput.setText(rate+"%");
	    	recalculate();
	    }
	   
	}
	
	
	
	private void submit(){
		// Without agreement, only a one-button dialog is shown and no password is asked for.
		if(!agreeCheckBox.isChecked()){
			DialogUtils.showOneBtnDialog(this, "请勾选 "+"同意示例平台理财服务协议");
			return;
		}
		AlertDialog dialog=DialogUtils.showDealOrLoginPwdDialog(this,false, "请输入交易密码","请输入交易密码",
				new PayPasswordSubmitListener(this));
		// The dialog can be dismissed by back or by an outside touch; dismissing it sends nothing.
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
	}
	
	/**
	 * 转让登记方法
	 * @param payPass:交易密码
	 */
	void transfer(String payPass){
	   // Returns without any request if validation fails. The amount sent is parsed back from
	   // priceText after removing the currency suffix, so it is the two-decimal price shown, not
	   // the unrounded one. CreditorTurnInCallback receives the response.
	   if(!validatePwd(payPass))
		   return;
	   showLoadingDialog();
	   RequestParams requestParams=new RequestParams();
		requestParams.put("creditorId", creditor.getCreId());
		requestParams.put("transferedAmount", Double.valueOf(priceText.getText().toString().replace("元", "")));
		requestParams.put("dealpwd", payPass);
		HttpClient.getInstance().post("/invest/v1/transferCreditorForApp", requestParams, new CreditorTurnInCallback(this));
	}
	/**
	 * 校验交易密码
	 * @param pwd
	 * @return 若交易密码合法，返回true；否，弹框提示，返回false
	 */
	private boolean validatePwd(String pwd){
		// An empty password gets the PASSWORD_NOTNULL message. Otherwise it must pass
		// PwdValidator.validatePaymenPwd and be at least 6 characters long, or the
		// PASSWORD_ILLEAGAL message is shown.
		if(pwd.isEmpty()){
			DialogUtils.showOneBtnDialog(CreditorReleaseActivity.this, getString(R.string.PASSWORD_NOTNULL), false);
			return false;
		}
		boolean passed=PwdValidator.validatePaymenPwd(pwd)&&pwd.length()>= 6;
		if(!passed){
			DialogUtils.showOneBtnDialog(CreditorReleaseActivity.this, getString(R.string.PASSWORD_ILLEAGAL), false);
			return false;
		}
		return true;
	}
	
	private void loadTransferInfo(){
		showLoadingDialog();
		RequestParams requestParams=new RequestParams();
		// investId is sent as creditorId; it is -1 if the launching intent lacked the extra.
		// CreditorReleaseTurnOutCallback handles the reply.
		requestParams.put("creditorId", investId);
		HttpClient.getInstance().post("/invest/v1/getCreditorTransInfoForApp", requestParams, new CreditorReleaseTurnOutCallback(this));
	}
	
	void showCreditor(LoanDetail2 creditor){
		// Must be stored first, since recalculate, called below, reads creditor.
		this.creditor=creditor;
		//设置详情
		loanTitleText.setText(creditor.getLoanTitle());
		repaymentTypeText.setText("还款方式："+ REPAYMENT_TYPE.getInstanse(creditor.getRepaymentType()).getValue());
		String rateString="年收益率："+creditor.getYearRateString()+"%";
		//如果奖励利率大于 0
		if(!TextUtils.isEmpty(creditor.getRewardRateString())&&creditor.getRewardRate().doubleValue()>0){
			rateString+="+"+creditor.getRewardRateString()+"%";
		}
		yearRateText.setText(rateString);
		principalText.setText("本金金额："+creditor.getPrincipal()+"元");
		remainingTermText.setText("剩余期数："+creditor.getNumber());
		// Collected interest is yInterest plus yInterestReward, summed as doubles and rounded
		// HALF_UP to two decimals; for example, 10.126 + 1.0 shows 11.13.
		BigDecimal incomeReceved=new BigDecimal(creditor.getyInterest().doubleValue() + creditor.getYinterestReward().doubleValue());
		incomeReceved=incomeReceved.setScale(2, BigDecimal.ROUND_HALF_UP);
		double collectedIncome=incomeReceved.doubleValue();
		
		collectedInterestText.setText("已收取利息："+collectedIncome+"元");
		pendingInterestText.setText("待收利息："+MoneyUtils.moneyFormat.format(creditor.getInterest()+creditor.getInterestReward())+"元");
		// The amount on offer is principal plus getTransferInterestByDays, the same base
		// recalculate prices from.
		transferAmountText.setText("转让"+MoneyUtils.moneyFormat.format(creditor.getPrincipal()+creditor.getTransferInterestByDays())+"元本息");
		//定价机制
		premiumText.setText("定价控制"+MoneyUtils.moneyFormat.format(creditor.getCreditorPremiumMin()*100)+"%-"+MoneyUtils.moneyFormat.format(creditor.getCreditorPremiumMax()*100)+"%之间，价格过高可能无法成交");
		feeRateText.setText("(转让价格*手续费率"+MoneyUtils.moneyFormat.format(creditor.getCreditorTransferRate()*100)+"%)");
		//设置价格
		recalculate();
		//协议
		agreeCheckBox=(CheckBox) findViewById(R.id.creditor_release_agree);
		agreementText=(TextView) findViewById(R.id.creditor_release_agreement);
		//发布
		submitButton=(Button) findViewById(R.id.order_black_btn);
		//变现规则
		ruleLink=(TextView) findViewById(R.id.top_more_text);
		
		//标题栏
		titleText=(TextView) findViewById(R.id.top_title_text);
	}
	
	/**
	 * The base is principal plus transfer interest, and the price is base × rate / 100. The fee is
	 * the unrounded price × transfer rate, rounded HALF_UP to two decimals. For example, base 1000
	 * at "98.5%" gives a price of 985.0; a rate of 0.004 gives a fee of 3.94 and a net of 981.06.
	 */
	final void recalculate(){
		double interest=creditor.getPrincipal()+creditor.getTransferInterestByDays();
		String rateString=rateInput.getText().toString();
		rateString=rateString.replace("%", "");
		double rateValue=Double.valueOf(rateString);
		double price=interest*rateValue/100;
		BigDecimal priceBD=new BigDecimal(price);
		double fee=price*creditor.getCreditorTransferRate();
		BigDecimal feeBD=new BigDecimal(fee);
		feeBD=feeBD.setScale(2, BigDecimal.ROUND_HALF_UP);
		double fee2=feeBD.doubleValue();
		priceBD=priceBD.setScale(2, BigDecimal.ROUND_HALF_UP);
		double price2=priceBD.doubleValue();
		
		priceText.setText(price2+"元");
		
		feeText.setText("-"+fee2+"元");
		// The net uses the unrounded price minus the rounded fee, so it can differ by a cent from
		// price2 minus fee2.
		getAmountText.setText(MoneyUtils.moneyFormat.format(price-fee2)+"元");
		
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only touches not consumed by child views reach here. On ACTION_DOWN with a focused
		// window, the keyboard is hidden and rateInput loses focus, which fires its focus
		// listener.
		if(event.getAction()==MotionEvent.ACTION_DOWN&&getCurrentFocus()!=null&&getCurrentFocus().getWindowToken()!=null)
		{
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			//and clear the current focus
			rateInput.clearFocus();
		}
			
		return super.onTouchEvent(event);
	}
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Enter does the same as a touch; this runs for both key-down and key-up, and the event
		// still goes to super for default handling.
		if(event.getKeyCode()==KeyEvent.KEYCODE_ENTER&&getCurrentFocus()!=null&&getCurrentFocus().getWindowToken()!=null)
		{
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			//and clear the current focus
			rateInput.clearFocus();
		}
		return super.dispatchKeyEvent(event);
	}
	
	
	
	
	

}
