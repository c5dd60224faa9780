/*
 * Caches the views of one contact row so ContactAdapter can rebind a recycled row without looking
 * its views up again.
 */
package com.norrerio.ui.mine.share;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrerio.widgets.CircleTextView;

class ContactViewHolder {

	TextView nameView;
	TextView phoneView;
	CircleTextView avatarView;
	Button inviteButton;
	TextView sortKeyView;
	LinearLayout sortKeyContainer;
	final ContactAdapter adapter;

	ContactViewHolder(ContactAdapter adapter) {
		this.adapter = adapter;
	}

}
