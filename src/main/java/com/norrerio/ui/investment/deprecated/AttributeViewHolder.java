/*
 * Caches the two text views of one attribute row, so AttributeAdapter can rebind recycled rows
 * without lookups.
 */
package com.norrerio.ui.investment.deprecated;

import com.norrerio.widgets.MortgageTextViewHeightPlus;

class AttributeViewHolder {
	
	final AttributeAdapter adapter;
	MortgageTextViewHeightPlus attrName;
	MortgageTextViewHeightPlus attrValue;

	AttributeViewHolder(AttributeAdapter adapter){
		
		this.adapter = adapter;
	}
	
}
