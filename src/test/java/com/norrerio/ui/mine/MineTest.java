package com.norrerio.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.norrerio.P2PApplication;
import com.norrerio.TestApplication;
import com.norrerio.ui.common.BaseActivity;
import com.norrerio.utils.ResponseParser;
import com.norrerio.utils.TokenUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 我的页（MyFragment）、总资产、账户详情 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class MineTest {

	/** 以 userId 登录替身：令牌与用户信息（MainActivity 启动时取到的账户信息） */
	static void login(int userId) {
		P2PApplication app = P2PApplication.getInstance();
		TokenUtils.setToken(app, TestApplication.server.issueToken(userId));
		app.setUserInfo(ResponseParser.getInstance().parseMyAccountUserInfoData(
				TestApplication.server.accountInfo(TestApplication.server.find("users", "id", userId))));
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	private BaseActivity host() {
		BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyFragment()).commit();
		activity.getSupportFragmentManager().executePendingTransactions();
		return activity;
	}

	@Test
	public void loggedInShowsTheAccountAndItsEntriesOpenTheirScreens() {
		login(10001);
		BaseActivity a = host();
		TestApplication.idleUntil(() -> "张三".equals(text(a, com.norrerio.R.id.login_name)));
		assertEquals("15,120.00", text(a, com.norrerio.R.id.tv_total_asset));
		assertEquals("10,000.00", text(a, com.norrerio.R.id.tv_available_amount));
		assertEquals("120", text(a, com.norrerio.R.id.tv_reward_total));
		assertEquals("1", text(a, com.norrerio.R.id.tv_badge_count));
		// 已绑卡、已投资：没有新手提示
		TestApplication.idleUntil(() -> a.findViewById(com.norrerio.R.id.new_user_tip).getVisibility() == View.GONE);

		int[] ids = { com.norrerio.R.id.fl_message_entry, com.norrerio.R.id.my_settings, com.norrerio.R.id.btn_recharge,
				com.norrerio.R.id.btn_withdraw, com.norrerio.R.id.my_welfare, com.norrerio.R.id.layout_account_detail,
				com.norrerio.R.id.layout_total_asset };
		String[] screens = { "LetterInStationActivity", "SettingActivity", "RechargeActivity", "WithdrawActivity",
				"EncouragementActivity", "AccountDetailActivity", "MyTotalAssertActivity" };
		for (int i = 0; i < ids.length; i++) {
			a.findViewById(ids[i]).performClick();
			assertTrue(screens[i], next(a).getComponent().getClassName().endsWith("." + screens[i]));
		}
		GridView grid = (GridView) a.findViewById(com.norrerio.R.id.my_fragment_grid);
		grid.performItemClick(null, 4, 0);
		assertTrue(next(a).getComponent().getClassName().endsWith(".SecurityInfoActivity"));
		grid.performItemClick(null, 6, 0);
		assertTrue(next(a).getComponent().getClassName().endsWith(".FeedBackActivity"));
	}
}
