/*
 * Holds the views found once when BankCardAdapter inflates a row, so a recycled row is rebound
 * without new findViewById calls. The adapter reads nameText, tailText and icon directly.
 */
package com.norrerio.ui.investment.finances;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrerio.R;

class BankCardViewHolder {
    
    final BankCardAdapter adapter;
    
    TextView nameText;
    TextView tailText;
    private TextView extraText;
    ImageView icon;
    
    public BankCardViewHolder(BankCardAdapter adapter, View view) {
        this.adapter = adapter;
        nameText = (TextView)view.findViewById(R.id.name_text);
        tailText = (TextView)view.findViewById(R.id.tail_text);
        extraText = (TextView)view.findViewById(R.id.extra_text);
        icon = (ImageView)view.findViewById(R.id.icon);
    }
    
}
