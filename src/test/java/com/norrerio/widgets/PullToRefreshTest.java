/*
 * Builds a PullToRefreshListView with pull-up loading off and scroll loading on, gives it 30 rows
 * and a listener that records "down" or "up". The tests drive it through a direct refresh call and
 * synthetic drags, advancing Robolectric's main looper so posted work and animations run.
 */
package com.norrerio.widgets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.norrerio.widgets.pullrefresh.PullToRefreshBase;
import com.norrerio.widgets.pullrefresh.PullToRefreshListView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 下拉刷新列表：下拉时回调刷新，滚动到最后一项时回调加载更多
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PullToRefreshTest {

	private final List<String> calls = new ArrayList<String>();
	private PullToRefreshListView refreshView;

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		refreshView = new PullToRefreshListView(activity);
		// With pull loading off and scroll loading on, "up" is expected only when the list reaches
		// its last row, not from a pull gesture.
		refreshView.setPullLoadEnabled(false);
		refreshView.setScrollLoadEnabled(true);
		List<String> items = new ArrayList<String>();
		for (int i = 0; i < 30; i++) {
			items.add("第" + i + "项");
		}
		refreshView.getRefreshableView().setAdapter(
				new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, items));
		refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> view) {
				calls.add("down");
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> view) {
				calls.add("up");
			}
		});
		activity.setContentView(refreshView);
		// Idling once lets the first layout pass run before any test touches the view.
		idle(0);
	}

	/**
	 * Advances the main looper's clock by millis and runs the tasks due by then. With 0, only
	 * tasks already due are run.
	 */
	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** 手指从 fromY 拖到 toY */
	private static void drag(View view, float fromY, float toY) {
		// One down event, ten moves 50 ms apart at evenly spaced y values and an up at 600 ms. For
		// example, 20 to 380 moves in steps of 36 px. The view then idles 1 s so release
		// animations finish.
		long down = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 50, fromY, 0));
		for (int i = 1; i <= 10; i++) {
			float y = fromY + (toY - fromY) * i / 10;
			view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 50, MotionEvent.ACTION_MOVE, 50, y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(down, down + 600, MotionEvent.ACTION_UP, 50, toY, 0));
		idle(1000);
	}

	@Test
	public void pullDownRefreshes() {
		// The refresh is asked for with a 500 ms delay, so the listener is called only after the
		// 500 ms idle.
		refreshView.doPullRefreshing(true, 500);
		idle(500);
		assertEquals("[down]", calls.toString());

		// The first refresh is completed before dragging. The drag from 20 down to 380 must then
		// report a second "down".
		refreshView.onPullDownRefreshComplete();
		drag(refreshView, 20, 380);
		assertEquals("[down, down]", calls.toString());
	}

	@Test
	public void scrollToLastItemLoadsMore() {
		// An upward drag while the first rows are visible must not load more.
		drag(refreshView, 300, 200);
		assertEquals("[]", calls.toString());

		// After jumping to row 29 and laying out, the same drag reports "up" once.
		refreshView.getRefreshableView().setSelection(29);
		idle(0);
		drag(refreshView, 300, 200);
		assertEquals("[up]", calls.toString());
	}
}
