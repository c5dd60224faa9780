/*
 * A vertical picker. It draws an unattached vertical LinearLayout of rows, shifted so the current
 * row sits between two grey lines at the center. buildItems regenerates the rows around
 * currentItem after any change of adapter, selection or visible count, reusing old row views.
 * onMeasure sizes the view to visibleItems times the first row's height. doScroll accumulates
 * dragging into a pixel offset and moves the selection one row per row height, and a tap above or
 * below the center jumps by whole rows. Changing listeners hear every selection change, and
 * scrolling listeners hear the start and finish of each gesture.
 */
package com.norrerio.widgets.wheel.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.norrerio.widgets.wheel.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：上下拖动（或点击上下方的项）选择，当前项停在中间的两条线之间
 */
public class WheelView extends View {

	/**
	 * Never attached to a window. This view measures, lays out and draws it by hand.
	 */
	private final LinearLayout itemsLayout;
	/**
	 * Row views removed by the last rebuild, waiting to be handed back to the adapter as
	 * convertView.
	 */
	private final List<View> recycledItems = new ArrayList<View>();
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
	private final Paint linePaint = new Paint();
	private WheelViewAdapter viewAdapter;
	private int visibleItems = 5;
	private int currentItem;
	/**
	 * The adapter index of the layout's first row. It can be negative near the top, where empty
	 * rows fill in.
	 */
	private int firstItem;
	/**
	 * 0 until the first layout. While 0, onDraw draws nothing and touches are refused.
	 */
	private int itemHeight;
	/**
	 * Pixels dragged past the current row, positive when dragged down.
	 */
	private int scrollingOffset;
	private boolean scrolling;
	private float lastY;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		itemsLayout = new LinearLayout(context);
		itemsLayout.setOrientation(LinearLayout.VERTICAL);
		linePaint.setColor(Color.LTGRAY);
		linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		buildItems();
	}

	public void setViewAdapter(WheelViewAdapter adapter) {
		viewAdapter = adapter;
		// Clamps the old index to the new count. A count of 0 gives min(i, -1) = -1, then max(0,
		// -1) = 0.
		currentItem = Math.max(0, Math.min(currentItem, getItemsCount() - 1));
		scrollingOffset = 0;
		// The adapter must know the current index before buildItems so it picks the large text
		// size for that row.
		adapter.setCurrentIndex(currentItem);
		buildItems();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		// Ignored while there are no items, including before any adapter is set.
		if (getItemsCount() == 0) {
			return;
		}
		index = Math.max(0, Math.min(index, getItemsCount() - 1));
		// Setting the same index rebuilds nothing and notifies no listener.
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			viewAdapter.setCurrentIndex(index);
			buildItems();
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, index);
			}
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	private int getItemsCount() {
		return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
	}

	/** 重新生成当前项上下各 visibleItems / 2 + 1 项的视图（两端之外用空项） */
	private void buildItems() {
		if (viewAdapter == null) {
			return;
		}
		for (int i = 0; i < itemsLayout.getChildCount(); i++) {
			recycledItems.add(itemsLayout.getChildAt(i));
		}
		itemsLayout.removeAllViews();
		// Example: 5 visible rows give half = 3, so rows current-3 through current+3 are built.
		// That is 7 rows, one more on each side than are visible, so a row is ready when dragging
		// uncovers it.
		int half = visibleItems / 2 + 1;
		firstItem = currentItem - half;
		for (int i = firstItem; i <= currentItem + half; i++) {
			// Takes from the end of the pool, or null when the pool is empty so the adapter
			// inflates a new row.
			View convertView = recycledItems.isEmpty() ? null : recycledItems.remove(recycledItems.size() - 1);
			View view = i >= 0 && i < getItemsCount() ? viewAdapter.getItemView(i, convertView, itemsLayout)
					: viewAdapter.getEmptyItem(convertView, itemsLayout);
			itemsLayout.addView(view);
		}
		// Before the first layout the width is 0, and onMeasure lays the rows out instead.
		if (getWidth() > 0) {
			layoutItems(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY));
		}
		requestLayout();
		invalidate();
	}

	private void layoutItems(int widthMeasureSpec) {
		itemsLayout.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		itemsLayout.layout(0, 0, itemsLayout.getMeasuredWidth(), itemsLayout.getMeasuredHeight());
		// The first row's height is used for every row, so rows are assumed to be equal in height.
		itemHeight = itemsLayout.getChildCount() == 0 ? 0 : itemsLayout.getChildAt(0).getMeasuredHeight();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int mode = MeasureSpec.getMode(widthMeasureSpec);
		// An unspecified width passes through so rows take their natural width. Otherwise the
		// given size is forced exact so rows fill it.
		layoutItems(mode == MeasureSpec.UNSPECIFIED ? widthMeasureSpec
				: MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY));
		// Example: rows of 40 px and 5 visible rows request 200 px of height.
		setMeasuredDimension(resolveSize(itemsLayout.getMeasuredWidth(), widthMeasureSpec),
				resolveSize(itemHeight * visibleItems, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (itemHeight == 0) {
			return;
		}
		// The top of the center band. Example: a height of 200 and rows of 40 give 80.
		int top = (getHeight() - itemHeight) / 2;
		canvas.save();
		// currentItem - firstItem equals half. Example: 80 - 3*40 + 0 = -40, which places layout
		// row 3 (the current row) at y = 80.
		canvas.translate(0, top - (currentItem - firstItem) * itemHeight + scrollingOffset);
		itemsLayout.draw(canvas);
		canvas.restore();
		canvas.drawLine(0, top, getWidth(), top, linePaint);
		canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
	}

	/** 拖动 delta 像素：每过半项换一项，两端不能再拉出 */
	private void doScroll(int delta) {
		int count = getItemsCount();
		scrollingOffset += delta;
		// Example with rows of 40: an offset of 25 rounds to 1 step, so item = current - 1 and the
		// offset becomes 25 - 40 = -15, measured from the new row.
		int steps = Math.round((float) scrollingOffset / itemHeight);
		int item = Math.max(0, Math.min(currentItem - steps, count - 1));
		int offset = scrollingOffset - (currentItem - item) * itemHeight;
		setCurrentItem(item);
		// Dragging past the first row downward or the last row upward leaves the offset at 0, so
		// the ends cannot be pulled out.
		scrollingOffset = (item == 0 && offset > 0) || (item == count - 1 && offset < 0) ? 0 : offset;
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || itemHeight == 0 || getItemsCount() == 0) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			// Stops parents from taking the following moves, for example for their own scrolling.
			getParent().requestDisallowInterceptTouchEvent(true);
			return true;
		case MotionEvent.ACTION_MOVE:
			// Only the whole-pixel part is applied, and lastY advances by that part, so the
			// fractional remainder carries into the next move.
			int delta = (int) (event.getY() - lastY);
			if (delta != 0) {
				if (!scrolling) {
					scrolling = true;
					for (OnWheelScrollListener listener : scrollingListeners) {
						listener.onScrollingStarted(this);
					}
				}
				lastY += delta;
				doScroll(delta);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (!scrolling) {
				// 点击上下方的项：转到那一项
				int rows = event.getAction() == MotionEvent.ACTION_UP
						? Math.round((event.getY() - getHeight() / 2f) / itemHeight) : 0;
				if (rows == 0) {
					// A plain tap on the center row ends here without any scrolling events.
					return true;
				}
				for (OnWheelScrollListener listener : scrollingListeners) {
					listener.onScrollingStarted(this);
				}
				setCurrentItem(currentItem + rows);
			}
			scrolling = false;
			// The leftover offset is dropped on release, so the wheel snaps to the current row
			// without animation.
			scrollingOffset = 0;
			invalidate();
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingFinished(this);
			}
			return true;
		default:
			return true;
		}
	}
}
