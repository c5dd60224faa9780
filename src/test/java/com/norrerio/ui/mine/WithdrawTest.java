/*
 * Tests WithdrawActivity for user 10001. open waits for the fee and region requests and for the
 * bank card list adapter. Tests then type an amount and check the derived figures, pick a region
 * from the wheel dialog, or submit through the trading-password dialog. submit waits on the
 * server's withdraw counter, after which each test checks the account record or the dialog the
 * response produced.
 */
package com.norrerio.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.R;
import com.norrerio.TestApplication;
import com.norrerio.stub.PlatformServer;
import com.norrerio.ui.mine.withdraw.WithdrawActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** 提现：银行卡、手续费、地区滚轮、金额不超过余额、交易密码 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class WithdrawTest {

	static final PlatformServer server = TestApplication.server;

	private WithdrawActivity open() {
		MineTest.login(10001);
		// Snapshots are taken after login, so only requests from this activity satisfy the wait.
		int fees = server.count("/user/v1/capitalOperationFee"), regions = server.count("/platinfo/v1/regionProsOrCitysList");
		WithdrawActivity a = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
		TestApplication.idleUntil(() -> server.count("/user/v1/capitalOperationFee") > fees
				&& server.count("/platinfo/v1/regionProsOrCitysList") > regions
				&& ((android.widget.ListView) a.findViewById(R.id.bank_card_list_id)).getAdapter() != null);
		return a;
	}

	private void submit(WithdrawActivity a, String amount, String pwd) {
		int sent = server.count("/user/v1/capitalWithdrawCash");
		((EditText) a.findViewById(R.id.amount_input_id)).setText(amount);
		a.findViewById(R.id.withdraw_btn_id).performClick();
		// The newest dialog after tapping withdraw is the trading-password dialog.
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.pwd_input)).setText(pwd);
		d.findViewById(R.id.btn_confirm).performClick();
		TestApplication.idleUntil(() -> server.count("/user/v1/capitalWithdrawCash") > sent);
	}

	@Test
	public void cardsFeeRegionAndAmountAboveTheBalanceIsCutToIt() {
		// Done before open, because the card list is fetched while the activity starts.
		server.find("bankCards", "id", 1).remove("branch"); // 快捷支付绑的卡没有开户支行，提现时选开户地区
		WithdrawActivity a = open();
		android.widget.ListView cards = (android.widget.ListView) a.findViewById(R.id.bank_card_list_id);
		assertEquals(1, cards.getAdapter().getCount());
		((EditText) a.findViewById(R.id.amount_input_id)).setText("20000");
		// 20000 exceeds the 10000 balance, so the input is cut to 10000.00.
		assertEquals("10000.00", MineTest.text(a, R.id.amount_input_id).trim());
		TestApplication.idleUntil(() -> "2.00".equals(MineTest.text(a, R.id.fee_value_id).trim()));
		// Received amount is the amount less the fee: 10000.00 minus 2.00 gives 9998.00.
		assertEquals("9998.00", MineTest.text(a, R.id.receive_amount_value_id).trim());

		assertEquals(View.VISIBLE, a.findViewById(R.id.sub_bank_layout).getVisibility());
		int n = server.count("/platinfo/v1/regionProsOrCitysList");
		a.findViewById(R.id.select_region_layout_id).performClick();
		Dialog wheel = ShadowDialog.getLatestDialog();
		TestApplication.idleUntil(() -> server.count("/platinfo/v1/regionProsOrCitysList") > n);
		// 湖北省的市查到之前“确定”不选地区
		TestApplication.idleUntil(() -> {
			wheel.findViewById(R.id.btn_myinfo_sure).performClick();
			return "武汉市".equals(MineTest.text(a, R.id.city_layout_id));
		});
		assertEquals("湖北省", MineTest.text(a, R.id.province_layout_id));
	}

	@Test
	public void validAmountWithTradingPasswordLowersTheBalance() {
		WithdrawActivity a = open();
		JSONObject account = server.find("accounts", "userId", 10001);
		submit(a, "1000", "pay12345");
		// Submitting 1000 moves it from available to locked: 10000 becomes 9000 and locked becomes
		// 1000.
		TestApplication.idleUntil(() -> account.getDoubleValue("available") == 9000);
		assertEquals(1000, account.getDoubleValue("locked"), 0);
		TestApplication.idleUntil(() -> RechargeTest.dialogText().contains("申请提现成功，请耐心等待审核！"));
		// Dismissing the success dialog finishes the activity.
		ShadowDialog.getLatestDialog().findViewById(R.id.dice_know_btn).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void wrongTradingPasswordShowsTheServersMessage() {
		WithdrawActivity a = open();
		submit(a, "1000", "pay54321");
		TestApplication.idleUntil(() -> RechargeTest.dialogText().contains("交易密码错误，请重新输入"));
		// The balance stays at 10000 when the password is refused.
		assertEquals(10000, server.find("accounts", "userId", 10001).getDoubleValue("available"), 0);
	}
}
