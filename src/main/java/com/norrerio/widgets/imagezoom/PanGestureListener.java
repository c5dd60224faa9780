/*
 * Turns single-finger drags into pans, and double taps into a toggle between minimum zoom and
 * twice the current zoom.
 */
package com.norrerio.widgets.imagezoom;

import android.view.GestureDetector;
import android.view.MotionEvent;

class PanGestureListener extends GestureDetector.SimpleOnGestureListener {

	final ImageViewTouchBase imageView;

	PanGestureListener(ImageViewTouchBase imageView) {
		this.imageView = imageView;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Returning true on down lets the detector report the scroll and double tap that follow.
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// Scroll distances are the previous position minus the current one, so they are negated to
		// move the image with the finger.
		imageView.panBy(-distanceX, -distanceY);
		return true;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		// 已放大则还原，否则放大一倍
		float target = imageView.getScale() > imageView.minZoom ? imageView.minZoom : imageView.getScale() * 2f;
		// zoomTo clamps the target, so doubling past the maximum stops at maxZoom.
		imageView.zoomTo(target, e.getX(), e.getY());
		return true;
	}
}
