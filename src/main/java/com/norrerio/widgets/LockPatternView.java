/*
 * Draws a 3x3 grid of dots and turns a finger drag into an ordered list of grid cells. It reports
 * the start, each added cell, completion and clearing to an OnPatternListener. Touch handling
 * feeds points into detectAndAddHit, which records cells both in pattern and in the parallel
 * selected grid. onDraw paints lines and dots from that list in the colour of the current
 * DisplayMode. Patterns can also be shown from code with setPattern, and Animate mode replays them
 * one cell at a time by repainting itself on a timer.
 */
package com.norrerio.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码：3x3 的圆点，手指划过的点按顺序连成图案（Cell 的列表）
 */
public class LockPatternView extends View {

	/**
	 * 九宫格中的一格，row、column 为 0～2；同一格总是同一个对象
	 */
	public static class Cell {

		/**
		 * The cached instances let cells be compared by identity, so contains on pattern lists
		 * works without overriding equals.
		 */
		private static final Cell[][] CELLS = new Cell[3][3];

		static {
			for (int i = 0; i < 3; i++) {
				for (int j = 0; j < 3; j++) {
					CELLS[i][j] = new Cell(i, j);
				}
			}
		}

		final int row;
		final int column;

		private Cell(int row, int column) {
			this.row = row;
			this.column = column;
		}

		public static Cell of(int row, int column) {
			// Out-of-range indexes throw instead of reading past the cached table.
			if (row < 0 || row > 2 || column < 0 || column > 2) {
				throw new IllegalArgumentException("row and column must be in range 0-2");
			}
			return CELLS[row][column];
		}

		public int getRow() {
			return row;
		}

		public int getColumn() {
			return column;
		}

		@Override
		public String toString() {
			return "(row=" + row + ",clmn=" + column + ")";
		}
	}

	/**
	 * 图案的显示方式
	 */
	public enum DisplayMode {
		/** 正确（或正在画） */
		Correct,
		/** 逐个点演示图案 */
		Animate,
		/** 错误，显示为红色 */
		Wrong
	}

	/**
	 * 画图案的回调
	 */
	public interface OnPatternListener {

		void onPatternStart();

		void onPatternCleared();

		void onPatternCellAdded(List<Cell> pattern);

		void onPatternDetected(List<Cell> pattern);
	}

	private static final int ANIMATE_STEP_MILLIS = 700;

	/**
	 * Holds the cells in the order they were drawn. selected mirrors the same membership by row
	 * and column, so both must change together.
	 */
	private final ArrayList<Cell> pattern = new ArrayList<Cell>(9);
	private final boolean[][] selected = new boolean[3][3];
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnPatternListener onPatternListener;
	private DisplayMode displayMode = DisplayMode.Correct;
	private boolean inputEnabled = true;
	private boolean tactileFeedbackEnabled;
	/**
	 * True from a down event until up or cancel. While it is set, onDraw draws a line from the
	 * last cell to the touch point stored in inProgressX and inProgressY.
	 */
	private boolean inProgress;
	private float inProgressX;
	private float inProgressY;
	private long animatingStart;

	public LockPatternView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStrokeCap(Paint.Cap.ROUND);
	}

	public void setOnPatternListener(OnPatternListener onPatternListener) {
		this.onPatternListener = onPatternListener;
	}

	public void setTactileFeedbackEnabled(boolean enabled) {
		tactileFeedbackEnabled = enabled;
	}

	public void setDisplayMode(DisplayMode displayMode) {
		this.displayMode = displayMode;
		if (displayMode == DisplayMode.Animate) {
			// Animate counts its frames from this time, so setting the mode again restarts the
			// replay.
			animatingStart = SystemClock.elapsedRealtime();
		}
		invalidate();
	}

	/** 显示给定的图案 */
	public void setPattern(DisplayMode displayMode, List<Cell> cells) {
		// Replaces any current pattern without calling the listener; cells must not be null.
		resetPattern();
		for (Cell cell : cells) {
			pattern.add(cell);
			selected[cell.row][cell.column] = true;
		}
		setDisplayMode(displayMode);
	}

	public void clearPattern() {
		resetPattern();
		displayMode = DisplayMode.Correct;
		invalidate();
	}

	public void enableInput() {
		inputEnabled = true;
	}

	public void disableInput() {
		inputEnabled = false;
	}

	private void resetPattern() {
		pattern.clear();
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				selected[i][j] = false;
			}
		}
	}

	private float cellSize() {
		// One cell's side is a third of the smaller padded dimension, so the grid stays square and
		// aligned to the top-left padding.
		return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
	}

	private float centerX(int column) {
		return getPaddingLeft() + cellSize() * (column + 0.5f);
	}

	private float centerY(int row) {
		return getPaddingTop() + cellSize() * (row + 0.5f);
	}

	/** 手指落在某格的圆内且该格未选过时加入图案（跳过的中间格一并加入） */
	private void detectAndAddHit(float x, float y) {
		// The hit radius matches the ring radius drawn in onDraw.
		float radius = cellSize() * 0.35f;
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				// Each call takes only the first unselected cell whose circle contains the point,
				// scanning row by row.
				if (selected[i][j] || Math.hypot(x - centerX(j), y - centerY(i)) > radius) {
					continue;
				}
				if (!pattern.isEmpty()) {
					Cell last = pattern.get(pattern.size() - 1);
					int dRow = i - last.row;
					int dColumn = j - last.column;
					// A jump of two in a row, column or both skips a middle cell, which is added
					// first. For example, (0,0) to (2,2) adds (1,1) and (0,0) to (0,2) adds (0,1),
					// while (0,0) to (1,2) has a step of one and adds nothing. addCell ignores a
					// middle cell that is already selected.
					if (Math.abs(dRow) != 1 && Math.abs(dColumn) != 1) {
						addCell(Cell.of(last.row + dRow / 2, last.column + dColumn / 2));
					}
				} else if (onPatternListener != null) {
					onPatternListener.onPatternStart();
				}
				addCell(Cell.of(i, j));
				return;
			}
		}
	}

	private void addCell(Cell cell) {
		if (selected[cell.row][cell.column]) {
			return;
		}
		selected[cell.row][cell.column] = true;
		pattern.add(cell);
		if (tactileFeedbackEnabled) {
			performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
		}
		if (onPatternListener != null) {
			// The listener gets the live list, which later additions and resets will change.
			onPatternListener.onPatternCellAdded(pattern);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!inputEnabled || !isEnabled()) {
			// Returning false leaves the gesture to parent views while input is off.
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Each down event starts a fresh pattern in Correct mode, which clears any Wrong or
			// Animate display.
			resetPattern();
			displayMode = DisplayMode.Correct;
			if (onPatternListener != null) {
				onPatternListener.onPatternCleared();
			}
			inProgress = true;
			detectAndAddHit(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_MOVE:
			// Historical points between move events are tested too, so a fast swipe still catches
			// the cells it crosses.
			for (int i = 0; i < event.getHistorySize(); i++) {
				detectAndAddHit(event.getHistoricalX(i), event.getHistoricalY(i));
			}
			detectAndAddHit(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_UP:
			inProgress = false;
			if (!pattern.isEmpty() && onPatternListener != null) {
				// An up event with no cell hit reports nothing. Otherwise the pattern stays on
				// screen until the next down event or clearPattern.
				onPatternListener.onPatternDetected(pattern);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			inProgress = false;
			clearPattern();
			if (onPatternListener != null) {
				onPatternListener.onPatternCleared();
			}
			break;
		default:
			break;
		}
		// Stored for the trailing line drawn in onDraw.
		inProgressX = event.getX();
		inProgressY = event.getY();
		invalidate();
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
		// Keeps the view square, using the smaller of the two measured sizes.
		int size = Math.min(width, height);
		setMeasuredDimension(size, size);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int count = pattern.size();
		if (displayMode == DisplayMode.Animate) {
			// 演示：每隔一段时间多画一个点，画完后从头再来
			count = (int) ((SystemClock.elapsedRealtime() - animatingStart) / ANIMATE_STEP_MILLIS) % (pattern.size() + 1);
			// Keeps the view repainting itself for as long as it is in Animate mode.
			postInvalidateDelayed(ANIMATE_STEP_MILLIS);
		}
		float size = cellSize();
		int color = displayMode == DisplayMode.Wrong ? Color.rgb(0xF3, 0x4E, 0x4E) : Color.rgb(0x3C, 0x8D, 0xE5);
		paint.setColor(color);
		paint.setStrokeWidth(size * 0.06f);
		for (int i = 1; i < count; i++) {
			Cell a = pattern.get(i - 1);
			Cell b = pattern.get(i);
			canvas.drawLine(centerX(a.column), centerY(a.row), centerX(b.column), centerY(b.row), paint);
		}
		// The trailing line runs from the last shown cell to the finger, and only during a drag.
		if (inProgress && count > 0) {
			Cell last = pattern.get(count - 1);
			canvas.drawLine(centerX(last.column), centerY(last.row), inProgressX, inProgressY, paint);
		}
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				// Cells past count are drawn grey, which is how Animate hides the cells it has not
				// yet reached.
				boolean on = pattern.subList(0, count).contains(Cell.of(i, j));
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(size * 0.02f);
				paint.setColor(on ? color : Color.LTGRAY);
				canvas.drawCircle(centerX(j), centerY(i), size * 0.35f, paint);
				if (on) {
					paint.setStyle(Paint.Style.FILL);
					canvas.drawCircle(centerX(j), centerY(i), size * 0.12f, paint);
				}
			}
		}
		paint.setStyle(Paint.Style.FILL);
	}
}
