/*
 * Sends touches to a pinch detector and a gesture detector, which zoom and pan the image through
 * the base class.
 */
package com.norrerio.widgets.imagezoom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * 可用手势缩放的图片：双指缩放，单指拖动，双击放大/还原
 */
public class ImageViewTouch extends ImageViewTouchBase {

	private final ScaleGestureDetector scaleDetector;
	private final GestureDetector gestureDetector;

	public ImageViewTouch(Context context, AttributeSet attrs) {
		super(context, attrs);
		scaleDetector = new ScaleGestureDetector(context, new PinchZoomListener(this));
		gestureDetector = new GestureDetector(context, new PanGestureListener(this));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		// Single-finger gestures are ignored while a pinch is in progress, so panning and zooming
		// do not conflict.
		if (!scaleDetector.isInProgress()) {
			gestureDetector.onTouchEvent(event);
		}
		// Always true, so this view receives the whole gesture.
		return true;
	}
}
