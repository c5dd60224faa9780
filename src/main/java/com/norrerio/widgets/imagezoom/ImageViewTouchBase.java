/*
 * Shows a drawable through an image matrix built from two parts. A base matrix scales and centers
 * the image for the view size and display type; a user matrix holds zoom and pan. Each change to
 * either part ends in applyMatrix, which maps the drawable's bounds, shifts the user matrix so the
 * image covers the view or is centered in it, and sets the combined matrix.
 */
package com.norrerio.widgets.imagezoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 用矩阵显示和缩放图片的ImageView：基础矩阵按显示方式摆放图片，附加矩阵记录用户的缩放和平移
 */
public class ImageViewTouchBase extends ImageView {

	/**
	 * 显示方式
	 */
	public enum DisplayType {
		/** 原大小居中 */
		NONE,
		/** 缩放到适应屏幕 */
		FIT_TO_SCREEN
	}

	static final float DEFAULT_MAX_ZOOM = 4f;

	private final Matrix baseMatrix = new Matrix();
	private final Matrix suppMatrix = new Matrix();
	/**
	 * Scratch matrix holding the base transform followed by the user transform.
	 */
	private final Matrix displayMatrix = new Matrix();
	private final float[] values = new float[9];
	private DisplayType displayType = DisplayType.NONE;
	float minZoom = 1f;
	float maxZoom = DEFAULT_MAX_ZOOM;

	public ImageViewTouchBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
	}

	public void setDisplayType(DisplayType displayType) {
		this.displayType = displayType;
		updateBaseMatrix();
	}

	/**
	 * @param matrix 初始的缩放平移矩阵，null 为不缩放
	 * @param minZoom 最小缩放倍数，小于等于0时为1
	 * @param maxZoom 最大缩放倍数，小于等于0时为默认值
	 */
	public void setImageBitmap(Bitmap bitmap, Matrix matrix, float minZoom, float maxZoom) {
		this.minZoom = minZoom > 0 ? minZoom : 1f;
		// Max never falls below min: e.g. min 2 with max 0 gives 4, and min 5 with max 3 gives 5.
		this.maxZoom = maxZoom > 0 ? Math.max(maxZoom, this.minZoom) : Math.max(DEFAULT_MAX_ZOOM, this.minZoom);
		suppMatrix.reset();
		if (matrix != null) {
			suppMatrix.set(matrix);
		}
		// Runs after the user matrix is set, because the parent's call leads to setImageDrawable
		// and so to a matrix update that reads it.
		super.setImageBitmap(bitmap);
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// 父类构造时也会调用，此时字段尚未初始化
		if (baseMatrix != null) {
			updateBaseMatrix();
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (changed) {
			updateBaseMatrix();
		}
	}

	/** 当前用户缩放倍数 */
	float getScale() {
		suppMatrix.getValues(values);
		// Reads only the x scale of the user matrix, which is the zoom relative to the base fit.
		return values[Matrix.MSCALE_X];
	}

	/** 以(centerX, centerY)为中心缩放到scale倍，限制在最小、最大倍数之间 */
	void zoomTo(float scale, float centerX, float centerY) {
		scale = Math.max(minZoom, Math.min(maxZoom, scale));
		// Ratio to the current zoom; e.g. a current 2 and a target 3 scale by 1.5 about the center
		// point.
		float delta = scale / getScale();
		suppMatrix.postScale(delta, delta, centerX, centerY);
		applyMatrix();
	}

	void panBy(float dx, float dy) {
		suppMatrix.postTranslate(dx, dy);
		applyMatrix();
	}

	private void updateBaseMatrix() {
		baseMatrix.reset();
		Drawable drawable = getDrawable();
		int width = getWidth();
		int height = getHeight();
		// Without a drawable, a laid-out size or intrinsic dimensions, the base matrix stays
		// identity.
		if (drawable != null && width > 0 && height > 0 && drawable.getIntrinsicWidth() > 0
				&& drawable.getIntrinsicHeight() > 0) {
			float dw = drawable.getIntrinsicWidth();
			float dh = drawable.getIntrinsicHeight();
			// E.g. a 2160 by 1080 image in a 1080 by 1920 view fits at 0.5, becoming 1080 by 540,
			// and is moved down 690 to be centered.
			float scale = displayType == DisplayType.FIT_TO_SCREEN ? Math.min(width / dw, height / dh) : 1f;
			baseMatrix.postScale(scale, scale);
			baseMatrix.postTranslate((width - dw * scale) / 2f, (height - dh * scale) / 2f);
		}
		applyMatrix();
	}

	/** 让图片不留空边：比视图小时居中，比视图大时边缘不进入视图 */
	private void applyMatrix() {
		Drawable drawable = getDrawable();
		if (drawable != null) {
			RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			displayMatrix.set(baseMatrix);
			displayMatrix.postConcat(suppMatrix);
			displayMatrix.mapRect(rect);
			// The correction is added to the user matrix, so it carries into later zooms and pans.
			suppMatrix.postTranslate(fit(rect.left, rect.right, getWidth()), fit(rect.top, rect.bottom, getHeight()));
		}
		displayMatrix.set(baseMatrix);
		displayMatrix.postConcat(suppMatrix);
		setImageMatrix(displayMatrix);
	}

	private static float fit(float start, float end, int size) {
		// Content no larger than the view is centered; e.g. 0 to 200 in a view of 300 shifts by
		// 50.
		if (end - start <= size) {
			return (size - (end - start)) / 2f - start;
		}
		// Larger content must leave no gap: a start of 20 moves by -20, and an end of 250 in 300
		// moves by 50.
		if (start > 0) {
			return -start;
		}
		return end < size ? size - end : 0;
	}
}
