/*
 * Tests for creditor claim transfers: buying a transferred claim from its detail screen, and
 * cancelling one's own transfer from the my-claims screen. page switches CreditorActivity's
 * ViewPager to a position, finds that page's fragment by the tag the pager adapter gives it, and
 * waits until its list shows the expected row count. openFirst clicks the first row and builds the
 * screen it starts. After each action the server's records are read to check balances and the
 * claim's state.
 */
package com.norrerio.ui.investment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.TestApplication;
import com.norrerio.stub.PlatformServer;
import com.norrerio.ui.mine.creditor.CreditorActivity;
import com.norrerio.ui.investment.finances.CreditorBuyedDetailActivity;
import com.norrerio.ui.investment.finances.CreditorOutDetailActivity;
import com.norrerio.ui.investment.finances.CreditorTransferDetailActivity;
import com.norrerio.ui.investment.finances.CreditorTransferSucc;
import com.norrerio.widgets.pullrefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class CreditorTest {

	/**
	 * The same server object the application talks to, so the records read here reflect the
	 * screens' actions.
	 */
	static final PlatformServer server = TestApplication.server;

	/** 我的债权（CreditorActivity）第 position 页的列表，等到有 count 项 */
	static ListView page(CreditorActivity a, int position, int id, int count) {
		((ViewPager) a.findViewById(R.id.creditor_viewpager)).setCurrentItem(position);
		// Lets the page switch and the fragment's view creation run on the main looper before the
		// fragment is looked up.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		// "android:switcher:" plus the pager id and position is the tag FragmentPagerAdapter gives
		// its fragments; the page must already be created for the lookup to find it.
		ListView list = ((PullToRefreshListView) a.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.creditor_viewpager + ":" + position).getView().findViewById(id)).getRefreshableView();
		// The row count leaves out header and footer views, and a target of 0 waits for an empty
		// page as well.
		TestApplication.idleUntil(() -> list.getAdapter() != null && list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == count);
		return list;
	}

	/** 点列表的第一项，打开它开的界面 */
	static <T extends Activity> T openFirst(Activity a, ListView list, Class<T> screen) {
		// The first record sits after the header views, so its position equals the header count;
		// the same value is passed as the view position and as the id.
		int p = list.getHeaderViewsCount();
		list.performItemClick(list.getAdapter().getView(p, null, list), p, p);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		// The started intent is asserted to target the expected screen before it is built, so a
		// wrong route fails here.
		return Robolectric.buildActivity(screen, next).setup().get();
	}

	@Test
	public void buyingATransferredClaimPaysTheSellerAndMovesTheClaim() throws Exception {
		// User 10003 buys transfer 7001, and account 10002 is the seller whose balance should
		// rise; both balances are taken before the purchase.
		InvestTest.login(10003);
		JSONObject transfer = server.find("creditorTransfers", "id", 7001);
		JSONObject buyer = server.find("accounts", "userId", 10003), seller = server.find("accounts", "userId", 10002);
		double buyerBalance = buyer.getDoubleValue("available"), sellerBalance = seller.getDoubleValue("available");
		Intent intent = new Intent(P2PApplication.getInstance(), CreditorTransferDetailActivity.class).putExtra("investId", "7001");
		CreditorTransferDetailActivity a = Robolectric.buildActivity(CreditorTransferDetailActivity.class, intent).setup().get();
		TestApplication.idleUntil(() -> InvestTest.text(a, R.id.loan_title_text).length() > 0);
		assertEquals("车贷周转 2016-0815", InvestTest.text(a, R.id.loan_title_text));
		assertEquals("还款方式：按月付息到期还本", InvestTest.text(a, R.id.repayment_type_text));
		assertEquals("lisi", InvestTest.text(a, R.id.old_user_name_text));
		assertEquals("3010.0元", InvestTest.text(a, R.id.price_text));
		assertEquals("溢价：+1.75元", InvestTest.text(a, R.id.profit_text));
		a.findViewById(R.id.btn_context).performClick();
		// Without the agreement box checked, the button only shows a message dialog and no
		// password prompt.
		assertEquals("请勾选 同意示例平台理财服务协议", InvestTest.latestMessage());
		((CheckBox) a.findViewById(R.id.checkbox_right)).setChecked(true);
		a.findViewById(R.id.btn_context).performClick();
		InvestTest.enterDealPwd("pay00000");
		TestApplication.idleUntil(() -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()));
		a.findViewById(R.id.btn_context).performClick();
		InvestTest.enterDealPwd("pay12345");
		// Waits for both the transfer record to reach "transfered" and the screen to finish, so
		// the balance checks see the completed trade.
		TestApplication.idleUntil(() -> "transfered".equals(transfer.getString("creStatus")) && a.isFinishing());
		Intent succ = shadowOf(a).getNextStartedActivity();
		assertEquals(CreditorTransferSucc.class.getName(), succ.getComponent().getClassName());
		// The price extra matches the shown price of 3010.0; the buyer pays and the seller
		// receives that same amount, so the two balances move by 3010 in opposite directions.
		assertEquals(3010.0, succ.getDoubleExtra("price", 0), 0.001);
		assertEquals(buyerBalance - 3010, buyer.getDoubleValue("available"), 0.001);
		assertEquals(sellerBalance + 3010, seller.getDoubleValue("available"), 0.001);

		// 成功页的“查看”打开我的债权：已承接一页有这笔，点开是它的详情
		CreditorTransferSucc done = Robolectric.buildActivity(CreditorTransferSucc.class, succ).setup().get();
		// The success screen's button starts CreditorActivity, which is built from that very
		// intent so its extras apply.
		done.findViewById(R.id.btn_see_order).performClick();
		CreditorActivity mine = Robolectric.buildActivity(CreditorActivity.class, shadowOf(done).getNextStartedActivity()).setup().get();
		// Page 0 lists claims taken over, and the bought claim is expected as its only row.
		CreditorBuyedDetailActivity b = openFirst(mine, page(mine, 0, R.id.invest_list, 1), CreditorBuyedDetailActivity.class);
		assertEquals("车贷周转 2016-0815", InvestTest.text(b, R.id.loanTitle));
		assertEquals("3010.0元", InvestTest.text(b, R.id.price));
	}

	@Test
	public void aTransferredOutClaimOpensFromItsListAndCancellingReturnsIt() {
		InvestTest.login(10003);
		CreditorActivity mine = Robolectric.buildActivity(CreditorActivity.class).setup().get();
		// Page 1 is checked to be empty before the cancel, and page 2, the claims being
		// transferred, to hold one.
		page(mine, 1, R.id.invest_list, 0);
		CreditorOutDetailActivity a = openFirst(mine, page(mine, 2, R.id.lv_cetitor_zrz, 1), CreditorOutDetailActivity.class);
		assertEquals("转让中", InvestTest.text(a, R.id.project_status));
		// The amount is shown as a negative value in yuan for a claim on offer.
		assertEquals("-5.01元", InvestTest.text(a, R.id.amount));
		a.findViewById(R.id.common_button).performClick();
		InvestTest.enterDealPwd("pay12345");
		TestApplication.idleUntil(() -> a.isFinishing());
		assertEquals("已撤销转让", ShadowToast.getTextOfLatestToast());
		// A fresh instance reloads the lists from the server: after the cancel the claim is on
		// page 1, page 2 is empty, and claim 6302 is back in the "holding" state.
		CreditorActivity again = Robolectric.buildActivity(CreditorActivity.class).setup().get();
		page(again, 1, R.id.invest_list, 1);
		page(again, 2, R.id.lv_cetitor_zrz, 0);
		assertEquals("holding", server.find("creditors", "creId", 6302).getString("state"));
	}
}
