/*
 * Caches one list row's title and description views together with the IntroductionAdapter passed
 * in at construction.
 */
package com.norrerio.ui.investment.deprecated;

import android.widget.TextView;

import com.norrerio.widgets.IntroductionTextViewHeightPlus;

class ViewHolder {
	TextView titleText;
	IntroductionTextViewHeightPlus descText;
	final IntroductionAdapter adapter;

	ViewHolder(IntroductionAdapter adapter) {
		this.adapter = adapter;
	}
}
