/*
 * Six-digit password input built from a transparent EditText covered by a row of six cells. Typing
 * goes into the EditText, whose PasswordWatcher fills one cell with a dot per character and calls
 * the listener; the cells only display. Callers raise the keyboard through forceInputViewGetFocus.
 */
package com.norrerio.widgets.gridpasswordview;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 格子密码输入框：一排 6 个格子，每输入一位显示一个圆点；输入由其下隐藏的 EditText 接收
 */
public class GridPasswordView extends FrameLayout {

	/**
	 * 密码变化的回调
	 */
	public interface OnPasswordChangedListener {

		/** 密码改变 */
		void onChanged(String psw);

		/** 输满了 */
		void onMaxLength(String psw);
	}

	static final int PASSWORD_LENGTH = 6;
	static final String DOT = "●";

	/**
	 * Receives all input; its text and background are transparent, so only the cells show.
	 */
	final EditText inputView;
	final TextView[] cells = new TextView[PASSWORD_LENGTH];
	OnPasswordChangedListener listener;

	public GridPasswordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inputView = new EditText(context);
		inputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		// Caps the entry at PASSWORD_LENGTH, so the watcher never sees more than six characters.
		inputView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(PASSWORD_LENGTH) });
		inputView.setCursorVisible(false);
		inputView.setTextColor(Color.TRANSPARENT);
		inputView.setBackgroundColor(Color.TRANSPARENT);
		inputView.addTextChangedListener(new PasswordWatcher(this));
		addView(inputView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		LinearLayout grid = new LinearLayout(context);
		// Each cell is 48 dp high; with zero width and weight 1, the six cells share the row
		// equally.
		int cellHeight = (int) (48 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < PASSWORD_LENGTH; i++) {
			cells[i] = new TextView(context);
			cells[i].setGravity(Gravity.CENTER);
			cells[i].setTextColor(Color.BLACK);
			cells[i].setBackgroundColor(Color.WHITE);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, cellHeight, 1f);
			// One-pixel margins let the grid's light gray background show as lines between the
			// white cells.
			params.setMargins(1, 1, 1, 1);
			grid.addView(cells[i], params);
		}
		grid.setBackgroundColor(Color.LTGRAY);
		// 格子不接收点击，点击落到下面的输入框
		addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
		this.listener = listener;
	}

	/** 让输入框获得焦点并弹出软键盘（可在非主线程调用） */
	public void forceInputViewGetFocus() {
		post(new ShowKeyboardTask(inputView));
	}
}
