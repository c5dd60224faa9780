/*
 * Shows the user's balances above a paged list of trade records. onCreate takes a starting
 * UserInfo from the intent, then loadTradeRecords(true) resets to page 1 and requests both fresh
 * account info and the first page. Each request gets an AccountDetailCallback tagged with a type:
 * 1 for account info, or the transaction view id for records. handleAccountInfoResult refreshes
 * the balances; handleTradeRecordResult replaces or extends the list, depending on isPullDown.
 */
package com.norrerio.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.beans.TradeRecord;
import com.norrerio.beans.UserInfo;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpClient;
import com.norrerio.http.RequestParams;
import com.norrerio.ui.common.BaseActivity;
import com.norrerio.utils.DialogUtils;
import com.norrerio.utils.MoneyUtils;
import com.norrerio.utils.ResponseParser;
import com.norrerio.widgets.pullrefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 账户明细：账户资金概况与交易记录
 */
public class AccountDetailActivity extends BaseActivity {

	/**
	 * Raised once for each request sent; a refreshing load raises it by two.
	 */
	int requestCount;
	/**
	 * Read in handleTradeRecordResult: true makes the next page replace the list instead of being
	 * appended to it.
	 */
	boolean isPullDown = true;
	PullToRefreshListView pullListView;

	private UserInfo userInfo;
	private TextView totalText, availableText, lockedText, unpaidPrincipalText, unpaidInterestText;
	private List<TradeRecord> records = new ArrayList<TradeRecord>();
	private TradeRecordAdapter adapter;
	/**
	 * Next page to request, counting from 1; a refresh resets it, and it advances after each page
	 * that returns data.
	 */
	private int pageNum = 1;
	private int pageSize = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_detail);
		// May be null, in which case showAccount leaves the balance fields as they are until
		// account info arrives.
		userInfo = (UserInfo) getIntent().getSerializableExtra("userInfo");
		initViews();
		showLoadingDialog();
		loadTradeRecords(true);
	}

	@Override
	protected void initViews() {
		super.initViews();
		((TextView) findViewById(R.id.tv_title)).setText("账户明细");
		totalText = (TextView) findViewById(R.id.account_detail_total);
		availableText = (TextView) findViewById(R.id.account_detail_available);
		lockedText = (TextView) findViewById(R.id.account_detail_locked);
		unpaidPrincipalText = (TextView) findViewById(R.id.account_detail_unpaid_principal);
		unpaidInterestText = (TextView) findViewById(R.id.account_detail_unpaid_interest);
		lockedText.setOnClickListener(this);

		pullListView = (PullToRefreshListView) findViewById(R.id.account_detail_listview);
		pullListView.setPullLoadEnabled(false);
		pullListView.setScrollLoadEnabled(true);
		pullListView.setOnRefreshListener(new AccountDetailRefreshListener(this));
		ListView listView = pullListView.getRefreshableView();
		listView.setDivider(null);
		adapter = new TradeRecordAdapter(records, this);
		listView.setAdapter(adapter);
		// Called after the text views are found, because showAccount writes to them; it shows the
		// intent's balances before any response arrives.
		showAccount();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.account_detail_locked) {
			DialogUtils.showOneBtnConfirmDialog(this, "冻结金额为投标中及提现审核中的资金",
					new AccountDetailDialogListener(this));
		}
	}

	private void loadAccountInfo() {
		requestCount++;
		HttpClient.getInstance().post("/user/v1/userAccountInfo", new AccountDetailCallback(this, 1));
	}

	/**
	 * 加载交易记录
	 * @param refresh 为 true 时从第一页重新加载，并刷新账户资金
	 */
	final void loadTradeRecords(boolean refresh) {
		// A refresh also reloads the balances, so one call sends two requests.
		if (refresh) {
			pageNum = 1;
			loadAccountInfo();
		}
		requestCount++;
		RequestParams params = new RequestParams();
		// With pageSize 10, two pages already loaded make this request ask for reqPageNum 3.
		params.put("reqPageNum", pageNum);
		params.put("maxResults", pageSize);
		HttpClient.getInstance().post("/user/v1/capitalTradingRecordList", params,
				new AccountDetailCallback(this, R.id.account_detail_transaction));
	}

	final void handleAccountInfoResult(JSONObjectFetchResult result) {
		JSONObject data = (JSONObject) result.data;
		if (data != null) {
			// Replaces both the local UserInfo and the application's shared copy before redrawing.
			userInfo = ResponseParser.getInstance().parseMyAccountUserInfoData(data);
			P2PApplication.getInstance().setUserInfo(userInfo);
			showAccount();
		}
	}

	final void handleTradeRecordResult(JSONObjectFetchResult result) {
		// Both indicators stop before the null check, so a response without data still ends the
		// refresh animation.
		pullListView.onPullDownRefreshComplete();
		pullListView.onPullUpRefreshComplete();
		JSONObject data = (JSONObject) result.data;
		if (data == null) {
			return;
		}
		// pageNum advances only when data arrives, so a page that failed is requested again next
		// time.
		pageNum++;
		if (isPullDown) {
			adapter.removeAll();
		}
		List<TradeRecord> list = ResponseParser.getInstance().parseTradeRecordData(
				data.getJSONArray("list").toString());
		adapter.addAll(list);
		adapter.notifyDataSetChanged();
		int recordCount = data.getIntValue("recordCount");
		// More data exists only if this page was full and fewer than recordCount rows are shown.
		// With a first page of 10 rows and recordCount 25 this is true; a page of 5 rows makes it
		// false.
		pullListView.setHasMoreData(list.size() >= pageSize && adapter.getCount() < recordCount);
	}

	/**
	 * Each amount goes through MoneyFormat, then MoneyUtils.addComma, and gets the yuan unit
	 * appended.
	 */
	private void showAccount() {
		if (userInfo == null) {
			return;
		}
		totalText.setText(MoneyUtils.addComma(MoneyUtils.MoneyFormat.format(userInfo.getTotal())) + "元");
		availableText.setText(MoneyUtils.addComma(MoneyUtils.MoneyFormat.format(userInfo.getAvailable())) + "元");
		lockedText.setText(MoneyUtils.addComma(MoneyUtils.MoneyFormat.format(userInfo.getLocked())) + "元");
		unpaidPrincipalText.setText(MoneyUtils.addComma(MoneyUtils.MoneyFormat.format(userInfo.getUnpaidPrincipal())) + "元");
		unpaidInterestText.setText(MoneyUtils.addComma(MoneyUtils.MoneyFormat.format(userInfo.getUnpaidInterest())) + "元");
	}
}
