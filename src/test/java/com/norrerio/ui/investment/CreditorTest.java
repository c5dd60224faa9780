package com.norrerio.ui.investment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.TestApplication;
import com.norrerio.beans.CreditorBuyed;
import com.norrerio.beans.CreditorTurnOutedBean;
import com.norrerio.stub.PlatformServer;
import com.norrerio.ui.investment.finances.CreditorBuyedDetailActivity;
import com.norrerio.ui.investment.finances.CreditorOutDetailActivity;
import com.norrerio.ui.investment.finances.CreditorTransferDetailActivity;
import com.norrerio.ui.investment.finances.CreditorTransferSucc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class CreditorTest {

	static final PlatformServer server = TestApplication.server;

	@Test
	public void buyingATransferredClaimPaysTheSellerAndMovesTheClaim() throws Exception {
		InvestTest.login(10003);
		JSONObject claim = server.find("creditors", "id", 7001);
		JSONObject buyer = server.find("accounts", "userId", 10003), seller = server.find("accounts", "userId", 10002);
		double buyerBalance = buyer.getDoubleValue("available"), sellerBalance = seller.getDoubleValue("available");
		Intent intent = new Intent(P2PApplication.getInstance(), CreditorTransferDetailActivity.class).putExtra("investId", "7001");
		CreditorTransferDetailActivity a = Robolectric.buildActivity(CreditorTransferDetailActivity.class, intent).setup().get();
		TestApplication.idleUntil(() -> InvestTest.text(a, R.id.loan_title_text).length() > 0);
		assertEquals("车贷周转 2016-0815", InvestTest.text(a, R.id.loan_title_text));
		assertEquals("lisi", InvestTest.text(a, R.id.old_user_name_text));
		assertEquals("3010.0元", InvestTest.text(a, R.id.price_text));
		assertEquals("溢价：+1.75元", InvestTest.text(a, R.id.profit_text));
		a.findViewById(R.id.btn_context).performClick();
		assertEquals("请勾选 同意示例平台理财服务协议", InvestTest.latestMessage());
		((CheckBox) a.findViewById(R.id.checkbox_right)).setChecked(true);
		a.findViewById(R.id.btn_context).performClick();
		InvestTest.enterDealPwd("pay00000");
		TestApplication.idleUntil(() -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()));
		a.findViewById(R.id.btn_context).performClick();
		InvestTest.enterDealPwd("pay12345");
		TestApplication.idleUntil(() -> "bought".equals(claim.getString("status")) && a.isFinishing());
		Intent succ = shadowOf(a).getNextStartedActivity();
		assertEquals(CreditorTransferSucc.class.getName(), succ.getComponent().getClassName());
		assertEquals(3010.0, succ.getDoubleExtra("price", 0), 0.001);
		assertEquals(10003, claim.getIntValue("userId"));
		assertEquals(buyerBalance - 3010, buyer.getDoubleValue("available"), 0.001);
		assertEquals(sellerBalance + 3010, seller.getDoubleValue("available"), 0.001);
		Robolectric.buildActivity(CreditorTransferSucc.class, succ).setup();
	}

	@Test
	public void boughtAndTransferredOutClaimsShowAndCancellingReturnsTheClaim() {
		InvestTest.login(10003);
		JSONObject claim = server.find("creditors", "id", 7002);
		CreditorTurnOutedBean out = JSON.parseObject("{\"oldCreId\": 7002, \"projectName\": \"车贷周转 2016-0815\", \"creStatus\": \"transferring\","
				+ "\"value\": 1000, \"transferInterestByDays\": 2.75, \"price\": 1002, \"fee\": 2, \"creditorTransferRate\": 0.002,"
				+ "\"yearRateString\": \"11\", \"rewardRate\": 0, \"createTime\": 1474000000000, \"transferCreateTime\": 1474000000000}", CreditorTurnOutedBean.class);
		Intent intent = new Intent(P2PApplication.getInstance(), CreditorOutDetailActivity.class).putExtra("creditor", out);
		CreditorOutDetailActivity a = Robolectric.buildActivity(CreditorOutDetailActivity.class, intent).setup().get();
		assertEquals("转让中", InvestTest.text(a, R.id.project_status));
		a.findViewById(R.id.common_button).performClick();
		InvestTest.enterDealPwd("pay12345");
		TestApplication.idleUntil(() -> a.isFinishing());
		assertEquals("holding", claim.getString("status"));
		assertEquals(10003, claim.getIntValue("userId"));

		CreditorBuyed bought = JSON.parseObject("{\"creId\": 7001, \"loanTitle\": \"车贷周转 2016-0815\", \"value\": 3000, \"interest\": 60,"
				+ "\"price\": 3010, \"number\": 4, \"rewardInterest\": 0, \"transferInterestByDays\": 8.25, \"transferTime\": 1474000000000}", CreditorBuyed.class);
		intent = new Intent(P2PApplication.getInstance(), CreditorBuyedDetailActivity.class).putExtra("creditor", bought);
		CreditorBuyedDetailActivity b = Robolectric.buildActivity(CreditorBuyedDetailActivity.class, intent).setup().get();
		assertEquals("3010.0元", InvestTest.text(b, R.id.price));
		assertEquals("车贷周转 2016-0815", InvestTest.text(b, R.id.loanTitle));
	}
}
