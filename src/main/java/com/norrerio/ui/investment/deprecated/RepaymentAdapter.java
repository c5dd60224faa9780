/*
 * Adapts a list of attachment entries for a ListView. Each row shows only the entry's type name,
 * the row id is its position, and the count is the list's size.
 */
package com.norrerio.ui.investment.deprecated;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrerio.R;
import com.norrerio.beans.AttachmentInfo;

import java.util.List;

/**
 * 已废弃
 * 投资详情：单证附件列表
 */
@Deprecated
public class RepaymentAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Kept as the same list object the caller passed, so changes to that list appear after
	 * notifyDataSetChanged.
	 */
	private List<AttachmentInfo> items;

	public RepaymentAdapter(Context context, List<AttachmentInfo> items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public AttachmentInfo getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is, and only its type-name text is rewritten for the new
		// position.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.investment_attachment_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.attachment_type_name)).setText(getItem(position).getTypeName());
		return convertView;
	}
}
