/*
 * Shows a business-treasure screen with a two-value header above a paged list of transaction
 * records; the isProfit extra switches it between a profit view and a funds-flow view. onCreate
 * reads the intent extras, builds the header and the pull-to-refresh list, then posts the request
 * for page 1. The pull handlers and the load share the loading flag, pageNum and isPullDown:
 * loading is raised when a request is posted and lowered only in onRefreshComplete. notifyAdapter
 * and onRefreshComplete are the hooks for finishing a load once a reply arrives.
 */
package com.norrerio.ui.investment.finances;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norrerio.R;
import com.norrerio.beans.TransactionRecord;
import com.norrerio.http.HttpClient;
import com.norrerio.http.RequestParams;
import com.norrerio.ui.common.BaseActivity;
import com.norrerio.utils.DateUtils;
import com.norrerio.utils.MoneyUtils;
import com.norrerio.widgets.pullrefresh.PullToRefreshBase;
import com.norrerio.widgets.pullrefresh.PullToRefreshBase.OnRefreshListener;
import com.norrerio.widgets.pullrefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 生意宝收益与资金流水
 * <p/>
 * Bundle 参数类型：boolean
 * key: isProfit
 * 说明：true 展示生意宝收益 false展示生意宝资金流水
 */
public class BusinessBaoMoneyStream extends BaseActivity
		implements OnRefreshListener<ListView> {
	private ListView listView;
	PullToRefreshListView refreshListView;
	private BusinessBaoMoneyStreamAdapter adapter;
	/**
	 * The list handed to the adapter in initViews; it is built at declaration so it already exists
	 * when the adapter is created.
	 */
	List<TransactionRecord> records = new ArrayList<TransactionRecord>();
	/**
	 * Set in loadRecords and cleared only in onRefreshComplete; while it is true, both pull
	 * handlers skip their request.
	 */
	private boolean loading = false;//是否正在加载数据
	/**
	 * Records which gesture came last, and is set even when the pull is ignored because a load is
	 * still running.
	 */
	boolean isPullDown = true;//下拉刷新
	/**
	 * Sent as maxResults in every page request.
	 */
	private static int pageSize = 15;//每页数据量
	/**
	 * Starts at 1, is reset to 1 on pull-down and is incremented before a pull-up load.
	 */
	private int pageNum = 1;//页码
	int totalCount = 0;//总数据量

	boolean isProfit;//是否是收益

	private TextView leftValue, rightValue;
	TextView bottomHint;

	private double inTotal, outTotal, yesterInterest, totalInterest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pullrefresh_scroll);
		// Must run before initViews, because the title, the labels, the adapter mode and the
		// header values all read isProfit and the totals.
		loadIntentExtras();
		initViews();//页面初始化
		loadRecords();//加载数据
	}


	/**
	 * 处理从上个页面传递过来的参数
	 */
	private void loadIntentExtras() {
		// A missing extra gives false, which selects the funds-flow view; each missing total shows
		// as zero.
		isProfit = this.getIntent().getBooleanExtra("isProfit", false);//收益为true
		inTotal = this.getIntent().getDoubleExtra("in_total", 0d);
		outTotal = this.getIntent().getDoubleExtra("out_total", 0d);
		yesterInterest = this.getIntent().getDoubleExtra("yesterInterest", 0d);
		totalInterest = this.getIntent().getDoubleExtra("totalInterest", 0d);
	}

	/**
	 * 加载流水
	 */
	private void loadRecords() {
		// Raised before posting, so a pull that arrives while this request is out does not start a
		// second one.
		loading = true;
		RequestParams params = new RequestParams();
		params.put("maxResults", pageSize);//查询条数
		params.put("reqPageNum", pageNum);//页码
		// The handle is kept in the inherited request field, and the callback is given this
		// activity.
		request = HttpClient.getInstance().post("/invest/v1/businessTreasureTransaction", params, new BusinessBaoMoneyStreamCallback(this));
	}

	/**
	 * 刷新数据
	 */
	final void notifyAdapter() {
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void initViews() {
		super.initViews();
		// 标题名称
		TextView title = (TextView) findViewById(R.id.title_left_text);
		title.setText(isProfit ? "生意宝收益" : "生意宝资金流水");
		View headerView = View.inflate(this, R.layout.activity_business_bao_money_stream, null);
		// 收益与资金的数值和标题
		leftValue = (TextView) headerView.findViewById(R.id.zjlssyTxt);
		rightValue = (TextView) headerView.findViewById(R.id.sbsbTxt);
		TextView leftName = (TextView) headerView.findViewById(R.id.yrsyTxt);
		TextView rightName = (TextView) headerView.findViewById(R.id.ljsyTxt);
		// 下拉
		refreshListView = (PullToRefreshListView) findViewById(R.id.listview);
		refreshListView.setOnRefreshListener(this);
		refreshListView.setPullLoadEnabled(false);
		refreshListView.setScrollLoadEnabled(true);//上拉加载
		listView = refreshListView.getRefreshableView();
		listView.setDivider(null);
		listView.setDividerHeight(0);
		listView.setVerticalScrollBarEnabled(false);
		// The header is added before setAdapter, which older ListView versions require.
		listView.addHeaderView(headerView);
		adapter = new BusinessBaoMoneyStreamAdapter(this, records, isProfit);
		listView.setAdapter(adapter);
		updateRefreshTime();

		bottomHint = (TextView) headerView.findViewById(R.id.pingtaiTxt);


		// The bottom hint is made visible only in funds-flow mode; profit mode leaves it as the
		// layout declares it.
		if (!isProfit) {
			bottomHint.setVisibility(View.VISIBLE);
			leftName.setText("转入(元)");
			rightName.setText("转出(元)");
		} else {
			leftName.setText("昨日收益(元)");
			rightName.setText("累计收益(元)");
		}
		// Each value is formatted with MoneyFormat and then grouped with addComma; profit mode
		// shows yesterday's and total interest, funds mode shows the in and out totals.
		leftValue.setText(isProfit ? MoneyUtils.addComma(MoneyUtils.MoneyFormat.format(yesterInterest)) : MoneyUtils.addComma(MoneyUtils.MoneyFormat.format(inTotal)));
		rightValue.setText(isProfit ? MoneyUtils.addComma(MoneyUtils.MoneyFormat.format(totalInterest)) : MoneyUtils.addComma(MoneyUtils.MoneyFormat.format(outTotal)));
	}

	/**
	 * 更新刷新时间
	 */
	private void updateRefreshTime() {
		String label = DateUtils.getCurrentTimeInString();
		refreshListView.setLastUpdatedLabel(label);
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

		isPullDown = true;
		if (!loading) {
			// The page goes back to 1 only when a request will actually be sent.
			pageNum = 1;
			loadRecords();
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		isPullDown = false;
		if (!loading) {
			// The increment happens only when a load is issued, so an ignored pull never skips a
			// page: after page 2 has loaded, the next accepted pull-up asks for page 3.
			pageNum++;
			loadRecords();
		}
	}

	protected void onRefreshComplete() {
		// The guard makes repeated calls harmless, and both pull indicators are completed because
		// isPullDown is not consulted here.
		if (loading) {
			loading = false;
			refreshListView.onPullDownRefreshComplete();
			refreshListView.onPullUpRefreshComplete();
			updateRefreshTime();
		}
	}
}
