package com.norrerio.ui.investment.deprecated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;

import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.TestApplication;
import com.norrerio.stub.PlatformServer;
import com.norrerio.utils.TokenUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 旧版投资详情：如“我的收藏”打开它；收藏与取消收藏 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class InvestDetailTest {

	static final PlatformServer server = TestApplication.server;

	static InvestDetailActivity open(int loanId) {
		TokenUtils.setToken(P2PApplication.getInstance(), server.issueToken(10001));
		P2PApplication.getInstance().getAccountinfo();
		TestApplication.idleUntil(() -> P2PApplication.getInstance().getUserInfo() != null);
		Intent intent = new Intent(P2PApplication.getInstance(), InvestDetailActivity.class).putExtra("investId", loanId);
		InvestDetailActivity a = Robolectric.buildActivity(InvestDetailActivity.class, intent).setup().get();
		TestApplication.idleUntil(() -> a.loanObject != null);
		return a;
	}

	static Object favourite(int loanId) {
		return server.findAll("favorites", "userId", 10001).stream().filter(f -> f.getIntValue("loanId") == loanId).findFirst().orElse(null);
	}

	@Test
	public void showsTheLoanAndRemovesThenAddsTheFavourite() throws Exception {
		InvestDetailActivity a = open(2003);
		assertEquals("经营贷 2016-0901", ((TextView) a.findViewById(R.id.loan_progress)).getText().toString());
		assertEquals(R.drawable.icon_star_full_small, a.favoriteButton.getTag());
		assertNotNull(favourite(2003));

		a.favoriteButton.performClick();
		TestApplication.idleUntil(() -> a.favoriteButton.getTag().equals(R.drawable.icon_star_empty_small));
		assertNull(favourite(2003));

		Thread.sleep(900); // 防重复点击：800毫秒内的第二次点击不算
		a.favoriteButton.performClick();
		TestApplication.idleUntil(() -> a.favoriteButton.getTag().equals(R.drawable.icon_star_full_small));
		assertNotNull(favourite(2003));
	}
}
