/*
 * Stacks two pages vertically and moves both by one drag offset. Touches go to the child views
 * first. The container intercepts a vertical drag only when the first page is scrolled to its
 * bottom and the finger moves up, or when the second page is at its top and the finger moves down.
 * It then shifts both pages by moveLen, snaps to one page on release, and tells the listener when
 * the page changed.
 */
package com.norrerio.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 上下两页的容器：第一页滚到底后继续上拉进入第二页，第二页在顶部下拉回到第一页
 */
public class ScrollViewContainer extends FrameLayout {

	/**
	 * 翻页监听
	 */
	public interface OnPullUpScrollViewListener {
		/** 上拉进入了第二页 */
		void onRefresh();

		/** 下拉回到了第一页 */
		void toUpRefresh();
	}

	private final int touchSlop;
	private OnPullUpScrollViewListener listener;
	/** 不可上拉（如未登录时） */
	private boolean disabled;
	/** 为true时不再通知监听者 */
	private boolean pullUpListenerCanceled;
	/** 第二页上方留给标题的高度 */
	private int titleHeight;
	/** 当前页：0 第一页，1 第二页 */
	private int page;
	/** 两页上移的距离，0 到 -高度 */
	private float moveLen;
	private float lastY;

	public ScrollViewContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnPullUpScrollViewListener(OnPullUpScrollViewListener listener) {
		this.listener = listener;
	}

	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}

	public void setPullUpListenerCanceled(boolean canceled) {
		this.pullUpListenerCanceled = canceled;
	}

	public void setTitleHeight(int titleHeight) {
		this.titleHeight = titleHeight;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Re-measures the second child to the container's height minus titleHeight, so it fills
		// the space below the title.
		if (getChildCount() > 1) {
			getChildAt(1).measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredHeight() - titleHeight), MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (getChildCount() < 2) {
			super.onLayout(changed, l, t, r, b);
			return;
		}
		View top = getChildAt(0);
		View bottom = getChildAt(1);
		// The first child sits at the offset. The second starts one container height plus
		// titleHeight below that, so at moveLen equal to minus the height it sits titleHeight from
		// the top.
		int offset = (int) moveLen;
		top.layout(0, offset, top.getMeasuredWidth(), offset + top.getMeasuredHeight());
		int bottomTop = offset + getMeasuredHeight() + titleHeight;
		bottom.layout(0, bottomTop, bottom.getMeasuredWidth(), bottomTop + bottom.getMeasuredHeight());
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (getChildCount() < 2) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Not updated while deciding whether to intercept, so the first move handled by
			// onTouchEvent also includes the distance crossed before interception.
			lastY = ev.getY();
			return false;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - lastY;
			if (Math.abs(dy) < touchSlop) {
				return false;
			}
			if (page == 0) {
				// From the first page only an upward drag counts, and only when setDisabled has
				// not been set and the first child cannot scroll further down.
				return !disabled && dy < 0 && !getChildAt(0).canScrollVertically(1);
			}
			return dy > 0 && !getChildAt(1).canScrollVertically(-1);
		default:
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Without two children, or while the first page is disabled, touches get the default
		// handling.
		if (getChildCount() < 2 || (disabled && page == 0)) {
			return super.onTouchEvent(ev);
		}
		int height = getMeasuredHeight();
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			// Adds the finger's move since the last event and clamps the result to the range from
			// minus the height to zero.
			moveLen = Math.max(-height, Math.min(0, moveLen + ev.getY() - lastY));
			lastY = ev.getY();
			requestLayout();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// 拉过四分之一即翻页，否则回到原页
			int newPage = page == 0 ? (moveLen < -height / 4f ? 1 : 0) : (moveLen > -height * 3 / 4f ? 0 : 1);
			// E.g. with height 800, a drag from the first page past -200 snaps to -800, the second
			// page; from the second page, a moveLen above -600 snaps back to 0. Cancel is handled
			// the same way as release.
			moveLen = newPage == 0 ? 0 : -height;
			requestLayout();
			if (newPage != page) {
				page = newPage;
				// The page changes even when notifications are turned off; only the callback is
				// skipped.
				if (listener != null && !pullUpListenerCanceled) {
					if (page == 1) {
						listener.onRefresh();
					} else {
						listener.toUpRefresh();
					}
				}
			}
			return true;
		default:
			return true;
		}
	}
}
