/*
 * A clickable row that inflates a title, an optional left icon, a value text and an optional right
 * arrow, styled from XML attributes read once in the constructor. Afterwards only the value text
 * and the click listener can be changed.
 */
package com.norrerio.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrerio.std.R;
import com.norrerio.utils.DensityUtils;

/**
 * 公用横线组件,可以选择改变字体大小和颜色
 */
public class CommonHorizonLine extends LinearLayout {

	public CommonHorizonLine(Context context) {
		this(context, null);
	}

	public CommonHorizonLine(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private Context mContext;

	/**
	 * 额外数据显示
	 */
	private TextView mCountTextView;

	private OnClickListener mListener;

	/**
	 * Keeps the listener and installs it on the whole row, so a tap anywhere on the row triggers
	 * it.
	 */
	public void setOnClickLis(OnClickListener listener) {
		this.mListener = listener;
		setOnClickListener(listener);
	}

	public CommonHorizonLine(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs, defStyle);
	}

	private void init(Context context, AttributeSet attrs, int defStyle) {
		TypedArray array = context.obtainStyledAttributes(attrs,
				R.styleable.common_horizon_line);
		String title = array
				.getString(R.styleable.common_horizon_line_title);
		// getDimension returns pixels, so the default here is 14 px, and px2sp converts it because
		// setTextSize expects sp.
		float titleSize = array.getDimension(
				R.styleable.common_horizon_line_text_size, 14);
		int titleColor = array.getColor(
				R.styleable.common_horizon_line_text_color,
				getResources().getColor(R.color.c_666666));
		Drawable leftIcon = array
				.getDrawable(R.styleable.common_horizon_line_left_icon);
		boolean isShowRightIcon = array.getBoolean(
				R.styleable.common_horizon_line_show_right_arrow, false);
		float padding = array.getDimension(
				R.styleable.common_horizon_line_padding, 0);
		int bgColor = array.getColor(
				R.styleable.common_horizon_line_bg_color,
				getResources().getColor(R.color.c_666666));
		int countColor = array.getColor(
				R.styleable.common_horizon_line_value_text_color,
				getResources().getColor(R.color.c_f1c247));
		// -1 means that no size was given, and the value text then takes the title size.
		float countSize = array.getDimension(
				R.styleable.common_horizon_line_value_text_size, -1);
		array.recycle();
		mContext = context;

		LayoutInflater.from(context).inflate(R.layout.common_horizon_line,
				this, true);

		if (mListener != null) {
			setOnClickListener(mListener);
		}
		setBackgroundColor(bgColor);

		TextView titleTextView = (TextView) findViewById(R.id.common_horizon_line_text);
		titleTextView.setText(title);
		titleTextView.setTextSize(DensityUtils.px2sp(mContext, titleSize));
		titleTextView.setTextColor(titleColor);
		ImageView leftIconView = (ImageView) findViewById(R.id.common_horizon_line_icon);
		if (leftIcon == null) {
			// INVISIBLE rather than GONE keeps the icon's space, so titles line up whether or not
			// a row has an icon.
			leftIconView.setVisibility(View.INVISIBLE);
		} else {
			leftIconView.setVisibility(View.VISIBLE);
			leftIconView.setImageDrawable(leftIcon);
		}
		mCountTextView = (TextView) findViewById(R.id.common_horizon_line_count);
		if (countSize == -1) {
			mCountTextView
					.setTextSize(DensityUtils.px2sp(mContext, titleSize));
		} else {
			mCountTextView
					.setTextSize(DensityUtils.px2sp(mContext, countSize));
		}
		mCountTextView.setTextColor(countColor);
		View rightIconView = findViewById(R.id.common_horizon_line_right_icon);
		rightIconView.setVisibility(isShowRightIcon ? View.VISIBLE
				: View.INVISIBLE);// invisible占用位置
		// The horizontal padding is fixed at 15 dp on each side, and only the vertical padding, in
		// pixels, comes from the attribute.
		setPadding(DensityUtils.dip2px(mContext, 15), (int) padding,
				DensityUtils.dip2px(mContext, 15), (int) padding);
	}

	public void setValue(String value) {
		this.mCountTextView.setText(value);
	}

}
