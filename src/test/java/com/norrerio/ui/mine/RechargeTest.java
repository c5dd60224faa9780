/*
 * Exercises RechargeActivity and the screens around it. open snapshots server request counters,
 * builds the screen and waits for its fee and card-limit requests. Tests then type amounts, tap
 * next step and follow what MobileSecurePayer or the custody web pages report back. A payment
 * result is set before a tap with MobileSecurePayer.setNextPaid or server.setNextPaid; unpaid is
 * the default, so balances stay put unless a test asks otherwise. browse walks a custody web page
 * by fetching it over HTTP and passing its link and redirect to the page's own WebViewClient, and
 * dialogText is reused by SecurityTest and WithdrawTest.
 */
package com.norrerio.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.norrerio.R;
import com.norrerio.TestApplication;
import com.norrerio.stub.PlatformServer;
import com.norrerio.ui.investment.finances.NewInvestDetailActivity;
import com.norrerio.ui.login.ThirdWebPageActivity;
import com.norrerio.ui.mine.bankcardmanager.BankCardManageActivity;
import com.zenbevio.secure.MobileSecurePayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** 充值：绑定的卡与限额、手续费、金额规则、下单交给 PayHelper（替身默认未付款） */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class RechargeTest {

	/**
	 * Shared with TestApplication, so request counts and records carry over between the screens a
	 * test opens.
	 */
	static final PlatformServer server = TestApplication.server;

	/** 最近一个对话框里的全部文字 */
	static String dialogText() {
		Dialog d = ShadowDialog.getLatestDialog();
		StringBuilder b = new StringBuilder();
		// Starts from the decor view, so the title, message and button texts of the dialog are all
		// gathered.
		collect(d.getWindow().getDecorView(), b);
		return b.toString();
	}

	/**
	 * Walks the view tree depth first, appending each TextView's text followed by '|', so a
	 * contains check can match any one piece; buttons are TextViews and are included.
	 */
	static void collect(View v, StringBuilder b) {
		if (v instanceof TextView)
			b.append(((TextView) v).getText()).append('|');
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), b);
	}

	private RechargeActivity open(Intent intent) {
		// The server counters are cumulative, so the snapshot lets the wait below pass only on
		// requests made by this new activity.
		int fees = server.count("/user/v1/capitalOperationFee"), cards = server.count("/user/v1/bankBindingCardLimitList");
		RechargeActivity a = Robolectric.buildActivity(RechargeActivity.class, intent).setup().get();
		TestApplication.idleUntil(() -> server.count("/user/v1/capitalOperationFee") > fees
				&& server.count("/user/v1/bankBindingCardLimitList") > cards);
		// Advances the main looper by 500 ms, so messages posted with a delay after the responses
		// also run before the test continues.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		return a;
	}

	private RechargeActivity openWithCard() {
		MineTest.login(10001);
		RechargeActivity a = open(new Intent());
		// Waits until the activity records a bound card, so the limit and fee views are filled.
		TestApplication.idleUntil(() -> a.hasBankCard);
		return a;
	}

	@Test
	public void boundCardShowsLimitsAndFeeAndUnpaidPaymentKeepsTheBalance() {
		RechargeActivity a = openWithCard();
		// Expected limits for user 10001's card: 50000 per order, 200000 per day, 1000000 per
		// month.
		assertEquals("每单笔限额50000元，每日限额200000元，每月限额1000000元", MineTest.text(a, R.id.tv_limit_tips));
		assertEquals(View.GONE, a.findViewById(R.id.tv_call_service_text).getVisibility()); // 客服电话按钮与它的字一起收起
		a.findViewById(R.id.tv_recharge_quick_amount_option1).performClick();
		assertEquals("1000", MineTest.text(a, R.id.et_recharge_amount_input));
		((EditText) a.findViewById(R.id.et_recharge_amount_input)).setText("60000");
		// An amount of 60000 gives a fee of 60.00; the rate comes from the capitalOperationFee
		// response, not from this test.
		assertEquals("60.00", MineTest.text(a, R.id.tv_recharge_fee));
		((EditText) a.findViewById(R.id.et_recharge_amount_input)).setText("1000");
		a.findViewById(R.id.btn_next_step).performClick();
		// Waits for both the recharge request on the server and the order string handed to
		// MobileSecurePayer.
		TestApplication.idleUntil(() -> server.count("/user/v1/capitalRecharge") > 0 && MobileSecurePayer.getLastOrder() != null);
		// The order string carries the amount 1000 and the bound card number.
		assertTrue(MobileSecurePayer.getLastOrder().contains("\"money_order\":\"1000\""));
		assertTrue(MobileSecurePayer.getLastOrder().contains("6222020200001234567"));
		// With no setNextPaid call the payment ends unpaid: a cancel message is shown, the balance
		// stays 10000.0 and no further screen opens.
		assertTrue(dialogText().contains("用户中途取消支付操作"));
		assertEquals(10000.0, server.find("accounts", "userId", 10001).getDoubleValue("available"), 0);
		assertEquals(null, MineTest.next(a));
	}

	/** 处理主线程消息（含延时的）直到 a 打开了下一个界面 */
	static void idleUntilNextScreen(Activity a) {
		TestApplication.idleUntil(() -> {
			// Each poll advances the looper 100 ms so delayed posts run; peekNextStartedActivity
			// leaves the Intent queued for MineTest.next to take afterwards.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return shadowOf(a).peekNextStartedActivity() != null;
		});
	}

	@Test
	public void paidPaymentCreditsTheBalanceAndOpensTheSuccessScreen() {
		RechargeActivity a = openWithCard();
		((EditText) a.findViewById(R.id.et_recharge_amount_input)).setText("500");
		// Set before the tap, so the order that tap starts is reported as paid.
		MobileSecurePayer.setNextPaid(true);
		a.findViewById(R.id.btn_next_step).performClick();
		TestApplication.idleUntil(() -> server.count("/user/v1/capitalRecharge") > 0 && MobileSecurePayer.getLastOrder() != null);
		idleUntilNextScreen(a);
		Intent success = MineTest.next(a);
		assertEquals(BindCardSuccessActivity.class.getName(), success.getComponent().getClassName());
		assertEquals("500", success.getStringExtra("chargeAmount"));
		assertTrue(success.getBooleanExtra("hasBindCard", false));
		// 连连的付款通知已到平台：订单已付款，余额加上了充值金额
		assertEquals("paid", server.find("rechargeOrders", "userId", 10001).getString("status"));
		// 10000 plus the 500 recharge gives 10500.
		assertEquals(10500.0, server.find("accounts", "userId", 10001).getDoubleValue("available"), 0);
		// 交易记录多了这笔充值
		JSONArray records = server.state.getJSONArray("tradeRecords");
		// The newest trade record is the last array element.
		assertEquals("500.00", records.getJSONObject(records.size() - 1).getString("amountInString"));
		// 成功页列出募集中的标，点一个打开它的详情
		BindCardSuccessActivity done = Robolectric.buildActivity(BindCardSuccessActivity.class, success).setup().get();
		assertEquals("成功充值500元", MineTest.text(done, R.id.bind_card_success_info));
		ListView bids = (ListView) done.findViewById(R.id.bind_card_success_bid_list);
		// Waits for the adapter and exactly two listed bids.
		TestApplication.idleUntil(() -> bids.getAdapter() != null && bids.getCount() == 2);
		assertEquals("经营贷 2016-0901", ((TextView) bids.getAdapter().getView(1, null, bids).findViewById(R.id.finances_title_view)).getText().toString());
		// Taps position 1, the same row whose title was read above, so its investId 2003 goes into
		// the detail Intent.
		bids.performItemClick(bids.getAdapter().getView(1, null, bids), 1, 1);
		Intent detail = MineTest.next(done);
		assertEquals(NewInvestDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(2003, detail.getIntExtra("investId", 0));
	}

	@Test
	public void amountOutsideTheLimitsIsRefused() {
		RechargeActivity a = openWithCard();
		((EditText) a.findViewById(R.id.et_recharge_amount_input)).setText("5");
		a.findViewById(R.id.btn_next_step).performClick();
		assertTrue(dialogText().contains("对不起，最小充值金额为10.00元"));
		assertEquals(null, MineTest.next(a));
	}

	@Test
	public void newCardNumberLooksUpItsBankAndPaidPaymentBindsTheCard() {
		MineTest.login(10002);
		Intent intent = new Intent();
		intent.putExtra("mFastPay", true);
		// User 10002 opens with mFastPay set, so the card entry form is used and the service phone
		// row stays visible.
		RechargeActivity a = open(intent);
		assertEquals(View.VISIBLE, a.findViewById(R.id.iv_call_service).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.tv_call_service_text).getVisibility());
		// Typing the number starts a bank lookup; the wait needs both that request and the
		// next-step button shown.
		a.cardVerifyView.getmBankCardNumEditText().setText("6222020200009999");
		TestApplication.idleUntil(() -> server.count("/user/v1/getBankByCardIdFromLianLian") > 0
				&& a.findViewById(R.id.btn_next_step).getVisibility() == View.VISIBLE);
		assertEquals("6222020200009999", a.cardNumber);
		((EditText) a.findViewById(R.id.data_card_view_user_real_name)).setText("李四");
		((EditText) a.findViewById(R.id.data_card_view_user_id_num)).setText("110101199505051234");
		MobileSecurePayer.setNextPaid(true);
		a.findViewById(R.id.btn_next_step).performClick();
		Dialog pwd = ShadowDialog.getLatestDialog(); // 没有交易密码：先设置
		((EditText) pwd.findViewById(R.id.pwd_input)).setText("pay22222");
		// Confirming sets the trading password and lets the paid order go on to the next screen.
		pwd.findViewById(R.id.btn_confirm).performClick();
		idleUntilNextScreen(a);
		assertTrue(MineTest.next(a).getBooleanExtra("mFastPay", false));
		// 付款通知绑定了这张卡（银行按卡 BIN），银行卡管理里列出；订单与用户的姓名已解码
		BankCardManageActivity m = Robolectric.buildActivity(BankCardManageActivity.class).setup().get();
		// One child in the card list means exactly one bound card.
		TestApplication.idleUntil(() -> BankCardTest.list(m).getChildCount() == 1);
		assertEquals("6222020200009999", MineTest.text(m, R.id.text_item_bank_number));
		assertEquals("中国工商银行", server.find("bankCards", "userId", 10002).getString("bankName"));
		assertEquals("李四", server.find("rechargeOrders", "userId", 10002).getString("acct_name"));
		assertEquals("李四", server.find("users", "id", 10002).getString("realName"));
	}

	/** 像 WebView 那样走托管方的一页：取已载入的页面，经页面自己的 WebViewClient 点它的确认链接，把跳转到的地址交给 onPageStarted */
	public static void browse(ThirdWebPageActivity p) throws IOException {
		WebView web = (WebView) p.findViewById(R.id.third_webview);
		WebViewClient client = shadowOf(web).getWebViewClient();
		// Fetches the URL the WebView was last told to load over real HTTP, since the shadow
		// WebView renders nothing.
		HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
		// Takes the first href in the page body, read as UTF-8; the assertion fails when the page
		// has no link.
		Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
		assertTrue(link.find());
		// The next fetch reads the last loaded URL, so this step relies on the page's client
		// loading the link it is given.
		client.shouldOverrideUrlLoading(web, link.group(1));
		HttpURLConnection confirm = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
		// Redirects are not followed, so the 302 status and its Location header can be read;
		// following them would return the target page instead.
		confirm.setInstanceFollowRedirects(false);
		assertEquals(302, confirm.getResponseCode());
		// The redirect target goes to onPageStarted, as a real WebView would report it.
		client.onPageStarted(web, confirm.getHeaderField("Location"), null);
	}

	/** 托管模式下，未在托管方开户的用户：注册页确认后转到授权页，授权后回到充值页，显示充值部分 */
	@Test
	public void custodyRegisterThenAuthorizeShowsTheRechargePart() throws Exception {
		// Custody mode is switched on in the server config; the user's fields are changed before
		// login so the account info built there includes them.
		server.state.getJSONObject("config").put("trustee", true);
		server.find("users", "id", 10002).put("email", "lisi@example.com");
		server.find("users", "id", 10002).put("realName", "李四");
		MineTest.login(10002);
		RechargeActivity a = Robolectric.buildActivity(RechargeActivity.class).setup().get();
		// The third-account registration request marks a user without a custody account, so the
		// register part is visible and the recharge part hidden.
		TestApplication.idleUntil(() -> server.count("/user/v1/userRegisterThirdAccount") > 0);
		assertEquals(View.VISIBLE, a.findViewById(R.id.ll_third_register_layout).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.ll_trustee_layout).getVisibility());
		a.findViewById(R.id.btn_third_register).performClick();
		Intent register = MineTest.next(a);
		assertEquals("注册", register.getStringExtra("title"));
		ThirdWebPageActivity p = Robolectric.buildActivity(ThirdWebPageActivity.class, register).setup().get();
		browse(p);
		WebView web = (WebView) p.findViewById(R.id.third_webview);
		// After the register page the WebView is sent on to the authorization page.
		TestApplication.idleUntil(() -> shadowOf(web).getLastLoadedUrl().contains("/third/auth"));
		// The shadow fires no client callbacks itself, so this one is called by hand before the
		// second browse.
		shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl()); // 授权页载入完毕：页面成为“授权”
		browse(p);
		// The second browse completes authorization: the page finishes itself and shows a success
		// toast.
		assertTrue(p.isFinishing());
		assertEquals("授权成功", ShadowToast.getTextOfLatestToast());
		// Hands the web page's result code back to the recharge activity as if it had returned
		// from the register Intent.
		shadowOf(a).receiveResult(register, shadowOf(p).getResultCode(), null);
		TestApplication.idleUntil(() -> server.count("/user/v1/capitalOperationFee") > 0); // 已开户：取充值手续费
		assertEquals(View.VISIBLE, a.findViewById(R.id.ll_trustee_layout).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.ll_third_register_layout).getVisibility());
		assertTrue(server.find("users", "id", 10002).getBooleanValue("thirdAuth"));
	}

	/** 托管模式的充值：托管方的充值页默认未付款（余额不变），测试设为付款后才入账并关闭充值页 */
	@Test
	public void custodyRechargeCreditsTheBalanceOnlyWhenPaid() throws Exception {
		server.state.getJSONObject("config").put("trustee", true);
		server.find("users", "id", 10001).put("registerThird", true);
		RechargeActivity a = openWithCard();
		((EditText) a.findViewById(R.id.et_recharge_amount_input)).setText("500");
		// The unpaid pass runs first because after the paid pass the activity is finishing, which
		// the last check of that pass expects.
		for (boolean paid : new boolean[] {false, true}) {
			server.setNextPaid(paid);
			Thread.sleep(850); // checkClick 忽略 800 毫秒内的重复点击
			a.findViewById(R.id.btn_next_step).performClick();
			idleUntilNextScreen(a);
			Intent page = MineTest.next(a);
			assertEquals("充值", page.getStringExtra("title"));
			browse(Robolectric.buildActivity(ThirdWebPageActivity.class, page).setup().get());
			assertEquals(paid ? "充值成功" : "充值未完成", ShadowToast.getTextOfLatestToast());
			// Balance is 10000.0 after the unpaid pass and 10500.0 after the paid one.
			assertEquals(paid ? 10500.0 : 10000.0, server.find("accounts", "userId", 10001).getDoubleValue("available"), 0);
			assertEquals(paid, a.isFinishing());
		}
		JSONArray records = server.state.getJSONArray("tradeRecords");
		// The paid 500 is the newest trade record.
		assertEquals("500.00", records.getJSONObject(records.size() - 1).getString("amountInString"));
	}
}
