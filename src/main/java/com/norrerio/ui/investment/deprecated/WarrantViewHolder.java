/*
 * Caches the label and value views of one warrant row, together with the adapter that created it.
 */
package com.norrerio.ui.investment.deprecated;

import android.widget.TextView;

import com.norrerio.widgets.WarrantTextViewHeightPlus;

class WarrantViewHolder{
	TextView labelView;
	WarrantTextViewHeightPlus valueView;
	final WarrantAdapter adapter;
	WarrantViewHolder(WarrantAdapter adapter){
		this.adapter = adapter;
	}
}
