/*
 * Robolectric tests for the old investment screen, reached from the detail screen of loan 2003,
 * covering amount checks, trade-password checks, a bid that lowers user 10001's available balance
 * and adds an investment, and the low-balance path to recharge. open() clicks invest on
 * InvestDetailTest's screen, builds InvestmentActivity from the captured intent and waits for the
 * loan to load. buy() and enterPassword() are the steps the tests repeat. Results are read
 * straight from the shared PlatformServer's collections.
 */
package com.norrerio.ui.investment.deprecated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.R;
import com.norrerio.TestApplication;
import com.norrerio.stub.PlatformServer;
import com.norrerio.ui.mine.RechargeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** 旧版投资：从投资详情进入，金额检查、交易密码、投标扣余额记投资；余额不足去充值 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class InvestmentTest {

	/**
	 * Shared with TestApplication, so records written by the app's requests are visible to the
	 * assertions here.
	 */
	static final PlatformServer server = TestApplication.server;

	static InvestmentActivity open() {
		InvestDetailActivity d = InvestDetailTest.open(2003);
		d.investButton.performClick();
		Intent intent = shadowOf(d).getNextStartedActivity();
		InvestmentActivity a = Robolectric.buildActivity(InvestmentActivity.class, intent).setup().get();
		// Waits until buying is possible and the due amount is shown, so each test starts on a
		// loaded screen.
		TestApplication.idleUntil(() -> a.buyButton.isEnabled() && a.dueAmountText.getText().length() > 0);
		return a;
	}

	static String message() {
		TextView v = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message);
		// Gives null when the latest dialog has no message view, such as the password dialog;
		// callers compare a literal with equals, so null simply fails to match.
		return v == null ? null : v.getText().toString();
	}

	static void buy(InvestmentActivity a, String amount) throws InterruptedException {
		a.amountInput.setText(amount);
		// 850 ms is longer than the 800 ms click window noted in RegisterAndFindPwdTest, so
		// repeated buy() calls each count as a click.
		Thread.sleep(850); // 防重复点击
		a.buyButton.performClick();
	}

	/**
	 * Types into the dialog's password field, then confirms; the same dialog object can be reused
	 * for a second attempt.
	 */
	static void enterPassword(Dialog d, String pwd) {
		((EditText) d.findViewById(R.id.purchase_pwd)).setText(pwd);
		d.findViewById(R.id.purchase_dialog_confirm_btn).performClick();
	}

	@Test
	public void checksTheAmountAndPasswordThenBuys() throws Exception {
		InvestmentActivity a = open();
		// The amount check runs as the text changes, not on buy: the field is cleared and the
		// warning is shown in repayAmountText.
		a.amountInput.setText("9999999");
		assertEquals("", a.amountInput.getText().toString());
		assertEquals("您输入的金额过大，请重新输入", a.repayAmountText.getText().toString());
		// 50 is below the 100.00 minimum, so the message dialog appears without any server call.
		buy(a, "50");
		assertEquals("投资金额不能少于100.00元", message());

		// The account object is kept and read again after the bid without re-fetching, so the
		// check depends on the server updating this same object.
		JSONObject account = server.find("accounts", "userId", 10001);
		double balance = account.getDoubleValue("available");
		int invests = server.findAll("investments", "loanId", 2003).size();
		buy(a, "1000");
		Dialog pwd = ShadowDialog.getLatestDialog();
		// A too-short password is rejected at once with the format message, which is why no idling
		// is needed.
		enterPassword(pwd, "pay");
		assertEquals("交易密码格式不正确", message());
		// A well-formed but wrong password needs a server round trip, so the test polls for the
		// error message.
		enterPassword(pwd, "pay54321");
		TestApplication.idleUntil(() -> "交易密码错误".equals(message()));
		// Buys again to get a fresh password dialog for the correct password.
		buy(a, "1000");
		enterPassword(ShadowDialog.getLatestDialog(), "pay12345");
		TestApplication.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_recharge_result_info) != null);
		assertEquals("投标成功！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_recharge_result_info)).getText().toString());
		// For example, a balance of 5000 must become 4000; the 0.001 delta absorbs double
		// rounding.
		assertEquals(balance - 1000, account.getDoubleValue("available"), 0.001);
		assertEquals(invests + 1, server.findAll("investments", "loanId", 2003).size());
	}

	@Test
	public void tooLowABalanceOffersRecharge() throws Exception {
		InvestmentActivity a = open();
		// 200000 is meant to exceed user 10001's available balance, which brings up the recharge
		// prompt instead of the password dialog.
		buy(a, "200000");
		assertEquals("账户可用余额不足，请先充值", message());
		// The prompt's btn_to_call button leads to RechargeActivity.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_to_call).performClick();
		assertEquals(RechargeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// The refused bid must leave no investment of that amount on the server.
		assertTrue(server.findAll("investments", "amount", 200000.0).isEmpty());
	}
}
