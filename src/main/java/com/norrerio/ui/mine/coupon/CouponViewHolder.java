/*
 * Plain holder for one item_coupon row; CouponAdapter.getView refills every field each time it
 * binds.
 */
package com.norrerio.ui.mine.coupon;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class CouponViewHolder {
	View container;
	TextView bidText;
	TextView horizonText;
	TextView investAmountText;
	TextView amountText;
	TextView validityText;
	CheckBox checkBox;
	TextView sourceText;
	ImageView statusIcon;
}
