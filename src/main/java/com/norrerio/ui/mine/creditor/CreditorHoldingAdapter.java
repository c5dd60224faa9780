/*
 * Binds creditor records to creditor_holding_item rows for the list in CreditorSoldFragment. The
 * caller's list is held by reference and changed through addAll and removeAll. getView recycles
 * rows through HoldingViewHolder tags and shows title, period count, principal with a unit,
 * interest plus reward, buy date and next repayment date. Each title gets a
 * HoldingLoanClickListener.
 */
package com.norrerio.ui.mine.creditor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrerio.R;
import com.norrerio.beans.CreditorBuyed;
import com.norrerio.utils.MoneyUtils;

import java.util.List;

/**
 * 债权投资列表的适配器
 *
 */
public class CreditorHoldingAdapter extends BaseAdapter {

  /**
   * Same list object the fragment created; notifyDataSetChanged is needed after changing it.
   */
  private List<CreditorBuyed> creditors = null;

  private LayoutInflater inflater;

  /**
   * Package-visible so HoldingLoanClickListener can start activities from it; getView also reads
   * unit strings from it.
   */
  Context context;

  public CreditorHoldingAdapter(List<CreditorBuyed> creditors, Context context) {
    this.creditors = creditors;
    this.context = context;
    this.inflater = LayoutInflater.from(context);
  }

  public void addAll(List<CreditorBuyed> list) {
    creditors.addAll(list);
  }

  public void removeAll() {
    creditors.clear();
  }

  @Override
  public int getCount() {
    return creditors.size();
  }

  @Override
  public CreditorBuyed getItem(int position) {
    return creditors.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    HoldingViewHolder viewHolder = null;

    // Views are inflated and cached only for a fresh row; a recycled row already carries its
    // holder as the tag.
    if (convertView == null) {

      convertView = inflater.inflate(R.layout.creditor_holding_item,
          parent, false);

      viewHolder = new HoldingViewHolder(this);

      viewHolder.titleView = (TextView) convertView
          .findViewById(R.id.list_loan_item_title);

      viewHolder.numberView = (TextView) convertView
          .findViewById(R.id.list_loan_item_remaining);

      viewHolder.interestView = (TextView) convertView
          .findViewById(R.id.list_loan_item_window);

      viewHolder.principalView = (TextView) convertView
          .findViewById(R.id.list_loan_item_peroid);
      viewHolder.unitView = (TextView) convertView
          .findViewById(R.id.list_loan_item_remaining_unit);

      viewHolder.buyTimeView = (TextView) convertView
          .findViewById(R.id.list_loan_item_account_start);

      viewHolder.nextPayView = (TextView) convertView
          .findViewById(R.id.list_loan_item_refund_date);

      convertView.setTag(viewHolder);

    } else {
      viewHolder = (HoldingViewHolder) convertView.getTag();
    }

    final CreditorBuyed loan = getItem(position);

    viewHolder.titleView.setText(loan.getLoanTitle());

    viewHolder.titleView.setOnClickListener(new HoldingLoanClickListener(this, loan));

    // 显示投资剩余时间
    viewHolder.numberView.setText(loan.getNumber());

    // 招标本金
    if(loan.getPrincipal()>= 10000){
      viewHolder.principalView.setText("" + MoneyUtils.MoneyFormat.format(loan.getPrincipal()/10000));//新债权本金（本金会变，剩余本金）
      viewHolder.unitView.setText(context.getString(R.string.tab_index_hot_label2_unit2));
    }else {
      viewHolder.principalView.setText("" + MoneyUtils.MoneyFormat.format(loan.getPrincipal()));//新债权本金（本金会变，剩余本金）
      viewHolder.unitView.setText(context.getString(R.string.tab_index_hot_label2_unit1));
    }

    // 收益
    viewHolder.interestView.setText(
        MoneyUtils.MoneyFormat.format(loan.getInterest() + loan.getRewardAmount()));//新债权利息（剩余利息）

    // 购买日期
    viewHolder.buyTimeView.setText("购买日期  " + loan.getBiddingTimeString());

    // 下次还款日期
    viewHolder.nextPayView.setText("下个还款日期  " + loan.getNextTimeString());
    return convertView;
  }

}
