/*
 * A compound widget that inflates a fixed layout into itself and keeps references to five text
 * views for the title, subtitle, yearly rate, available amount and starting amount.
 */
package com.norrerio.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrerio.R;

public class BusinessBaoView extends LinearLayout {

	private TextView mYearRateTv; //年利率
	private TextView mAvailableAmountTv; //可用金额
	private TextView mStartAmountTv; //起始金额
	private TextView mTitleTv;
	private TextView mSubTitleTv;
	
	public BusinessBaoView(Context context) {
		// Code-only creation goes through the two-argument constructor with no attributes.
		this(context, null);
	}

	public BusinessBaoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflation with attachToRoot true must run before the lookups below, which search only
		// this view's children.
		LayoutInflater.from(context).inflate(R.layout.view_business_bao_assets, this, true);
		
		mYearRateTv = (TextView) findViewById(R.id.tv_year_rate);
		mAvailableAmountTv = (TextView) findViewById(R.id.tv_available_amount);
		mStartAmountTv = (TextView) findViewById(R.id.tv_start_amount);
		mTitleTv = (TextView) findViewById(R.id.tv_title);
		mSubTitleTv = (TextView) findViewById(R.id.tv_sub_title);
	}

	public void setData(){
	}
}
