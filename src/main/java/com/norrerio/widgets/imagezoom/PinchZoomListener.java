/*
 * Scales the image by each pinch step about the fingers' focus point.
 */
package com.norrerio.widgets.imagezoom;

import android.view.ScaleGestureDetector;

class PinchZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

	final ImageViewTouchBase imageView;

	PinchZoomListener(ImageViewTouchBase imageView) {
		this.imageView = imageView;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		// Returning true makes the detector measure the next factor from this event, so each
		// factor is multiplied into the current zoom.
		imageView.zoomTo(imageView.getScale() * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
		return true;
	}
}
