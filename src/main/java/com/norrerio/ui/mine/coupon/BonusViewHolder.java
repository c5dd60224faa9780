/*
 * Fills one bonus row from a Bonus: an amount title with its last character styled separately, the
 * code, the validity text, and a receive button whose look and clickability follow the bonus
 * status. A button tap goes through ReceiveButtonClickListener to the listener held by
 * BonusAdapter.
 */
package com.norrerio.ui.mine.coupon;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrerio.R;
import com.norrerio.beans.Bonus;

@SuppressWarnings("deprecation")
class BonusViewHolder {
	private View background;
	private TextView titleView;
	private TextView codeView;
	private ImageView statusIcon;
	private TextView validityView;
	private Button receiveButton;

	/**
	 * Looks up the child views on every bind, recycled rows included. Each status branch then sets
	 * the background, title color, button look, label, clickability and icon visibility, so
	 * nothing carries over from the bonus the row showed before.
	 */
	final View bindView(View convertView, Bonus bonus) {
		titleView = (TextView) convertView.findViewById(R.id.title);
		validityView = (TextView) convertView.findViewById(R.id.validity);
		receiveButton = (Button) convertView.findViewById(R.id.receive_bonus);
		statusIcon = (ImageView) convertView.findViewById(R.id.coupon_expire_icon);
		background = (View) convertView.findViewById(R.id.frame_layout);
		codeView = (TextView) convertView.findViewById(R.id.partializeCoupon);

		Context context = convertView.getContext();
		String title = context.getString(R.string.title_bonus, bonus.getRpAmount());
		SpannableString spannableString = new SpannableString(title);
		TextAppearanceSpan span = new TextAppearanceSpan(context, R.style.textAppearanceSpan);
		// The span covers only the final character, so a 6-character title is styled from index 5
		// to 6.
		spannableString.setSpan(span, title.length() - 1, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		titleView.setText(spannableString);
		codeView.setText(bonus.getCode());

		String validity = bonus.getValidity();
		// An empty or null validity shows the no-limit text instead.
		if (TextUtils.isEmpty(validity)) {
			validityView.setText(context.getString(R.string.no_limit_date));
		} else {
			validityView.setText(context.getString(R.string.validity_bonus, validity));
		}

		// Attaching a listener makes the button clickable again, so it is set before the clickable
		// flags below; the later setClickable(false) is what disables the button.
		receiveButton.setOnClickListener(new ReceiveButtonClickListener(this, bonus));
		convertView.setClickable(true);
		if ("not_receive".equals(bonus.getRpstatus())) {
			background.setBackgroundResource(R.drawable.leftframe_yellow);

			statusIcon.setVisibility(View.GONE);
			titleView.setTextColor(context.getResources().getColor(R.color.deep_gold));
			receiveButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_bonus_yellow_selector));
			receiveButton.setTextColor(context.getResources().getColor(R.color.white));
			receiveButton.setText(context.getString(R.string.not_receive));
			receiveButton.setClickable(true);
		} else {
			background.setBackgroundResource(R.drawable.leftframe_gray);

			titleView.setTextColor(context.getResources().getColor(R.color.text_color_light_gray));
			receiveButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_bonus_gray_selector));
			receiveButton.setTextColor(context.getResources().getColor(R.color.txt_gray));
			receiveButton.setClickable(false);
			// The status "receive" shows the finished label. Any other status that is not
			// "not_receive", null included, shows the status icon and the not-receive label on a
			// gray, unclickable button.
			if ("receive".equals(bonus.getRpstatus())) {
				statusIcon.setVisibility(View.GONE);
				receiveButton.setText(context.getString(R.string.finish_received));
			} else {
				statusIcon.setVisibility(View.VISIBLE);
				receiveButton.setText(context.getString(R.string.not_receive));
			}
		}

		return convertView;
	}
}
