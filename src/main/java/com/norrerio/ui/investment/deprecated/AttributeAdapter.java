/*
 * List adapter that shows each ProductAttribute as a name/value row and reuses inflated rows
 * through AttributeViewHolder. The list comes from the two-argument constructor. The one-argument
 * constructor leaves it null.
 */
package com.norrerio.ui.investment.deprecated;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.norrerio.R;
import com.norrerio.beans.ProductAttribute;
import com.norrerio.widgets.MortgageTextViewHeightPlus;

import java.util.List;

@Deprecated
public class AttributeAdapter extends BaseAdapter {
	
	Context context;
	private LayoutInflater inflater = null;
	List<ProductAttribute> attributes;
	
	public AttributeAdapter(Context context){
		
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	public AttributeAdapter(Context context,List<ProductAttribute> attributes){
		
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		
		this.attributes = attributes;
	}
	
	@Override
	public int getCount() {

		// attributes must be set before the list view asks for a count.
		return attributes.size();
	}

	@Override
	public ProductAttribute getItem(int position) {

		return attributes.get(position);
	}

	@Override
	public long getItemId(int position) {

		// Ids are plain positions, so they stay stable only while the list is unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AttributeViewHolder holder = null;
		// A row is inflated and its views looked up only when no recycled row is given. A recycled
		// row brings its holder back through its tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_mortgage_info_attribute_list,
					parent, false);
			holder = new AttributeViewHolder(this);
			holder.attrName = (MortgageTextViewHeightPlus) convertView.findViewById(R.id.product_attr_name);
			holder.attrValue = (MortgageTextViewHeightPlus) convertView.findViewById(R.id.product_attr_value);
			convertView.setTag(holder);
		} else {
			holder = (AttributeViewHolder) convertView.getTag();
		}
		ProductAttribute item = getItem(position);
		
		// The name is followed by a full-width colon, e.g. "Term" shows as "Term：".
		holder.attrName.setText(item.getAttrName() + "：");
		holder.attrValue.setText(item.getAttrValue());
		
		return convertView;
	}

}
