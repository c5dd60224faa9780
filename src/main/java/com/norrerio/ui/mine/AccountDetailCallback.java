/*
 * Handles replies to the account detail screen's HTTP requests and passes each successful one to
 * the activity, picking the handler by the action fixed at construction. Success, error code and
 * failure all decrement the activity's shared requestCount, and the loading dialog is hidden only
 * when the count reaches zero, so one dialog stays up until the last pending request answers;
 * connect failure leaves the count as is.
 */
package com.norrerio.ui.mine;

import com.norrerio.R;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.ToastUtils;

class AccountDetailCallback extends HttpCallback {

    final AccountDetailActivity activity;

    /**
     * Selects the success handler: 1 goes to handleAccountInfoResult and the transaction view id
     * to handleTradeRecordResult; any other value makes a successful reply only decrement the
     * count.
     */
    final int action;

    AccountDetailCallback(AccountDetailActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onSuccess(JSONObjectFetchResult result) {
        if ("000000".equals(result.code)) {
            // The decrement comes before the dispatch and runs on this branch and on the error
            // one; e.g. with two requests pending, the first reply leaves 1 and the dialog stays,
            // and the second reaches 0 and hides it.
            activity.requestCount--;
            if (activity.requestCount == 0) {
                activity.dimissLoadingDialog();
            }
            switch (action) {
                case 1:
                    activity.handleAccountInfoResult(result);
                    break;
                case R.id.account_detail_transaction:
                    activity.handleTradeRecordResult(result);
                    break;
                default:
                    break;
            }
        } else {
            activity.requestCount--;
            if (activity.requestCount == 0) {
                activity.dimissLoadingDialog();
            }
            // With an error code, the server description is toasted and both pull directions are
            // marked complete, so the list ends whichever refresh it was showing.
            ToastUtils.getInstant().show(activity, result.description);
            activity.pullListView.onPullDownRefreshComplete();
            activity.pullListView.onPullUpRefreshComplete();
        }
    }

    @Override
    public void onFailure(Throwable error) {
        super.onFailure(error);
        activity.requestCount--;
        if (activity.requestCount == 0) {
            activity.dimissLoadingDialog();
        }
        activity.pullListView.onPullDownRefreshComplete();
        activity.pullListView.onPullUpRefreshComplete();
    }

    @Override
    public void onLoading(Integer integer) {
        super.onLoading(integer);
    }

    @Override
    public void onConnectFailure(DMException exception) {
        switch (exception.getCode()) {
            default:
                break;
        }
    }

}
