/*
 * Tests for investing and the screens around it: the loan detail, the buy flow with its amount,
 * password and payment-choice checks, custody bids through a provider page, coupon choice and use,
 * finance-tab links, finance product orders, the service call, loan reservations, and quick pay
 * with a new card. The static helpers login, text, enterDealPwd and latestMessage are also used by
 * the business-bao and creditor tests. Each flow changes the shared server's records, and the
 * tests compare the account's available balance and the loan's investedAmount before and after.
 * Dialogs are read through ShadowDialog.getLatestDialog.
 */
package com.norrerio.ui.investment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.TestApplication;
import com.norrerio.stub.PlatformServer;
import com.norrerio.ui.investment.finances.NewInvestDetailActivity;
import com.norrerio.ui.investment.finances.NewInvestmentActivity;
import com.norrerio.ui.login.LoginActivity;
import com.norrerio.ui.login.ThirdWebPageActivity;
import com.norrerio.ui.mine.RechargeTest;
import com.norrerio.utils.ResponseParser;
import com.norrerio.utils.TokenUtils;

import android.app.Dialog;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.ui.investment.finances.InvestSucc;
import com.norrerio.ui.investment.finances.QuickPayActivity;

import android.os.Looper;
import android.widget.ListView;

import com.norrerio.beans.Coupon;
import com.norrerio.ui.investment.finances.CouponActivity;
import com.norrerio.ui.mine.coupon.EncouragementActivity;
import com.norrerio.widgets.pullrefresh.PullToRefreshListView;

import java.time.Duration;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norrerio.ui.common.BaseActivity;
import com.norrerio.ui.common.WebViewActivity;
import com.norrerio.ui.investment.finances.FinanceDetailActivity;
import com.norrerio.ui.investment.finances.FinanceFragment;
import com.norrerio.ui.investment.finances.FinanceOrderActivity;

import com.norrerio.beans.InvestmentToQuickPay;
import com.norrerio.ui.investment.finances.SuccSubmit;
import com.norrerio.widgets.wheel.views.WheelView;
import com.zenbevio.secure.MobileSecurePayer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class InvestTest {

	/**
	 * The same server object the application talks to, so its records show what each flow changed.
	 */
	static final PlatformServer server = TestApplication.server;

	/**
	 * Sets both the token and a UserInfo parsed from the server's account info for that user, so
	 * screens that read either one see the same logged-in user.
	 */
	static void login(int userId) {
		TokenUtils.setToken(P2PApplication.getInstance(), server.issueToken(userId));
		P2PApplication.getInstance().setUserInfo(ResponseParser.getInstance()
				.parseMyAccountUserInfoData(server.accountInfo(server.find("users", "id", userId))));
	}

	/**
	 * Throws if the id is missing from the layout or is not a TextView.
	 */
	static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void loanDetailShowsTheLoanAndItsButtonLeadsToLoginOrInvest() throws Exception {
		// The detail screen takes investId as a string, while the investment screen it opens
		// receives bidId as an int.
		Intent intent = new Intent(P2PApplication.getInstance(), NewInvestDetailActivity.class).putExtra("investId", "2003");
		NewInvestDetailActivity a = Robolectric.buildActivity(NewInvestDetailActivity.class, intent).setup().get();
		TestApplication.idleUntil(() -> text(a, R.id.head_title).length() > 0);
		assertEquals("经营贷 2016-0901", text(a, R.id.head_title));
		assertEquals("10.5", text(a, R.id.rateText));
		assertEquals("30", text(a, R.id.amountText));
		JSONObject loan = server.find("loans", "id", 2003);
		double invested = loan.getDoubleValue("investedAmount");
		// Remaining is 300000 minus the invested amount in whole yuan with grouping, and progress
		// is a truncated percentage; with 120000 invested that gives "180,000元" and 120000 × 100 /
		// 300000 = "40%".
		assertEquals(String.format("%,d元", 300000 - (int) invested), text(a, R.id.remainAmountText));
		assertEquals((int) (invested * 100 / 300000) + "%", text(a, R.id.progressText));
		assertEquals("热抢中", text(a, R.id.statusText));
		// The countdown text is passed as the failure message, so a mismatch shows what was
		// displayed.
		assertTrue(text(a, R.id.countdownText), text(a, R.id.countdownText).contains("天"));
		View bid = a.findViewById(R.id.bidButton);
		bid.performClick();
		// With no session, the bid button starts login instead of the investment screen.
		assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		login(10003);
		Thread.sleep(850); // checkClick 忽略 800 毫秒内的重复点击
		bid.performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(NewInvestmentActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(2003, next.getIntExtra("bidId", 0));
	}

	@Test
	public void aUserWhoHasInvestedIsRefusedTheNewUserLoan() {
		login(10001);
		Intent intent = new Intent(P2PApplication.getInstance(), NewInvestDetailActivity.class).putExtra("investId", "2001");
		NewInvestDetailActivity a = Robolectric.buildActivity(NewInvestDetailActivity.class, intent).setup().get();
		TestApplication.idleUntil(() -> text(a, R.id.head_title).length() > 0);
		a.findViewById(R.id.bidButton).performClick();
		// User 10001 has already invested, so the new-user loan 2001 is refused with a message
		// dialog; the wait checks that the message view exists before reading it, and no screen is
		// started.
		TestApplication.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.message) != null
				&& "您已投资过项目，无法投资新手项目".equals(latestMessage()));
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	/** 在最近的交易密码框里输入密码并确定 */
	static void enterDealPwd(String pwd) {
		// The password dialog may appear only after the click has been handled on the looper, so
		// the wait ends when the newest dialog has the password field.
		TestApplication.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.pwd_input) != null);
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.pwd_input)).setText(pwd);
		// Confirms the entry; any resulting message or start is checked by the caller.
		d.findViewById(R.id.btn_confirm).performClick();
	}

	static String latestMessage() {
		// Reads the message view of the newest dialog, so a dialog without one gives a
		// NullPointerException.
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString();
	}

	@Test
	public void investChecksAmountAndPasswordThenBuysTheLoan() throws Exception {
		login(10003);
		Intent intent = new Intent(P2PApplication.getInstance(), NewInvestmentActivity.class).putExtra("bidId", 2003);
		NewInvestmentActivity a = Robolectric.buildActivity(NewInvestmentActivity.class, intent).setup().get();
		TestApplication.idleUntil(() -> text(a, R.id.tv_title).length() > 0 && a.findViewById(R.id.button_buy).isEnabled());
		EditText amount = (EditText) a.findViewById(R.id.et_amount_input);
		amount.setText("150");
		a.findViewById(R.id.button_buy).performClick();
		// 150 is not a multiple of 100, so it is rejected with a message before any request.
		assertEquals("投标金额必须是100的整数倍", latestMessage());
		amount.setText("20000");
		Thread.sleep(850);
		a.findViewById(R.id.button_buy).performClick();
		// 余额 10000 不够：选择支付方式，银行卡补足的部分走快捷支付
		Dialog choice = ShadowDialog.getLatestDialog();
		assertEquals("选择支付方式", ((TextView) choice.findViewById(R.id.tv_layout_title)).getText().toString());
		// Paying with the account plus a card starts QuickPayActivity; only the intent is checked
		// here.
		choice.findViewById(R.id.button_pay_with_account).performClick();
		assertEquals(QuickPayActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		amount.setText("5000");
		Thread.sleep(850);
		a.findViewById(R.id.button_buy).performClick();
		JSONObject account = server.find("accounts", "userId", 10003), loan = server.find("loans", "id", 2003);
		// Taken just before the password entry, so after the wrong password nothing should change,
		// and after the right one the balance should drop by 5000 and investedAmount rise by 5000.
		double balance = account.getDoubleValue("available"), invested = loan.getDoubleValue("investedAmount");
		enterDealPwd("pay54321");
		TestApplication.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.message) != null);
		assertEquals("交易密码错误", latestMessage());
		Thread.sleep(850);
		a.findViewById(R.id.button_buy).performClick();
		enterDealPwd("pay12345");
		// The server update is awaited first and then the start of the success screen.
		TestApplication.idleUntil(() -> loan.getDoubleValue("investedAmount") > invested);
		TestApplication.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
		assertEquals(InvestSucc.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertEquals(balance - 5000, account.getDoubleValue("available"), 0.001);
		assertEquals(invested + 5000, loan.getDoubleValue("investedAmount"), 0.001);
	}

	/** 托管模式：投资页答托管方的投标页，在那里确认后才按 loanForBuy 的规则投标 */
	@Test
	public void custodyBidIsPlacedOnTheProvidersPage() throws Exception {
		// Setting trustee in the server config switches to custody mode; it is set before login
		// and before the screen is built so both see it.
		server.state.getJSONObject("config").put("trustee", true);
		login(10003);
		Intent intent = new Intent(P2PApplication.getInstance(), NewInvestmentActivity.class).putExtra("bidId", 2003);
		NewInvestmentActivity a = Robolectric.buildActivity(NewInvestmentActivity.class, intent).setup().get();
		TestApplication.idleUntil(() -> a.findViewById(R.id.button_buy).isEnabled());
		((EditText) a.findViewById(R.id.et_amount_input)).setText("5000");
		JSONObject account = server.find("accounts", "userId", 10003), loan = server.find("loans", "id", 2003);
		double balance = account.getDoubleValue("available"), invested = loan.getDoubleValue("investedAmount");
		a.findViewById(R.id.button_buy).performClick();
		enterDealPwd("pay12345");
		TestApplication.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent page = shadowOf(a).getNextStartedActivity();
		assertEquals("投标", page.getStringExtra("title"));
		// The bid is not applied when the provider page opens: investedAmount is unchanged until
		// that page has been browsed.
		assertEquals(invested, loan.getDoubleValue("investedAmount"), 0.001);
		// RechargeTest.browse runs the provider page; afterwards a success toast shows and both
		// amounts have moved by 5000.
		RechargeTest.browse(Robolectric.buildActivity(ThirdWebPageActivity.class, page).setup().get());
		assertEquals("投标成功", ShadowToast.getTextOfLatestToast());
		assertEquals(invested + 5000, loan.getDoubleValue("investedAmount"), 0.001);
		assertEquals(balance - 5000, account.getDoubleValue("available"), 0.001);
	}

	@Test
	public void couponChoiceReturnsAUsableTicketOnly() {
		login(10003);
		Intent intent = new Intent(P2PApplication.getInstance(), CouponActivity.class).putExtra("bid_type", "credit")
				.putExtra("loanId", 2003).putExtra("invest_amount", "500").putExtra("repayment_months", "12");
		CouponActivity a = Robolectric.buildActivity(CouponActivity.class, intent).setup().get();
		ListView list = ((PullToRefreshListView) a.findViewById(R.id.listview)).getRefreshableView();
		// The two items are a voucher, an instance of Coupon, and another ticket; the voucher's
		// position is found by type, so the test does not depend on their order.
		TestApplication.idleUntil(() -> list.getAdapter().getCount() == 2);
		int voucher = list.getAdapter().getItem(0) instanceof Coupon ? 0 : 1;
		list.performItemClick(null, voucher, 0); // 满1000元可用，投500元时不可用
		assertEquals("该代金券不满足使用条件", ShadowToast.getTextOfLatestToast());
		// 1 - voucher picks the other item, turning 0 into 1 and 1 into 0.
		list.performItemClick(null, 1 - voucher, 0);
		// Gives the delayed result and finish time to run before the result intent is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		Intent result = shadowOf(a).getResultIntent();
		assertEquals("6002", result.getStringExtra("interest_paper_id"));
		assertEquals("0.01", result.getStringExtra("interest_amount"));
		// Choosing an interest ticket fills only the interest extras; no coupon_id is set.
		assertEquals(null, result.getStringExtra("coupon_id"));
	}

	@Test
	public void aVoucherLowersOneInvestmentOnlyAndThenShowsAsUsed() throws Exception {
		login(10003);
		Intent intent = new Intent(P2PApplication.getInstance(), NewInvestmentActivity.class).putExtra("bidId", 2003);
		NewInvestmentActivity a = Robolectric.buildActivity(NewInvestmentActivity.class, intent).setup().get();
		TestApplication.idleUntil(() -> a.findViewById(R.id.button_buy).isEnabled());
		((EditText) a.findViewById(R.id.et_amount_input)).setText("1000");
		// 1000 is entered before opening the picker so that the voucher's threshold is met.
		a.findViewById(R.id.ll_coupon).performClick();
		Intent pick = shadowOf(a).getNextStartedActivity();
		CouponActivity c = Robolectric.buildActivity(CouponActivity.class, pick).setup().get();
		ListView list = ((PullToRefreshListView) c.findViewById(R.id.listview)).getRefreshableView();
		TestApplication.idleUntil(() -> list.getAdapter().getCount() == 2);
		list.performItemClick(null, list.getAdapter().getItem(0) instanceof Coupon ? 0 : 1, 0); // 满1000元可用的代金券
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		// The picker's result is handed back by hand through receiveResult, as onActivityResult
		// would deliver it.
		shadowOf(a).receiveResult(pick, android.app.Activity.RESULT_OK, shadowOf(c).getResultIntent());
		JSONObject account = server.find("accounts", "userId", 10003);
		double balance = account.getDoubleValue("available");
		Thread.sleep(850);
		a.findViewById(R.id.button_buy).performClick();
		enterDealPwd("pay12345");
		TestApplication.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
		assertEquals(InvestSucc.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// Investing 1000 with the voucher takes 950 from the balance, so the voucher is worth 50.
		assertEquals(balance - 950, account.getDoubleValue("available"), 0.001);
		assertEquals("950.00", server.find("tradeRecords", "userId", 10003).getString("amountOutString"));
		// 回到投资页用同一张券再投：券已用过
		Thread.sleep(850);
		// A second bid with the same voucher is refused with a message dialog and leaves the
		// balance at its reduced value.
		a.findViewById(R.id.button_buy).performClick();
		enterDealPwd("pay12345");
		TestApplication.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.message) != null);
		assertEquals("该代金券不可用或已使用", latestMessage());
		assertEquals(balance - 950, account.getDoubleValue("available"), 0.001);
		// 我的奖励：这张代金券显示为已用
		EncouragementActivity e = Robolectric.buildActivity(EncouragementActivity.class).setup().get();
		// Page 0 of the rewards pager lists the user's vouchers and is found by its pager tag.
		ListView vouchers = ((PullToRefreshListView) e.getSupportFragmentManager().findFragmentByTag("android:switcher:"
				+ R.id.encouragement_view_pager + ":0").getView().findViewById(R.id.pull_list_view)).getRefreshableView();
		TestApplication.idleUntil(() -> vouchers.getCount() - vouchers.getHeaderViewsCount() - vouchers.getFooterViewsCount() == 1);
		View row = vouchers.getAdapter().getView(vouchers.getHeaderViewsCount(), null, vouchers);
		// A visible status icon marks the voucher as used.
		assertEquals(View.VISIBLE, row.findViewById(R.id.iv_status_icon).getVisibility());
	}

	@Test
	public void financeTabLinksOpenLoginOrTheDetailPage() {
		// An empty token means no session, so loginCheck links are expected to start login.
		TokenUtils.setToken(P2PApplication.getInstance(), "");
		BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
		// FinanceFragment is placed in a bare BaseActivity, and executePendingTransactions makes
		// its view available at once.
		FinanceFragment f = new FinanceFragment();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		WebView web = (WebView) f.getView().findViewById(R.id.fragment_finance_web);
		WebViewClient client = shadowOf(web).getWebViewClient();
		String page = "https://app.p2p-platform.example/#!jinfu/detail?id=3001";
		assertTrue(client.shouldOverrideUrlLoading(web, page + "&loginCheck"));
		assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
		login(10003);
		// With a session, the same loginCheck link loads unchanged in the WebView.
		client.shouldOverrideUrlLoading(web, page + "&loginCheck");
		assertEquals(page + "&loginCheck", shadowOf(web).getLastLoadedUrl());
		client.shouldOverrideUrlLoading(web, page + "&DetailPage&title=理财详情");
		Intent detail = shadowOf(host).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), detail.getComponent().getClassName());
		// The DetailPage marker is removed from linkUrl, and the title parameter is also passed as
		// the title extra: "&DetailPage&title=X" gives a linkUrl ending "&title=X" and title X.
		assertEquals(page + "&title=理财详情", detail.getStringExtra("linkUrl"));
		assertEquals("理财详情", detail.getStringExtra("title"));
	}

	@Test
	public void financeProductOrderIsCheckedAndStored() throws Exception {
		login(10003);
		// The request count is taken before opening, so the wait ends only after the screen has
		// made its own request for the constants.
		int phones = server.count("/platinfo/v1/commonConstansValue");
		Intent intent = new Intent(P2PApplication.getInstance(), FinanceDetailActivity.class).putExtra("detailId", 21);
		FinanceDetailActivity a = Robolectric.buildActivity(FinanceDetailActivity.class, intent).setup().get();
		TestApplication.idleUntil(() -> text(a, R.id.name_text).length() > 0 && server.count("/platinfo/v1/commonConstansValue") > phones);
		Thread.sleep(300); // 客服电话的应答
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("稳健理财1号", text(a, R.id.name_text));
		assertEquals("4.5%", text(a, R.id.yield_text));
		a.findViewById(R.id.service_text).performClick();
		assertEquals("示例平台：400-820-0000", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_contact_kefu_content)).getText().toString());
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_contact_kefu_cancel).performClick(); // 代码中拨号的按钮
		// The dialled URI is "tel:" plus the number without dashes, so "400-820-0000" becomes
		// "tel:4008200000".
		assertEquals("tel:4008200000", shadowOf(a).getNextStartedActivity().getDataString());
		a.findViewById(R.id.btn_order).performClick();
		Intent order = shadowOf(a).getNextStartedActivity();
		FinanceOrderActivity o = Robolectric.buildActivity(FinanceOrderActivity.class, order).setup().get();
		assertEquals("中国银行-稳健理财1号", text(o, R.id.topinfo));
		o.findViewById(R.id.submit_btn).performClick();
		// An empty form is rejected by a toast before any amount check.
		assertEquals("请完成申请资料的填写", ShadowToast.getTextOfLatestToast());
		((EditText) o.findViewById(R.id.cart_user_realname)).setText("王五");
		((EditText) o.findViewById(R.id.cart_user_phone)).setText("13800000003");
		((EditText) o.findViewById(R.id.finance_lect_amount_edit)).setText("2");
		o.findViewById(R.id.submit_btn).performClick();
		// An amount of 2 is below the product's minimum and is rejected locally.
		assertEquals("购买金额低于起购金额，请重新输入", ShadowToast.getTextOfLatestToast());
		// The list size before submitting is the index of the new application.
		int applied = server.list("loanApplications").size();
		((EditText) o.findViewById(R.id.finance_lect_amount_edit)).setText("10");
		o.findViewById(R.id.submit_btn).performClick();
		TestApplication.idleUntil(() -> server.list("loanApplications").size() > applied);
		TestApplication.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.message) != null);
		// The success dialog's message contains a line break between its two sentences.
		assertEquals("提交成功！\n等待客服人员与您联系", latestMessage());
		assertEquals("王五", server.list("loanApplications").getJSONObject(applied).getString("userName"));
	}

	@Test
	public void customerServiceCallButtonsDialTheServicePhone() {
		login(10003);
		Intent order = new Intent(P2PApplication.getInstance(), FinanceOrderActivity.class).putExtra("toOrderStr", "稳健理财1号")
				.putExtra("phoneNum", "400-820-0000").putExtra("id", 21).putExtra("leastInvestAmount", 5d);
		FinanceOrderActivity o = Robolectric.buildActivity(FinanceOrderActivity.class, order).setup().get();
		o.findViewById(R.id.finance_lect_phonebtn).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals("示例理财：400-820-0000", ((TextView) d.findViewById(R.id.dialog_content_info)).getText().toString());
		// Confirming the call dialog starts an ACTION_CALL intent with the number stripped of
		// dashes.
		d.findViewById(R.id.dialog_confirm_btn).performClick();
		Intent call = shadowOf(o).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:4008200000", call.getDataString());
		// 预约提交成功：确定后关闭预约页，并广播关闭理财详情
		((EditText) o.findViewById(R.id.finance_lect_amount_edit)).setText("10");
		o.findViewById(R.id.submit_btn).performClick();
		TestApplication.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.message) != null);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
		assertTrue(o.isFinishing());
		java.util.List<Intent> sent = shadowOf(P2PApplication.getInstance()).getBroadcastIntents();
		// The newest broadcast is the last element of the recorded list.
		assertEquals("close_activity", sent.get(sent.size() - 1).getAction());
	}

	@Test
	public void reservationChoosesRegionChecksTheFormAndStoresTheApplication() throws Exception {
		login(10003);
		Intent intent = new Intent(P2PApplication.getInstance(), ReservationActivity.class).putExtra("productCate", "1")
				.putExtra("categoryType", 0);
		ReservationActivity a = Robolectric.buildActivity(ReservationActivity.class, intent).setup().get();
		// The product fields and the prefilled name are asserted only after the screen's
		// loadedCount reaches 2.
		TestApplication.idleUntil(() -> a.loadedCount == 2);
		assertEquals("商抵贷", text(a, R.id.productName));
		assertEquals("0.85%", text(a, R.id.rate));
		assertEquals("放款快、额度高", text(a, R.id.tags));
		assertEquals("王五", text(a, R.id.name_edit));
		// The first submit, with no choices made, is rejected by a toast.
		a.findViewById(R.id.submitBtn).performClick();
		assertEquals("请完成申请资料的填写", ShadowToast.getTextOfLatestToast());
		// Each picker opens a dialog whose confirm takes the preset choice, giving an amount of
		// 100, the purpose shown, and the 6-month term stored later.
		int[] choices = { R.id.amount_txt, R.id.month_txt, R.id.reason_arrow };
		for (int id : choices) {
			a.findViewById(id).performClick();
			ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
		}
		assertEquals("100", text(a, R.id.amount_txt));
		assertEquals("进货", text(a, R.id.purpose_edit));
		a.findViewById(R.id.reg_arrow).performClick();
		Dialog region = ShadowDialog.getLatestDialog();
		WheelView cities = (WheelView) region.findViewById(R.id.wv_address_city);
		// Waits until the city wheel is at its first item and the server has answered at least two
		// region requests; the sleep and idle let the last reply reach the wheel.
		TestApplication.idleUntil(() -> cities.getCurrentItem() == 0 && server.count("/platinfo/v1/regionProsOrCitysList") >= 2);
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		cities.setCurrentItem(1); // 点选下一项：宜昌市
		region.findViewById(R.id.btn_myinfo_sure).performClick();
		assertEquals("湖北省", text(a, R.id.provinces));
		assertEquals("宜昌市", text(a, R.id.citys));
		// The list size before submitting is the index of the new application.
		int applied = server.list("loanApplications").size();
		Thread.sleep(850);
		a.findViewById(R.id.submitBtn).performClick();
		TestApplication.idleUntil(() -> server.list("loanApplications").size() > applied);
		TestApplication.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.message) != null);
		// The application is stored even for a region outside the served area, and the user gets a
		// message dialog.
		assertEquals("目前平台仅承接武汉本地项目，异地业务开通后会及时与您联系！", latestMessage());
		JSONObject apply = server.list("loanApplications").getJSONObject(applied);
		// The province and city are joined with a comma in the stored region.
		assertEquals("湖北省,宜昌市", apply.getString("region"));
		assertEquals("进货", apply.getString("applyFor"));
		assertEquals("6", apply.getString("applyMonth"));
	}

	@Test
	public void quickPayLooksUpTheCardChecksThePasswordAndHandsTheOrderToPayment() throws Exception {
		login(10003);
		Intent intent = new Intent(P2PApplication.getInstance(), NewInvestmentActivity.class).putExtra("bidId", 2003);
		NewInvestmentActivity inv = Robolectric.buildActivity(NewInvestmentActivity.class, intent).setup().get();
		TestApplication.idleUntil(() -> inv.findViewById(R.id.button_buy).isEnabled());
		((EditText) inv.findViewById(R.id.et_amount_input)).setText("20000");
		inv.findViewById(R.id.button_buy).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.button_pay_with_account).performClick();
		Intent pay = shadowOf(inv).getNextStartedActivity();
		// The card pays what the balance cannot cover: 20000 minus the available balance, for
		// example 20000 − 10000 = 10000.
		assertEquals(20000 - server.find("accounts", "userId", 10003).getDoubleValue("available"), ((InvestmentToQuickPay) pay.getSerializableExtra("order_bean")).getCardExtraPay(), 0.001);
		java.util.List<JSONObject> cards = server.findAll("bankCards", "userId", 10003);
		server.list("bankCards").removeAll(cards); // 未绑卡的用户：输入新卡
		QuickPayActivity q;
		try {
			q = Robolectric.buildActivity(QuickPayActivity.class, pay).setup().get();
			// With no cards on file the bank container is hidden and the new-card fields are used;
			// the finally block puts the cards back even if this step fails.
			TestApplication.idleUntil(() -> q.findViewById(R.id.ll_pay_bank_container).getVisibility() == View.GONE);
		} finally {
			server.list("bankCards").addAll(cards);
		}
		EditText cardNo = (EditText) q.findViewById(R.id.data_card_view_bank_num_edt);
		TextView limits = (TextView) q.findViewById(R.id.data_card_view_bank_name_tv);
		// Card lookups are counted so the wait ends only after the new number has been looked up.
		int lookups = server.count("/user/v1/getBankByCardIdFromLianLian");
		cardNo.setText("6200000000000000");
		TestApplication.idleUntil(() -> server.count("/user/v1/getBankByCardIdFromLianLian") > lookups);
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		q.findViewById(R.id.btn_common_bottombar_left).performClick();
		// A number the lookup does not match gives this message on submit.
		assertEquals("请输入正确的银行卡号", latestMessage());
		cardNo.setText("6222020200009999");
		TestApplication.idleUntil(() -> limits.getText().length() > 0);
		// A matched card fills the bank name and its single and daily limits.
		assertEquals("中国工商银行 单次50000 单日200000", limits.getText().toString());
		((EditText) q.findViewById(R.id.data_card_view_user_real_name)).setText("王五");
		((EditText) q.findViewById(R.id.data_card_view_user_id_num)).setText("110101199202021234");
		Thread.sleep(850);
		q.findViewById(R.id.btn_common_bottombar_left).performClick();
		enterDealPwd("pay54321");
		TestApplication.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.message) != null);
		assertEquals("交易密码错误", latestMessage());
		int orders = server.list("rechargeOrders").size();
		Thread.sleep(850);
		q.findViewById(R.id.btn_common_bottombar_left).performClick();
		enterDealPwd("pay12345");
		// The first payment attempt does not complete, and the toast reports it as cancelled; the
		// order is still stored, unpaid, with the new card number.
		TestApplication.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("取消"));
		JSONObject order = server.list("rechargeOrders").getJSONObject(orders);
		assertEquals("6222020200009999", order.getString("card_no"));
		assertEquals("unpaid", order.getString("status"));
		// The next payment attempt is set to complete, and a success toast is expected after it.
		MobileSecurePayer.setNextPaid(true);
		JSONObject loan = server.find("loans", "id", 2003);
		double invested = loan.getDoubleValue("investedAmount");
		Thread.sleep(850);
		q.findViewById(R.id.btn_common_bottombar_left).performClick();
		enterDealPwd("pay12345");
		TestApplication.idleUntil(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // 3 秒后成功页，5 秒后投标
		// The success screen is started from the quick-pay screen itself.
		assertEquals(SuccSubmit.class.getName(), shadowOf(q).getNextStartedActivity().getComponent().getClassName());
		// 充值已到账，app 自己的 loanForBuy 用余额投了 20000
		TestApplication.idleUntil(() -> loan.getDoubleValue("investedAmount") > invested);
		// The bid uses the whole 20000, the recharged card part plus the former balance, so the
		// available balance ends at 0.
		assertEquals(invested + 20000, loan.getDoubleValue("investedAmount"), 0.001);
		assertEquals(0, server.find("accounts", "userId", 10003).getDoubleValue("available"), 0.001);
		// The new card is expected at index 1 of the user's cards, after the card restored in the
		// finally block.
		assertEquals("6222020200009999", server.findAll("bankCards", "userId", 10003).get(1).getString("cardno"));
	}
}
