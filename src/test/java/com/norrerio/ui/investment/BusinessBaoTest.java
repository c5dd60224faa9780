/*
 * Tests for the business-bao holding screens for user 10003: the summary, moving funds in and out,
 * the movement and profit lists, and the entry on the mine tab. setUp logs the user in and keeps
 * that user's account and holding records from the server; the tests read the same records again
 * after a submission to see the change. openFromBao is the shared way in: it opens the summary,
 * waits for the total, clicks one button and returns the intent that was started, which the test
 * then builds. Each transfer is confirmed through InvestTest.enterDealPwd, with a wrong password
 * first where the test checks rejection.
 */
package com.norrerio.ui.investment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.R;
import com.norrerio.TestApplication;
import com.norrerio.stub.PlatformServer;
import com.norrerio.ui.investment.finances.BusinessBaoActivity;
import com.norrerio.ui.investment.finances.BusinessBaoDetailActivity;
import com.norrerio.ui.investment.finances.BusinessBaoInActivity;
import com.norrerio.ui.investment.finances.BusinessBaoMoneyStream;
import com.norrerio.ui.investment.finances.BusinessBaoOutActivity;
import com.norrerio.widgets.pullrefresh.PullToRefreshListView;

import android.widget.ScrollView;

import com.norrerio.ui.common.BaseActivity;
import com.norrerio.ui.investment.finances.BusinessBaoProfit;
import com.norrerio.ui.mine.MyFragment;
import com.norrerio.widgets.pullrefresh.PullToRefreshScrollView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class BusinessBaoTest {

	/**
	 * The same server object the application talks to, so records read here show what the screens
	 * changed.
	 */
	static final PlatformServer server = TestApplication.server;
	/**
	 * Set in each setUp; the tests compare these records' values before and after an action, so
	 * they count on the server updating these records.
	 */
	JSONObject account, holding;

	/**
	 * Runs before each test, so every test starts logged in as user 10003.
	 */
	@Before
	public void setUp() {
		InvestTest.login(10003);
		account = server.find("accounts", "userId", 10003);
		holding = server.find("businessBaoHoldings", "userId", 10003);
	}

	/** 打开生意宝页，等详情到了，点 id 对应的按钮，返回它打开的页面的意图 */
	static Intent openFromBao(int id) {
		// The holding details arrive after a request, so the click waits until the total is shown.
		BusinessBaoActivity a = Robolectric.buildActivity(BusinessBaoActivity.class).setup().get();
		TestApplication.idleUntil(() -> InvestTest.text(a, R.id.totalAmountView).length() > 0);
		a.findViewById(id).performClick();
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void businessBaoShowsHoldingAndProfits() {
		BusinessBaoActivity a = Robolectric.buildActivity(BusinessBaoActivity.class).setup().get();
		TestApplication.idleUntil(() -> InvestTest.text(a, R.id.totalAmountView).length() > 0);
		// The total is the holding amount with grouping and two decimals; an amount of 12345.6
		// shows as "12,345.60".
		assertEquals(String.format("%,.2f", holding.getDoubleValue("amount")), InvestTest.text(a, R.id.totalAmountView));
		assertEquals("0.36", InvestTest.text(a, R.id.yesterProfitView));
		assertEquals("12.50", InvestTest.text(a, R.id.totalProfitView));
		assertEquals("6.5%", InvestTest.text(a, R.id.releaseRate));
		a.findViewById(R.id.productDetail).performClick();
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(BusinessBaoDetailActivity.class.getName(), detail.getComponent().getClassName());
		Robolectric.buildActivity(BusinessBaoDetailActivity.class, detail).setup();
	}

	@Test
	public void turnInMovesBalanceIntoTheHoldingWithinLimits() {
		Intent in = openFromBao(R.id.in);
		BusinessBaoInActivity a = Robolectric.buildActivity(BusinessBaoInActivity.class, in).setup().get();
		EditText amount = (EditText) a.findViewById(R.id.amount);
		// An amount above the available balance is expected to be cut down to that balance, so the
		// field then parses to the account's available value within 0.001.
		amount.setText("99999999");
		assertEquals(account.getDoubleValue("available"), Double.parseDouble(amount.getText().toString()), 0.001);
		// Taken before submitting, so the expected results are relative; with 10000 available and
		// 5000 held, a 1000 transfer should leave 9000 and 6000.
		double balance = account.getDoubleValue("available"), held = holding.getDoubleValue("amount");
		amount.setText("1000");
		a.findViewById(R.id.submit).performClick();
		InvestTest.enterDealPwd("pay00000");
		// A wrong password only shows a toast and leaves the screen open, so the same screen is
		// submitted again with the right one.
		TestApplication.idleUntil(() -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()));
		a.findViewById(R.id.submit).performClick();
		InvestTest.enterDealPwd("pay12345");
		// The screen finishes only on success, which is why the wait is on isFinishing.
		TestApplication.idleUntil(() -> a.isFinishing());
		assertEquals("资金已转入", ShadowToast.getTextOfLatestToast());
		assertEquals(balance - 1000, account.getDoubleValue("available"), 0.001);
		assertEquals(held + 1000, holding.getDoubleValue("amount"), 0.001);
	}

	@Test
	public void turnOutMovesItBackAndNoMoreThanTheHolding() {
		Intent out = openFromBao(R.id.out);
		BusinessBaoOutActivity a = Robolectric.buildActivity(BusinessBaoOutActivity.class, out).setup().get();
		double balance = account.getDoubleValue("available"), held = holding.getDoubleValue("amount");
		EditText amount = (EditText) a.findViewById(R.id.amount);
		amount.setText("99999999");
		// Turning out is capped by the holding amount rather than the account balance.
		assertEquals(held, Double.parseDouble(amount.getText().toString()), 0.001);
		amount.setText("500");
		a.findViewById(R.id.submitout).performClick();
		InvestTest.enterDealPwd("pay12345");
		TestApplication.idleUntil(() -> a.isFinishing());
		assertEquals("资金已转出", ShadowToast.getTextOfLatestToast());
		assertEquals(balance + 500, account.getDoubleValue("available"), 0.001);
		assertEquals(held - 500, holding.getDoubleValue("amount"), 0.001);
	}

	/** 列表的记录数（不含表头与加载更多） */
	static int rows(ListView list) {
		// The cast holds only while the list has header or footer views, which make ListView wrap
		// its adapter; the count is read from the inner adapter.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}

	@Test
	public void moneyStreamListsTheMovementsAndRefreshesOnPull() {
		Intent stream = openFromBao(R.id.turnInStream);
		BusinessBaoMoneyStream a = Robolectric.buildActivity(BusinessBaoMoneyStream.class, stream).setup().get();
		PullToRefreshListView refresh = (PullToRefreshListView) a.findViewById(R.id.listview);
		ListView list = refresh.getRefreshableView();
		int moves = server.findAll("businessBaoRecords", "userId", 10003).size() - 1; // 除去一条收益
		// The first load must reach the initial row count before the new record is added, so that
		// moves plus one can only come from the refresh.
		TestApplication.idleUntil(() -> rows(list) == moves);
		JSONObject t = new JSONObject();
		t.put("userId", 10003);
		t.put("transType", "转入");
		t.put("occurTime", System.currentTimeMillis());
		t.put("amountIn", "300.00");
		t.put("amountOut", "0");
		server.list("businessBaoRecords").add(t); // 另一台设备上的转入
		// Calls the refresh listener directly instead of simulating a pull gesture.
		a.onPullDownToRefresh(refresh);
		TestApplication.idleUntil(() -> rows(list) == moves + 1);
		// Position 1 is the first row after the single header, so the new transfer is expected
		// first; its amount shows with a sign and unit, "300.00" becoming "+300.00元".
		android.view.View row = list.getAdapter().getView(1, null, list);
		assertEquals("转入", ((TextView) row.findViewById(R.id.recordsmgr_type_view)).getText().toString());
		assertEquals("+300.00元", ((TextView) row.findViewById(R.id.recordsmgr_amount_view)).getText().toString());

		// The same screen with isProfit set lists profit records instead: one row and a different
		// title.
		Intent profit = new Intent(stream).putExtra("isProfit", true);
		Activity p = Robolectric.buildActivity(BusinessBaoMoneyStream.class, profit).setup().get();
		ListView profits = ((PullToRefreshListView) p.findViewById(R.id.listview)).getRefreshableView();
		TestApplication.idleUntil(() -> rows(profits) == 1);
		assertEquals("生意宝收益", InvestTest.text(p, R.id.title_left_text));
	}

	@Test
	public void profitListShowsTheInterestAndTheProfitScreenItsHeader() {
		Intent profit = openFromBao(R.id.profitStream);
		Activity p = Robolectric.buildActivity(BusinessBaoMoneyStream.class, profit).setup().get();
		ListView profits = ((PullToRefreshListView) p.findViewById(R.id.listview)).getRefreshableView();
		TestApplication.idleUntil(() -> rows(profits) == 1);
		// The profit list's header repeats yesterday's and the total profit shown on the summary.
		assertEquals("0.36", InvestTest.text(p, R.id.zjlssyTxt));
		assertEquals("12.50", InvestTest.text(p, R.id.sbsbTxt));
		android.view.View row = profits.getAdapter().getView(1, null, profits);
		// Profit rows show the amount with the unit but no sign, unlike movement rows.
		assertEquals("0.36元", ((TextView) row.findViewById(R.id.recordsmgr_amount_view)).getText().toString());

		// Built without an intent; its pull-to-refresh ScrollView holds a single child that
		// contains the profit figures.
		BusinessBaoProfit b = Robolectric.buildActivity(BusinessBaoProfit.class).setup().get();
		assertEquals("生意宝收益", InvestTest.text(b, R.id.title_left_text));
		ScrollView scroll = ((PullToRefreshScrollView) b.findViewById(R.id.listview)).getRefreshableView();
		assertEquals(1, scroll.getChildCount());
		assertEquals(scroll.getChildAt(0), b.findViewById(R.id.zjlssyTxt).getParent());
	}

	@Test
	public void mineTabShowsTheBusinessBaoEntryFromTheStandIn() {
		// MyFragment is placed in a bare BaseActivity, and executePendingTransactions attaches it
		// at once so its views exist before the wait.
		BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyFragment()).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		// The entry becomes visible only after its product data arrives, so the wait covers both
		// visibility and the available amount.
		TestApplication.idleUntil(() -> host.findViewById(R.id.business_bao).getVisibility() == android.view.View.VISIBLE
				&& InvestTest.text(host, R.id.bb_available).length() > 0);
		JSONObject product = server.find("products", "type", "business_bao");
		// The rate and minimum amount are the "products" record's values with "%" and "元"
		// appended.
		assertEquals(product.getString("yearRate") + "%", InvestTest.text(host, R.id.bb_yearRate));
		assertEquals(product.getString("minAmount") + "元", InvestTest.text(host, R.id.bb_limit));
		assertEquals("80.00万元", InvestTest.text(host, R.id.bb_available));
		// Clicking the entry's root view opens the summary screen.
		host.findViewById(R.id.root).performClick();
		assertEquals(BusinessBaoActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
	}
}
