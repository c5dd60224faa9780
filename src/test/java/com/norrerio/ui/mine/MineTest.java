/*
 * Robolectric tests of MyFragment, MyTotalAssertActivity, AccountDetailActivity and
 * FeedBackActivity for user 10001 of the stub server. The static login() sets a token and the
 * account UserInfo directly, then waits for the system config, so each screen opened afterwards
 * fetches figures for that user. The text(), next() and line() helpers read labels and started
 * activities. Expected amounts come from the server's data for the user, and a test that changes
 * that data checks that a pull refresh shows the new figure.
 */
package com.norrerio.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.norrerio.P2PApplication;
import com.norrerio.TestApplication;
import com.norrerio.ui.common.BaseActivity;
import com.norrerio.utils.ResponseParser;
import com.norrerio.utils.TokenUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 我的页（MyFragment）、总资产、账户详情 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class MineTest {

	/** 以 userId 登录替身：令牌与用户信息（MainActivity 启动时取到的账户信息） */
	static void login(int userId) {
		// UserInfo is parsed from the server's account info, the same data MainActivity gets.
		// Waiting for getSysConfig makes tests start only after that config has loaded.
		P2PApplication app = P2PApplication.getInstance();
		TokenUtils.setToken(app, TestApplication.server.issueToken(userId));
		app.setUserInfo(ResponseParser.getInstance().parseMyAccountUserInfoData(
				TestApplication.server.accountInfo(TestApplication.server.find("users", "id", userId))));
		TestApplication.idleUntil(() -> app.getSysConfig() != null);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	private BaseActivity host() {
		// executePendingTransactions runs the commit at once, so the fragment's views can be found
		// right after host() returns.
		BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyFragment()).commit();
		activity.getSupportFragmentManager().executePendingTransactions();
		return activity;
	}

	@Test
	public void loggedInShowsTheAccountAndItsEntriesOpenTheirScreens() {
		login(10001);
		BaseActivity a = host();
		TestApplication.idleUntil(() -> "张三".equals(text(a, com.norrerio.R.id.login_name)));
		// The total of 15,120.00 equals the 10,000.00 available plus the 5,120.00 unpaid shown on
		// the total-assets screen.
		assertEquals("15,120.00", text(a, com.norrerio.R.id.tv_total_asset));
		assertEquals("10,000.00", text(a, com.norrerio.R.id.tv_available_amount));
		assertEquals("120", text(a, com.norrerio.R.id.tv_reward_total));
		assertEquals("1", text(a, com.norrerio.R.id.tv_badge_count));
		// 已绑卡、已投资：没有新手提示
		TestApplication.idleUntil(() -> a.findViewById(com.norrerio.R.id.new_user_tip).getVisibility() == View.GONE);

		// ids and screens are parallel arrays of equal length: clicking ids[i] must start an
		// activity whose class name ends with screens[i].
		int[] ids = { com.norrerio.R.id.fl_message_entry, com.norrerio.R.id.my_settings, com.norrerio.R.id.btn_recharge,
				com.norrerio.R.id.btn_withdraw, com.norrerio.R.id.my_welfare, com.norrerio.R.id.layout_account_detail,
				com.norrerio.R.id.layout_total_asset };
		String[] screens = { "LetterInStationActivity", "SettingActivity", "RechargeActivity", "WithdrawActivity",
				"EncouragementActivity", "AccountDetailActivity", "MyTotalAssertActivity" };
		for (int i = 0; i < ids.length; i++) {
			a.findViewById(ids[i]).performClick();
			assertTrue(screens[i], next(a).getComponent().getClassName().endsWith("." + screens[i]));
		}
		GridView grid = (GridView) a.findViewById(com.norrerio.R.id.my_fragment_grid);
		// Grid position 4 opens SecurityInfoActivity and position 6 opens FeedBackActivity.
		grid.performItemClick(null, 4, 0);
		assertTrue(next(a).getComponent().getClassName().endsWith(".SecurityInfoActivity"));
		grid.performItemClick(null, 6, 0);
		assertTrue(next(a).getComponent().getClassName().endsWith(".FeedBackActivity"));
	}

	static String line(Activity a, int id) {
		// Each row is a shared layout, so the amount is read from the count view inside the row.
		return ((TextView) a.findViewById(id).findViewById(com.norrerio.R.id.common_horizon_line_count)).getText().toString();
	}

	@Test
	public void totalAssetsPieAndAmountsComeFromTheAccountAndBusinessTotal() {
		login(10001);
		MyTotalAssertActivity a = Robolectric.buildActivity(MyTotalAssertActivity.class).setup().get();
		// The bao line is the wait condition: once it reads 2,000.00元, the other lines are checked
		// without waiting.
		TestApplication.idleUntil(() -> line(a, com.norrerio.R.id.bao_info).equals("2,000.00元"));
		assertEquals("18.30元", line(a, com.norrerio.R.id.bussiness_bao_amount));
		assertEquals("5,120.00元", line(a, com.norrerio.R.id.unpaid_amount));
		assertEquals("10,000.00元", line(a, com.norrerio.R.id.available));
		lecho.lib.hellocharts.model.PieChartData pie = ((lecho.lib.hellocharts.view.PieChartView) a
				.findViewById(com.norrerio.R.id.global_pie_chart)).getPieChartData();
		// finish() puts each slice at its target value instead of a mid-animation one.
		pie.finish();
		// The slice order is unpaid, available, business, bao, matching the lines above; each is
		// compared within 0.01.
		float[] slices = { 5120f, 10000f, 18.3f, 2000f };
		for (int i = 0; i < slices.length; i++)
			assertEquals(slices[i], pie.getValues().get(i).getValue(), 0.01f);
		a.findViewById(com.norrerio.R.id.available).performClick();
		assertTrue(next(a).getComponent().getClassName().endsWith(".RechargeActivity"));
		a.findViewById(com.norrerio.R.id.unpaid_principal).performClick();
		assertTrue(next(a).getComponent().getClassName().endsWith(".MyInvestMentActiviy"));
	}

	@Test
	public void accountDetailShowsTheFiguresAndRefreshesOnPull() {
		login(10001);
		Intent intent = new Intent();
		intent.putExtra("userInfo", P2PApplication.getInstance().getUserInfo());
		// The activity takes the UserInfo and displayType 3 from its intent.
		intent.putExtra("displayType", 3);
		AccountDetailActivity a = Robolectric.buildActivity(AccountDetailActivity.class, intent).setup().get();
		TestApplication.idleUntil(() -> a.pullListView.getRefreshableView().getAdapter().getCount() >= 2);
		assertEquals("10,000.00元", text(a, com.norrerio.R.id.account_detail_available));
		assertEquals("15,120.00元", text(a, com.norrerio.R.id.account_detail_total));
		// The server's available amount is changed to 9000, so only a fresh fetch triggered by the
		// pull refresh can show 9,000.00元.
		TestApplication.server.find("accounts", "userId", 10001).put("available", 9000);
		a.pullListView.doPullRefreshing(false, 0);
		TestApplication.idleUntil(() -> text(a, com.norrerio.R.id.account_detail_available).equals("9,000.00元"));
	}

	@Test
	public void feedbackRefusesEmptyTextAndStoresTheSentText() {
		login(10001);
		FeedBackActivity a = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
		// Setting text and then clearing it makes the text watcher run, and the button stays
		// disabled on empty text.
		a.feedbackEditText.setText("x");
		a.feedbackEditText.setText("");
		assertTrue(!a.submitButton.isEnabled());
		// 只有空格：平台拒收，不致谢
		a.feedbackEditText.setText("   ");
		a.submitButton.performClick();
		TestApplication.idleUntil(() -> "反馈内容不能为空".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
		a.feedbackEditText.setText("希望增加夜间模式");
		assertTrue(a.submitButton.isEnabled());
		a.submitButton.performClick();
		// The sent text must be stored on the server under content before the thanks toast is
		// checked.
		TestApplication.idleUntil(() -> TestApplication.server.find("feedbacks", "content", "希望增加夜间模式") != null);
		TestApplication.idleUntil(() -> "感谢您的意见反馈".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
	}
}
