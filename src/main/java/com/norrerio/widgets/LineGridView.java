/*
 * A GridView that draws divider lines over its children after they are drawn, using a 2 px stroke
 * in c_dddddd. Lines are drawn from each child's bounds, and further lines cover the empty cells
 * left in a last row that is not full.
 */
package com.norrerio.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.norrerio.std.R;

public class LineGridView extends GridView {

	public LineGridView(Context context) {
		super(context);
	}

	public LineGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LineGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);

		// With columns fixed at 1, every child takes the first branch and gets only a bottom line;
		// the right-edge branch and the filler loop apply only when columns is greater than 1.
		int columns = 1;
		int count = getChildCount();
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2);
		paint.setColor(getContext().getResources().getColor(
				R.color.c_dddddd));
		for (int i = 0; i < count; i++) {
			View view = getChildAt(i);
			// 一列时都会画下方的线
			if ((i + 1) % columns == 0) {
				canvas.drawLine(view.getLeft(), view.getBottom(),
						view.getRight(), view.getBottom(), paint);
			} else {
				canvas.drawLine(view.getRight(), view.getTop(),
						view.getRight(), view.getBottom(), paint);
				canvas.drawLine(view.getLeft(), view.getBottom(),
						view.getRight(), view.getBottom(), paint);
			}
		}

		// 不是numColumns倍数的话
		if (count % columns != 0) {
			// The loop runs once for each empty cell in the last row: with 3 columns and 4
			// children it runs twice, drawing lines to the right of the last child, one child
			// width per step.
			for (int i = 0; i < columns - count % columns; i++) {
				View lastView = getChildAt(count - 1);
				if (i == (columns - count % columns - 1)) {
					// draw bottom
					canvas.drawLine(lastView.getRight() + lastView.getWidth()
							* i, lastView.getBottom(), lastView.getRight()
							+ lastView.getWidth() * (i + 1), lastView
							.getBottom(), paint);
				} else {
					// draw bottom
					canvas.drawLine(lastView.getRight() + lastView.getWidth()
							* i, lastView.getBottom(), lastView.getRight()
							+ lastView.getWidth() * (i + 1), lastView
							.getBottom(), paint);
					// draw right
					canvas.drawLine(lastView.getRight() + lastView.getRight()
							* (i + 1), lastView.getTop(), lastView.getRight()
							+ lastView.getRight() * (i + 1), lastView.getTop()
							+ lastView.getHeight(), paint);
				}
			}
		}
	}
}
