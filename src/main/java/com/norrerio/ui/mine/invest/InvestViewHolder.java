/*
 * Caches the child views of one repayment-plan row, so InvestAdapter looks them up once per
 * inflated view instead of on every bind.
 */
package com.norrerio.ui.mine.invest;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * <p>回款计划/详情的ViewHolder</p>
 */
class InvestViewHolder {
    /** 标期*/
    TextView periodText;
    /**预计回款时间 */
    TextView repayTimeText;
    /**预计回款时间文字 */
    TextView repayLabelText;
    /**回款本金 */
    TextView principalText;
    /** 回款利息*/
    TextView interestText;
    /** 回款状态文字*/
    TextView repayStatusLabel;
    /** 回款状态icon*/
    ImageView statusIcon;
    /** 实际回款时间*/
    TextView realRepayTimeText;
    /** 违约金*/
    TextView weiyuejinText;
    /** 预计滞纳金*/
    TextView expectPenaltyText;
    /**
     * Text fields for the reward interest and the reward paper amounts.
     */
    TextView rewardInterestText;
    TextView rewardPaperText;
    /**
     * Containers that InvestAdapter shows or hides depending on whether the matching reward amount
     * is positive.
     */
    LinearLayout rewardInterestLayout;
    LinearLayout rewardPaperLayout;

    /** 本金布局*/
    LinearLayout principalLayout;
    /** 利息布局*/
    LinearLayout interestLayout;
    /** 违约金布局*/
    LinearLayout weiyuejinLayout;
    /** 滞纳金布局*/
    LinearLayout penaltyLayout;
    /**
     * Back-reference to the adapter that created this holder.
     */
    final InvestAdapter adapter;

    InvestViewHolder(InvestAdapter adapter) {
        this.adapter = adapter;
    }
}
