/*
 * Binds InvestRecord rows into the invest-record item layout and handles taps on three per-row
 * links. getView reuses views through InvestRecordViewHolder, formats the rate, amounts and
 * reward, and chooses between a transfer button and the voucher and interest-paper labels based on
 * orgId. Each link carries its data as its view tag and uses this adapter as its click listener;
 * onClick dispatches on the view id to the payment-detail, contract or transfer screen. The item
 * list belongs to the caller, and addAll and removeAll change it without notifying, so callers
 * call notifyDataSetChanged afterwards.
 */
package com.norrerio.ui.mine.invest;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.beans.InvestRecord;
import com.norrerio.ui.common.WebViewActivity;
import com.norrerio.ui.mine.contract.CheckRepaymentContractActivity;
import com.norrerio.utils.InvestEnum;
import com.norrerio.utils.MoneyUtils;

import java.util.List;

/**
 * 已投的标的Adapter
 * 
 */
public class InvestRecordAdapter extends BaseAdapter implements View.OnClickListener {
	/**
	 * This is the caller's list instance, so changes made here and in InvestFragment are seen by
	 * both.
	 */
	private List<InvestRecord> items = null;
	private LayoutInflater inflater;
	private Context context;
	// 已投的标的类型
	private InvestEnum investType;

	public InvestRecordAdapter(List<InvestRecord> items, Context _context, InvestEnum _type) {
		this.items = items;
		this.context = _context;
		this.investType = _type;
		inflater = LayoutInflater.from(_context);
	}

	public void addAll(List<InvestRecord> newList) {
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
	public InvestRecord getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when a row is removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final InvestRecordViewHolder viewHolder;
		// On a new row, every child view is looked up once and the holder is stored as the tag, so
		// recycled rows skip findViewById.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.investrecord_item_normal, parent, false);
			viewHolder = new InvestRecordViewHolder(this);
			viewHolder.title = (TextView) convertView.findViewById(R.id.txt_title);
			viewHolder.container = (LinearLayout) convertView.findViewById(R.id.layout_item_container);
			viewHolder.statusText = (TextView) convertView.findViewById(R.id.text_status);
			viewHolder.statusIcon = (ImageView) convertView.findViewById(R.id.image_status);
			viewHolder.arrowIcon = (ImageView) convertView.findViewById(R.id.image_arrow);
			viewHolder.yearRate = (TextView) convertView.findViewById(R.id.text_rate_value);
			viewHolder.bidAmount = (TextView) convertView.findViewById(R.id.text_bid_value);
			viewHolder.collectedAmount = (TextView) convertView.findViewById(R.id.text_collected_value);
			viewHolder.rewardText = (TextView) convertView.findViewById(R.id.text_reward);
			viewHolder.bidUnit = (TextView) convertView.findViewById(R.id.text_bid_unit);
			viewHolder.collectedUnit = (TextView) convertView.findViewById(R.id.text_collected_unit);
			viewHolder.labelRemaining = (TextView) convertView.findViewById(R.id.label_remaining);
			viewHolder.number = (TextView) convertView.findViewById(R.id.text_remaining_value);
			viewHolder.labelNextRepay = (TextView) convertView.findViewById(R.id.label_next);
			viewHolder.nextTime = (TextView) convertView.findViewById(R.id.text_next_time);
			viewHolder.labelRate = (TextView) convertView.findViewById(R.id.lebel_year);
			viewHolder.labelLoanTerm = (TextView) convertView.findViewById(R.id.label_expiredDate);
			viewHolder.actionLayout = (RelativeLayout) convertView.findViewById(R.id.layout_bottom_action);
			viewHolder.repaymentInfo = (LinearLayout) convertView.findViewById(R.id.layout_bottom_info);
			viewHolder.repaymentLayout = (RelativeLayout) convertView.findViewById(R.id.layout_bottom_repayment);
			viewHolder.divider = convertView.findViewById(R.id.line);
			viewHolder.contractLink = (TextView) convertView.findViewById(R.id.text_show_contract);
			viewHolder.paymentDetailLink = (TextView) convertView.findViewById(R.id.text_payment_detail);
			viewHolder.voucher = (TextView) convertView.findViewById(R.id.voucher);
			viewHolder.interestPaper = (TextView) convertView.findViewById(R.id.interestPaper);
			viewHolder.transferButton = (TextView) convertView.findViewById(R.id.btn_lend_rights_concession);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (InvestRecordViewHolder) convertView.getTag();
		}
		final InvestRecord record = items.get(position);
		// The fixed labels are set again on every bind.
		viewHolder.labelLoanTerm.setText(context.getString(R.string.label_loan_term));
		viewHolder.labelRate.setText(context.getString(R.string.label_year_rate));
		viewHolder.contractLink.setText(context.getString(R.string.txt_show_contract));
		viewHolder.paymentDetailLink.setText(context.getString(R.string.title_activity_repayment));
		viewHolder.labelRemaining.setText(context.getString(R.string.label_remaining));
		// title
		viewHolder.title.setText(record.getLoanTitle());
		// 年化收益率
		if (record.getYearRateString().endsWith(".0") || record.getYearRateString().endsWith(".00")) {
			viewHolder.yearRate.setText(MoneyUtils.getString(record.getYearRateString()));
		} else {
			viewHolder.yearRate.setText(record.getYearRateString());
		}
		// 借款期限
		viewHolder.number.setText(record.getNumber());
		// 下一场回款时间
		viewHolder.labelNextRepay.setText(context.getString(R.string.label_next_repay));
		// 下一场回款时
		viewHolder.nextTime.setText(record.getNextTimeString());

		// Commas are stripped before parsing, so "12,345.00" becomes 12345.0; a string that still
		// fails to parse throws NumberFormatException out of getView.
		double bidAmount = Double.valueOf(record.getBidAmount().replace(",", ""));
		double collectedAmount = Double.valueOf(record.getCollectedAmount().replace(",", ""));
		// 投标金额
		if (bidAmount >= 100000000) {
			viewHolder.bidAmount.setText("" + MoneyUtils.moneyFormat.format(bidAmount / 100000000));
			viewHolder.bidUnit.setText(context.getString(R.string.unit_yi));
		} else if (bidAmount >= 10000000) {
			viewHolder.bidAmount.setText("" + MoneyUtils.moneyFormat.format(bidAmount / 10000000));
			viewHolder.bidUnit.setText(context.getString(R.string.unit_qian_wan));
		} else if (bidAmount >= 10000) {
			viewHolder.bidAmount.setText("" + MoneyUtils.moneyFormat.format((bidAmount / 10000)));
			viewHolder.bidUnit.setText(context.getString(R.string.unit_wan));
		} else {
			viewHolder.bidAmount.setText("" + MoneyUtils.moneyFormat.format(bidAmount));
			viewHolder.bidUnit.setText(context.getString(R.string.unit_yuan));
		}
		// 投标回款
		if (collectedAmount >= 100000000) {
			viewHolder.collectedAmount.setText("" + MoneyUtils.moneyFormat.format(collectedAmount / 100000000));
			viewHolder.collectedUnit.setText(context.getString(R.string.unit_yi));
		} else if (collectedAmount >= 10000000) {
			viewHolder.collectedAmount.setText("" + MoneyUtils.moneyFormat.format(collectedAmount / 10000000));
			viewHolder.collectedUnit.setText(context.getString(R.string.unit_qian_wan));
		} else if (collectedAmount >= 10000) {
			viewHolder.collectedAmount.setText("" + MoneyUtils.moneyFormat.format(collectedAmount));
			viewHolder.collectedUnit.setText(context.getString(R.string.unit_yuan));
		} else {
			viewHolder.collectedAmount.setText("" + MoneyUtils.moneyFormat.format(collectedAmount));
			viewHolder.collectedUnit.setText(context.getString(R.string.unit_yuan));
		}
		// 查看合同
		viewHolder.contractLink.setTag(record);
		viewHolder.contractLink.setOnClickListener(this);
		// 回款详情
		viewHolder.paymentDetailLink.setTag(record.getCreId());
		viewHolder.paymentDetailLink.setOnClickListener(this);
		// 债权承接
		viewHolder.transferButton.setTag(record);
		viewHolder.transferButton.setOnClickListener(this);
		// 奖励
		double rate = record.getRewardRate();
		String rewardString = record.getRewardRateString();

		// The reward label appears only for a positive rate. A reward string ending in ".0" is
		// rendered from the numeric rate with formatRateNoPoint; any other string is shown as
		// written, followed by "%".
		if (rate > Double.valueOf(0.0d)) {
			if (!TextUtils.isEmpty(rewardString) && rewardString.endsWith(".0")) {
				viewHolder.rewardText.setText("+" + MoneyUtils.formatRateNoPoint(rate) + "奖励");
			} else {
				viewHolder.rewardText.setText("+" + rewardString + "%奖励");
			}
			viewHolder.rewardText.setVisibility(View.VISIBLE);
		} else {
			viewHolder.rewardText.setVisibility(View.GONE);
		}

		// Only REPAYMENT sets these visibilities; for other types a recycled row keeps the values
		// from the layout or from its previous binding.
		switch (investType) {
		case REPAYMENT:
			viewHolder.divider.setVisibility(View.VISIBLE);

			viewHolder.repaymentLayout.setVisibility(View.VISIBLE);
			viewHolder.repaymentInfo.setVisibility(View.VISIBLE);
			viewHolder.statusText.setVisibility(View.GONE);
			viewHolder.statusIcon.setVisibility(View.INVISIBLE);
			viewHolder.arrowIcon.setVisibility(View.GONE);
			viewHolder.actionLayout.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		// orgId不为空且不为"0"说明是二次转让
		if (!TextUtils.isEmpty(record.getOrgId()) && !"0".equals(record.getOrgId())) {
			viewHolder.transferButton.setVisibility(View.VISIBLE);
			viewHolder.voucher.setVisibility(View.GONE);
			viewHolder.interestPaper.setVisibility(View.GONE);
			viewHolder.transferButton.setText("债权承接");
			viewHolder.transferButton.setTextColor(context.getResources().getColor(R.color.white));
			viewHolder.transferButton.setBackgroundResource(R.drawable.btn_blue_bg);
		} else {
			viewHolder.transferButton.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(record.getVoucher())) {
				viewHolder.voucher.setText(record.getVoucher());
				viewHolder.voucher.setVisibility(View.VISIBLE);
			} else {
				viewHolder.voucher.setText("");
				viewHolder.voucher.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(record.getInterestPaper())) {
				viewHolder.interestPaper.setText(record.getInterestPaper());
				viewHolder.interestPaper.setVisibility(View.VISIBLE);
			} else {
				viewHolder.interestPaper.setText("");
				viewHolder.interestPaper.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	/**
	 * Removes the row at position and refreshes the list; out-of-range positions, including the -1
	 * InvestRefreshReceiver passes when nothing matches, are ignored. newList is only checked for
	 * null.
	 */
	public void updateList(List<InvestRecord> newList, int position) {
		if (items != null && newList != null && position >= 0 && position < items.size()) {
			items.remove(position);
			this.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.text_payment_detail:
			intent = new Intent(context, PaymentDetailActivity.class);
			Object tag = v.getTag();
			// The tag is the Integer creId set in getView, and it is sent under the "loanId"
			// extra.
			int creId = (Integer) tag;
			intent.putExtra("loanId", creId);
			context.startActivity(intent);
			break;
		case R.id.text_show_contract:// 查看合同
			InvestRecord record = (InvestRecord) v.getTag();
			String id;
			String orgId = record.getOrgId();
			// orgId不为空且不为"0"说明是二次转让
			if (TextUtils.isEmpty(orgId) || "0".equals(orgId)) {
				if (orgId == null || "0".equals(orgId) || "null".equals(orgId)) {
					id = String.valueOf(record.getLoanId());
				} else {
					id = record.getCreNum();
				}
				intent = new Intent(context, CheckRepaymentContractActivity.class);
				intent.putExtra("id", id);
				intent.putExtra("orgId", record.getOrgId());
				context.startActivity(intent);
			} else {
				// 投标用户的id
				int userId = P2PApplication.getInstance().getUserInfo().getId();
				intent = new Intent(context, WebViewActivity.class);
				intent.putExtra("linkUrl", "https://www.lender.example/creditor/view_creditor_agreement.do?type=1&creditorId=" + record.getOrgId() + "&userId=" + userId);
				intent.putExtra("autoTitle", true);
				context.startActivity(intent);
			}
			break;
		case R.id.btn_lend_rights_concession:
			// Sends the record's creId as "loanId", together with the amount, contract number,
			// title, term and principal, to TurnOutActivity.
			intent = new Intent(context, TurnOutActivity.class);
			InvestRecord tag2 = (InvestRecord) v.getTag();
			intent.putExtra("loanId", tag2.getCreId());
			intent.putExtra("bidAmount", tag2.getAmount());// 投资金额
			intent.putExtra("creNum", tag2.getCreNum());// 合同编号
			intent.putExtra("loanTitle", tag2.getLoanTitle());// 标题
			intent.putExtra("number", tag2.getNumber());// 期限
			intent.putExtra("transferValue", tag2.getPrincipal());// 待收本金
			context.startActivity(intent);
			break;
		default:
			break;
		}
	}

}
