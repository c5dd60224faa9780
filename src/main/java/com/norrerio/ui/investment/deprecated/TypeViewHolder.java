/*
 * Caches the icon, name and nested attribute list of one product-type row, so
 * InvestmentTypeAdapter can rebind recycled rows.
 */
package com.norrerio.ui.investment.deprecated;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

class TypeViewHolder {
	
	final InvestmentTypeAdapter adapter;
	ImageView icon;
	TextView typeName;
	ListView attributeListView;
	
	TypeViewHolder(InvestmentTypeAdapter adapter){
		
		this.adapter = adapter;
	}
}
