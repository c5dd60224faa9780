/*
 * Loads the repayment entries of one loan and hands the server response to RepaymentCallback. The
 * loan id comes from the launching intent inside initViews, and the request is sent immediately
 * after.
 */
package com.norrerio.std.ui.mine.loan;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norrerio.std.BaseActivity;
import com.norrerio.std.R;
import com.norrerio.std.beans.RepaymentItem;
import com.norrerio.std.utils.ApiClient;
import com.norrerio.std.utils.RequestParams;

import java.text.SimpleDateFormat;
import java.util.List;

public class RepaymentDetailActivity extends BaseActivity {

    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
    List<RepaymentItem> repayments;
    ListView listView;
    private int loanId;
    BaseAdapter adapter;

    /** 加载还款明细 */
    private void loadRepayments() {
        RequestParams params = new RequestParams();
        params.put("loanId", loanId);

        ApiClient.getInstance().post("https://www.lending.example/app/user/v1/borrowRepaymentList", params, new RepaymentCallback(this));
    }

    @Override
    protected void initViews() {
        super.initViews();
        ((TextView) findViewById(R.id.header_title)).setText(R.string.repayment_detail);
        listView = (ListView) findViewById(R.id.repayment_list);
        // If the intent lacks "deatil_id", the current loanId is kept. That value is 0 by default,
        // so the request then sends loanId 0.
        loanId = getIntent().getIntExtra("deatil_id", loanId);

        // Sent after the list view is found and the id is read, so both are ready before the
        // callback is created.
        loadRepayments();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repayment_detail);
        initViews();
    }

}
