package com.norrerio.ui.mine.share;

import android.widget.ImageView;

class IconViewHolder {
	final ShareIconAdapter adapter;
	IconViewHolder(ShareIconAdapter adapter) {
		this.adapter = adapter;
	}
	ImageView iconView;
}
