/*
 * Binds repayment-plan rows (InvestRepayPlan) to the item_invest_plan row layout for a ListView.
 * getView inflates a row only when no recycled view is passed in, caches its child views in an
 * InvestViewHolder stored as the view's tag, and then fills every field from the item at that
 * position. Rows for extension fees, penalties and reward interest are hidden when their amount is
 * zero. A status icon is then chosen by comparing the item's status text with string resources.
 */
package com.norrerio.ui.mine.invest;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrerio.R;
import com.norrerio.beans.InvestRepayPlan;
import com.norrerio.utils.InvestEnum;
import com.norrerio.utils.Logger2;
import com.norrerio.utils.MoneyUtils;

import java.util.List;

/**
 * <p>
 * 回款计划和回款详情的ListView的Adapter
 * </p>
 */
public class InvestAdapter extends BaseAdapter {
    /** 显示的数据 */
    private List<InvestRepayPlan> items;
    /**
     * Used both for string lookups and to build the inflater in the constructor.
     */
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Stored so rows could vary by screen, but getView currently renders every type the same way.
     */
    private InvestEnum type;

    /**
     * The list is kept by reference, so changes to it appear after notifyDataSetChanged.
     */
    public InvestAdapter(List<InvestRepayPlan> items, Context context, InvestEnum type) {
        this.items = items;
        this.context = context;
        this.type = type;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The row count follows the backing list directly, so an empty list shows no rows.
        return items.size();
    }

    @Override
    public InvestRepayPlan getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A non-null convertView is a recycled row whose holder is already in its tag.
        View view = convertView;
        InvestViewHolder viewHolder = null;
        if (view == null) {
            // Passing parent with attachToRoot false applies the row's layout params without
            // adding it to the list yet.
            view = layoutInflater.inflate(R.layout.item_invest_plan, parent, false);
            viewHolder = new InvestViewHolder(this);
            viewHolder.periodText = (TextView) view.findViewById(R.id.period_num);
            viewHolder.repayTimeText = (TextView) view.findViewById(R.id.expect_repay_time);
            viewHolder.principalText = (TextView) view.findViewById(R.id.repay_principal);
            viewHolder.repayLabelText = (TextView) view.findViewById(R.id.expect_repay_label);
            viewHolder.interestText = (TextView) view.findViewById(R.id.repay_interest);
            viewHolder.repayStatusLabel = (TextView) view.findViewById(R.id.repay_status_label);
            viewHolder.weiyuejinText = (TextView) view.findViewById(R.id.repay_weiyuejin);
            viewHolder.expectPenaltyText = (TextView) view.findViewById(R.id.expect_penalty);
            viewHolder.rewardInterestLayout = (LinearLayout) view.findViewById(R.id.reward_interest_layout);
            viewHolder.rewardPaperLayout = (LinearLayout) view.findViewById(R.id.reward_interest_paper_layout);
            viewHolder.rewardInterestText = (TextView) view.findViewById(R.id.repay_reward_interest);
            viewHolder.rewardPaperText = (TextView) view.findViewById(R.id.repay_reward_paper);
            viewHolder.principalLayout = (LinearLayout) view.findViewById(R.id.principal_layout);
            viewHolder.interestLayout = (LinearLayout) view.findViewById(R.id.interest_layout);
            viewHolder.weiyuejinLayout = (LinearLayout) view.findViewById(R.id.weiyuejin_layout);
            viewHolder.penaltyLayout = (LinearLayout) view.findViewById(R.id.penalty_layout);
            viewHolder.realRepayTimeText = (TextView) view.findViewById(R.id.real_repay_time);
            viewHolder.statusIcon = (ImageView) view.findViewById(R.id.repay_status_icon);
            // Storing the holder in the tag is what lets the else branch skip the findViewById
            // lookups on recycled rows.
            view.setTag(viewHolder);
        } else {
            viewHolder = (InvestViewHolder) view.getTag();
        }
        InvestRepayPlan bean = getItem(position);
        // The period label is the period number wrapped between two string resources.
        viewHolder.periodText.setText(context.getString(R.string.dis) + (bean.getPeriodNo()) + context.getString(R.string.qi));
        viewHolder.repayTimeText.setText(bean.getExpectRepayTime());
        viewHolder.repayLabelText.setText(context.getString(R.string.expect_jiekuanshijian));
        viewHolder.repayStatusLabel.setText(context.getString(R.string.recovery_status));
        viewHolder.principalText.setText(MoneyUtils.MoneyFormat.format(bean.getPrincipal()));
        viewHolder.interestText.setText(MoneyUtils.MoneyFormat.format(bean.getInterest()));
        viewHolder.realRepayTimeText.setText(bean.getRealRepayTimeString());
        viewHolder.weiyuejinText.setText(MoneyUtils.MoneyFormat.format(bean.getWeiyuejin()));
        viewHolder.expectPenaltyText.setText(MoneyUtils.MoneyFormat.format(bean.getExpectRepayPenalty()));

        String repayStatus = bean.getRecoveryStatus();
        //如果违约金，罚息为0，则隐藏
        double weiyuejin = Double.valueOf(MoneyUtils.MoneyFormat.format(bean.getWeiyuejin()));
        double expectPenalty = Double.valueOf(MoneyUtils.MoneyFormat.format(bean.getExpectRepayPenalty()));

        //如果展期费和逾期滞纳金为0，则隐藏
        viewHolder.weiyuejinLayout.setVisibility(weiyuejin == 0 ? View.GONE : View.VISIBLE);
        viewHolder.penaltyLayout.setVisibility(expectPenalty == 0 ? View.GONE : View.VISIBLE);

        double rewardInterest = bean.getRewardInterest();
        Logger2.e("rewardInterest", rewardInterest);
        // Only a strictly positive reward is shown, so zero or negative values hide the layout.
        if (rewardInterest > 0) {
            viewHolder.rewardInterestLayout.setVisibility(View.VISIBLE);
            viewHolder.rewardInterestText.setText("" + MoneyUtils.format(rewardInterest));
        } else {
            viewHolder.rewardInterestLayout.setVisibility(View.GONE);
        }

        // The paper reward is a boxed Double and may be null, which is checked before unboxing and
        // treated like zero.
        Double rewardPaper = bean.getRewardInterestPaper();
        if (rewardPaper != null && rewardPaper > 0) {
            viewHolder.rewardPaperLayout.setVisibility(View.VISIBLE);
            viewHolder.rewardPaperText.setText(MoneyUtils.format(rewardPaper.doubleValue()));
        } else {
            viewHolder.rewardPaperLayout.setVisibility(View.GONE);
        }
        // Each status string maps to one background drawable, and the first match wins.
        if (repayStatus.equals(context.getString(R.string.re_repay))) {// "待还款"
            viewHolder.statusIcon.setBackgroundResource(R.drawable.repay_dhk_bg);
        } else if (repayStatus.equals(context.getString(R.string.already_repay))) {// "已还款"
            viewHolder.statusIcon.setBackgroundResource(R.drawable.repay_yhk_bg);
        } else if (repayStatus.equals(context.getString(R.string.overdue_repayment))) {// "逾期待还款"
            viewHolder.statusIcon.setBackgroundResource(R.drawable.repay_yuqi_bg);
        } else if (repayStatus.equals(context.getString(R.string.extend_repayment))) {// "展期待还款"
            viewHolder.statusIcon.setBackgroundResource(R.drawable.repay_zhanqi_bg);
        } else if (repayStatus.equals(context.getString(R.string.overdue_account))) {// "逾期结算"
            viewHolder.statusIcon.setBackgroundResource(R.drawable.repay_ytqjs_bg);
        }

        switch (type) {
        case PAYMENT_DETAIL:
            break;
        default:
            break;
        }
        return view;
    }
}
