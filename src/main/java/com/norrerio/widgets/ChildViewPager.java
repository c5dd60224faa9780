/*
 * A ViewPager nested inside another scrolling parent that takes every touch away from its own
 * children and decides, gesture by gesture, whether the parent may intercept. Horizontal drags
 * stay with the pager unless isOnePic is set, and vertical drags go to the parent. A press and
 * release at exactly the same point is reported to OnSingleTouchListener as a tap instead of being
 * passed to the pager.
 */
package com.norrerio.widgets;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ChildViewPager extends ViewPager {

	PointF downP = new PointF();
	PointF curP = new PointF();
	boolean isOnePic = false;

	public boolean isOnePic() {
		return isOnePic;
	}

	public void setOnePic(boolean isOnePic) {
		this.isOnePic = isOnePic;
	}

	public ChildViewPager(Context context) {
		super(context);
	}

	public ChildViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning true sends every event to onTouchEvent, so child views never get touches and
		// tap detection happens only here.
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean flag = false;

		curP.x = ev.getX();
		curP.y = ev.getY();

		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downP.x = ev.getX();
			downP.y = ev.getY();
			// 父控件不拦截此Touch事件
			getParent().requestDisallowInterceptTouchEvent(true);
		}

		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			// Direction comes from the distance to the down point: moving 30 px across and 10 px
			// down counts as horizontal. A one-page pager or a vertical move returns false and
			// lets the parent take over.
			if (Math.abs(curP.x - downP.x) > Math.abs(curP.y - downP.y)) {
				if (isOnePic) {
					getParent().requestDisallowInterceptTouchEvent(false);
					return flag;
				} else {
					getParent().requestDisallowInterceptTouchEvent(true);
				}
			} else {
				getParent().requestDisallowInterceptTouchEvent(false);
				return flag;
			}
		}

		// A tap needs an exact match of coordinates; a drift of even one pixel passes the release
		// to the pager as a normal touch.
		if (ev.getAction() == MotionEvent.ACTION_UP && downP.x == curP.x && downP.y == curP.y) {
			onSingleTouch();
			flag = true;
		} else {
			flag = super.onTouchEvent(ev);
		}
		return flag;
	}

	public void onSingleTouch() {
		if (onSingleTouchListener != null) {
			onSingleTouchListener.onSingleTouch();
		}
	}

	OnSingleTouchListener onSingleTouchListener;

	public interface OnSingleTouchListener {
		public void onSingleTouch();
	}

	public void setOnSingleTouchListener(
			OnSingleTouchListener onSingleTouchListener) {
		this.onSingleTouchListener = onSingleTouchListener;
	}

}
