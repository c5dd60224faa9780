/*
 * Shows the repayment plan for one loan. onCreate reads loanId from the intent. initViews then
 * shows a loading dialog and posts loanId to /user/v1/financialPaymentList, and the reply goes to
 * a PaymentDetailCallback built with this activity. The payments list, adapter and listView are
 * package-visible fields.
 */
package com.norrerio.ui.mine.invest;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norrerio.R;
import com.norrerio.beans.InvestRepayPlan;
import com.norrerio.http.HttpClient;
import com.norrerio.http.RequestParams;
import com.norrerio.ui.common.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 回款详情界面
 */
public class PaymentDetailActivity extends BaseActivity {
	
	/** 借款id*/
	private int loanId;
	BaseAdapter adapter;
	/**数据列表*/
	List<InvestRepayPlan> payments;
	/**页面的列表组件*/
	ListView listView;
	@SuppressLint("SimpleDateFormat")
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payment_detail);
		// The list is created before initViews, so it already exists when the request is sent.
		payments = new ArrayList<InvestRepayPlan>();
		// The field's own value, which is 0 before this line, is the default when the intent has
		// no loanId.
		loanId = getIntent().getIntExtra("loanId", loanId);
		initViews();
	}

	@Override
	protected void initViews() {
		super.initViews();
		// The loading dialog is shown before the request starts. This class does not dismiss it.
		showLoadingDialog();
		((TextView) findViewById(R.id.textViewTitle)).setText(R.string.payment_plan);
		listView = (ListView) findViewById(R.id.listView);

		loadPaymentList();
	}

	
	/**
	 * 加载回款列表
	 */
	private void loadPaymentList() {
		RequestParams params = new RequestParams();
		params.put("loanId", loanId);
		// The callback is given this activity, so it can reach the activity's package-visible
		// fields.
		HttpClient.getInstance().post("/user/v1/financialPaymentList", params, new PaymentDetailCallback(this));
	}
}
