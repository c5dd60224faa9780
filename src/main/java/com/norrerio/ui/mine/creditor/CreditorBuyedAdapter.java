/*
 * Backs the list of purchased creditor records. The fragment creates the list and passes it in,
 * and the response callback fills it through addAll and removeAll. getView turns each record into
 * one row showing rate, remaining periods, principal plus interest, price and transfer time. Rows
 * are recycled through BuyedViewHolder tags, and each title gets its own BuyedLoanClickListener
 * that opens the loan detail.
 */
package com.norrerio.ui.mine.creditor;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrerio.R;
import com.norrerio.beans.CreditorBuyed;
import com.norrerio.utils.MoneyUtils;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 债权投资列表的适配器
 *
 */
public class CreditorBuyedAdapter extends BaseAdapter {

  /**
   * Held by reference, so addAll and removeAll change the caller's list too; the list view only
   * reflects changes after notifyDataSetChanged.
   */
  private List<CreditorBuyed> creditors = null;

  private LayoutInflater inflater;

  /**
   * Package-visible so BuyedLoanClickListener can start activities from it.
   */
  Context context;

  public CreditorBuyedAdapter(List<CreditorBuyed> creditors, Context context) {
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

    BuyedViewHolder viewHolder = null;

    // A null convertView means no recycled row is available, so a new row is inflated and its
    // views cached in the tag; otherwise the cached holder is reused.
    if (convertView == null) {

      convertView = inflater.inflate(R.layout.creditor_buyed_item,
          parent, false);

      viewHolder = new BuyedViewHolder(this);

      viewHolder.titleView = (TextView) convertView
          .findViewById(R.id.list_loan_item_title);

      viewHolder.rateView = (TextView) convertView
          .findViewById(R.id.list_loan_item_rate);

      viewHolder.remainingView = (TextView) convertView
          .findViewById(R.id.list_loan_item_remaining);

      viewHolder.interestView = (TextView) convertView
          .findViewById(R.id.list_loan_item_interest);

      viewHolder.priceView = (TextView) convertView
          .findViewById(R.id.list_loan_item_price);

      viewHolder.timeView = (TextView) convertView
          .findViewById(R.id.list_loan_item_credit);

      convertView.setTag(viewHolder);

    } else {
      viewHolder = (BuyedViewHolder) convertView.getTag();
    }

    final CreditorBuyed loan = getItem(position);

    viewHolder.titleView.setText(loan.getLoanTitle());

    // A new listener on every bind keeps the click tied to the loan now shown in this possibly
    // recycled row.
    viewHolder.titleView.setOnClickListener(new BuyedLoanClickListener(this, loan));

    /***************** 设置收益率 ******************/
    String yearRateStr = "年收益率：" + loan.getYearRateString() + "%";

    // The reward part is appended only when its text is non-empty and its value positive; with
    // strings 8.5 and 1.0 the label reads "年收益率：8.5%+1.0%".
    if(!TextUtils.isEmpty(loan.getRewardRateString())
        && loan.getRewardRate() > 0) {
      yearRateStr = yearRateStr +"+" +loan.getRewardRateString() + "%";
    }

    viewHolder.rateView.setText(yearRateStr);

    // 显示投资剩余时间
    viewHolder.remainingView.setText("剩余期数：" + loan.getNumber());//剩余期数

    // 承接本息 = 承接本金+承接利息
    viewHolder.interestView.setText("承接本息："
        + MoneyUtils.addComma(MoneyUtils.MoneyFormat.format(loan.getValue() + loan.getTransferInterestByDays())));

    viewHolder.priceView.setText("承接本息价格：" + loan.getPrice());//承接本息价格

    // SimpleDateFormat.format(Object) accepts a Date or a Number, so getTransferTime must return
    // one of those.
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    viewHolder.timeView.setText("承接时间："
        + dateFormat.format(loan.getTransferTime()));

    return convertView;
  }

}
