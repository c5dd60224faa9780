/*
 * Tests screens under the mine section: the new-user tip and help-funds close on MyFragment,
 * business certification, my points, the repayment plan totals and the recommend screen's one-time
 * rules dialog. Each test logs a user in with MineTest.login and waits for server data before
 * asserting. Some tests write to or keep objects from the shared PlatformServer, such as the users
 * row and receivedPlans list, and expect the screens' requests to read or change those same
 * objects. Call counts from server.count show that a screen reloaded or fetched again.
 */
package com.norrerio.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.R;
import com.norrerio.TestApplication;
import com.norrerio.stub.PlatformServer;
import com.norrerio.ui.common.BaseActivity;
import com.norrerio.ui.common.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;

/** 我的页的新手提示，商户标识、我的积分、回款计划、推荐有奖 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class MineScreensTest {

	static final PlatformServer server = TestApplication.server;

	@Test
	public void newUserTipLinkAndClose() {
		// User 10002 is one whose tip asks to bind a card and recharge.
		MineTest.login(10002);
		BaseActivity a = Robolectric.buildActivity(BaseActivity.class).setup().get();
		a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyFragment()).commit();
		// Runs the commit now so the fragment's views exist before findViewById is used.
		a.getSupportFragmentManager().executePendingTransactions();
		TestApplication.idleUntil(() -> "绑定银行卡，充值后即可投资".equals(MineTest.text(a, R.id.tips_message)));
		assertEquals(View.VISIBLE, a.findViewById(R.id.new_user_tip).getVisibility());
		a.findViewById(R.id.new_user_tip).performClick();
		Intent card = MineTest.next(a);
		assertEquals(RechargeActivity.class.getName(), card.getComponent().getClassName());
		assertTrue(card.getBooleanExtra("mFastPay", false));

		// Call count before closing, so a reload of the business total can be detected.
		int loads = server.count("/invest/v1/businessTotalAmount");
		// The header is hidden first so the test can see closing the help funds bring it back.
		a.findViewById(R.id.mine_header_layout).setVisibility(View.INVISIBLE);
		a.findViewById(R.id.close_help_funds).performClick();
		assertEquals(View.GONE, a.findViewById(R.id.help_funds).getVisibility());
		// After 300 ms the header is visible again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertEquals(View.VISIBLE, a.findViewById(R.id.mine_header_layout).getVisibility());
		TestApplication.idleUntil(() -> server.count("/invest/v1/businessTotalAmount") > loads);
		long end = System.currentTimeMillis() + 500; // 等重新加载的回调都执行完
		TestApplication.idleUntil(() -> System.currentTimeMillis() > end);
	}

	@Test
	public void businessCertificationStoresTradeAndBusiness() {
		// The users row is kept and read after submitting, so the server must update this same
		// object.
		JSONObject user = server.find("users", "id", 10001);
		MineTest.login(10001);
		BusinessCertificationActivity a = Robolectric.buildActivity(BusinessCertificationActivity.class).setup().get();
		// Both choice dialogs are built only after their options load.
		TestApplication.idleUntil(() -> a.tradeDialog != null && a.businessDialog != null);
		a.onTradeClick(null);
		// Confirms the default choice in each dialog, which gives the values asserted below.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
		a.onBussinessClick(null);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
		assertEquals("零售", MineTest.text(a, R.id.et_trade));
		a.onSubmitClick(null);
		// Submit finishes the screen at once; the success toast arrives later.
		assertTrue(a.isFinishing());
		TestApplication.idleUntil(() -> "标识成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("零售", user.getString("industry"));
		assertEquals("个体经营", user.getString("business"));

		MineTest.login(10001);
		BusinessCertificationActivity b = Robolectric.buildActivity(BusinessCertificationActivity.class).setup().get();
		// A fresh screen shows the saved trade and business and the merchant type.
		TestApplication.idleUntil(() -> "零售".equals(MineTest.text(b, R.id.iv_trade)));
		assertEquals("个体经营", MineTest.text(b, R.id.iv_business));
		assertEquals("临时商户", MineTest.text(b, R.id.tv_merchanttype));
	}

	@Test
	public void myScoreShowsThePointsAndTheirRecords() {
		MineTest.login(10001);
		MyScoreActivity a = Robolectric.buildActivity(MyScoreActivity.class).setup().get();
		// 150, 120 and 30 are user 10001's points as served.
		TestApplication.idleUntil(() -> "150".equals(MineTest.text(a, R.id.points_total)));
		assertEquals("120", MineTest.text(a, R.id.points_usable));
		assertEquals("30", MineTest.text(a, R.id.points_frozen));
		ListView list = (ListView) a.findViewById(R.id.points_listView);
		assertEquals(2, list.getAdapter().getCount());
		// Builds the first row straight from the adapter, without laying out the list.
		View item = list.getAdapter().getView(0, null, list);
		assertEquals("+100", ((TextView) item.findViewById(R.id.item_point)).getText().toString());
		assertEquals("投资奖励", ((TextView) item.findViewById(R.id.item_info)).getText().toString());
	}

	@Test
	public void repaymentPlanSumsThisMonthNextMonthAndTheYear() {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		Calendar c = Calendar.getInstance();
		String today = f.format(c.getTime());
		c.add(Calendar.MONTH, 1);
		c.set(Calendar.DAY_OF_MONTH, 1);
		// First day of next month; later is three years after that.
		String nextMonth = f.format(c.getTime());
		c.add(Calendar.YEAR, 3);
		String later = f.format(c.getTime());
		String[] days = { today, nextMonth, later };
		// Principals for today, next month and later: 1000, 500 and 800.
		double[] principals = { 1000, 500, 800 };
		for (int i = 0; i < 3; i++) {
			JSONObject plan = new JSONObject();
			plan.put("userId", 10001);
			plan.put("loanId", 2002);
			plan.put("receivablesTime", days[i]);
			plan.put("zPrincipal", principals[i]);
			// Plans are added to the server's receivedPlans list before the screen loads them.
			server.list("receivedPlans").add(plan);
		}
		MineTest.login(10001);
		// the year runs to its own end: in December next month's plan is not in it
		boolean nextMonthThisYear = nextMonth.startsWith(today.substring(0, 4));
		RepaymentPlanActivity a = Robolectric.buildActivity(RepaymentPlanActivity.class).setup().get();
		// Outside December remaining is 1000+500=1500.00, in December only 1000.00; the plan three
		// years on is never counted.
		TestApplication.idleUntil(() -> (nextMonthThisYear ? "1500.00" : "1000.00").equals(MineTest.text(a, R.id.remaining))
				&& "1".equals(MineTest.text(a, R.id.start_time)) && "1".equals(MineTest.text(a, R.id.principal)));
		assertEquals(nextMonthThisYear ? "2" : "1", MineTest.text(a, R.id.total));
		assertEquals("1", MineTest.text(a, R.id.start_time));
		// 1 and 1000.00 match the single plan today, and below 1 and 500.00 match the single plan
		// next month.
		assertEquals("1000.00", MineTest.text(a, R.id.end_time));
		assertEquals("1", MineTest.text(a, R.id.principal));
		assertEquals("500.00", MineTest.text(a, R.id.interest));
	}

	@Test
	public void recommendShowsTheRewardRulesOnce() {
		MineTest.login(10001);
		Intent intent = new Intent().putExtra("userId", "10001");
		RecommendActivity a = Robolectric.buildActivity(RecommendActivity.class, intent).setup().get();
		// On first open the rules dialog starts by itself.
		TestApplication.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent rules = MineTest.next(a);
		assertEquals(RecommendDialogActivity.class.getName(), rules.getComponent().getClassName());
		assertEquals(server.url() + "/wap/invite/rules.html", rules.getStringExtra("url"));
		RecommendDialogActivity d = Robolectric.buildActivity(RecommendDialogActivity.class, rules).setup().get();
		assertEquals(rules.getStringExtra("url"), shadowOf((android.webkit.WebView) d.findViewById(R.id.wv_rules)).getLastLoadedUrl());
		// Tapping the dialog's layout finishes it.
		d.findViewById(R.id.dialog_layout).performClick();
		assertTrue(d.isFinishing());

		int n = server.count("/platinfo/v1/prizeRecommendedAwardRules");
		RecommendActivity again = Robolectric.buildActivity(RecommendActivity.class, intent).setup().get();
		// The second open fetches the rules again; idling 500 ms lets the response run before
		// checking that no dialog was started.
		TestApplication.idleUntil(() -> server.count("/platinfo/v1/prizeRecommendedAwardRules") > n);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(null, MineTest.next(again));
		// The action button still opens the rules on demand.
		again.findViewById(R.id.action).performClick();
		assertEquals(RecommendDialogActivity.class.getName(), MineTest.next(again).getComponent().getClassName());
		again.findViewById(R.id.btn_list).performClick();
		Intent list = MineTest.next(again);
		assertEquals(WebViewActivity.class.getName(), list.getComponent().getClassName());
		// The list button opens a web page whose link ends with the user id.
		assertTrue(list.getStringExtra("linkUrl").endsWith("list.html?userId=10001"));
	}
}
