/*
 * Supplies bank-card rows to a list. Each row shows the bank name, the last four characters of the
 * card number, an icon loaded by Universal Image Loader from the configured URL prefix, and an
 * indicator that is visible only on the selected position. Selection and indicator width are set
 * from outside through setSelectedItem and setTitleWidth. The caller must then call
 * notifyDataSetChanged for the change to show.
 */
package com.norrerio.ui.mine.withdraw;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.beans.BankCard;
import com.norrerio.beans.SysConfig;

import java.util.List;

public class BankCardAdapter extends BaseAdapter {
	private List<BankCard> bankCards;
	private Context context;
	/**
	 * Defaults to 0, so the first card shows the indicator until another position is selected.
	 */
	private int selectedPosition;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	private int titleWidth;
	/**
	 * Stays empty when no SysConfig is available, so icon paths are then used as given.
	 */
	private String imageUrlPrefix = "";

	public BankCardAdapter(Context context, List<BankCard> bankCards) {
		this.context = context;
		this.bankCards = bankCards;
		this.imageLoader = ImageLoader.getInstance();

		// Icons are cached in memory and on disk and decoded as RGB_565, which takes two bytes per
		// pixel instead of four.
		displayOptions = new Builder()
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		SysConfig sysConfig = P2PApplication.getInstance().getSysConfig();
		if (sysConfig != null) {
			imageUrlPrefix = sysConfig.getImageUrlPre();
		}
	}

	@Override
	public int getCount() {
		return bankCards.size();
	}

	@Override
	public BankCard getItem(int position) {
		return bankCards.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BankCardViewHolder holder;
		// Inflates the row and looks up its child views only for a new row; a recycled row reuses
		// the holder stored in its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.mine_bank_card_item, parent, false);

			holder = new BankCardViewHolder(this);
			holder.indicator = (TextView) convertView
					.findViewById(R.id.tv_bankcard_indicator);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.iv_bankcard_icon);
			holder.bankName = (TextView) convertView
					.findViewById(R.id.tv_bankcard_bank_name);
			holder.cardNumber = (TextView) convertView
					.findViewById(R.id.tv_bankcard_number);
			convertView.setTag(holder);
		} else {
			holder = (BankCardViewHolder) convertView.getTag();
		}
		holder.bankName.setText(bankCards.get(position).getBankName());
		String cardNumber = bankCards.get(position).getCardNum();
		// Shows the last four characters. For "6222000011112345" the range is 12 to 16, giving
		// "2345". The number must have at least four characters.
		holder.cardNumber.setText(cardNumber.substring(
				cardNumber.length() - 4, cardNumber.length()));
		holder.indicator.setWidth(titleWidth);
		if (selectedPosition == position) {
			holder.indicator.setVisibility(View.VISIBLE);
		} else {
			holder.indicator.setVisibility(View.INVISIBLE);
		}
		// The icon URL is the prefix joined directly to the card's icon path, with no separator
		// added.
		imageLoader.displayImage(imageUrlPrefix
				+ bankCards.get(position).getIcon(), holder.icon,
				displayOptions);
		return convertView;
	}

	public void setSelectedItem(int position) {
		this.selectedPosition = position;
	}

	public void setTitleWidth(int titleWidth) {
		this.titleWidth = titleWidth;
	}
}
