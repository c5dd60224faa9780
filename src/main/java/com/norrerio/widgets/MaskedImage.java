/*
 * Draws the image into an offscreen bitmap, then cuts it with a mask bitmap from the subclass so
 * only the mask's opaque parts show. The mask is built lazily on draw and rebuilt after a size
 * change.
 */
package com.norrerio.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 遮罩图片：图片透过子类给出的遮罩（createMask）画出，遮罩外的部分透明
 */
public abstract class MaskedImage extends ImageView {

	private static final PorterDuffXfermode MASK_MODE = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	private Bitmap mask;

	public MaskedImage(Context context) {
		super(context);
	}

	public MaskedImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MaskedImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 与视图同大小的遮罩，不透明处显示图片
	 */
	public abstract Bitmap createMask();

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Dropping the mask makes the next draw call createMask for the new size.
		mask = null;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Nothing is drawn when there is no drawable or before the view has a size.
		if (getDrawable() == null || getWidth() <= 0 || getHeight() <= 0) {
			return;
		}
		if (mask == null) {
			mask = createMask();
		}
		Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		Canvas layer = new Canvas(bitmap);
		super.onDraw(layer);
		// DST_IN keeps the image's pixels scaled by the mask's alpha.
		paint.setXfermode(MASK_MODE);
		layer.drawBitmap(mask, 0, 0, paint);
		// The mode is cleared so the masked bitmap is drawn onto the screen canvas normally.
		paint.setXfermode(null);
		canvas.drawBitmap(bitmap, 0, 0, paint);
		// The layer bitmap is created and freed on every frame.
		bitmap.recycle();
	}
}
