/*
 * Shows coupons and rate-raise tickets in one list, with each item bound to its own layout and
 * holder by its runtime type. items holds Coupon and RaiseInterest objects mixed; getView picks
 * item_coupon with CouponRowHolder or item_raise_interest with RaiseInterestRowHolder, then fills
 * the row and styles it by status. selectedId and selectedFlag together pre-select one entry: the
 * flag says whether the id refers to a coupon (true) or a rate-raise ticket (false). showState
 * changes only how unused coupons appear; rate-raise rows are always selectable unless their memo
 * is "no".
 */
package com.norrerio.ui.mine.coupon;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.norrerio.R;
import com.norrerio.beans.Coupon;
import com.norrerio.beans.RaiseInterest;
import com.norrerio.utils.DateUtils;
import com.norrerio.utils.MoneyUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

//同时显示优惠券和加息券的adapter
public class MixedListAdapter extends BaseAdapter {
	/**
	 * Replaced by the constructor argument, so the caller's list is the one shown and any outside
	 * change to it shows after notifyDataSetChanged.
	 */
	private List<Object> items = new ArrayList<Object>();
	private Context context;

	private boolean showState = true;
	private String selectedId;
	/**
	 * Stays null with the two-argument constructor, in which case nothing is pre-selected; the
	 * Boolean.equals checks below keep null from being unboxed.
	 */
	private Boolean selectedFlag = null;

	public boolean ismIsShow() {
		return showState;
	}

	public void setmIsShow(boolean showState) {
		this.showState = showState;
	}

	/**
	 * Leaves selectedFlag null, so selectedId alone never marks a row.
	 */
	public MixedListAdapter(Context context, List<Object> items) {
		super();
		this.context = context;
		this.items = items;
	}

	/**
	 * A flag of true applies selectedId to coupons only; false applies it to rate-raise tickets,
	 * whose numeric id is turned into a string for the match.
	 */
	public MixedListAdapter(Context context, List<Object> items,
			String selectedId, boolean flag) {
		super();
		this.selectedId = selectedId;
		this.context = context;
		this.items = items;
		this.selectedFlag = flag;
	}

	public String getmSelectedId() {
		return selectedId;
	}

	public void setmSelectedId(String selectedId) {
		this.selectedId = selectedId;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CouponRowHolder couponRowHolder = null;
		RaiseInterestRowHolder raiseInterestRowHolder = null;

		Object object = items.get(position);
		// A single view type is reported, so a recycled row may hold either layout; its tag's type
		// shows which one, and a mismatch forces a fresh inflate.
		if (convertView == null) {
			if (object instanceof Coupon) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_coupon, null);
				couponRowHolder = new CouponRowHolder(convertView);
				convertView.setTag(couponRowHolder);
			} else if (object instanceof RaiseInterest) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_raise_interest, null);
				raiseInterestRowHolder = new RaiseInterestRowHolder(convertView);
				convertView.setTag(raiseInterestRowHolder);
			}
		} else {
			if (object instanceof Coupon) {
				if (convertView.getTag() instanceof CouponRowHolder) {
					couponRowHolder = (CouponRowHolder) convertView.getTag();
				} else {
					convertView = LayoutInflater.from(context).inflate(
							R.layout.item_coupon, null);
					couponRowHolder = new CouponRowHolder(convertView);
					convertView.setTag(couponRowHolder);
				}
			} else if (object instanceof RaiseInterest) {
				if (convertView.getTag() instanceof RaiseInterestRowHolder) {
					raiseInterestRowHolder  = (RaiseInterestRowHolder) convertView
							.getTag();
				} else {
					convertView = LayoutInflater.from(context).inflate(
							R.layout.item_raise_interest, null);
					raiseInterestRowHolder = new RaiseInterestRowHolder(convertView);
					convertView.setTag(raiseInterestRowHolder);
				}
			}
		}

		// An object that is neither type leaves both holders null and skips binding, returning
		// convertView as it came.
		if (object instanceof Coupon) {
			Coupon coupon = (Coupon) object;
			// Both the id and the flag must match; for example, with selectedId "12" and
			// selectedFlag true, a rate-raise ticket with id 12 stays unmarked. The flag is only
			// ever set here, never cleared.
			if (TextUtils.equals(coupon.getId(), selectedId)&&Boolean.valueOf(true).equals(selectedFlag)) {
				coupon.setmIsSelected(true);
			}

			couponRowHolder.checkBox.setChecked(coupon.ismIsSelected());

			couponRowHolder.bidText.setText(coupon.getInvestBid());
			couponRowHolder.horizonText.setText(coupon.getInvestmentHorizon());
			couponRowHolder.investAmountText.setText(coupon.getInvestmentAmount());
			String amountString = context.getString(R.string.coupon_sum,
					coupon.getAmount());
			SpannableString sp = new SpannableString(amountString);
			// Only the first character of the formatted amount gets coupon_sum_unit, the range 0
			// to 1 with an exclusive end.
			sp.setSpan(new TextAppearanceSpan(context,
					R.style.coupon_sum_unit), 0, 1,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			couponRowHolder.amountText.setText(sp);
			String validity = coupon.getValidity();
			// Expects a non-null validity string; any value containing 9999 shows the permanent
			// label.
			if (validity.contains("9999")) {// 永久有效
				couponRowHolder.validityText.setText(context
						.getString(R.string.permanent));
			} else {
				couponRowHolder.validityText.setText(context.getString(
						R.string.validity, validity));
			}
			couponRowHolder.sourceText.setText(coupon.getSources());

			if ("receive_not_use".equals(coupon.getStatus())) {// 未用
				// With showState true the coupon is listed plainly; with false, a memo of exactly
				// "no" greys it and hides its check box, otherwise it is active and selectable.
				if (showState) {// 使用优惠券和加息券两处显示优惠券的逻辑不一样（是否可选）
					couponRowHolder.checkBox.setVisibility(View.GONE);
					applyCouponActiveStyle(couponRowHolder);
				} else {
					if (TextUtils.equals("no", coupon.getmEmo())) {
						applyCouponInactiveStyle(couponRowHolder);
						couponRowHolder.checkBox.setVisibility(View.GONE);
					} else {
						applyCouponActiveStyle(couponRowHolder);
						couponRowHolder.checkBox.setVisibility(View.VISIBLE);
					}
				}
				couponRowHolder.statusIcon.setVisibility(View.GONE);
			} else {
				// Any status other than receive_not_use is greyed out; partial_use shows the used
				// icon, every other value the expired icon.
				couponRowHolder.statusIcon.setVisibility(View.VISIBLE);
				applyCouponInactiveStyle(couponRowHolder);
				if ("partial_use".equals(coupon.getStatus())) {
					couponRowHolder.statusIcon.setImageDrawable(context
							.getResources().getDrawable(R.drawable.icon_used));
				} else {
					couponRowHolder.statusIcon.setImageDrawable(context
							.getResources().getDrawable(R.drawable.icon_expired));
				}
			}
		} else if (object instanceof RaiseInterest) {
			RaiseInterest raiseInterest = (RaiseInterest) object;

			if (TextUtils.equals(String.valueOf(raiseInterest.getId()),
					selectedId)&&Boolean.valueOf(false).equals(selectedFlag)) {
				raiseInterest.setmIsSelected(true);
			}

			raiseInterestRowHolder.checkBox.setChecked(raiseInterest.ismIsSelected());

			String mUseMemo = raiseInterest.getUseMemo();
			// Cleared first so a recycled row never keeps text from an item whose memo has fewer
			// parts.
			raiseInterestRowHolder.horizonText.setText("");
			raiseInterestRowHolder.bidText.setText("");
			raiseInterestRowHolder.investAmountText.setText("");
			if (!TextUtils.isEmpty(mUseMemo)) {
				// Full-width semicolons become ASCII ones before the split, so both separators
				// work. "a;b;c" fills horizon, bid and invest amount, "a;b" fills the first two,
				// and "a;;" yields one part, since split drops trailing empty strings.
				String[] splits = mUseMemo.replace("；", ";").split(";");
				if (splits.length > 2) {
					raiseInterestRowHolder.horizonText.setText(splits[0].trim());
					raiseInterestRowHolder.bidText.setText(splits[1].trim());
					raiseInterestRowHolder.investAmountText.setText(splits[2].trim());
				} else if (splits.length > 1) {
					raiseInterestRowHolder.horizonText.setText(splits[0].trim());
					raiseInterestRowHolder.bidText.setText(splits[1].trim());
				} else if (splits.length > 0) {
					raiseInterestRowHolder.horizonText.setText(splits[0].trim());
				}
			}
			// A new formatter per row renders both ends as year.month.day.
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
					"yyyy.MM.dd");
			String start = DateUtils.getTime(raiseInterest.getStartTime(),
					simpleDateFormat);
			String end = DateUtils.getTime(raiseInterest.getEndTime(),
					simpleDateFormat);
			// The null check guards only end; an end date containing 9999 shows the fixed
			// permanent label, otherwise the label reads start to end, with "null" printed for a
			// missing start.
			if (end != null && end.contains("9999")) { // 永久有效
				raiseInterestRowHolder.validityText.setText("永久有效");
			} else {
				raiseInterestRowHolder.validityText.setText("有效期:" + start + "至" + end);
			}
			// An unused ticket whose memo is exactly "no" is greyed with no check box; any other
			// memo makes it active and selectable. The status icon becomes INVISIBLE, so it keeps
			// its space.
			if (TextUtils.equals("receive_not_use", raiseInterest.getStatus())) {
				if(TextUtils.equals("no", raiseInterest.getMemo())){
					applyRaiseUsedStyle(raiseInterestRowHolder);
					raiseInterestRowHolder.checkBox.setVisibility(View.GONE);
				}else{
					applyRaiseReceivedStyle(raiseInterestRowHolder);
					raiseInterestRowHolder.checkBox.setVisibility(View.VISIBLE);
				}
				raiseInterestRowHolder.statusIcon.setVisibility(View.INVISIBLE);
			} else if (TextUtils.equals("expired", raiseInterest.getStatus())) {
				applyRaiseUsedStyle(raiseInterestRowHolder);
			} else if (TextUtils
					.equals("partial_use", raiseInterest.getStatus())) {
				applyRaiseUsedStyle(raiseInterestRowHolder);
			}
			// The rate is set for every ticket, whatever its status, with a plus sign before the
			// formatted value.
			raiseInterestRowHolder.amountText
					.setText("+" + MoneyUtils.formatRate(raiseInterest.getAmount()));
		}

		return convertView;
	}

	/**
	 * Gives the memo block the normal background and hides the status icon; the validity line
	 * stays in the inactive colour.
	 */
	private void applyRaiseReceivedStyle(RaiseInterestRowHolder vh) {
		vh.memoLayout.setBackgroundResource(R.drawable.bg_raise_interest);
		vh.statusIcon.setVisibility(View.GONE);
		vh.bidText.setTextColor(context.getResources().getColor(
				R.color.coupon_text_active));
		vh.horizonText.setTextColor(context.getResources()
				.getColor(R.color.coupon_text_active));
		vh.investAmountText.setTextColor(context.getResources().getColor(
				R.color.coupon_text_active));
		vh.validityText.setTextColor(context.getResources().getColor(
				R.color.coupon_text_inactive));
	}

	/**
	 * Greys the memo block and its texts and hides the status icon, so unlike the coupon inactive
	 * style no badge is shown.
	 */
	private void applyRaiseUsedStyle(RaiseInterestRowHolder vh) {
		vh.memoLayout.setBackgroundResource(R.drawable.bg_raise_interest_gray);
		vh.bidText.setTextColor(context.getResources().getColor(
				R.color.coupon_text_inactive));
		vh.horizonText.setTextColor(context.getResources().getColor(
				R.color.coupon_text_inactive));
		vh.investAmountText.setTextColor(context.getResources().getColor(
				R.color.coupon_text_inactive));
		vh.validityText.setTextColor(context.getResources().getColor(
				R.color.coupon_text_inactive));
		vh.statusIcon.setVisibility(View.GONE);
	}

	/**
	 * Used for unused coupons; validity keeps the inactive colour and the status icon is hidden.
	 */
	private void applyCouponActiveStyle(CouponRowHolder vh) {
		vh.container.setBackgroundDrawable(context.getResources().getDrawable(
				R.drawable.bg_coupon));// 设置未使用时图片的样式
		vh.amountText.setTextColor(context.getResources().getColor(
				R.color.coupon_amount_active));
		vh.bidText.setTextColor(context.getResources().getColor(
				R.color.coupon_text_active));
		vh.horizonText.setTextColor(context.getResources().getColor(
				R.color.coupon_text_active));
		vh.investAmountText.setTextColor(context.getResources().getColor(
				R.color.coupon_text_active));
		vh.sourceText.setTextColor(context.getResources().getColor(
				R.color.coupon_text_active));
		vh.validityText.setTextColor(context.getResources().getColor(
				R.color.coupon_text_inactive));
		vh.statusIcon.setVisibility(View.GONE);
	}

	/**
	 * Shows the status icon; getView sets its image only for statuses other than receive_not_use.
	 */
	private void applyCouponInactiveStyle(CouponRowHolder vh) {
		vh.container.setBackgroundDrawable(context.getResources().getDrawable(
				R.drawable.bg_coupon_used));// 设置使用过时样式
		vh.amountText.setTextColor(context.getResources().getColor(
				R.color.coupon_text_inactive));
		vh.bidText.setTextColor(context.getResources().getColor(
				R.color.coupon_text_inactive));
		vh.horizonText.setTextColor(context.getResources().getColor(
				R.color.coupon_text_inactive));
		vh.investAmountText.setTextColor(context.getResources().getColor(
				R.color.coupon_text_inactive));
		vh.sourceText.setTextColor(context.getResources().getColor(
				R.color.coupon_text_inactive));
		vh.validityText.setTextColor(context.getResources().getColor(
				R.color.coupon_text_inactive));
		vh.statusIcon.setVisibility(View.VISIBLE);
	}

}
