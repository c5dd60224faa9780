/*
 * Robolectric tests of the three-page MyInvestMentActiviy and the screens it opens: investment
 * detail, PaymentDetailActivity, TurnOutActivity and, for the buyer,
 * CreditorTransferDetailActivity. They rely on the Lists helpers to log in, open activities, pick
 * a page and wait for its list to reach a count. They also use the stub server, whose investments
 * and creditorTransfers collections the tests read or add to. The transfer test switches users, so
 * its steps must run in order: user 10001 offers the claim, user 10003 buys it, then 10001's
 * repaying list is checked again.
 */
package com.norrerio.ui.mine.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.R;
import com.norrerio.TestApplication;
import com.norrerio.stub.PlatformServer;
import com.norrerio.ui.investment.finances.CreditorTransferDetailActivity;
import com.norrerio.ui.investment.finances.NewInvestDetailActivity;
import com.norrerio.ui.mine.invest.MyInvestMentActiviy;
import com.norrerio.ui.mine.invest.PaymentDetailActivity;
import com.norrerio.ui.mine.invest.TurnOutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 我的投资：回款中、投资中、已结清三页，分页与下拉刷新，详情，回款详情，转让 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class MyInvestListsTest {

	static final PlatformServer server = TestApplication.server;

	@Test
	public void pagesListTheInvestmentsByStateAndAnItemOpensItsDetail() {
		Lists.login(10001);
		MyInvestMentActiviy activity = Lists.open(MyInvestMentActiviy.class, null);
		// 三页三个标签，各按其页命名
		assertEquals("回款中 投资中 已回款", ((TextView) activity.findViewById(R.id.tabTitleAll)).getText() + " "
				+ ((TextView) activity.findViewById(R.id.tabTitleInProgress)).getText() + " " + ((TextView) activity.findViewById(R.id.tabTitleRepaid)).getText());
		// The transferred tab is hidden, so only three tabs show.
		assertEquals(View.GONE, activity.findViewById(R.id.tabTransferred).getVisibility());
		// Pages 0, 1 and 2 each use their own list id; the last argument is the item count to wait
		// for.
		ListView repaying = Lists.waitFor(Lists.page(activity, R.id.paymentPage, 0), R.id.listview_assetrecord, 2);
		assertTrue(Lists.texts(repaying, 0), Lists.texts(repaying, 0).contains("车贷周转 2016-0815"));
		ListView bidding = Lists.waitFor(Lists.page(activity, R.id.paymentPage, 1), R.id.pull_refresh_list, 1);
		assertTrue(Lists.texts(bidding, 0), Lists.texts(bidding, 0).contains("经营贷 2016-0901"));
		Lists.click(bidding, 0);
		Intent detail = Lists.next(activity);
		assertEquals(NewInvestDetailActivity.class.getName(), detail.getComponent().getClassName());
		// Clicking the bidding item opens the detail with investId 2003.
		assertEquals(2003, detail.getIntExtra("investId", 0));
		ListView settled = Lists.waitFor(Lists.page(activity, R.id.paymentPage, 2), R.id.listView, 1);
		assertTrue(Lists.texts(settled, 0), Lists.texts(settled, 0).contains("新手专享标"));
	}

	@Test
	@Config(qualifiers = "h2000dp") // 一项投资的卡片较高：屏幕高些，最后一项才能整个露出
	public void theEndLoadsTheNextPageAndPullingRefreshes() {
		Lists.login(10002);
		// Copies of investment 6001 are assigned to user 10002 with creIds starting at 9001:
		// twelve in all.
		JSONObject invest = (JSONObject) server.find("investments", "creId", 6001).clone();
		invest.put("userId", 10002);
		Lists.addCopies("investments", invest, "creId", 9001, 12);
		MyInvestMentActiviy activity = Lists.open(MyInvestMentActiviy.class, null);
		// The first page holds 10, and loading more brings the list to 12.
		ListView list = Lists.waitFor(Lists.page(activity, R.id.paymentPage, 0), R.id.listview_assetrecord, 10);
		Lists.loadMore(list);
		TestApplication.idleUntil(() -> Lists.items(list) == 12);

		invest.put("loanTitle", "新加的投资");
		// One more copy (creId 9100) is added. The pull-down resets the list to the first 10;
		// loading more then gives 13, with the new item at index 12.
		Lists.addCopies("investments", invest, "creId", 9100, 1);
		Lists.pullDown(list);
		TestApplication.idleUntil(() -> Lists.items(list) == 10);
		Lists.loadMore(list);
		TestApplication.idleUntil(() -> Lists.items(list) == 13);
		assertTrue(Lists.texts(list, 12).contains("新加的投资"));
	}

	@Test
	public void paymentDetailListsThePlanOfTheInvestment() {
		Lists.login(10001);
		MyInvestMentActiviy activity = Lists.open(MyInvestMentActiviy.class, null);
		ListView repaying = Lists.waitFor(Lists.page(activity, R.id.paymentPage, 0), R.id.listview_assetrecord, 2);
		// The row is built through the adapter, and its payment detail button passes loanId 6001.
		repaying.getAdapter().getView(0, null, repaying).findViewById(R.id.text_payment_detail).performClick();
		Intent intent = Lists.next(activity);
		assertEquals(6001, intent.getIntExtra("loanId", 0));

		PaymentDetailActivity detail = Lists.open(PaymentDetailActivity.class, intent);
		ListView plan = (ListView) detail.findViewById(R.id.listView);
		// The plan for this loan has two rows.
		TestApplication.idleUntil(() -> plan.getAdapter() != null && plan.getAdapter().getCount() == 2);
		assertTrue(Lists.texts(plan, 1), Lists.texts(plan, 1).contains("2016-10-15"));
	}

	@Test
	public void turnOutPutsTheClaimUpForTransferAfterTheCodesChecks() {
		Lists.login(10001);
		MyInvestMentActiviy invests = Lists.open(MyInvestMentActiviy.class, null);
		ListView repaying = Lists.waitFor(Lists.page(invests, R.id.paymentPage, 0), R.id.listview_assetrecord, 2);
		// 承接来的债权（orgId 6101）的“债权承接”按钮
		repaying.getAdapter().getView(1, null, repaying).findViewById(R.id.btn_lend_rights_concession).performClick();
		TurnOutActivity activity = Lists.open(TurnOutActivity.class, Lists.next(invests));
		assertEquals("车贷周转 2016-0815", ((TextView) activity.findViewById(R.id.loanTitle)).getText().toString());
		View button = activity.findViewById(R.id.btn_turn_out);
		// An empty amount and then "0." each show their own message; Lists.pause() is called
		// between attempts.
		button.performClick();
		assertEquals(activity.getString(R.string.amount_invest_0), ((TextView) Lists.dialogView(R.id.message)).getText().toString());
		Lists.pause();
		EditText amount = (EditText) activity.findViewById(R.id.amount_invest_input);
		amount.setText("0.");
		button.performClick();
		assertEquals(activity.getString(R.string.amount_invest_error), ((TextView) Lists.dialogView(R.id.message)).getText().toString());
		Lists.pause();

		// 带小数的金额照原样确认，不再补“.00”
		amount.setText("2999.5");
		button.performClick();
		assertEquals(activity.getString(R.string.is_transfer_amounts) + "2999.5" + activity.getString(R.string.question_mark_zn),
				((TextView) Lists.dialogView(R.id.message)).getText().toString());
		Lists.pause();

		// The confirm dialog's btn_to_call sends the offer, which the server records for old creId
		// 6003 at price 3000.
		amount.setText("3000");
		button.performClick();
		Lists.dialogView(R.id.btn_to_call).performClick();
		TestApplication.idleUntil(() -> server.find("creditorTransfers", "oldCreId", 6003) != null);
		assertEquals(3000.0, server.find("creditorTransfers", "oldCreId", 6003).getDoubleValue("price"), 0);
		TestApplication.idleUntil(() -> activity.getString(R.string.transfer_apply_success).equals(((TextView) Lists.dialogView(R.id.message)).getText().toString()));

		// wangwu 承接这笔转让（市场上剩余期数 4/6）：zhangsan 的回款中只剩另一笔投资
		JSONObject transfer = server.find("creditorTransfers", "oldCreId", 6003);
		// User 10003 opens the transfer by its server id, ticks the agreement box, enters the pay
		// password and confirms; the wait ends when the transfer's creStatus is transfered.
		Lists.login(10003);
		CreditorTransferDetailActivity buy = Lists.open(CreditorTransferDetailActivity.class, new Intent().putExtra("investId", transfer.getString("id")));
		TextView remain = (TextView) buy.findViewById(R.id.remain_period_text);
		TestApplication.idleUntil(() -> remain.length() > 0);
		assertEquals("剩余期数：4/6", remain.getText().toString());
		((CheckBox) buy.findViewById(R.id.checkbox_right)).setChecked(true);
		buy.findViewById(R.id.btn_context).performClick();
		((EditText) Lists.dialogView(R.id.pwd_input)).setText("pay12345");
		Lists.dialogView(R.id.btn_confirm).performClick();
		TestApplication.idleUntil(() -> "transfered".equals(transfer.getString("creStatus")));
		Lists.login(10001);
		MyInvestMentActiviy after = Lists.open(MyInvestMentActiviy.class, null);
		// Only one item is left in 10001's repaying list, and it shows 5000.00.
		assertTrue(Lists.texts(Lists.waitFor(Lists.page(after, R.id.paymentPage, 0), R.id.listview_assetrecord, 1), 0).contains("5000.00"));
	}

	@Test
	public void anEmptyListShowsItsHint() {
		// User 10002 has no settled investments, so the list waits for 0 items and the footer
		// shows the no-more-data text.
		Lists.login(10002);
		MyInvestMentActiviy activity = Lists.open(MyInvestMentActiviy.class, null);
		ListView settled = Lists.waitFor(Lists.page(activity, R.id.paymentPage, 2), R.id.listView, 0);
		TestApplication.idleUntil(() -> Lists.footer(settled).contains(activity.getString(R.string.refresh_no_more_data)));
	}
}
