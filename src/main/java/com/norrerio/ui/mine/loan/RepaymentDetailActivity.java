/*
 * Shows a loan's repayment plan. It reads the loan id from the launching intent and posts it to
 * the repayment list endpoint, and RepaymentDetailCallback handles the reply.
 */
package com.norrerio.ui.mine.loan;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norrerio.R;
import com.norrerio.beans.LoanDetail;
import com.norrerio.http.HttpClient;
import com.norrerio.http.RequestParams;
import com.norrerio.ui.common.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.List;

public class RepaymentDetailActivity extends BaseActivity{

	List<LoanDetail> repayments;
	ListView listView;
	BaseAdapter adapter;
	private int loanId;
	
	@SuppressLint("SimpleDateFormat")
	private SimpleDateFormat dateFormat =new SimpleDateFormat("MM-dd HH:mm");
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_repayment_detail);
		initViews();
	}

	@Override
	protected void initViews() {
		super.initViews();
		((TextView)findViewById(R.id.tv_title)).setText(R.string.repayment_plan);
		listView= (ListView)findViewById(R.id.lv_repayment_plan);
		// The key matches the one LoanRecordAdapter writes; without the extra, the default is
		// loanId's current value, 0.
		loanId= getIntent().getIntExtra("deatil_id",loanId);
		loadRepaymentList();
	}

	private void loadRepaymentList() {
		RequestParams params =new RequestParams();
		params.put("loanId", loanId);
		// Requested once per creation from initViews; nothing here reloads it.
		HttpClient.getInstance().post("/user/v1/borrowRepaymentList",params, new RepaymentDetailCallback(this));
	}
	
}
