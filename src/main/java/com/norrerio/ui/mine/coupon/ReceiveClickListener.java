/*
 * Callback through which a tapped receive button hands over its Bonus.
 */
package com.norrerio.ui.mine.coupon;

import com.norrerio.beans.Bonus;

public interface ReceiveClickListener {
	void onReceiveClick(Bonus bonus);
}
