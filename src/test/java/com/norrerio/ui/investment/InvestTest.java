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
import com.norrerio.utils.TokenUtils;

import org.junit.Test;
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
		assertEquals("240,000.00元", text(a, R.id.remainAmountText));
		assertEquals("20%", text(a, R.id.progressText));
		assertEquals("热抢中", text(a, R.id.statusText));
		assertTrue(text(a, R.id.countdownText), text(a, R.id.countdownText).contains("天"));
		View bid = a.findViewById(R.id.bidButton);
		bid.performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		login(10001);
		Thread.sleep(850); // checkClick 忽略 800 毫秒内的重复点击
		bid.performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(NewInvestmentActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(2003, next.getIntExtra("bidId", 0));
	}
}
