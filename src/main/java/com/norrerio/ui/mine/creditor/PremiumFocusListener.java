/*
 * Edits the transfer premium field of CreditorReleaseActivity. On focus it strips the percent sign
 * for editing; on blur it clamps, rounds and reformats the value, then asks the activity to
 * recalculate.
 */
package com.norrerio.ui.mine.creditor;

import android.view.View;

import java.math.BigDecimal;

/**
 * 设置转让价格的焦点处理
 *
 */
class PremiumFocusListener implements View.OnFocusChangeListener {
	final CreditorReleaseActivity activity;

	PremiumFocusListener(CreditorReleaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		String premiumText = activity.rateInput.getText().toString();
		if (hasFocus) {
			// 当收到焦点的时候，设置value为数字
			activity.rateInput.setText(premiumText.replace("%", ""));
		} else {
			// 失去焦点的时候，对数字进行换算，限定范围，格式化，重新计算
			double value = Double.valueOf(premiumText.replace("%", ""));
			// Bounds are fractions scaled to a percent, e.g. a max of 0.05 caps 7 at 5 and a min
			// of 0.01 lifts 0.5 to 1.
			if (value > activity.creditor.getCreditorPremiumMax() * 100) {
				value = activity.creditor.getCreditorPremiumMax() * 100;
			} else if (value < activity.creditor.getCreditorPremiumMin() * 100) {
				value = activity.creditor.getCreditorPremiumMin() * 100;
			}
			// 保留一位小数
			BigDecimal decimal = new BigDecimal(value);
			// Rounds half-up to one decimal, e.g. 2.36 becomes 2.4.
			decimal = decimal.setScale(1, BigDecimal.ROUND_HALF_UP);
			premiumText = String.valueOf(decimal
					.doubleValue());

			activity.rateInput.setText(premiumText + "%");

			activity.recalculate();
		}
	}
}
