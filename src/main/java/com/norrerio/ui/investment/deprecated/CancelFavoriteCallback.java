/*
 * Handles the reply to a cancel-favorite request made from InvestDetailActivity. When the code is
 * "000000", it shows the success dialog, resets the star to empty with a matching tag, and
 * broadcasts the loan id. Any other code shows the failure dialog. The remaining hooks are empty
 * or defer to HttpCallback.
 */
package com.norrerio.ui.investment.deprecated;

import android.content.Intent;

import com.norrerio.R;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DialogUtils;
import com.norrerio.utils.DMException;
import com.norrerio.utils.Logger;

class CancelFavoriteCallback extends HttpCallback {

    final InvestDetailActivity activity;

    CancelFavoriteCallback(InvestDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onLoading(Integer progress) {
    }

    @Override
    public void onSuccess(JSONObjectFetchResult result) {
        Logger.i("result", result.toString());
        if ("000000".equals(result.code)) {
            DialogUtils.showOneBtnDialog(activity, activity.getString(R.string.str_cancle_favorite_succeed), false);
            activity.favoriteButton.setImageResource(R.drawable.icon_star_empty_small);
            activity.favoriteButton.setTag(R.drawable.icon_star_empty_small);
            // The broadcast carries the loan's id under "collection_id" to receivers registered
            // for this action. It reads activity.loanInvestDetail, so the detail must already have
            // been loaded by InvestDetailCallback before a cancel succeeds.
            Intent intent = new Intent("com.norrerio.ui.investment");
            intent.putExtra("collection_id", activity.loanInvestDetail.getLoanObject().getId());
            activity.sendBroadcast(intent);
        } else {
            DialogUtils.showOneBtnDialog(activity, activity.getString(R.string.str_cancle_favorite_failed), false);
        }
    }

    @Override
    public void onConnectFailure(DMException e) {
        switch (e.getCode()) {
            default:
                break;
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        super.onFailure(throwable);
    }
}
