/*
 * Supplies the cells of the fragment's menu grid, drawing each cell's icon and title from the
 * fragment's two parallel arrays by position.
 */
package com.norrerio.ui.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrerio.P2PApplication;
import com.norrerio.R;

class MenuGridAdapter extends BaseAdapter {
	final MyFragment fragment;

	MenuGridAdapter(MyFragment fragment) { this.fragment = fragment; }

	@Override
	public int getCount() {
		// The count comes from menuTitles, so menuIcons must be at least as long, because getView
		// indexes both arrays with the same position.
		return fragment.menuTitles.length;
	}

	@Override
	public Object getItem(int position) {
		// Items carry no data or ids; MenuItemClickListener resolves a tap by its position alone.
		return null;
	}

	@Override
	public long getItemId(int id) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call inflates a fresh cell from the application context with no parent, without
		// reusing convertView.
		View view = View.inflate(P2PApplication.getInstance(),
				R.layout.m_item_horizontal_gridview_mine_menu, null);
		ImageView icon = (ImageView) view.findViewById(R.id.icon_mine_menu_image);
		TextView title = (TextView) view.findViewById(R.id.menu_mine_item);
		icon.setImageResource(fragment.menuIcons[position]);
		title.setText(fragment.menuTitles[position]);
		return view;
	}
}
