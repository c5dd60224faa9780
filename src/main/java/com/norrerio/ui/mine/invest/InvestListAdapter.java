/*
 * Binds a list of Bid2 records into rows of the invest-list layout and reuses recycled rows
 * through an InvestItemViewHolder stored as each row's tag. The adapter keeps the caller's list
 * rather than a copy. addAll and removeAll change that list in place and leave
 * notifyDataSetChanged to the caller. getView rebinds the row on every call and sets the reward,
 * voucher and interest-paper views both ways, so a recycled row doesn't keep an earlier item's
 * values there. The InvestEnum given at construction decides which action and status views are
 * shown.
 */
package com.norrerio.ui.mine.invest;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrerio.R;
import com.norrerio.beans.Bid2;
import com.norrerio.utils.InvestEnum;
import com.norrerio.utils.Logger2;
import com.norrerio.utils.MoneyUtils;
import com.norrerio.widgets.RoundCornerProgressBar;

import java.util.List;

/**
 * 投标列表适配器
 */
public class InvestListAdapter extends BaseAdapter {
	
	/** 数据*/
	private List<Bid2> items = null;
	/** 上下文对象*/
	private Context context;
	/** 布局填充器 */
	private LayoutInflater inflater;
	/**投标存储的枚举类*/
	private InvestEnum investType;
	
	/**
	 * 构造一个投标列表适配器
	 * @param items 数据
	 * @param context 上下文
	 * @param investType 投标枚举类
	 */
	public InvestListAdapter(List<Bid2> items, Context context, InvestEnum investType) {
		// The list is stored by reference. It must be non-null and mutable, because getCount,
		// addAll and removeAll work on it directly.
		this.items = items;
		this.context = context;
		this.investType = investType;
		inflater = LayoutInflater.from(context);
	}
	
	//添加数据
	public void addAll(List<Bid2> items) {
		// Appends to the constructor's list. The view is not redrawn until the caller calls
		// notifyDataSetChanged.
		this.items.addAll(items);
	}
	
	//移除数据
	public void removeAll() {
		// Empties the shared list in place. Any other holder of that list sees it cleared too.
		this.items.clear();
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Bid2 getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final InvestItemViewHolder holder;
		// A null convertView means there is no row to recycle. The row is inflated with
		// attachToRoot false so the ListView attaches it, and each child view is looked up once
		// and cached in the holder.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.view_my_invest_project_item, parent, false);
			holder = new InvestItemViewHolder(this);
			
			holder.title = (TextView) convertView.findViewById(R.id.itemTitle);
			holder.arrowIcon = (ImageView) convertView.findViewById(R.id.imageViewArrow);
			holder.statusIcon = (ImageView) convertView.findViewById(R.id.imageViewStatus);
			holder.tagIcon = (ImageView) convertView.findViewById(R.id.imageViewTag);
			holder.yearRateText = (TextView) convertView.findViewById(R.id.textViewYearRate);
			holder.monthsText = (TextView) convertView.findViewById(R.id.textViewMonths);
			holder.typeText = (TextView) convertView.findViewById(R.id.textViewType);
			holder.amountText = (TextView) convertView.findViewById(R.id.textViewAmount);
			holder.unitText = (TextView) convertView.findViewById(R.id.textViewUnit);
			holder.progressText = (TextView) convertView.findViewById(R.id.textViewProgress);
			holder.rewardText = (TextView) convertView.findViewById(R.id.textViewReward);
			holder.termLabel = (TextView) convertView.findViewById(R.id.labelTerm);
			holder.monthsLabel = (TextView) convertView.findViewById(R.id.labelMonths);
			holder.amountLabel = (TextView) convertView.findViewById(R.id.labelAmount);
			holder.investLabel = (TextView) convertView.findViewById(R.id.labelInvest);
			holder.remainingLabel = (TextView) convertView.findViewById(R.id.textViewRemaining);
			holder.remainingTimeText = (TextView) convertView.findViewById(R.id.textViewTime);
			holder.bidTimeText = (TextView) convertView.findViewById(R.id.textViewInvestTime);
			holder.progressLayout = (RelativeLayout) convertView.findViewById(R.id.layoutProgress);
			holder.progressBar = (RoundCornerProgressBar) convertView.findViewById(R.id.progressBar);
			holder.voucherText = (TextView) convertView.findViewById(R.id.voucher);
			holder.interestPaperText = (TextView) convertView.findViewById(R.id.interestPaper);
			holder.actionLayout = (LinearLayout) convertView.findViewById(R.id.layoutAction);
			holder.repaymentLayout = (LinearLayout) convertView.findViewById(R.id.layoutRepayment);
			holder.paramsLayout = (LinearLayout) convertView.findViewById(R.id.layoutParams);
			convertView.setTag(holder);
		} else {
			// A recycled row reuses the holder cached in its tag, so no findViewById calls are
			// repeated.
			holder = (InvestItemViewHolder) convertView.getTag();
		}
		Bid2 item = getItem(position);
		// Zero-margin wrap_content params replace whatever params paramsLayout had from the layout
		// file.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(0, 0, 0, 0);
		holder.termLabel.setText("项目期限");
		holder.monthsLabel.setText(context.getString(R.string.months));
		holder.title.setText(item.getTitle());
		holder.monthsText.setText(item.getRepaymentMonths());
		holder.amountLabel.setText(context.getString(R.string.deal_amount));
		holder.remainingLabel.setText(context.getString(R.string.repayment_remain));
		holder.remainingTimeText.setText(item.getRemainingTime());
		holder.paramsLayout.setLayoutParams(params);//替换参数
		// A rate string such as "8.0" or "8.00" goes through MoneyUtils.getString. Any other
		// string, such as "8.5", is shown as it is.
		if (item.getYearRateString().endsWith(".0") || item.getYearRateString().endsWith(".00")) {
			holder.yearRateText.setText(MoneyUtils.getString(item.getYearRateString()));
		} else {
			holder.yearRateText.setText(item.getYearRateString());
		}
		// The same progress value feeds both the percent label and the progress bar.
		holder.progressText.setText(item.getProess() + "%");// 投资进度
		holder.progressBar.setProgress(item.getProess());
		holder.title.setPadding(13, 0, 0, 0);//设置内边距
		// The amount is formatted with MoneyUtils.moneyFormat, and the unit text comes from
		// R.string.Y.
		holder.amountText.setText("" + MoneyUtils.moneyFormat.format(item.getAmount()));// 投资金额
		holder.unitText.setText(context.getString(R.string.Y));// 单位
		// The type label has two outcomes. credit, warrant, mortgage and netValue show
		// invest_type_credit, while day and second show invest_type_transfer_day. Any other type
		// leaves the text the view already held.
		switch (item.getType()) {
		case credit:
			holder.typeText.setText(context.getString(R.string.invest_type_credit));
			break;
		case warrant:
			holder.typeText.setText(context.getString(R.string.invest_type_credit));
			break;
		case mortgage:
			holder.typeText.setText(context.getString(R.string.invest_type_credit));
			break;
		case netValue:
			holder.typeText.setText(context.getString(R.string.invest_type_credit));
			break;
		case day:
			holder.typeText.setText(context.getString(R.string.invest_type_transfer_day));
			break;
		case second:
			holder.typeText.setText(context.getString(R.string.invest_type_transfer_day));
			break;
		default:
			break;
		}
		double rewardRate = item.getRewardRate();
		String reward = item.getRewardRateString();
		// The reward label shows only for a positive rate. A zero or negative rate hides it.
		if (rewardRate > 0.0) {
			// A reward string ending in ".0" is rebuilt from the numeric rate by
			// formatRateNoPoint. Any other string is shown with a percent sign, so "1.5" becomes
			// "+1.5%奖励".
			if (!TextUtils.isEmpty(reward) && reward.endsWith(".0")) {
				holder.rewardText.setText("+" + MoneyUtils.formatRateNoPoint(rewardRate) + "奖励");
			} else {
				holder.rewardText.setText("+" + reward + "%奖励");
			}
			holder.rewardText.setVisibility(View.VISIBLE);
		} else {
			holder.rewardText.setVisibility(View.GONE);
		}
		// Only INVEST_IN changes visibility here. It shows the action, invest-label and progress
		// views and hides the arrow, status, tag and repayment views. Other values leave these
		// views as the layout or an earlier binding set them.
		switch (investType) {
		
		case INVEST_IN:
			holder.actionLayout.setVisibility(View.VISIBLE);
			holder.investLabel.setVisibility(View.VISIBLE);
			holder.arrowIcon.setVisibility(View.GONE);
			holder.statusIcon.setVisibility(View.GONE);
			holder.tagIcon.setVisibility(View.GONE);
			holder.progressLayout.setVisibility(View.VISIBLE);
			holder.repaymentLayout.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		
		Logger2.i("投资时间：" + item.getBidTimeString());
		// A null bid time is shown as an empty string instead of being passed to setText.
		holder.bidTimeText.setText(item.getBidTimeString() == null ? "" : item.getBidTimeString());
		//卡券栏
		if (!TextUtils.isEmpty(item.getVoucher())) {
			// The voucher label shows only when the voucher text is non-empty. Otherwise its text
			// is cleared and it is hidden, so a recycled row drops an earlier item's voucher.
			holder.voucherText.setText(item.getVoucher());
			holder.voucherText.setVisibility(View.VISIBLE);
		} else {
			holder.voucherText.setText("");
			holder.voucherText.setVisibility(View.GONE);
		}
		// The interest-paper label follows the same show-or-clear rule as the voucher label.
		if (!TextUtils.isEmpty(item.getInterestPaper())) {
			holder.interestPaperText.setText(item.getInterestPaper());
			holder.interestPaperText.setVisibility(View.VISIBLE);
		} else {
			holder.interestPaperText.setText("");
			holder.interestPaperText.setVisibility(View.GONE);
		}
		return convertView;
	}

}
