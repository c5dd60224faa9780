/*
 * Binds settled InvestRecord2 entries into lay_invest_item, reusing rows through
 * SettledInvestViewHolder. Several views hold data other than their field names suggest: rateText
 * shows the settle date, periodText the purchase amount, ownerText the earned amount and
 * detailText the amount to settle. Each bind gives the title a new SettleContractClickListener
 * tied to that row's record. As in InvestRecordAdapter, addAll and removeAll change the caller's
 * list without notifying.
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
import android.widget.TextView;

import com.norrerio.R;
import com.norrerio.beans.InvestRecord2;
import com.norrerio.utils.InvestEnum;
import com.norrerio.utils.MoneyUtils;

import java.util.List;

/**
 * 已结算的标的适配器
 * 
 */
public class SettledInvestAdapter extends BaseAdapter {
	private List<InvestRecord2> items;
	Context context;
	private InvestEnum type;
	private LayoutInflater inflater;

	public SettledInvestAdapter(List<InvestRecord2> items, Context context, InvestEnum type) {
		this.items = items;
		this.context = context;
		this.type = type;
		inflater = LayoutInflater.from(context);
	}

	public void addAll(List<InvestRecord2> newList) {
		items.addAll(newList);
	}

	public void removeAll() {
		items.clear();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public InvestRecord2 getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SettledInvestViewHolder viewHolder = null;
		// On a new row, the child views are looked up once and kept in the holder stored as the
		// tag; recycled rows reuse them.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.lay_invest_item, parent, false);
			viewHolder = new SettledInvestViewHolder(this);
			viewHolder.titleText = (TextView) convertView.findViewById(R.id.title);
			viewHolder.amountText = (TextView) convertView.findViewById(R.id.value_amount);
			viewHolder.rateText = (TextView) convertView.findViewById(R.id.value_apr);
			viewHolder.dateText = (TextView) convertView.findViewById(R.id.value_time);
			viewHolder.statusText = (TextView) convertView.findViewById(R.id.status_desc);
			viewHolder.periodText = (TextView) convertView.findViewById(R.id.value_period);
			viewHolder.profitText = (TextView) convertView.findViewById(R.id.value_profit);
			viewHolder.detailText = (TextView) convertView.findViewById(R.id.value_detail);
			viewHolder.ownerText = (TextView) convertView.findViewById(R.id.value_owner);
			viewHolder.detailLayout = (LinearLayout) convertView.findViewById(R.id.value_info);
			viewHolder.arrowImage = (ImageView) convertView.findViewById(R.id.arrow);
			viewHolder.actionText = (TextView) convertView.findViewById(R.id.action_text);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SettledInvestViewHolder) convertView.getTag();
		}

		// 标题字号控制
		viewHolder.titleText.setTextSize(12f);

		final InvestRecord2 record = getItem(position);

		// 合同的标题
		viewHolder.titleText.setText(context.getString(R.string.txt_show_contract));

		viewHolder.dateText.setText(context.getString(R.string.label_time));
		// 标题
		viewHolder.statusText.setText(record.getLoanTitle());
		// 利率和奖励（当奖励为0时不显示加号以及奖励字符）
		double rate = record.getRewardRate();
		String rewardString = record.getRewardRateString();
		// 年化利率
		String tempRate;
		// The rate string is trimmed the same way as in InvestRecordAdapter, but the result is
		// kept in tempRate to build the combined text below.
		if (record.getYearRateString().endsWith(".0") || record.getYearRateString().endsWith(".00")) {
			tempRate = MoneyUtils.getString(record.getYearRateString());
		} else {
			tempRate = record.getYearRateString();
		}

		// For example, tempRate "8" with reward rate 1.5 and reward string "1.5" gives
		// "8%+1.5%奖励"; a zero reward gives just "8%".
		if (rate > Double.valueOf(0.0d)) {
			if (!TextUtils.isEmpty(rewardString) && rewardString.endsWith(".0")) {
				viewHolder.profitText.setText(tempRate + "%+" + MoneyUtils.formatRateNoPoint(rate) + "奖励");
			} else {
				viewHolder.profitText.setText(tempRate + "%+" + rewardString + "%奖励");
			}
		} else {
			viewHolder.profitText.setText(tempRate + "%");
		}
		// 时间
		viewHolder.rateText.setText(record.getSettleDateString());
		// 投标金额(转让的显示转让价格)
		String amount = MoneyUtils.moneyFormat.format(record.getAmount());
		String buyAmount = amount + context.getString(R.string.unit_yuan);
		if (record.getOrgId() > 0) {
			amount = MoneyUtils.moneyFormat.format(record.getPrice());
			buyAmount = amount + context.getString(R.string.unit_yuan);
		}

		viewHolder.periodText.setText(buyAmount);
		// 总收益
		double earnedAmount = Double.valueOf(record.getEarnedAmount().replace(",", ""));
		// 待结算
		double toSettle = Double.valueOf(record.getSettleAmount().replace(",", ""));

		viewHolder.ownerText.setText(MoneyUtils.moneyFormat.format(earnedAmount) + context.getString(R.string.unit_yuan));
		viewHolder.detailText.setText(MoneyUtils.moneyFormat.format(toSettle) + context.getString(R.string.unit_yuan));

		// 点击查看合同
		viewHolder.titleText.setOnClickListener(new SettleContractClickListener(this, record));

		// The action text appears only for transfer records with orgId > 0.
		if (record.getOrgId() > 0) {
			viewHolder.actionText.setVisibility(View.VISIBLE);
		} else {
			viewHolder.actionText.setVisibility(View.GONE);
		}

		// Only SETTLE changes the layout: it sets a fixed packed ARGB title color, shows the date
		// label and hides the amount, detail block and arrow.
		switch (type) {
		case SETTLE:
			viewHolder.titleText.setTextColor(-13715798);
			viewHolder.dateText.setVisibility(View.VISIBLE);
			viewHolder.amountText.setVisibility(View.GONE);
			viewHolder.detailLayout.setVisibility(View.GONE);
			viewHolder.arrowImage.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		return convertView;
	}

}
