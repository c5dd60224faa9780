/*
 * Shows a reservation form for one product and posts the entered name, phone and amount to the
 * server. onCreate reads the order text, service phone number and product id from the Intent
 * before the layout is built, because initViews copies them into views. While the application
 * reports a logged-in user, the name and phone fields are made focusable and account info is
 * requested, once from onCreate and again from onStart while refreshOnStart is false. submit()
 * checks the fields and then calls applyLoan(), whose reply goes to ApplyLoanCallback; phone()
 * dials the service number.
 */
package com.norrerio.std.ui.investment;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norrerio.ui.common.BaseActivity;
import com.norrerio.P2PApplication;
import com.norrerio.std.R;
import com.norrerio.utils.DialogUtils;
import com.norrerio.http.HttpClient;
import com.norrerio.http.RequestParams;
import com.norrerio.utils.ToastUtils;
import com.norrerio.utils.PwdValidator;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ZhuolicaiOrder extends BaseActivity {

	/**
	 * Text for the order view, taken from the "toOrderStr" extra; it stays null when the extra is
	 * absent.
	 */
	private String orderStr;
	/**
	 * Product id from the "id" extra, or -1 when the Intent has none; it is posted as productId
	 * without any check.
	 */
	private int productId;
	/**
	 * Service number from the "phoneNum" extra; phone() will not dial when this is null.
	 */
	String phoneNum;
	EditText nameEdit;
	EditText phoneEdit;
	private EditText amountEdit;
	private Button submitButton;
	/**
	 * While false, onStart repeats the login check and the account reload every time the activity
	 * becomes visible.
	 */
	boolean refreshOnStart = false;
	@Override
	protected void initViews() {
		// Must run after setContentView, because each lookup below finds a view of
		// activity_zhuolicaiorder.
		super.initViews();
		setHeaderText();
		TextView phoneText=(TextView)findViewById(R.id.tv_zlc_phone);
		phoneText.setText(phoneNum);
		phoneText.setOnClickListener(new PhoneClickListener(this));
		TextView orderText=(TextView)findViewById(R.id.tv_to_order);
		orderText.setText(orderStr);

		nameEdit=(EditText)findViewById(R.id.et_zlc_name);
		phoneEdit=(EditText)findViewById(R.id.et_zlc_phone);
		amountEdit=(EditText)findViewById(R.id.et_zlc_amount);
		submitButton=(Button)findViewById(R.id.btn_zlc_submit);
		submitButton.setOnClickListener(new SubmitClickListener(this));
	}
	
	//提交预约申请
	private void applyLoan(){
		showLoadingDialog();
		RequestParams params=new RequestParams();
		params.put("productId", productId);
		// The amount is sent as trimmed text and is not parsed as a number; submit() has only
		// ensured that it is not blank.
		params.put("applyMoney", amountEdit.getText().toString().trim());
		
		String name = nameEdit.getText().toString().trim();					
		try {
			// Only the name is URL-encoded, so a Chinese name is sent as %-escaped UTF-8 bytes.
			// Java guarantees UTF-8, so in practice the catch never runs; if it did, the raw
			// trimmed name would be sent.
			name = URLEncoder.encode(name,"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		params.put("userName", name);
		params.put("mobile",phoneEdit.getText().toString().trim());
		
		HttpClient.getInstance().post("/user/v1/applyProductUserLoan", params, new ApplyLoanCallback(this));
	}
	
	private void initData() {
		
	}
	
	//加载账户信息
	private void loadAccountInfo(){
		HttpClient.getInstance().post("/user/v1/userAccountInfo", new AccountInfoCallback2(this));
	}
	
	/**
	 * Builds a dialog that cannot be cancelled and shows the given text with OK and cancel
	 * buttons; each button's listener gets the dialog as well as the activity.
	 */
	final void showTipDialog(String tips) {

	    String info = tips;
	    View view =View.inflate(this, R.layout.activity_login_finaldialog, null);

		AlertDialog.Builder Adbuilder = new AlertDialog.Builder(this);
		final AlertDialog alertDialog = Adbuilder.create();
		alertDialog.setView(view);
		alertDialog.show();
		alertDialog.setCancelable(false);
		Window window = alertDialog.getWindow(); 
		// The window content is set only after show(), and the text and buttons are then found
		// through the window rather than through the inflated view.
		window.setContentView(R.layout.activity_login_finaldialog);    
		TextView content = (TextView)window.findViewById(R.id.final_dialog_msg_txt);
		Button btnok=(Button)window.findViewById(R.id.final_ok);
		Button btncancel=(Button)window.findViewById(R.id.final_cancel);
		content.setText(info);
		btnok.setOnClickListener(new ConfirmOkListener(this,alertDialog));
		btncancel.setOnClickListener(new ConfirmCancelListener(this,alertDialog));
		
	} 
	
//  校验输入后提交申请
    final void submit()
    {
    	// Name and phone are checked for blanks first and the amount last, so at most one message
    	// appears per attempt.
    	if(TextUtils.isEmpty(nameEdit.getText().toString().trim()) || TextUtils.isEmpty(phoneEdit.getText().toString().trim()))
    	{
    		ToastUtils.getInstant().show(this,"请完成申请资料的填写");
    		return;
    	}
        // Asterisks are turned into 1 before validation only, so a masked number such as
        // 138****5678 is checked as 13811115678, while applyLoan still posts the field text as
        // typed.
        String signStrTel = phoneEdit.getText().toString().trim().replace("*","1");
        signStrTel.replace("*","1");
		if(!PwdValidator.isMobileNO(signStrTel))
    	{
		      DialogUtils.showOneBtnDialog(this,getString(R.string.phone_num_error), false);
		      return;
    	}
		if(TextUtils.isEmpty(amountEdit.getText().toString().trim()))
    	{
			ToastUtils.getInstant( ).show(this,"请完成申请资料的填写");
    		return;
    	}
        applyLoan();
    }
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The extras are read before setContentView and initViews because initViews puts phoneNum
        // and orderStr into views.
        orderStr = this.getIntent().getStringExtra("toOrderStr");
		phoneNum=this.getIntent().getStringExtra("phoneNum");
		productId=this.getIntent().getIntExtra("id", -1);
		setContentView(R.layout.activity_zhuolicaiorder);
		initViews();
		initData();
		// When logged out, the name and phone fields are set not focusable, and no account info is
		// requested.
		if(P2PApplication.getInstance().isLogined()){
			nameEdit.setFocusable(true);
			phoneEdit.setFocusable(true);
			showLoadingDialog();
	        loadAccountInfo();
		}else{
			nameEdit.setFocusable(false);
			phoneEdit.setFocusable(false);
		}
		
	}

	@Override
	protected void onStart() {
		super.onStart();
		if(!refreshOnStart){
			if(P2PApplication.getInstance().isLogined()){
				nameEdit.setFocusable(true);
				phoneEdit.setFocusable(true);
				showLoadingDialog();
		        loadAccountInfo();
			}else{
				nameEdit.setFocusable(false);
				phoneEdit.setFocusable(false);
			}
		}
	}
    private void setHeaderText() {
		TextView header=(TextView)findViewById(R.id.tv_title);
		header.setText("立即预约");
	}
    /**
     * Removes hyphens and spaces before dialling, so "400-123 4567" becomes tel:4001234567.
     * ACTION_CALL starts the call directly and needs the CALL_PHONE permission.
     */
    public void phone() {
		String number=null;
		if(phoneNum!=null){
			number = phoneNum.replace("-", "");
			number = number.replace(" ", "");
			number = number.trim();
			Intent intent =  new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+number));  
			startActivity(intent);
		}else{
			ToastUtils.getInstant().show(this,"网络忙，未获取到客服电话");
		}
	}
}
