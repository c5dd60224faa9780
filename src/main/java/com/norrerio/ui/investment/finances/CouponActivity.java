/*
 * Lets the user choose at most one coupon or one interest-raise paper for an investment and hands
 * the choice back to the calling screen. The intent supplies the loan parameters and any earlier
 * selection. requestCoupons posts a query, and handleCouponList merges the four returned arrays
 * into allItems, which the MixedListAdapter shows. onItemClick toggles selection flags on the
 * items and keeps the coupon and paper fields mutually exclusive. Pressing back passes those
 * fields to returnResult, which sets RESULT_OK and finishes. Pull-down raises loading and requests
 * the first page again; onRefreshComplete lowers loading.
 */
package com.norrerio.ui.investment.finances;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norrerio.R;
import com.norrerio.beans.Coupon;
import com.norrerio.beans.RaiseInterest;
import com.norrerio.http.HttpClient;
import com.norrerio.http.RequestParams;
import com.norrerio.ui.common.BaseActivity;
import com.norrerio.ui.mine.coupon.MixedListAdapter;
import com.norrerio.utils.DateUtils;
import com.norrerio.utils.LogUtils;
import com.norrerio.utils.Logger;
import com.norrerio.utils.NetworkUtils;
import com.norrerio.utils.ToastUtils;
import com.norrerio.widgets.pullrefresh.FooterLoadingLayout;
import com.norrerio.widgets.pullrefresh.PullToRefreshBase;
import com.norrerio.widgets.pullrefresh.PullToRefreshBase.OnRefreshListener;
import com.norrerio.widgets.pullrefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 投资时选择优惠券
 *
 */
public class CouponActivity extends BaseActivity implements AdapterView.OnItemClickListener, OnRefreshListener<ListView> {
	private PullToRefreshListView refreshListView;

	View networkErrorView;

	private ListView listView;
	/**
	 * requestCoupons resets this to 1 on refresh, and nothing in this class increments it.
	 */
	protected int pageNum = 1;//当前页码
	private boolean loading = false;//是否正在进行刷新或加载
	/**
	 * Starts true, so the first request also resets the page and clears allItems.
	 */
	private boolean isRefresh = true;//标记作用，用于标记是进行刷新还是进行加载
	/**
	 * 标的类型，用于标记是月标还是天标
	 */
	private String bidType;
	/**
	 * 投资金额
	 */
	private String investAmount;
	/**
	 * 本人选择后的加息券id
	 */
	String interestPaperId;
	/**
	 * 本人选择后的加息券金额
	 */
	String interestAmount;
	/**
	 * 本人选择后的优惠券id
	 */
	String couponId;
	/**
	 * 本人选择后的优惠券金额
	 */
	String couponAmount;
	/**
	 * 投资金额必须大于此金额才能使用优惠券
	 */
	String couponAmountCondition;
	/**
	 * 投资还款月数
	 */
	private String repaymentMonths;
	/**
	 * 标的id,用作标记用
	 */
	private int loanId;
	/**
	 * 当前可用的加息券集合
	 */
	private List<RaiseInterest> usableInterestPapers = new ArrayList<RaiseInterest>();
	/**
	 * 当前不可用的加息券集合
	 */
	private List<RaiseInterest> unusableInterestPapers = new ArrayList<RaiseInterest>();
	/**
	 * 当前可用的优惠券集合
	 */
	private List<Coupon> usableCoupons = new ArrayList<Coupon>();
	/**
	 * 当前不可用的优惠券集合
	 */
	private List<Coupon> unusableCoupons = new ArrayList<Coupon>();
	/**
	 * 总的数据集合
	 */
	private List<Object> allItems = new ArrayList<Object>();

	private MixedListAdapter couponAdapter;

	private int recordCount;

	Activity activity;
	/**
	 * 空标题
	 */
	private View emptyHeaderView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon);
		// returnResult uses this reference for setResult and finish.
		this.activity = this;
		// A finish() inside loadIntentExtras does not return from onCreate, so the views are still
		// built and the request is still sent.
		loadIntentExtras();
		Logger.d("mBidType:" + bidType + " mInvestAmount:" + investAmount + " mRepaymentMonths:" + repaymentMonths);
		initViews();
		requestCoupons();
	}


	/**
	 * 读取意图数据
	 */
	private void loadIntentExtras() {
		Intent intent = this.getIntent();
		bidType = intent.getStringExtra("bid_type");
		// Defaults to -1 when absent, and that value is sent unchanged as loanId.
		loanId = intent.getIntExtra("loanId", -1);
		investAmount = intent.getStringExtra("invest_amount");
		repaymentMonths = intent.getStringExtra("repayment_months");

		couponId = intent.getStringExtra("coupon_id");
		couponAmount = intent.getStringExtra("coupon_amount");

		interestPaperId = intent.getStringExtra("interest_paper_id");
		interestAmount = intent.getStringExtra("interest_amount");

		couponAmountCondition = intent.getStringExtra("coupon_amount_condition");
		LogUtils.d("从上一个页面传递过来的： mCouponId：" + couponId + "  mCouponAmount" + couponAmount);
		// Only these three extras are required; the loan id and the earlier selections may be
		// missing.
		if (TextUtils.isEmpty(bidType) || TextUtils.isEmpty(investAmount)
				|| TextUtils.isEmpty(repaymentMonths)) {
			this.finish();
		}
	}

	@Override
	protected void initViews() {
		TextView title = (TextView) findViewById(R.id.title_left_text);
		title.setText("优惠券");
		refreshListView = (PullToRefreshListView) findViewById(R.id.listview);
		refreshListView.setOnRefreshListener(this);
		refreshListView.setPullLoadEnabled(false);
		refreshListView.setPullRefreshEnabled(true);
		listView = refreshListView.getRefreshableView();
		listView.setVerticalScrollBarEnabled(false);
		listView.setDivider(null);
		listView.setFooterDividersEnabled(false);
		// Replaces the list created at declaration; handleCouponList and onItemClick work on this
		// same list object.
		allItems = new ArrayList<Object>();
		// An earlier coupon id takes priority over an earlier paper id, and the boolean tells the
		// adapter which of the two kinds the id refers to.
		if (TextUtils.isEmpty(couponId)) {
			if (TextUtils.isEmpty(interestPaperId)) {
				couponAdapter = new MixedListAdapter(this, allItems);
			} else {
				couponAdapter = new MixedListAdapter(this, allItems, interestPaperId, false);
			}
		} else {
			couponAdapter = new MixedListAdapter(this, allItems, couponId, true);
		}
		couponAdapter.setmIsShow(false);
		listView.setAdapter(couponAdapter);
		listView.setOnItemClickListener(this);
		updateRefreshTime();
		emptyHeaderView = View.inflate(this, R.layout.item_empty_coupon, null);
		findViewById(R.id.back).setOnClickListener(new CouponClickListener(this));
		networkErrorView = findViewById(R.id.rl_network_error);
		// Clicks on the network-error view are routed to onClick below.
		networkErrorView.setOnClickListener(this);
	}


	/**
	 * 查询优惠券
	 */
	private void requestCoupons() {
		if (isRefresh) {
			pageNum = 1;
		}
		RequestParams params = new RequestParams();
		params.put("loanId", loanId);
		params.put("amount", investAmount);
		params.put("loanType", bidType);
		params.put("repaymentMonths", repaymentMonths);
		params.put("reqPageNum", pageNum);
		// This page size of 10 matches the count < 10 test in handleCouponList.
		params.put("maxResults", 10);
		showLoadingDialog();
		postRequest("/user/v1/getUserNotUseInterestPaperAndVouchersListApp", params);
	}

	/**
	 * 查询用户的投资可用优惠券
	 */
	private void postRequest(String relativeUrl, RequestParams params) {
		HttpClient.getInstance().post(relativeUrl, params, new CouponCallback(this));
	}

	/**
	 * 显示数据
	 *
	 */
	final void handleCouponList(JSONObject responseObject) {
		// count is the number of items this response added across its four arrays; a missing key
		// leaves that list null, which counts as zero and is skipped below.
		int count = 0;
		recordCount = responseObject.getIntValue("recordCount");//获取总的记录数

		String data = responseObject.getString("interestPaperYes");
		usableInterestPapers = JSON.parseArray(data, RaiseInterest.class);
		data = responseObject.getString("interestPaperNo");
		unusableInterestPapers = JSON.parseArray(data, RaiseInterest.class);
		data = responseObject.getString("vouchersYes");
		usableCoupons = JSON.parseArray(data, Coupon.class);
		data = responseObject.getString("vouchersNo");
		unusableCoupons = JSON.parseArray(data, Coupon.class);
		count += usableInterestPapers == null ? 0 : usableInterestPapers.size();
		count += unusableInterestPapers == null ? 0 : unusableInterestPapers.size();
		count += usableCoupons == null ? 0 : usableCoupons.size();
		count += unusableCoupons == null ? 0 : unusableCoupons.size();
		// A refresh replaces the contents, and any other response is appended.
		if (isRefresh) {
			allItems.clear();
		}
		// The order of these additions sets the display order: usable coupons, usable papers,
		// unusable coupons, then unusable papers.
		if (usableCoupons != null) {
			allItems.addAll(usableCoupons);
		}
		if (usableInterestPapers != null) {
			allItems.addAll(usableInterestPapers);
		}
		if (unusableCoupons != null) {
			allItems.addAll(unusableCoupons);
		}
		if (unusableInterestPapers != null) {
			allItems.addAll(unusableInterestPapers);
		}
		// There is no more data when a response arrives outside a pull with fewer than 10 items,
		// or when the adapter already shows recordCount items. For example, an initial load
		// returning 7 stops paging, while a pull-down returning 10 of 25 keeps it open. When the
		// response is empty, the footer hint is also blanked.
		if ((!loading && count < 10) || couponAdapter.getCount() == recordCount) {
			refreshListView.setHasMoreData(false);//没有更多数据了
			if (count == 0) {
				((FooterLoadingLayout) refreshListView.getFooterLoadingLayout()).setHintText("");
			}
		} else {
			refreshListView.setHasMoreData(true);//还有更多数据
		}
		// The adapter is notified first so that updateHeaderVisibility sees the new count.
		couponAdapter.notifyDataSetChanged();
		updateHeaderVisibility();
	}

	private void updateHeaderVisibility() {
		// Removing before adding keeps the empty header from being added twice; with no items, the
		// header is shown and the list is disabled.
		listView.removeHeaderView(emptyHeaderView);
		if (couponAdapter.getCount() == 0) {
			listView.addHeaderView(emptyHeaderView);
			listView.setEnabled(false);
		} else {
			listView.setEnabled(true);
			listView.removeHeaderView(emptyHeaderView);
		}
	}


	final void updateRefreshTime() {
		String label = DateUtils.getCurrentTimeInString();
		refreshListView.setLastUpdatedLabel(label);
	}

	/**
	 * Acts only while loading is set, so calls outside a pull do nothing.
	 */
	protected void onRefreshComplete() {
		if (loading) {
			loading = false;
			refreshListView.onPullDownRefreshComplete();
			refreshListView.onPullUpRefreshComplete();

			dimissLoadingDialog();
			updateRefreshTime();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		LogUtils.d("onItemClick  position:" + position);
		// Positions map straight onto allItems because the empty header is present only when there
		// are no items.
		Object item = allItems.get(position);
		if (item instanceof Coupon) {
			Coupon coupon = (Coupon) item;
			// Only items whose memo is "yes" can be selected; any other item shows a toast.
			if (TextUtils.equals(coupon.getmEmo(), "yes")) {
				couponAdapter.setmSelectedId(null);
				// Deselecting clears only the coupon fields. Selecting clears the paper fields and
				// every item's flag, then stores this coupon. The flip below then turns this
				// item's flag to true.
				if (coupon.ismIsSelected()) {//当前已选中，应该取消
					couponId = null;
					couponAmount = null;
					couponAmountCondition = null;
				} else {//当前未选中，应该选中
					interestPaperId = null;
					interestAmount = null;
					clearSelection();//清楚选中
					couponId = coupon.getId();
					couponAmount = coupon.getAmount();
					couponAmountCondition = coupon.getInvestAmountStr();
					Handler handler = new Handler();
					handler.postDelayed(new CouponRefreshTask(this), 500);
				}
				// After clearSelection this flag is false and becomes true; on a deselect it goes
				// from true to false.
				coupon.setmIsSelected(coupon.ismIsSelected() ? false : true);
				couponAdapter.notifyDataSetChanged();
			} else {
				// 显示不可用的提示
				ToastUtils.getInstant().show(this, getString(R.string.coupon_not_available));
			}
		} else if (item instanceof RaiseInterest) {
			RaiseInterest interest = (RaiseInterest) item;
			if (TextUtils.equals(interest.getMemo(), "yes")) {
				couponAdapter.setmSelectedId(null);
				if (interest.ismIsSelected()) {//当前已选中，应该取消
					interestPaperId = null;
					interestAmount = null;
				} else {//当前未选中，应该选中
					couponId = null;
					couponAmount = null;
					clearSelection();//清楚选中
					interestPaperId = String.valueOf(interest.getId());
					interestAmount = String.valueOf(interest.getAmount());
					// couponAmountCondition is shared by both kinds, so choosing a paper
					// overwrites it with the paper's investment threshold.
					couponAmountCondition = interest.getInvestAmountStr();
					Handler handler = new Handler();
					handler.postDelayed(new CouponRefreshTask2(this), 500);
				}
				interest.setmIsSelected(interest.ismIsSelected() ? false : true);
				couponAdapter.notifyDataSetChanged();
			} else {
				// 显示不可用的提示
				ToastUtils.getInstant().show(this, getString(R.string.raise_interest_not_available));
			}
		}
	}

	/**
	 * 清除之前点击选中
	 */
	private void clearSelection() {
		// Unchecks every coupon and paper so that at most one item stays selected.
		if (allItems != null && allItems.size() > 0) {
			for (int i = 0; i < allItems.size(); i++) {
				Object obj = allItems.get(i);
				if (obj instanceof Coupon) {
					Coupon coupon = (Coupon) obj;
					if (coupon.ismIsSelected()) {
						coupon.setmIsSelected(false);
					}
				} else if (obj instanceof RaiseInterest) {
					RaiseInterest interest = (RaiseInterest) obj;
					if (interest.ismIsSelected()) {
						interest.setmIsSelected(false);
					}
				}
			}
		}
	}


	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Raised before the request so that onRefreshComplete will act. With no network, the error
		// view and a toast are shown and the pull is completed at once.
		loading = true;
		isRefresh = true;
		if (NetworkUtils.isNetworkAvailable(this)) {
			requestCoupons();
		} else {
			networkErrorView.setVisibility(View.VISIBLE);
			ToastUtils.getInstant().show(this, getString(R.string.tip_no_network));
			onRefreshComplete();
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	}

	/**
	 * 返回的接口
	 */
	final void returnResult(String couponId, String couponAmount, String couponAmountCondition, String interestPaperId, String interestAmount) {
		// Nulls are passed through as they stand, so the caller receives RESULT_OK with empty
		// fields when nothing is selected.
		Intent intent = new Intent();
		intent.putExtra("coupon_id", couponId);
		intent.putExtra("interest_paper_id", interestPaperId);
		intent.putExtra("interest_amount", interestAmount);
		intent.putExtra("coupon_amount", couponAmount);
		intent.putExtra("coupon_amount_condition", couponAmountCondition);
		activity.setResult(RESULT_OK, intent);
		LogUtils.d("从本页面传递出去的： strId:" + couponId + " amount" + couponAmount);
		activity.finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns the current selection. The method returns true for every key, so no key
		// reaches the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnResult(couponId, couponAmount, couponAmountCondition, interestPaperId, interestAmount);
		}
		return true;
	}


	@Override
	public void onClick(View view) {
		// After the inherited checkClick gate, a tap on the error view hides its progress bar,
		// posts ShowViewTask after 300 ms and starts a pull-down refresh.
		if (checkClick(view.getId())) {
			switch (view.getId()) {
				case R.id.rl_network_error:
					View v = networkErrorView.findViewById(R.id.progressbar);
					v.setVisibility(View.GONE);
					Handler handler = new Handler();
					handler.postDelayed(new ShowViewTask(this, v), 300);
					onPullDownToRefresh(refreshListView);
					break;
			}
		}

	}
}
