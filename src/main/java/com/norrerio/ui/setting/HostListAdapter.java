/*
 * List adapter that renders each HostInfo as a button labelled name(address). It attaches a
 * HostClickListener to every row and marks the button selected when its address equals the current
 * BroadcastActions.baseUrl. Rows reuse recycled views through a ViewHolder stored in the view tag.
 */
package com.norrerio.ui.setting;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.norrerio.R;
import com.norrerio.utils.BroadcastActions;

import java.util.List;

public class HostListAdapter extends BaseAdapter {

	DebugActivity activity;

	private List<HostInfo> hosts;

	public HostListAdapter(DebugActivity activity, List<HostInfo> hosts) {
		this.activity = activity;
		this.hosts = hosts;
	}

	@Override
	public int getCount() {
		return hosts.size();
	}

	@Override
	public HostInfo getItem(int position) {
		return hosts.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(activity,
					R.layout.item_debug, null);
			holder = new ViewHolder();
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The button is looked up on every call, even for a recycled row, so the holder only saves
		// creating a new holder object.
		holder.button = (Button) convertView.findViewById(R.id.btn_server);
		HostInfo host = hosts.get(position);
		holder.button.setText(host.getName() + "(" + host.getAddress() + ")");
		// A fresh listener is attached on each bind, so a recycled button always points at the
		// host it now shows.
		holder.button.setOnClickListener(new HostClickListener(this, host));
		// Both branches are needed because a recycled button may still carry the selected state of
		// its previous host. TextUtils.equals treats two nulls as equal.
		if(TextUtils.equals(host.getAddress(), BroadcastActions.baseUrl)){
			holder.button.setSelected(true);
		}else{
			holder.button.setSelected(false);
		}
		return convertView;
	}

}
