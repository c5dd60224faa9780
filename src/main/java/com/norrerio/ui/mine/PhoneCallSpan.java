/*
 * Clickable text span drawn in dark yellow with an underline. A tap asks the recharge screen to
 * call customer service with the number stored in TokenUtils.
 */
package com.norrerio.ui.mine;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.norrerio.R;
import com.norrerio.utils.TokenUtils;

class PhoneCallSpan extends ClickableSpan {
	
	final RechargeActivity activity;
	
	public PhoneCallSpan(RechargeActivity a) {
		this.activity = a;
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(activity.getResources()
				.getColor(R.color.yellow_more_dark));
		ds.setUnderlineText(true);
	}

	@Override
	public void onClick(View widget) {
		activity.callCustomerService(TokenUtils.getPhoneNum());
	}
}
