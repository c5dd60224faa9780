/*
 * On click, sends the close-invest, close-detail and close-list broadcasts in that order, then
 * finishes InvestmentActivity. The broadcasts are sent before finish, while the activity is still
 * available as their sender.
 */
package com.norrerio.ui.investment.deprecated;

import android.content.Intent;
import android.view.View;

import com.norrerio.utils.BroadcastActions;

class InvestmentCloseClickListener implements View.OnClickListener {
    
    final InvestmentActivity activity;
    
    InvestmentCloseClickListener(InvestmentActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(BroadcastActions.ACTION_CLOSE_INVEST);
        activity.sendBroadcast(intent);
        Intent intent2 = new Intent(BroadcastActions.ACTION_CLOSE_DETAIL);
        activity.sendBroadcast(intent2);
        Intent intent3 = new Intent(BroadcastActions.ACTION_CLOSE_LIST);
        activity.sendBroadcast(intent3);
        activity.finish();
    }
}
