/*
 * Adapter for the bank-card list, keeping its own copy of the cards and binding each row through a
 * cached BankCardViewHolder. Bank name, number and icon come from the card itself. Holder name and
 * ID number come from the application-wide user info, so every row shows the same person. The icon
 * URL is built from the system config's image prefix plus the card's icon path.
 */
package com.norrerio.ui.mine.bankcardmanager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.beans.BankCard;
import com.norrerio.beans.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class BankCardManageAdapter extends BaseAdapter {

	private Context context;
	private List<BankCard> cards;

	public BankCardManageAdapter(Context context, List<BankCard> cards) {
		this.context = context;
		// Copies the cards into a private list, so later changes to the caller's list do not show
		// until updateList is called.
		this.cards = new ArrayList<BankCard>(15);
		this.cards.addAll(cards);
	}

	/**
	 * Replaces the whole contents and redraws; a null list is ignored and leaves the current rows
	 * in place.
	 */
	public void updateList(List<BankCard> list) {
		if (cards != null && list != null) {
			cards.clear();
			cards.addAll(list);
			this.notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return cards.size();
	}

	@Override
	public Object getItem(int position) {
		return cards.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BankCardViewHolder vh;
		if (convertView == null) {
			// A new row is inflated and its child views are looked up once; recycled rows reuse
			// the holder stored in the tag.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_bankcard, null);
			vh = new BankCardViewHolder(this);
			vh.bankName = (TextView) convertView.findViewById(R.id.text_item_bank_name);
			vh.cardNum = (TextView) convertView.findViewById(R.id.text_item_bank_number);
			vh.bankIcon = (ImageView) convertView.findViewById(R.id.image_item_bank_icon);
			vh.realName = (TextView) convertView.findViewById(R.id.text_item_bank_real_name);
			vh.idCard = (TextView) convertView.findViewById(R.id.text_item_bank_id_card);
			convertView.setTag(vh);
		} else {
			vh = (BankCardViewHolder) convertView.getTag();
		}

		// Every text field is set on both branches, including an empty string, so a recycled row
		// never keeps the previous card's values.
		if (cards != null && cards.size() > 0) {

			BankCard bankCard = cards.get(position);
			if (bankCard != null) {

				String bankName = bankCard.getBankName();
				if (!TextUtils.isEmpty(bankName)) {
					vh.bankName.setText(bankName);
				} else {
					vh.bankName.setText("");
				}

				String cardNum = bankCard.getCardNum();
				if (!TextUtils.isEmpty(cardNum)) {
					vh.cardNum.setText(cardNum);
				} else {
					vh.cardNum.setText("");
				}

				// Without a system config the prefix stays empty, and getIcon is used as the whole
				// URL.
				String configPrifix = "";
				if (P2PApplication.getInstance().getSysConfig() != null) {
					configPrifix = P2PApplication.getInstance().getSysConfig().getImageUrlPre();
				}
				String iconUrl = configPrifix + bankCard.getIcon();
				ImageLoader.getInstance().displayImage(iconUrl, vh.bankIcon);

				UserInfo userInfo = P2PApplication.getInstance().getUserInfo();
				if (userInfo != null) {

					String realName = userInfo.getRealName();
					if (!TextUtils.isEmpty(realName)) {

						// 隐藏部分姓名
						if (realName.length() == 2) {
							realName = realName.substring(0, 1) + "*";
						} else if (realName.length() == 3) {
							realName = realName.substring(0, 1) + "*" + realName.charAt(realName.length() - 1);
						} else if (realName.length() == 4) {
							realName = realName.substring(0, 1) + "**" + realName.charAt(realName.length() - 1);
						} else if (realName.length() == 5) {
							realName = realName.substring(0, 1) + "***" + realName.charAt(realName.length() - 1);
						}
						vh.realName.setText(realName);
					} else {
						vh.realName.setText("");
					}

					// The ID number is shown as returned by getIdCard, with no masking applied
					// here.
					if (userInfo.getIdCard() != null) {
						vh.idCard.setText(userInfo.getIdCard());
					} else {
						vh.idCard.setText("");
					}

				}
			}
		}

		return convertView;
	}
}
