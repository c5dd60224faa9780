/*
 * Turns a list of Bid objects into rows of the list_finances_row layout. getView inflates a row
 * only when the list hands in no recycled view, keeps the row's child views in a BidViewHolder
 * stored as the view tag, and then calls bindItem to fill every field from items at that position.
 * Since rows are reused, bindItem sets text, visibility and text size again on each call, so a row
 * does not keep values from the bid it showed before. The one exception is a status value matching
 * none of the four known strings, which leaves the status view and progress wheel as they were.
 */
package com.norrerio.ui.investment.finances;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrerio.R;
import com.norrerio.beans.BID_TYPE;
import com.norrerio.beans.Bid;
import com.norrerio.ui.investment.ObjectListAdapter;
import com.norrerio.utils.MoneyUtils;
import com.norrerio.widgets.ProgressWheel;

import java.util.List;

/**
 * 投资标列表适配器
 */
public class BidListAdapter extends ObjectListAdapter<Bid> {

	/**
	 * Used to inflate rows, read unit strings and build the text-appearance spans for the yearly
	 * rate.
	 */
	private Context context;

	public BidListAdapter(Context context, List<Bid> data) {
		super(data);
		this.context = context;
	}

	@Override
	public View getView(int i, View view, ViewGroup paramViewGroup) {

		BidViewHolder holder = null;

		// A null view means the list has no row to reuse. The row is inflated against the parent
		// with attachToRoot false, so the list itself adds it.
		if (view == null) {

			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(R.layout.list_finances_row, paramViewGroup, false);
			holder = new BidViewHolder(this);

			findViews(view, holder);

			view.setTag(holder);
		} else {
			holder = (BidViewHolder) view.getTag();
		}
		// Binding runs on both paths, so a reused row is always refilled for position i.
		bindItem(i, holder);
		return view;
	}

	private void bindItem(int i, BidViewHolder holder) {

		Bid bid = items.get(i);

		holder.titleView.setText(bid.getTitle());


		// The status is chosen by comparing getStatus().getValue() to fixed strings, so the status
		// and its value must not be null.
		if(bid.getStatus().getValue().equals("募集中"))
		{

			// findViewById returns null when the layout lacks an id, so the status view and
			// progress wheel are checked before use.
			if(holder.statusView!=null)
				holder.statusView.setVisibility(View.INVISIBLE);

			if(holder.progressWheel != null){
				holder.progressWheel.setVisibility(View.VISIBLE);
				holder.progressWheel.setProgress(bid.getProess(),true);
			}

		}else if(bid.getStatus().getValue().equals("已还款"))
		{
			if(holder.statusView!=null)
				holder.statusView.setVisibility(View.VISIBLE);

			if(holder.progressWheel != null)
				holder.progressWheel.setVisibility(View.GONE);

			if(holder.statusView!=null)
				holder.statusView.setText("已还款");

		}else if(bid.getStatus().getValue().equals("已抢光"))
		{
			if(holder.statusView!=null)
				holder.statusView.setVisibility(View.VISIBLE);

			if(holder.progressWheel != null)
				holder.progressWheel.setVisibility(View.GONE);

			if(holder.statusView!=null){
				// Here a sold-out bid shows "已结束" only when money remains and the status name is
				// "full". For example, remainAmount 500 with name "full" gives "已结束", while
				// remainAmount 0 gives "已抢光".
				if(bid.getRemainAmount()>Double.valueOf(0)&&"full".equals(bid.getStatus().getName()))
				{
					holder.statusView.setText("已结束");
				}else{
					holder.statusView.setText("已抢光");
				}
			}
		}else if(bid.getStatus().getValue().equals("预发布"))
		{
			if(holder.statusView!=null)
				holder.statusView.setVisibility(View.VISIBLE);

			if(holder.progressWheel != null)
				holder.progressWheel.setVisibility(View.GONE);

			if(holder.statusView!=null)
				holder.statusView.setText("预发布");

		}

		holder.monthsView.setText(bid.getRepaymentMonths()+"");
		holder.typeUnitView.setText(bid.getLoanTypeUnit());

		// Amounts of 10000 or more are shown in the wan unit. For example, 250000 passes 25.0 to
		// formatShow, while 9999 is formatted as is with the yuan unit.
		if(bid.getAmount()>=10000)
		{
			holder.amountView.setText("" + MoneyUtils.formatShow(bid.getAmount()/10000));
			holder.amountUnitView.setText(context.getString(R.string.invest_amount_unit_wan));
		}else
		{
			holder.amountView.setText("" + MoneyUtils.MoneyFormat.format(bid.getAmount()));
			holder.amountUnitView.setText(context.getString(R.string.invest_amount_unit_yuan));
		}

		// The switch sets at most one flag, so each branch below really tests which single value
		// loanLogoFlag held. A null or unknown value reaches the final else, which hides the logo.
		boolean xsbFlag = false;
		boolean jlbFlag = false;
		boolean yhbFlag = false;
		boolean yhwdbbFlag = false;

		String loanLogoFlag = bid.getLoanLogoFlag();

		if (loanLogoFlag != null) {
			switch (loanLogoFlag) {
				case "xsb":
					xsbFlag = true;
					break;
				case "jlb":
					jlbFlag = true;
					break;
				case "yhb":
					yhbFlag = true;
					break;
				case "yhwdbb":
					yhwdbbFlag = true;
					break;
				default:
					break;
			}
		}

		if (xsbFlag && !jlbFlag && !yhbFlag && !yhwdbbFlag) {
			holder.logoView.setVisibility(View.VISIBLE);
			holder.logoView.setBackgroundResource(R.drawable.xlb_new_border);
			holder.investCountLabel.setVisibility(View.VISIBLE);
			holder.investCountView.setVisibility(View.VISIBLE);
			holder.interestHintView.setText("担保机构100%本息保障      投资次日计息");
		} else if (!xsbFlag && jlbFlag && !yhbFlag && !yhwdbbFlag) {
			holder.logoView.setVisibility(View.VISIBLE);
			holder.logoView.setBackgroundResource(R.drawable.icon_jlb);
			holder.investCountLabel.setVisibility(View.VISIBLE);
			holder.investCountView.setVisibility(View.VISIBLE);
			holder.interestHintView.setText("担保机构100%本息保障      投资次日计息");
		} else if (!xsbFlag && !jlbFlag && yhbFlag && !yhwdbbFlag) {
			holder.investCountLabel.setVisibility(View.GONE);
			holder.investCountView.setVisibility(View.GONE);
			holder.logoView.setVisibility(View.VISIBLE);
			holder.logoView.setBackgroundResource(R.drawable.icon_yhb);
			holder.interestHintView.setText("担保机构100%本息保障      投资次日计息");
		} else if (!xsbFlag && !jlbFlag && !yhbFlag && yhwdbbFlag) {
			holder.investCountLabel.setVisibility(View.GONE);
			holder.investCountView.setVisibility(View.GONE);
			holder.logoView.setVisibility(View.VISIBLE);
			holder.logoView.setBackgroundResource(R.drawable.icon_yhb);
			holder.interestHintView.setText("投资次日计息");
		} else {
			holder.logoView.setVisibility(View.GONE);
			holder.investCountLabel.setVisibility(View.VISIBLE);
			holder.investCountView.setVisibility(View.VISIBLE);
			holder.interestHintView.setText("担保机构100%本息保障      投资次日计息");
		}

		// Day-type bids overwrite the hint chosen above, so this check must stay after the logo
		// branches.
		if (bid.getType() == BID_TYPE.day) {
			holder.interestHintView.setText("投资次日计息");
		}

		// A reward rate of zero or less hides the reward view with INVISIBLE, which keeps its
		// space in the row.
		if(bid.getRewardRate() > 0) {

			if (bid.getRewardRateP().endsWith(".0")) {
				holder.rewardView.setText("+" + MoneyUtils.getString(bid.getRewardRateP()) + "%奖励");
			} else {
				holder.rewardView.setText("+" + bid.getRewardRateP() + "%奖励");
			}
			holder.rewardView.setVisibility(View.VISIBLE);
		}else{
			holder.rewardView.setVisibility(View.INVISIBLE);
		}
		// The size is reset to 28 on every bind because the ".0" branch sets 25, and a reused row
		// would otherwise keep that size.
		holder.yearRateView.setTextSize(28);
		if (bid.getYearRateP().endsWith(".0")) {

			holder.yearRateView.setText(MoneyUtils.getString(bid.getYearRateP()));
			holder.yearRateView.setTextSize(25);
		} else {
			String yearRateStr = bid.getYearRateP();
			// The rate string is split at its first dot. For "12.5", dotIndex is 2, so "12" gets
			// the prefix style and ".5" (positions 2 to 4) gets the postfix style. A string with
			// no dot is shown plain.
			int dotIndex = yearRateStr.indexOf(".");
			if(dotIndex != -1){
				SpannableString spannableString = new SpannableString(yearRateStr);
				spannableString.setSpan(new TextAppearanceSpan(context, R.style.NewbieYearRatePrefix), 0, dotIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				spannableString.setSpan(new TextAppearanceSpan(context, R.style.NewbieYearRatePostfix), dotIndex, yearRateStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.yearRateView.setText(spannableString);
			}else{
				holder.yearRateView.setText(yearRateStr);
			}
		}

		holder.progressPercentView.setText(bid.getProess() + "%");

		holder.investCountView.setText(bid.getInvestmentNumber() + "人次");

	}

	/**
	 * Runs once per inflated row, so each child is looked up by id only once and then reused from
	 * the holder.
	 */
	private void findViews(View view, BidViewHolder holder) {
		holder.titleView = (TextView) view.findViewById(R.id.finances_title_view);

		holder.logoView = (ImageView) view.findViewById(R.id.finances_logo_view);

		holder.yearRateView = (TextView) view.findViewById(R.id.finances_year_rate_view);

		holder.monthsView = (TextView) view.findViewById(R.id.finances_months_view);

		holder.typeUnitView = (TextView) view.findViewById(R.id.finances_loan_type_unit_view);

		holder.amountView = (TextView) view.findViewById(R.id.finances_amount_view);

		holder.amountUnitView = (TextView) view.findViewById(R.id.finances_amount_unit_view);

		holder.progressPercentView = (TextView) view.findViewById(R.id.finances_invest_progress_percent_view);

		holder.rewardView = (TextView) view.findViewById(R.id.finances_year_rate_reward_view);

		holder.investCountView = (TextView) view.findViewById(R.id.invest_count_view);

		holder.progressWheel = (ProgressWheel) view.findViewById(R.id.progress_wheel);

		holder.investCountLabel = (TextView) view.findViewById(R.id.listitem_dr);

		holder.statusView = (TextView) view.findViewById(R.id.finances_status_view);

		holder.interestHintView = (TextView) view.findViewById(R.id.finances_interest_hint_view);

	}

}
