/*
 * Robolectric tests for the favourites, letter, news, trade record and encouragement lists, and
 * for empty and offline pages. They check both the screen and the stub server records that the
 * actions change: a favourite removed, a letter marked read, a red packet's status and the account
 * balance. Each test except the news one logs a user in. Paging is tested by adding copies of
 * records, then scrolling to the end.
 */
package com.norrerio.ui.mine.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.TestApplication;
import com.norrerio.stub.PlatformServer;
import com.norrerio.ui.investment.deprecated.InvestDetailActivity;
import com.norrerio.ui.mine.collection.MyCollectionActivity;
import com.norrerio.ui.mine.coupon.EncouragementActivity;
import com.norrerio.ui.mine.letter.LetterInStationActivity;
import com.norrerio.ui.mine.news.NewsActivity;
import com.norrerio.ui.mine.news.NewsDetailActivity;
import com.norrerio.ui.mine.trade.TradeRecordActivity;
import com.norrerio.utils.BroadcastActions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 我的收藏、站内信、资讯、交易记录、奖励（优惠券、加息券、红包），空列表与重试 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class MessageListsTest {

	/**
	 * The stub server shared with TestApplication; the tests read and change its records directly.
	 */
	static final PlatformServer server = TestApplication.server;

	@Test
	public void collectionListsTheFavouritesOpensOneAndDeletesOneAfterItsConfirm() {
		Lists.login(10001);
		MyCollectionActivity activity = Lists.open(MyCollectionActivity.class, null);
		// These screens have no pager, so the window's decor view is the root searched for the
		// list.
		ListView list = Lists.waitFor(activity.getWindow().getDecorView(), R.id.view_bid_detail_list, 2);
		assertTrue(Lists.texts(list, 0), Lists.texts(list, 0).contains("新手专享标"));
		// The button on row 1 opens the detail of that favourite, investId 2003.
		list.getAdapter().getView(1, null, list).findViewById(R.id.tv_investment_B).performClick();
		Intent intent = Lists.next(activity);
		assertEquals(InvestDetailActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(2003, intent.getIntExtra("investId", 0));

		// Cancel on row 0 asks for a confirmation first; btn_to_call is pressed in that dialog.
		list.getAdapter().getView(0, null, list).findViewById(R.id.tv_collection_cancel).performClick();
		Lists.dialogView(R.id.btn_to_call).performClick();
		TestApplication.idleUntil(() -> Lists.items(list) == 1);
		assertTrue(Lists.texts(list, 0).contains("经营贷 2016-0901"));
		// The server must keep exactly one favourite for user 10001 after the delete.
		assertEquals(1, server.findAll("favorites", "userId", 10001).size());
	}

	@Test
	public void openingALetterMarksItReadAndItsLinkOpensInTheWebPage() {
		Lists.login(10001);
		LetterInStationActivity activity = Lists.open(LetterInStationActivity.class, null);
		ListView list = Lists.waitFor(activity.getWindow().getDecorView(), R.id.listView, 2);
		View unread = list.getAdapter().getView(0, null, list);
		// Read or unread is told apart by the drawable resource the indicator's background was
		// made from.
		assertEquals(R.drawable.icon_mine_unread, shadowOf(unread.findViewById(R.id.icon_indicator).getBackground()).getCreatedFromResId());
		Lists.click(list, 0);
		// Opening letter 5001 must mark it read on the server, and user 10001's letterCount must
		// drop to 0.
		TestApplication.idleUntil(() -> server.find("letters", "id", 5001).getBooleanValue("read"));
		assertEquals(0, server.accountInfo(server.find("users", "id", 10001)).getJSONObject("currUser").getIntValue("letterCount"));
		View read = list.getAdapter().getView(0, null, list);
		assertEquals(R.drawable.ic_message_sign_opened, shadowOf(read.findViewById(R.id.icon_indicator).getBackground()).getCreatedFromResId());
		// The last broadcast sent by the application must be the account refresh action.
		TestApplication.idleUntil(() -> !shadowOf(P2PApplication.getInstance()).getBroadcastIntents().isEmpty());
		Intent sent = shadowOf(P2PApplication.getInstance()).getBroadcastIntents().get(shadowOf(P2PApplication.getInstance()).getBroadcastIntents().size() - 1);
		assertEquals(BroadcastActions.ACTION_REFRESH_ACCOUNT, sent.getAction());

		// Row 1's content holds a clickable span, and its first span must start a page whose url
		// extra ends in the notice path.
		TextView content = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.view_letter_content);
		Spanned text = (Spanned) content.getText();
		text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(content);
		Intent web = Lists.next(activity);
		assertTrue(web.getStringExtra("url"), web.getStringExtra("url").endsWith("notice/1001.html"));
	}

	@Test
	public void newsPagesListTheArticlesByTypeAndOpenTheirDetail() {
		// Runs without a login.
		NewsActivity activity = Lists.open(NewsActivity.class, null);
		// Pages are visited in the order 0, 2, 1; each must show its own article.
		ListView media = Lists.waitFor(Lists.page(activity, R.id.news_view_pager, 0), R.id.news_list, 1);
		assertTrue(Lists.texts(media, 0), Lists.texts(media, 0).contains("本平台获评年度诚信平台"));
		ListView school = Lists.waitFor(Lists.page(activity, R.id.news_view_pager, 2), R.id.news_list, 1);
		assertTrue(Lists.texts(school, 0).contains("什么是等额本息"));
		ListView industry = Lists.waitFor(Lists.page(activity, R.id.news_view_pager, 1), R.id.news_list, 1);
		Lists.click(industry, 0);
		Intent intent = Lists.next(activity);
		assertEquals(7001, intent.getIntExtra("noticeId", 0));

		// The detail screen gets the intent carrying noticeId 7001 and fills in headline, source
		// and body.
		NewsDetailActivity detail = Lists.open(NewsDetailActivity.class, intent);
		TestApplication.idleUntil(() -> "网贷行业九月成交量回升".equals(((TextView) detail.findViewById(R.id.headline)).getText().toString()));
		assertEquals("来源：财经日报", ((TextView) detail.findViewById(R.id.source)).getText().toString());
		assertTrue(shadowOf((WebView) detail.findViewById(R.id.news_detail)).getLastLoadDataWithBaseURL().data.contains("环比回升"));
	}

	@Test
	public void tradeRecordsListTheUsersRecordsPageByPage() {
		Lists.login(10001);
		TradeRecordActivity activity = Lists.open(TradeRecordActivity.class, null);
		// User 10001 has three records; amounts show a sign and thousands separators, e.g.
		// +15,000.00.
		ListView list = Lists.waitFor(activity.getWindow().getDecorView(), R.id.trade_record_activity_listview, 3);
		assertTrue(Lists.texts(list, 0), Lists.texts(list, 0).contains("充值") && Lists.texts(list, 0).contains("+15,000.00"));
		assertTrue(Lists.texts(list, 1), Lists.texts(list, 1).contains("投资") && Lists.texts(list, 1).contains("-5,000.00"));
		assertTrue(Lists.texts(list, 2).contains("提现"));

		Lists.login(10002);
		// Twelve calls, each adding one copy of a 10001 record with userId 10002. The first page
		// shows 10 of these, and loadMore must bring the total to 12.
		for (int i = 0; i < 12; i++)
			Lists.addCopies("tradeRecords", server.find("tradeRecords", "userId", 10001), "userId", 10002, 1);
		TradeRecordActivity other = Lists.open(TradeRecordActivity.class, null);
		ListView paged = Lists.waitFor(other.getWindow().getDecorView(), R.id.trade_record_activity_listview, 10);
		Lists.loadMore(paged);
		TestApplication.idleUntil(() -> Lists.items(paged) == 12);
	}

	@Test
	public void receivingARedPacketMovesItToReceivedAndAddsToTheBalance() {
		Lists.login(10001);
		double before = server.find("accounts", "userId", 10001).getDoubleValue("available");
		server.find("redPackets", "redpackageId", "8002").put("rpAmount", "7.5"); // 金额没有“.0”
		EncouragementActivity activity = Lists.open(EncouragementActivity.class, null);
		ListView coupons = Lists.waitFor(Lists.page(activity, R.id.encouragement_view_pager, 0), R.id.pull_list_view, 1);
		assertTrue(Lists.texts(coupons, 0), Lists.texts(coupons, 0).contains("投资满5000元可用"));
		assertEquals(View.GONE, coupons.getAdapter().getView(coupons.getHeaderViewsCount(), null, coupons).findViewById(R.id.iv_status_icon).getVisibility()); // 未用
		ListView raise = Lists.waitFor(Lists.page(activity, R.id.encouragement_view_pager, 1), R.id.pull_list_view, 1);
		assertTrue(Lists.texts(raise, 0), Lists.texts(raise, 0).contains("投资3个月以上标的可用"));
		// The red packet page has two rows; row 1 must show the 7.5 set above.
		ListView bonus = Lists.waitFor(Lists.page(activity, R.id.encouragement_view_pager, 2), R.id.pull_list_view, 2);
		assertTrue(Lists.texts(bonus, 1), Lists.texts(bonus, 1).contains("7.5"));

		// Row 0 is red packet 8001, which is still unreceived.
		View receive = bonus.getAdapter().getView(bonus.getHeaderViewsCount(), null, bonus).findViewById(R.id.receive_bonus);
		assertEquals("立即领取", ((TextView) receive).getText().toString());
		receive.performClick();
		// Receiving sets the record's rpstatus to "receive"; the test then expects the available
		// balance to rise by exactly 10.
		TestApplication.idleUntil(() -> "receive".equals(server.find("redPackets", "redpackageId", "8001").getString("rpstatus")));
		assertEquals(before + 10, server.find("accounts", "userId", 10001).getDoubleValue("available"), 0.001);
		TestApplication.idleUntil(() -> "红包领取成功！".equals(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
		// The row is built again from the adapter each time, so the wait sees the reloaded label.
		TestApplication.idleUntil(() -> "已领取".equals(((TextView) bonus.getAdapter().getView(bonus.getHeaderViewsCount(), null, bonus).findViewById(R.id.receive_bonus)).getText().toString()));
	}

	@Test
	public void anEmptyListShowsItsPlaceholderAndAFailedLoadRetries() {
		Lists.login(10002);
		// The active network info is saved, then cleared so the screen sees no network.
		ConnectivityManager cm = (ConnectivityManager) P2PApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		EncouragementActivity activity = Lists.open(EncouragementActivity.class, null);
		View page = Lists.page(activity, R.id.encouragement_view_pager, 0);
		assertEquals(View.VISIBLE, page.findViewById(R.id.no_network).getVisibility());

		// The saved network info is restored before the retry click.
		shadowOf(cm).setActiveNetworkInfo(network);
		page.findViewById(R.id.no_network).performClick();
		TestApplication.idleUntil(() -> page.findViewById(R.id.no_network).getVisibility() == View.GONE);
		// After the retry, user 10002's empty list must end up with exactly one header view and be
		// disabled.
		TestApplication.idleUntil(() -> Lists.refreshView(Lists.waitFor(page, R.id.pull_list_view, 0)).getRefreshableView().getHeaderViewsCount() == 1);
		assertFalse(Lists.waitFor(page, R.id.pull_list_view, 0).isEnabled());
	}
}
