/*
 * Robolectric tests drive the claim-transfer detail screen and its payment screen against the
 * in-process PlatformServer stub from TestApplication. Each test logs in as user 10001 through
 * open, which loads transfer 7001. A test then either reads the detail screen's tabs or follows
 * the invest button into ClaimPaymentActivity. The purchase tests read and write the server's
 * account JSON objects directly, so the balances set there are what the payment screen sees when
 * it loads.
 */
package com.norrerio.ui.investment.deprecated;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.beans.AttachmentInfo;
import com.norrerio.TestApplication;
import com.norrerio.stub.PlatformServer;
import com.norrerio.ui.mine.RechargeActivity;
import com.norrerio.utils.TokenUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** 旧版债权详情（转让中的债权）、还款计划与债权购买 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class ClaimTest {

	/**
	 * The tests change this server's records in place, so any value a test overrides is put back
	 * before the test ends.
	 */
	static final PlatformServer server = TestApplication.server;

	/**
	 * Login must finish (user info set) before the activity starts. The activity is returned only
	 * once detail is non-null, so callers can read its views at once; the extra key is "investId"
	 * even though the value is a transfer id.
	 */
	static AssignClaimDetailActivity open(int transferId) {
		TokenUtils.setToken(P2PApplication.getInstance(), server.issueToken(10001));
		P2PApplication.getInstance().getAccountinfo();
		TestApplication.idleUntil(() -> P2PApplication.getInstance().getUserInfo() != null);
		Intent intent = new Intent(P2PApplication.getInstance(), AssignClaimDetailActivity.class).putExtra("investId", transferId);
		AssignClaimDetailActivity a = Robolectric.buildActivity(AssignClaimDetailActivity.class, intent).setup().get();
		TestApplication.idleUntil(() -> a.detail != null);
		return a;
	}

	@Test
	public void showsTheClaimAndItsRepaymentPlan() {
		AssignClaimDetailActivity a = open(7001);
		assertEquals("车贷周转 2016-0815", a.priceText.getText().toString());
		assertEquals("3010.00", a.termText.getText().toString());
		assertEquals("3000.00元", a.detailTextOne.getText().toString());
		assertEquals(R.drawable.icon_shoucang, a.favoriteButton.getTag());
		a.findViewById(R.id.fl_tab_attachment_top).performClick();
		// Tab content loads asynchronously, so the test waits for the adapter before reading item
		// 0.
		TestApplication.idleUntil(() -> a.attachmentFragment.attachmentList != null && a.attachmentFragment.attachmentList.getAdapter() != null);
		assertEquals("车辆登记证", ((AttachmentInfo) a.attachmentFragment.attachmentList.getAdapter().getItem(0)).getTypeName());
		a.findViewById(R.id.fl_tab_repayment_plan_top).performClick();
		// Waits for all six plan rows; index 5 is the last one.
		TestApplication.idleUntil(() -> a.repaymentPlanFragment.planList.size() == 6);
		assertEquals(500000.0, a.repaymentPlanFragment.planList.get(5).getPrincipal(), 0.001);
	}

	@Test
	public void tooLowABalanceOffersRecharge() {
		AssignClaimDetailActivity d = open(7001);
		d.findViewById(R.id.tv_invest).performClick();
		JSONObject buyer = server.find("accounts", "userId", 10001);
		double balance = buyer.getDoubleValue("available");
		// The balance is lowered only while the payment screen loads userInfo, then restored at
		// once; the screen keeps the loaded 1000, which is below the 3010 price, so confirming
		// shows the shortfall message.
		buyer.put("available", 1000.0);
		ClaimPaymentActivity a = Robolectric.buildActivity(ClaimPaymentActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
		TestApplication.idleUntil(() -> a.userInfo != null);
		buyer.put("available", balance);
		a.findViewById(R.id.claim_payment_confirm_btn).performClick();
		assertEquals("账户可用余额不足，请先充值", InvestmentTest.message());
		// The dialog's btn_to_call button is what leads to RechargeActivity.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_to_call).performClick();
		assertEquals(RechargeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void buyingTheClaimMovesItToTheBuyer() throws Exception {
		AssignClaimDetailActivity d = open(7001);
		d.findViewById(R.id.tv_invest).performClick();
		ClaimPaymentActivity a = Robolectric.buildActivity(ClaimPaymentActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
		TestApplication.idleUntil(() -> a.userInfo != null);
		assertEquals("3010.00", ((TextView) a.findViewById(R.id.claim_payment_price_text)).getText().toString());
		JSONObject buyer = server.find("accounts", "userId", 10001), seller = server.find("accounts", "userId", 10002);
		// Balances are snapshotted first so the checks below are relative: if the buyer had X,
		// they must end with X - 3010.
		double paid = buyer.getDoubleValue("available"), got = seller.getDoubleValue("available");

		a.findViewById(R.id.claim_payment_confirm_btn).performClick();
		Dialog pwd = ShadowDialog.getLatestDialog();
		// A wrong password first; the same dialog is then reused for the right one once the error
		// message appears.
		InvestmentTest.enterPassword(pwd, "pay54321");
		TestApplication.idleUntil(() -> "交易密码错误".equals(InvestmentTest.message()));
		InvestmentTest.enterPassword(pwd, "pay12345");
		TestApplication.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_recharge_result_info) != null);
		assertEquals("债权支付成功！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_recharge_result_info)).getText().toString());
		assertEquals(paid - 3010, buyer.getDoubleValue("available"), 0.001);
		assertEquals(got + 3010, seller.getDoubleValue("available"), 0.001);
		// The transfer record points to the creditor record created for the buyer through
		// newCreId.
		JSONObject transfer = server.find("creditorTransfers", "id", 7001), claim = server.find("creditors", "creId", transfer.get("newCreId"));
		assertEquals("transfered", transfer.getString("creStatus"));
		assertEquals(10001, claim.getIntValue("userId"));
		assertEquals("buyed", claim.getString("state"));
	}
}
