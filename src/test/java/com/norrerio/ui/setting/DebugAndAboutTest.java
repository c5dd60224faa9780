/*
 * Tests the debug host list, the log switch, debug account login and the version shown on the
 * about screen. The host test waits for the list adapter and picks the last row whose address is
 * on 127.0.0.1. It takes the address from that row's button label, clicks the button, then checks
 * the address in the "host" preferences and in BroadcastActions.baseUrl, and checks that the
 * screen finishes. The other tests check the "debug" preference and the app flag, the login of
 * user 10001, and the version name read when AboutActivity is created.
 */
package com.norrerio.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.TestApplication;
import com.norrerio.utils.BroadcastActions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 调试：主机列表（assets/debug_config.json）与日志开关，调试账号登录；关于 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class DebugAndAboutTest {

	private final P2PApplication app = P2PApplication.getInstance();

	@Test
	public void choosingAHostSavesItForTheNextStart() {
		DebugActivity activity = Robolectric.buildActivity(DebugActivity.class).setup().get();
		// The adapter is set only after the host list has been loaded, so the rows are read after
		// this wait.
		TestApplication.idleUntil(() -> activity.list.getAdapter() != null);
		Button chosen = null;
		// Each row view is inflated so its button can be kept. The last matching row wins, and
		// chosen stays null if no address matches.
		for (int i = 0; i < activity.itemAdapter.getCount(); i++) {
			Button button = (Button) activity.itemAdapter.getView(i, null, activity.list).findViewById(R.id.btn_server);
			if (activity.itemAdapter.getItem(i).getAddress().startsWith("http://127.0.0.1:"))
				chosen = button;
		}
		String address = chosen.getText().toString().replaceAll(".*\\((.*)\\)", "$1");
		chosen.performClick();

		assertEquals(address, app.getSharedPreferences("host", Context.MODE_PRIVATE).getString("address", null));
		assertEquals(address, BroadcastActions.baseUrl);
		// Choosing a host also closes the debug screen.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void logSwitchIsSaved() {
		DebugActivity activity = Robolectric.buildActivity(DebugActivity.class).setup().get();
		((Switch) activity.findViewById(R.id.debug_log_switch)).setChecked(true);
		// The switch listener runs synchronously inside setChecked, so the preference and
		// debugLogEnabled are checked without idling.
		assertTrue(app.getSharedPreferences("debug", Context.MODE_PRIVATE).getBoolean("isLogEnabled", false));
		assertTrue(app.debugLogEnabled);
	}

	@Test
	public void debugAccountLogsIn() {
		DebugAccountActivity activity = Robolectric.buildActivity(DebugAccountActivity.class).setup().get();
		TestApplication.idleUntil(() -> activity.accountList.getAdapter() != null);
		// The first account row must show zhangsan, and clicking it logs in as user 10001.
		assertEquals("zhangsan", ((TextView) activity.accountList.getAdapter().getView(0, null, activity.accountList)
				.findViewById(R.id.username_tv)).getText().toString());
		activity.accountList.performItemClick(null, 0, 0);
		// Both conditions are awaited because the login answer and the finish arrive after
		// background work.
		TestApplication.idleUntil(() -> app.isLogined() && activity.isFinishing());
		assertEquals(10001, app.getUserInfo().getId());
	}

	@Test
	public void aboutShowsTheVersionFromThePackageInfo() throws Exception {
		// Asserts the starting version first, then edits the shadow package info before
		// AboutActivity is built, because the label is read when the activity is created.
		assertEquals("1.0.0", app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName);
		// 新版本安装后显示新的版本号
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.3.4";
		AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
		assertEquals("2.3.4", ((TextView) activity.findViewById(R.id.tv_aboutme_version)).getText().toString());
	}
}
