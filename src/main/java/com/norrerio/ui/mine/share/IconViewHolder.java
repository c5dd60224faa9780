/*
 * Caches the icon and label views of one share-option row for ShareIconAdapter.
 */
package com.norrerio.ui.mine.share;

import android.widget.ImageView;
import android.widget.TextView;

class IconViewHolder {
	final ShareIconAdapter adapter;
	IconViewHolder(ShareIconAdapter adapter) {
		this.adapter = adapter;
	}
	ImageView iconView;
	TextView nameView;
}
