/*
 * Tests the bank card screens for user 10001: the list with its single card, opening card details,
 * a left swipe on a row that reveals an unbind button removing the card from the server, and the
 * add button opening RechargeActivity in mFastPay mode. open() logs in through MineTest.login and
 * waits for both the adapter and the laid-out rows, since the swipe test needs a real child view.
 * touch() sends one MotionEvent so a swipe can be built step by step.
 */
package com.norrerio.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.norrerio.R;
import com.norrerio.TestApplication;
import com.norrerio.stub.PlatformServer;
import com.norrerio.ui.mine.bankcardmanager.BankCardInfoActivity;
import com.norrerio.ui.mine.bankcardmanager.BankCardManageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 银行卡管理：列表、左滑解绑、添加、详情 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class BankCardTest {

	static final PlatformServer server = TestApplication.server;

	private BankCardManageActivity open() {
		MineTest.login(10001);
		BankCardManageActivity a = Robolectric.buildActivity(BankCardManageActivity.class).setup().get();
		// Waits for one card in the adapter and one laid-out row; a row view is needed before it
		// can be swiped or clicked.
		TestApplication.idleUntil(() -> list(a).getAdapter().getCount() == 1 && list(a).getChildCount() == 1);
		return a;
	}

	static ListView list(BankCardManageActivity a) {
		return (ListView) a.findViewById(R.id.bank_card_manage_list);
	}

	static void touch(View v, int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		// Down time and event time are the same for every event sent here.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
	}

	@Test
	public void listsTheCardsAndACardOpensItsInfo() {
		BankCardManageActivity a = open();
		View item = list(a).getChildAt(0);
		assertEquals("6222020200001234567", MineTest.text(a, R.id.text_item_bank_number));
		// The cardholder's name is shown masked.
		assertEquals("张*", MineTest.text(a, R.id.text_item_bank_real_name));
		list(a).performItemClick(item, 0, 0);
		Intent info = MineTest.next(a);
		BankCardInfoActivity b = Robolectric.buildActivity(BankCardInfoActivity.class, info).setup().get();
		assertEquals("中国工商银行", MineTest.text(b, R.id.bank_card_info_name));
		assertEquals("北京分行", MineTest.text(b, R.id.bank_card_info_branch));
		// The info screen shows the bank, branch and limits from the card the list item carried in
		// its intent.
		assertEquals("单笔限额50000，单日限额200000，单月限额1000000", MineTest.text(b, R.id.bank_card_info_limit));
	}

	@Test
	public void swipeOffersUnbindWhichRemovesTheCard() {
		BankCardManageActivity a = open();
		ListView lv = list(a);
		// Starts at half the first row's height, 10 px from the right edge, then moves 100 and 400
		// px to the left before lifting.
		float y = lv.getChildAt(0).getHeight() / 2f, x = lv.getWidth() - 10;
		touch(lv, MotionEvent.ACTION_DOWN, x, y);
		touch(lv, MotionEvent.ACTION_MOVE, x - 100, y);
		touch(lv, MotionEvent.ACTION_MOVE, x - 400, y);
		touch(lv, MotionEvent.ACTION_UP, x - 400, y);
		ViewGroup item = (ViewGroup) lv.getChildAt(0);
		// A positive scrollX means the row slid left, revealing its second child, whose first
		// child is the unbind button.
		assertTrue(item.getScrollX() > 0);
		((ViewGroup) item.getChildAt(1)).getChildAt(0).performClick();
		// After unbinding the list empties and card id 1 is gone from the server.
		TestApplication.idleUntil(() -> lv.getAdapter().getCount() == 0);
		assertEquals(null, server.find("bankCards", "id", 1));
	}

	@Test
	public void addOpensTheAddCardScreen() {
		BankCardManageActivity a = open();
		a.findViewById(R.id.bank_card_manage_add).performClick();
		Intent add = MineTest.next(a);
		assertEquals(RechargeActivity.class.getName(), add.getComponent().getClassName());
		// Adding a card reuses RechargeActivity with mFastPay set.
		assertTrue(add.getBooleanExtra("mFastPay", false));
	}
}
