/*
 * Caches the views of one collection row, including bid figures, invest and cancel buttons, layout
 * sections and image markers, alongside the CollectionAdapter given at construction.
 */
package com.norrerio.ui.mine.collection;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 收藏列表项的ViewHolder
 */
class BidViewHolder {

	/**
	 * Final, so a holder stays tied to one adapter.
	 */
	final CollectionAdapter adapter;

	TextView title;
	TextView status;
	ImageView figureImage;
	TextView yearRate;
	TextView deadline;
	TextView amount;
	TextView amountUnit;
	TextView rewardRate;
	RelativeLayout investmentLayout;
	TextView expectedIncomeLabel;
	TextView collectionLabel;
	TextView periodUnit;
	RelativeLayout collectionLayout;
	TextView investButton;
	TextView cancelButton;
	View divider;
	ImageView redImage;
	ImageView bidTypeImage;

	BidViewHolder(CollectionAdapter adapter) {
		this.adapter = adapter;
	}
}
