/*
 * List adapter that shows one certification row per UserCertInfoBean: the item text, a status icon
 * and the pass time. Rows follow the view-holder pattern, with a UserCertViewHolder kept in each
 * row's tag and reused when a view is recycled. A switch on the item's pass status picks the icon.
 */
package com.norrerio.ui.investment.deprecated;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrerio.R;
import com.norrerio.beans.UserCertInfoBean;
import com.norrerio.widgets.TextViewHeightPlus;

import java.util.List;

@Deprecated
public class UserCertAdapter extends BaseAdapter{
	
	private LayoutInflater inflater =null;
	
	Context context;
	
	List<UserCertInfoBean> certInfos;
	
	/**
	 * This constructor leaves certInfos unset, so the list must be assigned before getCount is
	 * called, or that call throws NullPointerException.
	 */
	public  UserCertAdapter(Context context){
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	public  UserCertAdapter(Context context,List<UserCertInfoBean> certInfos){
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.certInfos = certInfos;
		
	}

	@Override
	public int getCount() {
		return certInfos.size();
	}

	@Override
	public UserCertInfoBean getItem(int position) {
		return certInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is used as the id, so ids follow the index and not the item.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UserCertViewHolder viewHolder;
		// 如果缓存convertView为空，则需要创建View
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.tender_detail_borrower_item,
					parent,false);	
			viewHolder = new UserCertViewHolder(this);
			viewHolder.itemText = (TextViewHeightPlus) convertView.findViewById(R.id.item_text);
			viewHolder.statusIcon = (ImageView) convertView.findViewById(R.id.status_icon);
			viewHolder.passTimeView = (TextView) convertView.findViewById(R.id.time_text);
			convertView.setTag(viewHolder);
		} else {
			// A recycled row always carries the holder stored when it was inflated.
			viewHolder = (UserCertViewHolder) convertView.getTag();
		}
		UserCertInfoBean item = getItem(position);
		viewHolder.itemText.setText(item.getItem());
		// uncert and nopass fall through to the same icon, while pending and pass each get their
		// own.
		switch(item.getPassStatus()){
		case uncert:
		case nopass:
			viewHolder.statusIcon.setImageResource(R.drawable.uncert);
			break;
		case pending:
			viewHolder.statusIcon.setImageResource(R.drawable.tender_detail_cert_audit);
			break;
		case pass:
			viewHolder.statusIcon.setImageResource(R.drawable.tender_detail_cert);
			break;
		}
		viewHolder.passTimeView.setText(item.getPassTime());
		return convertView;
	}

}
