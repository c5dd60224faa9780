/*
 * List adapter for the user's saved ("collected") bids. For each row it binds the title, status,
 * rate, scaled amount, term and reward. It also adjusts icon and unit by bid type, and switches
 * the layout for the collection view. It holds the caller's list by reference, so the activity and
 * this adapter see the same bids. Each row's cancel and invest buttons get listeners carrying the
 * row position. Removal goes through updateList, which also updates the shared static refresh
 * view's footer.
 */
package com.norrerio.ui.mine.collection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrerio.R;
import com.norrerio.beans.Bid;
import com.norrerio.utils.InvestEnum;
import com.norrerio.utils.MoneyUtils;
import com.norrerio.widgets.pullrefresh.FooterLoadingLayout;

import java.util.List;

public class CollectionAdapter extends BaseAdapter {

	/**
	 * Same list object the activity passes in, not a copy; changes made through either side affect
	 * both.
	 */
	List<Bid> bids = null;

	Context context;

	private LayoutInflater inflater;

	private InvestEnum investType;

	public CollectionAdapter(List<Bid> bidList, Context context, InvestEnum investType) {

		this.bids = bidList;
		this.context = context;
		this.investType = investType;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Does not redraw; callers must call notifyDataSetChanged afterwards.
	 */
	public void addAll(List<Bid> bidList) {
		bids.addAll(bidList);
	}

	public void removeAll() {
		bids.clear();
	}

	@Override
	public int getCount() {
		return bids.size();
	}

	@Override
	public Bid getItem(int position) {
		return bids.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// 复用 ViewHolder
		BidViewHolder holderHelper;
		if (convertView == null) {
			// Inflating with the parent but not attaching keeps the row's layout params from the
			// XML.
			convertView = inflater.inflate(R.layout.item_public_bid, parent, false);
			holderHelper = new BidViewHolder(this);
			holderHelper.title = (TextView) convertView.findViewById(R.id.tv_repay_count);
			holderHelper.status = (TextView) convertView.findViewById(R.id.tv_state);
			holderHelper.figureImage = (ImageView) convertView.findViewById(R.id.iv_figure);
			holderHelper.yearRate = (TextView) convertView.findViewById(R.id.tv_interest_rate);
			holderHelper.deadline = (TextView) convertView.findViewById(R.id.tv_deadline);
			holderHelper.amount = (TextView) convertView.findViewById(R.id.tv_amount);
			holderHelper.amountUnit = (TextView) convertView.findViewById(R.id.tv_unit);
			holderHelper.rewardRate = (TextView) convertView.findViewById(R.id.tv_subinterest_rate);
			holderHelper.investmentLayout = (RelativeLayout) convertView.findViewById(R.id.rl_investment);
			holderHelper.expectedIncomeLabel = (TextView) convertView.findViewById(R.id.tv_expected_interest);
			holderHelper.collectionLabel = (TextView) convertView.findViewById(R.id.tv_expected_interest2);
			holderHelper.periodUnit = (TextView) convertView.findViewById(R.id.tv_public_bid_type);
			holderHelper.collectionLayout = (RelativeLayout) convertView.findViewById(R.id.rl_collection_and_cancel);
			holderHelper.investButton = (TextView) convertView.findViewById(R.id.tv_investment_B);
			holderHelper.cancelButton = (TextView) convertView.findViewById(R.id.tv_collection_cancel);
			holderHelper.divider = convertView.findViewById(R.id.view_divider2);
			holderHelper.redImage = (ImageView) convertView.findViewById(R.id.iv_red);
			holderHelper.bidTypeImage = (ImageView) convertView.findViewById(R.id.iv_pbid_type);
			convertView.setTag(holderHelper);
		} else {
			holderHelper = (BidViewHolder) convertView.getTag();
		}

		Bid bid = getItem(position);

		// Loan-type bids show a month unit and day or second bids a day unit; a type in the
		// default branch keeps whatever icon and unit a recycled row last had.
		switch (bid.getType()) {
		case credit:
			holderHelper.bidTypeImage.setBackgroundResource(R.drawable.ic_filter_credit); // 信用贷
			holderHelper.periodUnit.setText(context.getResources().getString(R.string.text_month));
			break;
		case warrant:
			holderHelper.bidTypeImage.setBackgroundResource(R.drawable.ic_filter_warrant); // 担保贷
			holderHelper.periodUnit.setText(context.getResources().getString(R.string.text_month));
			break;
		case mortgage:
			holderHelper.bidTypeImage.setBackgroundResource(R.drawable.ic_filter_collateral); // 抵押贷
			holderHelper.periodUnit.setText(context.getResources().getString(R.string.text_month));
			break;
		case netValue:
			holderHelper.bidTypeImage.setBackgroundResource(R.drawable.ic_filter_value); // 净值贷
			holderHelper.periodUnit.setText(context.getResources().getString(R.string.text_month));
			break;
		case day:
			holderHelper.bidTypeImage.setBackgroundResource(R.drawable.ic_material_soon); // 天标
			holderHelper.periodUnit.setText(context.getResources().getString(R.string.text_day));
			break;
		case second:
			holderHelper.bidTypeImage.setBackgroundResource(R.drawable.ic_material_immediately); // 秒标
			holderHelper.periodUnit.setText(context.getResources().getString(R.string.text_day));
			break;
		default:
			break;
		}
		holderHelper.expectedIncomeLabel.setText(context.getString(R.string.application_expected_income));
		holderHelper.collectionLabel.setText(context.getString(R.string.text_collection));
		holderHelper.investButton.setText(context.getString(R.string.active_immediate_investment));
		holderHelper.cancelButton.setText(context.getString(R.string.cancel));
		// getStatus must not be null, or binding fails here.
		holderHelper.status.setText(bid.getStatus().getValue());
		holderHelper.title.setText(bid.getTitle());
		holderHelper.yearRate.setText("" + MoneyUtils.rateFormat.format(bid.getYearRate()));

		// Scales large amounts to a unit: 150000000 gives 1.5 with the hundred-million unit,
		// 30000000 gives 3 with the ten-million unit, 250000 gives 25 with the ten-thousand unit,
		// and 5000 is shown as is.
		if (bid.getAmount() >= 100000000) {
			holderHelper.amount.setText("" + MoneyUtils.amountFormat.format(bid.getAmount() / 1E08));
			holderHelper.amountUnit.setText(context.getString(R.string.active_100_million));

		} else if (bid.getAmount() >= 10000000) {
			holderHelper.amount.setText("" + MoneyUtils.amountFormat.format(bid.getAmount() / 1E07));
			holderHelper.amountUnit.setText(context.getString(R.string.active_10_million));

		} else if (bid.getAmount() >= 10000) {
			holderHelper.amount.setText("" + MoneyUtils.amountFormat.format(bid.getAmount() / 10000.0));
			holderHelper.amountUnit.setText(context.getString(R.string.active_10_thousand));

		} else {
			holderHelper.amount.setText("" + MoneyUtils.amountFormat.format(bid.getAmount()));
			holderHelper.amountUnit.setText(context.getString(R.string.unit));

		}

		// The term value is always repaymentMonths, whichever unit the type switch chose.
		holderHelper.deadline.setText(Integer.valueOf(bid.getRepaymentMonths()) + "");
		// Reward is tested with getRewardRate but displayed from getRewardRateP, as "+value%".
		if (bid.getRewardRate() > 0) { // 奖励率大于0
			holderHelper.rewardRate.setText("+" + MoneyUtils.getString(bid.getRewardRateP()) + "%");
			holderHelper.rewardRate.setVisibility(View.VISIBLE);
		} else {
			holderHelper.rewardRate.setVisibility(View.GONE);
		}

		// In the collection view the investment block and badges are hidden and the collection
		// buttons shown; other invest types leave visibility as inflated or recycled.
		switch (investType) {
		case MY_COLLECTON:
			holderHelper.figureImage.setVisibility(View.INVISIBLE);
			holderHelper.investmentLayout.setVisibility(View.GONE);
			holderHelper.redImage.setVisibility(View.GONE);

			holderHelper.collectionLayout.setVisibility(View.VISIBLE);
			holderHelper.divider.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}

		// A fresh listener is attached on every bind, so the captured position always matches the
		// row's current data.
		holderHelper.cancelButton.setOnClickListener(new CollectionDeleteClickListener(this, position));

		holderHelper.investButton.setOnClickListener(new OpenInvestDetailListener(this, position));

		return convertView;
	}

	/**
	 * 更新数据源
	 *
	 * @param bidList
	 * @param position 要移除的位置
	 */
	public void updateList(List<Bid> bidList, int position) {

		if (bids != null && bidList != null) {
			bids.remove(position);
			this.notifyDataSetChanged();
			if (bids.size() == 0) {
				((FooterLoadingLayout) MyCollectionActivity.refreshView.getFooterLoadingLayout()).setHintText(context
						.getString(R.string.text_zero_refresh));
				MyCollectionActivity.refreshView.setHasMoreData(false);
			} else {
				((FooterLoadingLayout) MyCollectionActivity.refreshView.getFooterLoadingLayout()).setVisibility(View.GONE);
			}
		}
	}
}
