/*
 * Shows the repayment items for one loan. onCreate sets the layout, creates the empty payments
 * list, reads the "loanId" extra and calls initView. initView shows a loading dialog, sets the
 * title, finds the list view and posts loanId through PaymentListCallback, which is given this
 * activity.
 */
package com.norrerio.std.ui.mine.invest;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norrerio.std.BaseActivity;
import com.norrerio.std.R;
import com.norrerio.std.beans.PaymentItem;
import com.norrerio.std.utils.HttpClient;
import com.norrerio.std.utils.RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 *  还款详情页
 */
public class PaymentDetailActivity extends BaseActivity{
	List<PaymentItem> payments;
	ListView listView;
	BaseAdapter adapter;
	private int loanId;
	/**
	 * 格式化日期
	 */
	@SuppressLint("SimpleDateFormat") private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	
	private void loadPayments(){
		RequestParams params = new RequestParams();
		params.put("loanId", loanId);
		HttpClient.getInstance().post("https://www.lender.example/app/user/v1/financialPaymentList", params,
				new PaymentListCallback(this));
	}
	
	@Override
	protected void initView() {
		super.initView();
		// The dialog goes up before the views are bound and the request is sent.
		showLoadingDialog();
		TextView title = (TextView) findViewById(R.id.header_title);
		title.setText(R.string.payment_detail);
		listView = (ListView)findViewById(R.id.payment_item_list);
		loadPayments();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payment_detail);
		// The list is created before initView sends the request.
		payments = new ArrayList<PaymentItem>();
		
		// The default here is the field's own value, which is still 0 at this point, so a missing
		// extra yields 0.
		loanId = getIntent().getIntExtra("loanId", loanId);
		
		initView();
	}
}
