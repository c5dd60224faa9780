/*
 * A ListView that wraps its adapter in SwipeMenuAdapter and turns mostly horizontal drags on a row
 * into horizontal scrolling of that row's SwipeItemLayout. On touch down, onInterceptTouchEvent
 * records the point and the touched row and closes any other open row. Once a move passes
 * checkSwipe, the list takes the gesture, cancels its own scrolling and clicks, and feeds the drag
 * distance to the row. Up or cancel then lets the row settle. The adapter and the rows read
 * menuCreator and the click listener.
 */
package com.norrerio.widgets.swipemenulv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 可侧滑的列表：左滑一项露出它的菜单（由 SwipeMenuCreator 生成），点菜单项回调位置和菜单项序号
 */
public class SwipeMenuListView extends ListView {

	/**
	 * 菜单项点击的回调；返回 false 时收起菜单
	 */
	public interface OnMenuItemClickListener {

		boolean onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	SwipeMenuCreator menuCreator;
	OnMenuItemClickListener onMenuItemClickListener;
	private final int touchSlop;
	private SwipeItemLayout touchLayout;
	private boolean swiping;
	private float downX;
	private float downY;
	/**
	 * The row's scroll offset at touch down, so a drag on an already open row continues from its
	 * open position.
	 */
	private int startScrollX;

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// A null adapter is passed on unwrapped.
		super.setAdapter(adapter == null ? null : new SwipeMenuAdapter(this, adapter));
	}

	public void setMenuCreator(SwipeMenuCreator menuCreator) {
		this.menuCreator = menuCreator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
		this.onMenuItemClickListener = onMenuItemClickListener;
	}

	/** 横向移动超过阈值且大于纵向时开始侧滑 */
	private boolean checkSwipe(MotionEvent ev) {
		// Once set, swiping stays true until up or cancel. A row with an empty menu never swipes.
		if (!swiping && touchLayout != null && touchLayout.menuWidth > 0) {
			float dx = ev.getX() - downX;
			// Example with touchSlop 8: dx -20 and dy 5 starts a swipe. dx -20 and dy 25 does not,
			// and the list scrolls instead.
			swiping = Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY);
		}
		return swiping;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
			swiping = false;
			// Adapter position minus first visible position gives the child index. A point outside
			// any row gives a negative index, and getChildAt then returns null. Rows that are not
			// wrappers, such as headers, also leave layout null.
			View child = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
			SwipeItemLayout layout = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
			if (touchLayout != null && touchLayout != layout) {
				// 收起别的已展开菜单
				touchLayout.close();
			}
			touchLayout = layout;
			startScrollX = layout == null ? 0 : layout.getScrollX();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && checkSwipe(ev)) {
			// Returning true takes the gesture from the child row, so the rest of it goes to
			// onTouchEvent.
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The old value ensures the cancel is sent only on the first swiping move.
		boolean wasSwiping = swiping;
		if (ev.getAction() == MotionEvent.ACTION_MOVE && checkSwipe(ev)) {
			if (!wasSwiping) {
				// 列表自己不再滚动、点击
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				cancel.recycle();
			}
			// Moving the finger left makes downX - x positive. Example: start 0, down at 300, now
			// at 220 opens the menu by 80 px.
			touchLayout.swipe(startScrollX + (int) (downX - ev.getX()));
			return true;
		}
		// The release is consumed here and not passed to super, so it causes no row click.
		if (swiping && (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL)) {
			swiping = false;
			touchLayout.settle();
			return true;
		}
		return super.onTouchEvent(ev);
	}
}
