package com.norrerio.ui.investment;

import static org.junit.Assert.assertEquals;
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
import com.norrerio.widgets.pullrefresh.PullToRefreshListView;

import java.time.Duration;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norrerio.ui.common.BaseActivity;
import com.norrerio.ui.common.WebViewActivity;
import com.norrerio.ui.investment.finances.FinanceDetailActivity;
import com.norrerio.ui.investment.finances.FinanceFragment;
import com.norrerio.ui.investment.finances.FinanceOrderActivity;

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

	static final PlatformServer server = TestApplication.server;

	static void login(int userId) {
		TokenUtils.setToken(P2PApplication.getInstance(), server.issueToken(userId));
		P2PApplication.getInstance().setUserInfo(ResponseParser.getInstance()
				.parseMyAccountUserInfoData(server.accountInfo(server.find("users", "id", userId))));
	}

	static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void loanDetailShowsTheLoanAndItsButtonLeadsToLoginOrInvest() throws Exception {
		Intent intent = new Intent(P2PApplication.getInstance(), NewInvestDetailActivity.class).putExtra("investId", "2003");
		NewInvestDetailActivity a = Robolectric.buildActivity(NewInvestDetailActivity.class, intent).setup().get();
		TestApplication.idleUntil(() -> text(a, R.id.head_title).length() > 0);
		assertEquals("经营贷 2016-0901", text(a, R.id.head_title));
		assertEquals("10.5", text(a, R.id.rateText));
		assertEquals("30", text(a, R.id.amountText));
		JSONObject loan = server.find("loans", "id", 2003);
		double invested = loan.getDoubleValue("investedAmount");
		assertEquals(String.format("%,d元", 300000 - (int) invested), text(a, R.id.remainAmountText));
		assertEquals((int) (invested * 100 / 300000) + "%", text(a, R.id.progressText));
		assertEquals("热抢中", text(a, R.id.statusText));
		assertTrue(text(a, R.id.countdownText), text(a, R.id.countdownText).contains("天"));
		View bid = a.findViewById(R.id.bidButton);
		bid.performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		login(10003);
		Thread.sleep(850); // checkClick 忽略 800 毫秒内的重复点击
		bid.performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(NewInvestmentActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(2003, next.getIntExtra("bidId", 0));
	}

	/** 在最近的交易密码框里输入密码并确定 */
	static void enterDealPwd(String pwd) {
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.pwd_input)).setText(pwd);
		d.findViewById(R.id.btn_confirm).performClick();
	}

	static String latestMessage() {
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
		assertEquals("投标金额必须是100的整数倍", latestMessage());
		amount.setText("20000");
		Thread.sleep(850);
		a.findViewById(R.id.button_buy).performClick();
		// 余额 10000 不够：选择支付方式，银行卡补足的部分走快捷支付
		Dialog choice = ShadowDialog.getLatestDialog();
		assertEquals("选择支付方式", ((TextView) choice.findViewById(R.id.tv_layout_title)).getText().toString());
		choice.findViewById(R.id.button_pay_with_account).performClick();
		assertEquals(QuickPayActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		amount.setText("5000");
		Thread.sleep(850);
		a.findViewById(R.id.button_buy).performClick();
		JSONObject account = server.find("accounts", "userId", 10003), loan = server.find("loans", "id", 2003);
		double balance = account.getDoubleValue("available"), invested = loan.getDoubleValue("investedAmount");
		enterDealPwd("pay54321");
		TestApplication.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.message) != null);
		assertEquals("交易密码错误", latestMessage());
		Thread.sleep(850);
		a.findViewById(R.id.button_buy).performClick();
		enterDealPwd("pay12345");
		TestApplication.idleUntil(() -> loan.getDoubleValue("investedAmount") > invested);
		TestApplication.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
		assertEquals(InvestSucc.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertEquals(balance - 5000, account.getDoubleValue("available"), 0.001);
		assertEquals(invested + 5000, loan.getDoubleValue("investedAmount"), 0.001);
	}

	@Test
	public void couponChoiceReturnsAUsableTicketOnly() {
		login(10003);
		Intent intent = new Intent(P2PApplication.getInstance(), CouponActivity.class).putExtra("bid_type", "credit")
				.putExtra("loanId", 2003).putExtra("invest_amount", "500").putExtra("repayment_months", "12");
		CouponActivity a = Robolectric.buildActivity(CouponActivity.class, intent).setup().get();
		ListView list = ((PullToRefreshListView) a.findViewById(R.id.listview)).getRefreshableView();
		TestApplication.idleUntil(() -> list.getAdapter().getCount() == 2);
		int voucher = list.getAdapter().getItem(0) instanceof Coupon ? 0 : 1;
		list.performItemClick(null, voucher, 0); // 满1000元可用，投500元时不可用
		assertEquals("该代金券不满足使用条件", ShadowToast.getTextOfLatestToast());
		list.performItemClick(null, 1 - voucher, 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		Intent result = shadowOf(a).getResultIntent();
		assertEquals("6002", result.getStringExtra("interest_paper_id"));
		assertEquals("0.01", result.getStringExtra("interest_amount"));
		assertEquals(null, result.getStringExtra("coupon_id"));
	}

	@Test
	public void financeTabLinksOpenLoginOrTheDetailPage() {
		TokenUtils.setToken(P2PApplication.getInstance(), "");
		BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
		FinanceFragment f = new FinanceFragment();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		WebView web = (WebView) f.getView().findViewById(R.id.fragment_finance_web);
		WebViewClient client = shadowOf(web).getWebViewClient();
		String page = "https://app.p2p-platform.example/#!jinfu/detail?id=3001";
		assertTrue(client.shouldOverrideUrlLoading(web, page + "&loginCheck"));
		assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
		login(10003);
		client.shouldOverrideUrlLoading(web, page + "&loginCheck");
		assertEquals(page + "&loginCheck", shadowOf(web).getLastLoadedUrl());
		client.shouldOverrideUrlLoading(web, page + "&DetailPage&title=理财详情");
		Intent detail = shadowOf(host).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(page + "&title=理财详情", detail.getStringExtra("linkUrl"));
		assertEquals("理财详情", detail.getStringExtra("title"));
	}

	@Test
	public void financeProductOrderIsCheckedAndStored() throws Exception {
		login(10003);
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
		a.findViewById(R.id.btn_order).performClick();
		Intent order = shadowOf(a).getNextStartedActivity();
		FinanceOrderActivity o = Robolectric.buildActivity(FinanceOrderActivity.class, order).setup().get();
		assertEquals("中国银行-稳健理财1号", text(o, R.id.topinfo));
		o.findViewById(R.id.submit_btn).performClick();
		assertEquals("请完成申请资料的填写", ShadowToast.getTextOfLatestToast());
		((EditText) o.findViewById(R.id.cart_user_realname)).setText("王五");
		((EditText) o.findViewById(R.id.cart_user_phone)).setText("13800000003");
		((EditText) o.findViewById(R.id.finance_lect_amount_edit)).setText("2");
		o.findViewById(R.id.submit_btn).performClick();
		assertEquals("购买金额低于起购金额，请重新输入", ShadowToast.getTextOfLatestToast());
		int applied = server.list("loanApplications").size();
		((EditText) o.findViewById(R.id.finance_lect_amount_edit)).setText("10");
		o.findViewById(R.id.submit_btn).performClick();
		TestApplication.idleUntil(() -> server.list("loanApplications").size() > applied);
		TestApplication.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.message) != null);
		assertEquals("提交成功！\n等待客服人员与您联系", latestMessage());
		assertEquals("王五", server.list("loanApplications").getJSONObject(applied).getString("userName"));
	}
}
