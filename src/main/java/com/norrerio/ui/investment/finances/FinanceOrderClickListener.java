/*
 * Opens FinanceOrderActivity from FinanceDetailActivity's reserve button. It passes the product
 * title, service phone, product id and minimum investment amount as extras.
 */
package com.norrerio.ui.investment.finances;

import android.content.Intent;
import android.view.View;

import com.norrerio.R;
import com.norrerio.utils.Logger2;

class FinanceOrderClickListener implements View.OnClickListener {
    
    final FinanceDetailActivity activity;
    
    FinanceOrderClickListener(FinanceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // checkClick is asked with the btn_reserve_order id, and nothing opens when it returns
        // false.
        if (activity.checkClick(R.id.btn_reserve_order)) {
            Intent intent = new Intent(activity, FinanceOrderActivity.class);
            intent.putExtra("toOrderStr", activity.productTitle);
            intent.putExtra("phoneNum", activity.servicePhone);
            intent.putExtra("id", activity.productId);
            intent.putExtra("leastInvestAmount", activity.investMoneyWan);
            Logger2.d("起购金额",activity.investMoneyWan);
            activity.startActivity(intent);
        }
    }

}
