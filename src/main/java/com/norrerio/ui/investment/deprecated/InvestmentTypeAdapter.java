/*
 * List adapter that shows each ProductType as a row holding a name, an icon and a nested ListView
 * of the type's attributes. The icon is loaded by Universal Image Loader from imageBaseUrl plus
 * the item's url, using shared display options built once per adapter. Each bind attaches a fresh
 * AttributeAdapter and then calls ViewUtils.setListViewHeightBasedOnChildren on the nested list.
 */
package com.norrerio.ui.investment.deprecated;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.norrerio.R;
import com.norrerio.beans.ProductAttribute;
import com.norrerio.beans.ProductType;
import com.norrerio.utils.ViewUtils;

import java.util.List;

@Deprecated
public class InvestmentTypeAdapter extends BaseAdapter{
	
	Context context;
	private LayoutInflater inflater = null;
	List<ProductType> items;
	String imageBaseUrl;
	ImageLoader imageLoader;
	DisplayImageOptions displayOptions;
	
	public InvestmentTypeAdapter(Context context,String imageBaseUrl){
		
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		
		this.imageBaseUrl = imageBaseUrl;
		
		initDisplayOptions();
	}

	public InvestmentTypeAdapter(Context context,List<ProductType> items,String imageBaseUrl){
		
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		
		this.imageBaseUrl = imageBaseUrl;
		
		initDisplayOptions();
	}
	
	
	/**
	 * Images are scaled exactly, cached in memory and on disk, and rotated per EXIF. They are
	 * decoded as RGB_565, which uses 2 bytes per pixel and no alpha, half the memory of ARGB_8888.
	 */
	private void initDisplayOptions(){
		
		// The ImageLoader singleton must be initialized with a configuration before displayImage
		// runs, or it throws.
		imageLoader = ImageLoader.getInstance();
		
		displayOptions = new DisplayImageOptions.Builder()
		.imageScaleType(ImageScaleType.EXACTLY)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
	}
	
	@Override
	public int getCount() {
		
		// items must be set; the two-argument constructor leaves it null.
		return items.size();
	}

	@Override
	public ProductType getItem(int position) {
		
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TypeViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_mortgage_info, parent, false);
			holder = new TypeViewHolder(this);
			holder.typeName = (TextView) convertView.findViewById(R.id.product_type_name);
			holder.attributeListView = (ListView) convertView.findViewById(R.id.product_attribute_listView);
			holder.icon = (ImageView) convertView.findViewById(R.id.product_type_icon);
			convertView.setTag(holder);
		} else {
			holder = (TypeViewHolder) convertView.getTag();
		}
		ProductType item = getItem(position);
		holder.typeName.setText(item.getTypeName());
		
		// The url is joined without adding a separator, e.g. base "img/" and url "a.png" give
		// "img/a.png".
		imageLoader.displayImage(imageBaseUrl + item.getUrl(), holder.icon,displayOptions);
		
		List<ProductAttribute> attributeList = item.getAttributeList();
		// A new adapter is built on every bind, recycled rows included, so the nested list shows
		// this position's attributes.
		AttributeAdapter attributeAdapter = new AttributeAdapter(context, attributeList);
		holder.attributeListView.setAdapter(attributeAdapter);
		// This call comes after setAdapter, so the nested list is measured with this item's
		// attributes.
		ViewUtils.setListViewHeightBasedOnChildren(holder.attributeListView,0);
		return convertView;
	}
	
}
