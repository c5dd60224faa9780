/*
 * Caches the item text, status icon and pass-time views of one certification row, together with
 * the adapter that created it.
 */
package com.norrerio.ui.investment.deprecated;

import android.widget.ImageView;
import android.widget.TextView;

import com.norrerio.widgets.TextViewHeightPlus;

class UserCertViewHolder{
		TextViewHeightPlus itemText;
		ImageView statusIcon;
		TextView passTimeView;
		final UserCertAdapter adapter;
		UserCertViewHolder(UserCertAdapter adapter){
				this.adapter = adapter;
		}
	}
