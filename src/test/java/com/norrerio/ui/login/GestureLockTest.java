/*
 * Tests the gesture password: setting a pattern by drawing it twice in GesturePwdActivity,
 * refusing short or mismatched drawings, asking for the old pattern when opened from login, and
 * UnlockGesturePasswordActivity accepting the saved pattern and counting wrong ones. draw() turns
 * cell indices into touch events on a pattern view, and gesture() decrypts the saved LockPwd into
 * the drawn cells' digits, such as "0125". The @Before step logs zhangsan in through
 * LoginTest.login and waits until a LockPwd exists, which every test relies on.
 */
package com.norrerio.ui.login;

import static com.norrerio.ui.login.LoginTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.TestApplication;
import com.norrerio.beans.LockPwd;
import com.norrerio.utils.CryptoUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** 手势密码：设置（画两次）与解锁 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class GestureLockTest {

	/** 用手指在 3x3 的点阵上依次划过这些点（行*3+列） */
	static void draw(View v, int... cells) {
		// Cell size is the shorter side divided by three; for a 900x900 view each cell is 300, and
		// cell 5 (row 1, column 2) is touched at x=(2+0.5)*300=750, y=(1+0.5)*300=450.
		float size = Math.min(v.getWidth(), v.getHeight()) / 3f;
		long t = SystemClock.uptimeMillis();
		// Runs one step more than there are cells: DOWN on the first cell, MOVE over the rest, and
		// a final UP repeated on the last cell because the index is clamped. For {0,1} that is
		// DOWN at 0, MOVE at 1, UP at 1. At least one cell is needed, or the index becomes -1.
		for (int i = 0; i <= cells.length; i++) {
			int c = cells[Math.min(i, cells.length - 1)];
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, (c % 3 + 0.5f) * size, (c / 3 + 0.5f) * size, 0));
		}
	}

	static String gesture() {
		LockPwd lockPwd = P2PApplication.getInstance().getLockPwd();
		// Null when the app has no LockPwd at all; with a LockPwd but no pattern drawn, the test
		// expects an empty string.
		return lockPwd == null ? null : CryptoUtils.decrypt("REPLACE_WITH_KEY", lockPwd.getPwd());
	}

	@Before
	public void logIn() {
		LoginActivity a = login("zhangsan", "abc12345");
		// Both conditions are needed: login has finished and the app holds a LockPwd that
		// gesture() can read.
		TestApplication.idleUntil(() -> a.isFinishing() && P2PApplication.getInstance().getLockPwd() != null);
	}

	/** 如设置页“重置手势密码”那样打开，画两次同样的图案 */
	static void setGesture(int... cells) {
		// isResetGesturePwd opens straight into drawing a new pattern, without asking for an old
		// one.
		Intent intent = new Intent(P2PApplication.getInstance(), GesturePwdActivity.class).putExtra("isResetGesturePwd", true);
		GesturePwdActivity a = Robolectric.buildActivity(GesturePwdActivity.class, intent).setup().get();
		draw(a.lockPatternView, cells);
		assertEquals("请再次绘制解锁图案", a.headerText.getText().toString());
		draw(a.lockPatternView, cells);
		assertTrue(a.isFinishing());
		assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void patternDrawnTwiceIsSavedAndSurvivesTheNextLogin() {
		setGesture(0, 1, 2, 5);
		// The pattern is saved asynchronously, so the test polls for it.
		TestApplication.idleUntil(() -> "0125".equals(gesture()));
		LoginActivity again = login("zhangsan", "abc12345");
		TestApplication.idleUntil(again::isFinishing);
		// Runs work posted after the second login finishes, then checks that the pattern was kept.
		shadowOf(again.getMainLooper()).idle();
		TestApplication.idleUntil(() -> "0125".equals(gesture()));
	}

	@Test
	public void differentSecondDrawingIsRefused() {
		Intent intent = new Intent(P2PApplication.getInstance(), GesturePwdActivity.class).putExtra("isResetGesturePwd", true);
		GesturePwdActivity a = Robolectric.buildActivity(GesturePwdActivity.class, intent).setup().get();
		draw(a.lockPatternView, 0, 1);
		// Two cells are refused; at least four are required.
		assertEquals("至少连接4个点，请重新绘制", a.headerText.getText().toString());
		draw(a.lockPatternView, 0, 1, 2, 5);
		draw(a.lockPatternView, 0, 3, 6, 7);
		// A different second drawing is refused; the screen stays open and nothing is saved.
		assertEquals("与上次绘制不一致，请重新绘制", a.headerText.getText().toString());
		assertFalse(a.isFinishing());
		assertEquals("", gesture());
	}

	@Test
	public void wrongOldPatternKeepsAskingForTheOldOne() {
		setGesture(0, 1, 2, 5);
		// Opened with from=login, the screen first asks for the old pattern.
		Intent intent = new Intent(P2PApplication.getInstance(), GesturePwdActivity.class).putExtra("from", "login");
		GesturePwdActivity a = Robolectric.buildActivity(GesturePwdActivity.class, intent).setup().get();
		TestApplication.idleUntil(() -> a.getString(R.string.vaild_old_password).equals(a.headerText.getText().toString()));
		// Three wrong old patterns each show the wrong-pattern header while the screen stays open.
		for (int i = 0; i < 3; i++) {
			draw(a.lockPatternView, 0, 3, 6, 7);
			assertEquals(a.getString(R.string.lockpattern_need_to_unlock_wrong), a.headerText.getText().toString());
		}
		assertFalse(a.isFinishing());
	}

	static UnlockGesturePasswordActivity unlock() {
		// Hands the app's current LockPwd to the unlock screen as an extra.
		Intent intent = new Intent(P2PApplication.getInstance(), UnlockGesturePasswordActivity.class)
				.putExtra("lockPwd", P2PApplication.getInstance().getLockPwd());
		return Robolectric.buildActivity(UnlockGesturePasswordActivity.class, intent).setup().get();
	}

	@Test
	public void unlockAcceptsTheSavedPatternAndCountsWrongOnes() {
		setGesture(2, 4, 6, 7, 8);
		TestApplication.idleUntil(() -> "24678".equals(gesture()));
		UnlockGesturePasswordActivity a = unlock();
		draw(a.patternView, 0, 1, 2, 5);
		// After one wrong pattern the tip says four tries remain.
		assertEquals("密码错误，还可以再输入4次", ((TextView) a.findViewById(R.id.tipText)).getText().toString());
		draw(a.patternView, 0, 1);
		assertEquals("输入长度不够，请重试", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		draw(a.patternView, 2, 4, 6, 7, 8);
		assertEquals("解锁成功", ShadowToast.getTextOfLatestToast());
		assertTrue(a.isFinishing());
	}

	@Test
	public void removePasswordAndChangeUserLeadToLogin() {
		// No pattern is set here; the LockPwd from the @Before login is enough for these buttons.
		UnlockGesturePasswordActivity a = unlock();
		a.findViewById(R.id.remove_password).performClick();
		Intent remove = shadowOf(a).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), remove.getComponent().getClassName());
		// Both links lead to LoginActivity, told by removePwd or changeUser what to do.
		assertTrue(remove.getBooleanExtra("removePwd", false));
		a.findViewById(R.id.change_user).performClick();
		assertTrue(shadowOf(a).getNextStartedActivity().getBooleanExtra("changeUser", false));
	}
}
