/*
 * Confirms either a card binding or a top-up, depending on the mFastPay extra, and lists bids from
 * the bidding-list request below. onCreate sets the texts and then sends the request with a
 * BindCardSuccessCallback of type 10. handleInvestListResult builds a BidListAdapter from the mjz
 * array, sizes the ListView to its rows and attaches an InvestListItemClickListener.
 */
package com.norrerio.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.R;
import com.norrerio.beans.Bid;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpClient;
import com.norrerio.http.RequestParams;
import com.norrerio.ui.common.BaseActivity;
import com.norrerio.ui.investment.finances.BidListAdapter;
import com.norrerio.utils.ResponseParser;
import com.norrerio.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 快捷支付绑卡成功 / 充值成功页面，下方推荐募集中的标
 */
public class BindCardSuccessActivity extends BaseActivity {

	private ListView bidListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_card_success);
		initViews();
		loadInvestList();
	}

	@Override
	protected void initViews() {
		super.initViews();
		boolean fastPay = getIntent().getBooleanExtra("mFastPay", false);
		String chargeAmount = getIntent().getStringExtra("chargeAmount");
		TextView resultText = (TextView) findViewById(R.id.bind_card_success_info);
		if (fastPay) {
			((TextView) findViewById(R.id.tv_title)).setText("绑卡成功");
			resultText.setText("恭喜您，银行卡绑定成功！");
		} else {
			((TextView) findViewById(R.id.tv_title)).setText("充值成功");
			// Without a chargeAmount extra a plain success line is shown; with "100" the text
			// names a charge of 100 yuan.
			resultText.setText(TextUtils.isEmpty(chargeAmount) ? "充值成功！" : "成功充值" + chargeAmount + "元");
		}
		bidListView = (ListView) findViewById(R.id.bind_card_success_bid_list);
	}

	private void loadInvestList() {
		showLoadingDialog();
		HttpClient.getInstance().post("/invest/v1/loanInvestListByBidding", new RequestParams(),
				new BindCardSuccessCallback(this, 10));
	}

	final void handleInvestListResult(JSONObjectFetchResult result) {
		// Dismissed first, so the dialog closes even when the data is missing.
		dimissLoadingDialog();
		JSONObject data = (JSONObject) result.data;
		// Starts empty, so a missing data object or mjz array still yields a working, empty
		// adapter.
		List<Bid> bids = new ArrayList<Bid>();
		if (data != null && data.getJSONArray("mjz") != null) {
			bids.addAll(ResponseParser.getInstance().analyBids(data.getJSONArray("mjz").toString()));
		}
		BidListAdapter adapter = new BidListAdapter(this, bids);
		bidListView.setAdapter(adapter);
		// Must come after setAdapter so there are rows to measure.
		ViewUtils.setListViewHeightBasedOnChildren(bidListView, 0);
		bidListView.setOnItemClickListener(new InvestListItemClickListener(this, adapter));
	}
}
