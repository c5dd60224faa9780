/*
 * A TextView that, after the normal measure, replaces its height with an estimate: the number of
 * lines the text would need across the screen, times the font line height, plus compound paddings.
 * The estimate needs the context to be an Activity and the parent to be a LinearLayout, because
 * both are cast without checks.
 */
package com.norrerio.widgets;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrerio.std.R;
import com.norrerio.utils.DensityUtils;

public class IntroductionTextViewHeightPlus extends TextView {
	
	Context context;
	
	public IntroductionTextViewHeightPlus(Context context) {
		super(context);
		this.context = context;
	}
	
	public IntroductionTextViewHeightPlus(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	
	public IntroductionTextViewHeightPlus(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}
	
	@SuppressLint("FloatMath")
	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getLayout() != null) {
            // The height is the rounded-up estimate plus compound top and bottom padding; the
            // width from super.onMeasure is kept.
            int heigth = (int) FloatMath.ceil(getMaxLineHeight(getText().toString())) + getCompoundPaddingTop() + getCompoundPaddingBottom();
            setMeasuredDimension(getMeasuredWidth(), heigth);
        }
    }
	
	private float getMaxLineHeight(String s) {
		float screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
		float linelarLayoutPaddingleft = ((LinearLayout) getParent()).getPaddingLeft();
		float linelarLayoutPaddingright = ((LinearLayout) getParent()).getPaddingRight();
		// Lines = ceil(text width / usable width), where the usable width is the screen width
		// minus the parent's side paddings and twice activity_horizontal_margin. For example, 900
		// px of text over 400 px gives 3 lines, and at a descent-minus-ascent of 40 px the result
		// is 120 px.
		float lineheightOrigin = (int) Math
				.ceil(getPaint().measureText(s)
						/ (screenWidth - linelarLayoutPaddingleft - linelarLayoutPaddingright
								- context.getResources().getDimension(R.dimen.activity_horizontal_margin) * 2))
				* (getPaint().getFontMetrics().descent - getPaint().getFontMetrics().ascent);
        return lineheightOrigin;
    }
}
