/*
 * Feeds an AdapterView from a list of BankCard objects, with one inflated item_bank_card_info row
 * per card. A BankCardViewHolder kept as the row's tag lets recycled rows skip view lookups. Each
 * bind sets the bank name and the last five characters of the card number. It also loads the icon
 * from the configured image URL prefix plus the card's icon path, and may add left padding to the
 * name.
 */
package com.norrerio.ui.investment.finances;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.beans.BankCard;
import com.norrerio.utils.DensityUtils;
import com.norrerio.utils.Logger2;

import java.util.List;

public class BankCardAdapter extends BaseAdapter {

    private Context context;

    private List<BankCard> cards;

    /**
     * Set only by the three-argument constructor. It stays 0 with the two-argument one, which
     * makes the padding step below skip.
     */
    private int basePaddingPx;

    public BankCardAdapter(Context ctx, List<BankCard> cards) {
        this.context = ctx;
        this.cards = cards;
    }

    public BankCardAdapter(Context ctx, List<BankCard> cards, int paddingPx) {
        this.context = ctx;
        this.cards = cards;
        this.basePaddingPx = paddingPx;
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
        // The position doubles as the id, so ids follow list order rather than the cards
        // themselves.
        return position;
    }

    @Override
    @SuppressLint("NewApi")
    public View getView(int position, View convertView, ViewGroup parent) {

        BankCardViewHolder viewHolder;
        View itemView = convertView;

        if (null == convertView) {
            itemView = View.inflate(context,
                    R.layout.item_bank_card_info, null);
            viewHolder = new BankCardViewHolder(this, itemView);

            itemView.setTag(viewHolder);

        } else {
            viewHolder = (BankCardViewHolder) itemView.getTag();

        }


        BankCard card = cards.get(position);
        viewHolder.nameText.setText(card.getBankName());

        String cardNum = card.getCardNum();
        // A null number or one under five characters gets an empty tail. For "6222021234",
        // substring(5) shows "21234" after the prefix.
        if (null == cardNum || cardNum.length() < 5) {
            Logger2.e("银行卡位数少于4位，异常！");
            viewHolder.tailText.setText("");
        } else {
            viewHolder.tailText.setText(
                    "尾号" + cardNum.substring(cardNum.length() - 5));
        }

        ImageLoader.getInstance().displayImage(
                P2PApplication.getInstance().getSysConfig().getImageUrlPre()
                + card.getIcon(), viewHolder.icon);

        // The name is padded only when basePaddingPx exceeds 20dp. At density 2 with basePaddingPx
        // 60: 60 - 40 = 20, then 20 + 30 = 50px left padding.
        int paddingLeft = this.basePaddingPx - DensityUtils.dip2px(context, 20.0F);
        if (paddingLeft > 0) {
            viewHolder.nameText.setPadding(paddingLeft + DensityUtils.dip2px(context, 15.0F), 0, 0, 0);
        }

        return itemView;
    }

}
