/*
 * Binds a list of Coupon beans to rows of the item_coupon layout, styling each row by the coupon's
 * status and deciding whether its selection check box shows. ObjectListAdapter holds the item list
 * and the bulk add and clear; this class supplies the count, the item lookup and the row view. A
 * selected id, given to the constructor or the setter, marks the matching coupon as selected when
 * its row is drawn. showState switches between a plain listing with no check boxes and a mode
 * where usable coupons can be picked.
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrerio.R;
import com.norrerio.beans.Coupon;

import java.util.List;

public class CouponAdapter extends ObjectListAdapter<Coupon> {
	private Context context;
	/**
	 * Compared with each coupon's id through TextUtils.equals, so a null selectedId matches any
	 * coupon whose id is also null.
	 */
	private String selectedId;
	
	public boolean ismIsShow() {
		return showState;
	}
	
	public void setmIsShow(boolean showState) {
		this.showState = showState;
	}

	/**
	 * Defaults to true, so rows show no check box until setmIsShow(false) is called; the change
	 * shows up on the next getView pass.
	 */
	private boolean showState=true;

	public CouponAdapter(Context context, List<Coupon> items) {
		super();
		this.context = context;
		this.items = items;
	}

	public CouponAdapter(Context context, List<Coupon> items, String selected) {
		super();
		this.selectedId=selected;
		this.context = context;
		this.items = items;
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
	public Coupon getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it changes whenever items are inserted or removed ahead
		// of a row.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CouponViewHolder vh;
		// A fresh row gets a new holder stored as its tag; a recycled row reuses its tag, which
		// assumes every convertView was built by this method.
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.item_coupon, null);
			vh=new CouponViewHolder();
			convertView.setTag(vh);
		}else{
			vh=(CouponViewHolder)convertView.getTag();
		}
		// The lookups run on every call, so the holder always points at the views of the row being
		// bound, fresh or recycled.
		vh.bidText=(TextView)convertView.findViewById(R.id.tv_bid);
		vh.horizonText=(TextView)convertView.findViewById(R.id.tv_horizon);
		vh.investAmountText=(TextView)convertView.findViewById(R.id.tv_invest_amount);
		vh.amountText=(TextView)convertView.findViewById(R.id.tv_amount);
		vh.validityText=(TextView)convertView.findViewById(R.id.tv_validity);
		vh.checkBox=(CheckBox)convertView.findViewById(R.id.cb_select);
		vh.sourceText=(TextView)convertView.findViewById(R.id.tv_source);
		vh.statusIcon=(ImageView)convertView.findViewById(R.id.iv_status_icon);
		vh.container=convertView.findViewById(R.id.rl_container);
		
		Coupon coupon=items.get(position);
		
		// This only ever sets the flag to true; a coupon marked earlier stays checked after
		// selectedId changes.
		if(TextUtils.equals(coupon.getId(), selectedId)){
			coupon.setmIsSelected(true);
		}
		vh.checkBox.setChecked(coupon.ismIsSelected());
		
		vh.bidText.setText(coupon.getInvestBid());
		vh.horizonText.setText(coupon.getInvestmentHorizon());
		vh.investAmountText.setText(coupon.getInvestmentAmount());
		String amountString=context.getString(R.string.coupon_sum, coupon.getAmount());
		SpannableString sp = new SpannableString(amountString);
		// Styles only the first character (start 0, end 1 exclusive) of the formatted amount; for
		// a four-character result, index 0 takes coupon_sum_unit and the other three keep the
		// view's own look.
		sp.setSpan(new TextAppearanceSpan(context,
				R.style.coupon_sum_unit), 0, 1,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		vh.amountText.setText(sp);
		// Expects a non-null validity; any value containing 9999 gets the permanent text instead
		// of the validity format.
		String validity = coupon.getValidity();
		if (validity.contains("9999")) {// 永久有效
			vh.validityText.setText(context.getString(R.string.permanent));
		} else {
			vh.validityText.setText(context.getString(R.string.validity,
					validity));
		}
		vh.sourceText.setText(coupon.getSources());
		
		// Unused coupons: in listing mode they are always active with no check box; in selectable
		// mode the memo decides whether they can be picked.
		if ("receive_not_use".equals(coupon.getStatus())) {//未用
			if(showState){//使用优惠券和加息券两处显示优惠券的逻辑不一样（是否可选）
				vh.checkBox.setVisibility(View.GONE);
				applyActiveStyle(vh);
			}else{
				// An emo value of exactly "no" greys out an unused coupon and hides its check box,
				// so it can't be chosen.
				if(TextUtils.equals("no", coupon.getmEmo())){
					applyInactiveStyle(vh);
					vh.checkBox.setVisibility(View.GONE);
				}else{
					applyActiveStyle(vh);
					vh.checkBox.setVisibility(View.VISIBLE);
				}
			}
			vh.statusIcon.setVisibility(View.GONE);
		} else {
			vh.statusIcon.setVisibility(View.VISIBLE);
			applyInactiveStyle(vh);
			if ("partial_use".equals(coupon.getStatus())) {
				vh.statusIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_used));
			} else {
				vh.statusIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_expired));
			}
			
		}
		return convertView;
	}

	/**
	 * The validity line keeps the inactive colour even here, and the status icon is hidden because
	 * unused coupons carry no badge.
	 */
	private void applyActiveStyle(CouponViewHolder vh) {
		vh.container.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_coupon));//设置未使用时图片的样式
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
	 * Shows the status icon but leaves its image to the caller, which sets it only for statuses
	 * other than receive_not_use.
	 */
	private void applyInactiveStyle(CouponViewHolder vh) {
		vh.container.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_coupon_used));//设置使用过时样式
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
