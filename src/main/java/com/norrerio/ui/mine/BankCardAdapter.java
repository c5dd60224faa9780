/*
 * Supplies bank card rows read live from the activity's bankCards list, so the count and items
 * follow whatever that list holds when the list view asks. Each row is inflated once and its views
 * are cached in a BankCardViewHolder tag for reuse. The row is then filled with the bank name, a
 * card-number tail and an icon loaded through Universal Image Loader. A sparse set of checked
 * positions, seeded with the first one, decides which rows keep their default text colour.
 */
package com.norrerio.ui.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.beans.BankCard;
import com.norrerio.utils.Logger2;

class BankCardAdapter extends BaseAdapter {
	
	final RechargeActivity activity;

	/**
	 * Positions missing from this array read as false, and rows at those positions get gray text.
	 */
	SparseBooleanArray checkedItems = new SparseBooleanArray();
	
	public BankCardAdapter(RechargeActivity a,Context context) {
		this.activity = a;
		// The first card starts out checked, so position 0 keeps its normal colour before any
		// other choice is made.
		checkedItems.put(0,true);
	}

	@Override
	public int getCount() {
		return activity.bankCards.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.bankCards.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

    @SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BankCardViewHolder holder;
		if (convertView == null) {
			convertView = activity.inflater.inflate(R.layout.bank_card_view, parent, false);
			holder = new BankCardViewHolder(activity);
			holder.titleView = (TextView) convertView.findViewById(R.id.bank_title);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.bank_subtitle);
			
			holder.iconView = (ImageView) convertView.findViewById(R.id.bank_icon);
			holder.tipView = (TextView) convertView.findViewById(R.id.bank_tip);
			convertView.setTag(holder);
		} else {
			holder = (BankCardViewHolder) convertView.getTag();
		}

		BankCard bankCard = activity.bankCards.get(position);
		
		holder.titleView.setText(bankCard.getBankName());
		String cardNum = bankCard.getCardNum();
	    // A null number or one shorter than five characters gets an empty subtitle. Otherwise the
	    // last five characters follow the tail prefix, so a number ending in 12345 shows those
	    // five.
	    if(cardNum == null || cardNum.length()<5){
	    	  Logger2.e("银行卡位数少于4位，异常！");
	    	  holder.subtitleView.setText("");
	    }else{
	    	  holder.subtitleView.setText("尾号" + cardNum.substring(cardNum.length() - 5));
	    }
	    
	    // Only unchecked rows have their text colour set here.
	    if (!checkedItems.get(position)) {
	    	holder.titleView.setTextColor(activity.getResources().getColor(R.color.gray_more));
	    	holder.subtitleView.setTextColor(activity.getResources().getColor(R.color.gray_more));
	    }
		
	    // The icon URL is the configured image prefix followed by the card's icon path.
	    com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(P2PApplication.getInstance().getSysConfig().getImageUrlPre() + bankCard.getIcon(), holder.iconView);
		return convertView;
	}
	
	/**
	 * This only adds a position to the checked set, and earlier positions stay checked. Nothing
	 * here calls notifyDataSetChanged, so visible rows redraw only on the list's next refresh.
	 */
	public void setSelectedItem(int position){
		checkedItems.put(position, true);
	}

}
