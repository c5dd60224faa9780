package com.norrerio.ui.mine.letter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrerio.widgets.TextViewFixTouchConsume;

/**
 * Caches one letter row's views as the row's tag. expanded starts false and is changed only by
 * LetterAdapter.onItemClick; getView does not read it.
 */
class LetterViewHolder {
	final LetterAdapter adapter;
	ImageView statusIcon;
	ImageView expandIcon;
	TextView titleText;
	TextView dateText;
	TextView timeText;

	TextViewFixTouchConsume contentView;
	View detailDivider;
	boolean expanded;

	 LetterViewHolder(LetterAdapter adapter) {
		this.adapter = adapter;
		expanded = false;
	}
}
