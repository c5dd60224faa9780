/*
 * Supplies the rows of the share-option list. Each position shows the drawable whose resource id
 * sits at that index of the icon list, with the label at the same index of the share_icon_names
 * string array.
 */
package com.norrerio.ui.mine.share;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrerio.R;

import java.util.ArrayList;
import java.util.List;

class ShareIconAdapter extends BaseAdapter {

	final ShareFragment fragment;
	public ShareIconAdapter(ShareFragment fragment,List iconList, Context context) {
		this.fragment = fragment;
		icons = iconList;
		// The inflater uses the fragment's context, while drawables and labels are read from the
		// context passed in.
		inflater = LayoutInflater.from(fragment.context);
		this.context = context;
	}

	@Override
	public int getCount() {
		return icons.size();
	}

	@Override
	public Object getItem(int position) {
		return icons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IconViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.share_icon_item, null);
			holder = new IconViewHolder(this);
			holder.iconView = (ImageView) convertView.findViewById(R.id.icon_view);
			holder.nameView = (TextView) convertView.findViewById(R.id.icon_name);
			convertView.setTag(holder);
		} else {
			holder = (IconViewHolder) convertView.getTag();
		}
		
		Drawable ico = context.getResources().getDrawable(icons.get(position));
		holder.iconView.setImageDrawable(ico);
		// The string array is indexed by the same position as the icon list, so it needs at least
		// as many entries as there are icons; otherwise this lookup throws.
		holder.nameView.setText(context.getResources().getStringArray(R.array.share_icon_names)[position]);
		return convertView;
	}

	private Context context;

	private List<Integer> icons = new ArrayList<Integer>();

	private LayoutInflater inflater;
}
