/*
 * Robolectric tests that open screens from the com.norrerio.std package through open and check
 * their titles, the URLs loaded into their WebViews, and the fields filled from the platform
 * server's replies. Tests that need a session call login first, which stores a token issued for
 * user 10001. Screens that load data asynchronously are awaited with TestApplication.idleUntil on
 * one visible field before any assertion. Two tests also submit a form and read back the record
 * the server appended to its "feedbacks" or "loanApplications" list.
 */
package com.norrerio.std;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.P2PApplication;
import com.norrerio.TestApplication;
import com.norrerio.beans.UserInfo;
import com.norrerio.std.ui.investment.ZhuolicaiOrder;
import com.norrerio.std.ui.mine.AnQuanBaoZhang;
import com.norrerio.std.ui.mine.ExperienceActivity;
import com.norrerio.std.ui.mine.FenXiangYouJiang;
import com.norrerio.std.ui.mine.NewComeActivity;
import com.norrerio.std.ui.mine.XinShouZhiYin;
import com.norrerio.std.ui.mine.YiJianFanKui;
import com.norrerio.std.ui.mine.YinHangXianE;
import com.norrerio.std.ui.moneymanage.GoodsDetailsActivity;
import com.norrerio.ui.mine.RecommendActivity;
import com.norrerio.utils.TokenUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * 另一版本（com.norrerio.std）独有的界面：打开后显示其代码加载的内容（经平台替身服务器）
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class StdScreensTest {

	/**
	 * Runs setup, so the activity has been created, started and resumed before any view lookup. A
	 * null intent is replaced by a plain explicit intent for the screen, while a caller's intent
	 * is used as it is so that its extras reach the screen.
	 */
	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent == null ? new Intent(P2PApplication.getInstance(), screen) : intent).setup().get();
	}

	/**
	 * Casts to TextView, so a view of another type gives a ClassCastException and an id missing
	 * from the layout gives a NullPointerException.
	 */
	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Reads the URL that the shadow WebView was last asked to load; this is null if the screen
	 * never called a load method.
	 */
	static String loadedUrl(Activity a, int id) {
		return shadowOf((WebView) a.findViewById(id)).getLastLoadedUrl();
	}

	/** zhangsan（10001）已登录 */
	static void login() {
		// Only the token is stored here and no UserInfo is set, so a test that needs the
		// application's user sets one itself, as the invite test does.
		TokenUtils.setToken(P2PApplication.getInstance(), TestApplication.server.issueToken(10001));
	}

	@Test
	public void anQuanBaoZhangShowsTheSafetyPage() {
		Activity a = open(AnQuanBaoZhang.class, null);
		assertEquals("安全保障", text(a, R.id.common_title));
		assertEquals("http://www.finance-app.example/wap/safe/safe.html", loadedUrl(a, R.id.webview));
	}

	@Test
	public void experienceShowsTheUsersSpreadInfo() {
		login();
		Activity a = open(ExperienceActivity.class, null);
		// The spread figures arrive after a request, so the test waits on the count field;
		// asserting right after setup would see empty text.
		TestApplication.idleUntil(() -> !text(a, R.id.spread_count).isEmpty());
		assertEquals(a.getString(R.string.xytg), text(a, R.id.common_title));
		assertEquals("30", text(a, R.id.spread_days));
		assertEquals("1", text(a, R.id.spread_count)); // lisi 由 zhangsan 邀请
		assertEquals("50.00", text(a, R.id.spread_money));
		assertEquals("1,000.00", text(a, R.id.exp_total));
		assertEquals("V1", text(a, R.id.spread_level));
	}

	@Test
	public void fenXiangYouJiangShowsTheInvitePageAndInvites() {
		login();
		Activity a = open(FenXiangYouJiang.class, null);
		assertEquals("分享有奖", text(a, R.id.common_title));
		assertEquals("http://www.finance-app.example//wap/invite/index.html", loadedUrl(a, R.id.webview));
		// The test expects the invite intent's userId extra to match the id of the UserInfo set
		// here, passed as the string "10001".
		UserInfo user = new UserInfo();
		user.setId(10001);
		P2PApplication.getInstance().setUserInfo(user);
		a.findViewById(R.id.invite_btn).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(RecommendActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("10001", next.getStringExtra("userId"));
	}

	@Test
	public void newComeShowsTheNoviceGuide() {
		Activity a = open(NewComeActivity.class, null);
		assertEquals(a.getString(R.string.bz), text(a, R.id.common_title));
		assertEquals("http://finance-app.example/upload/article/NoviceGuide.jpg", loadedUrl(a, R.id.webview));
	}

	@Test
	public void xinShouZhiYinShowsTheGuidePage() {
		Activity a = open(XinShouZhiYin.class, null);
		assertEquals("新手指引", text(a, R.id.title));
		// On this screen the title bar layout is hidden while the title view still carries the
		// text.
		assertEquals(View.GONE, a.findViewById(R.id.layout_titlebar).getVisibility());
		assertEquals("https://www.lending-app.example//wap/plan/index.html", loadedUrl(a, R.id.wv_webpage));
	}

	@Test
	public void yinHangXianEShowsTheBankLimits() {
		Activity a = open(YinHangXianE.class, null);
		assertEquals("银行限额", text(a, R.id.title));
		assertEquals("https://www.lending-app.example/wap/bank/bankLimit.html", loadedUrl(a, R.id.wv_webpage));
	}

	@Test
	public void yiJianFanKuiSendsTheFeedback() {
		login();
		Activity a = open(YiJianFanKui.class, null);
		assertEquals("意见反馈", text(a, R.id.title));
		((TextView) a.findViewById(R.id.edit_feedback)).setText("希望增加夜间模式");
		a.findViewById(R.id.btn_feedback).performClick();
		// The screen finishes only after a send has been handled, so isFinishing is the signal to
		// check the toast and the stored feedback.
		TestApplication.idleUntil(a::isFinishing);
		assertEquals("感谢您的意见反馈", ShadowToast.getTextOfLatestToast());
		// The newest feedback is the last element, at size minus one; both calls to list read the
		// same server list.
		JSONObject last = TestApplication.server.list("feedbacks").getJSONObject(TestApplication.server.list("feedbacks").size() - 1);
		assertEquals("希望增加夜间模式", last.getString("content"));
		assertEquals(10001, last.getIntValue("userId"));
	}

	@Test
	public void zhuolicaiOrderFillsTheUserAndSubmits() {
		login();
		Intent intent = new Intent(P2PApplication.getInstance(), ZhuolicaiOrder.class)
				.putExtra("toOrderStr", "卓理财 30天").putExtra("phoneNum", "400-820-0000").putExtra("id", 3001);
		Activity a = open(ZhuolicaiOrder.class, intent);
		// The title, product text and service phone come straight from the intent extras, but the
		// name and mobile are filled from the logged-in user after a request, which is why the
		// wait is on the name field.
		TestApplication.idleUntil(() -> !text(a, R.id.et_zlc_name).isEmpty());
		assertEquals("立即预约", text(a, R.id.tv_title));
		assertEquals("卓理财 30天", text(a, R.id.tv_to_order));
		assertEquals("400-820-0000", text(a, R.id.tv_zlc_phone));
		assertEquals("张三", text(a, R.id.et_zlc_name));
		assertEquals("13800000001", text(a, R.id.et_zlc_phone));

		// The list size is taken before submitting, so the new application is found at index
		// before; for example, with 4 stored applications the new one sits at index 4.
		int before = TestApplication.server.list("loanApplications").size();
		((TextView) a.findViewById(R.id.et_zlc_amount)).setText("5");
		a.findViewById(R.id.btn_zlc_submit).performClick();
		TestApplication.idleUntil(() -> TestApplication.server.list("loanApplications").size() > before);
		JSONObject apply = TestApplication.server.list("loanApplications").getJSONObject(before);
		assertEquals("3001", apply.getString("productId"));
		assertEquals("张三", apply.getString("userName"));
		assertEquals("5", apply.getString("applyMoney"));
	}

	@Test
	public void goodsDetailsShowsTheProductAndTheUser() {
		login();
		Intent intent = new Intent(P2PApplication.getInstance(), GoodsDetailsActivity.class)
				.putExtra("productCate", "1").putExtra("type", "1").putExtra("categoryType", 0);
		Activity a = open(GoodsDetailsActivity.class, intent);
		// The product figures and the user fields are filled separately, so the wait covers both
		// before the assertions run.
		TestApplication.idleUntil(() -> !text(a, R.id.tv_product_progress).isEmpty() && !text(a, R.id.et_apply_username).isEmpty());
		assertEquals("0.85%", text(a, R.id.id_product_tab1_line1));
		assertEquals("低", text(a, R.id.id_product_tab1_line2));
		assertEquals("1.2%", text(a, R.id.id_product_tab2_line1));
		assertEquals("10", text(a, R.id.id_product_tab2_line2));
		assertEquals("500", text(a, R.id.id_product_tab2_line3));
		assertEquals("1-12个月", text(a, R.id.id_product_tab2_line4));
		assertEquals("按月付息，到期还本", text(a, R.id.id_product_tab2_line5));
		assertEquals("1280", text(a, R.id.tv_product_progress));
		assertEquals("张三", text(a, R.id.et_apply_username));
		assertEquals("13800000001", text(a, R.id.et_apply_mobile));
	}
}
