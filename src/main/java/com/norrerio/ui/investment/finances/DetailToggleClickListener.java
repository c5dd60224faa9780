/*
 * Works with DetailToggleTask, which reaches the activity through this listener's activity field
 * to show the view again.
 */
package com.norrerio.ui.investment.finances;

import android.os.Handler;
import android.view.View;

import com.norrerio.R;

/**
 * 隐藏内容区域并重新加载详情，300毫秒后再显示
 */
class DetailToggleClickListener implements View.OnClickListener {
    
    final FinanceDetailActivity activity;
    
    DetailToggleClickListener(FinanceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.findViewById(R.id.content_scroll)
                .setVisibility(View.GONE);
        new Handler().postDelayed(
                new DetailToggleTask(this), 300);
        // loadDetail runs after the delayed show is queued, so the 300 ms count starts before the
        // reload request.
        activity.loadDetail();
    }

}
