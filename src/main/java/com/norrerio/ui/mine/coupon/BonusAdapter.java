/*
 * List adapter for Bonus rows that recycles row views through a BonusViewHolder kept in each
 * view's tag, and passes the receive-click listener on to the rows.
 */
package com.norrerio.ui.mine.coupon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrerio.R;
import com.norrerio.beans.Bonus;

import java.util.List;

public class BonusAdapter extends ObjectListAdapter<Bonus> {
	private Context context;
	/**
	 * Static, so it is shared by every BonusAdapter and read directly by
	 * ReceiveButtonClickListener; the latest setOnReceiveClickListener call wins.
	 */
	static ReceiveClickListener receiveListener;

	public BonusAdapter(Context context, List<Bonus> list) {
		this.context = context;
		this.items = list;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Bonus getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BonusViewHolder holder = null;
		// A fresh row gets a new holder stored in its tag, and a recycled row reuses that holder.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.coupon_item_bonus, null);
			holder = new BonusViewHolder();
			convertView.setTag(holder);
		} else {
			holder = (BonusViewHolder) convertView.getTag();
		}
		return holder.bindView(convertView, items.get(position));
	}

	public void setOnReceiveClickListener(ReceiveClickListener listener) {
		receiveListener = listener;
	}
}
