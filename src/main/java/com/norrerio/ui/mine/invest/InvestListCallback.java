/*
 * Handles responses for the paged investment list of MyInvestFragment. On code "000000" it
 * advances the fragment's page counter, clears the adapter first when this was a refresh, and
 * appends the parsed Bid2 list. It also decides whether more pages exist. Every path except
 * onConnectFailure finishes the pull-down and pull-up indicators.
 */
package com.norrerio.ui.mine.invest;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.R;
import com.norrerio.beans.Bid2;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.ResponseParser;
import com.norrerio.utils.ToastUtils;
import com.norrerio.widgets.pullrefresh.FooterLoadingLayout;

import java.util.List;

/*
 * 
 * <p>投资列表回调</p>
 * 
 */
class InvestListCallback extends HttpCallback {
    final MyInvestFragment fragment;
    /**
     * True for a pull-down refresh (page reset to 1), false for a load-more request.
     */
    final boolean isRefresh;

    InvestListCallback(MyInvestFragment fragment, boolean isRefresh) {
        this.fragment = fragment;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onSuccess(JSONObjectFetchResult result) {
        if ("000000".equals(result.code)) {
            // The counter is advanced before the data check, so any success response moves the
            // next request to the following page.
            fragment.pageNum++;
            JSONObject data = (JSONObject) result.data;
            if (data != null) {
                if (isRefresh) {
                    // On refresh, old rows are removed only once new data has arrived, so a failed
                    // refresh keeps the current list.
                    fragment.adapter.removeAll();
                }
                String investsStr = data.getJSONArray("list").toString();
                List<Bid2> invests = ResponseParser.getInstance().parseMyInvestInvestInData(investsStr);
                int recordCount = data.getIntValue("recordCount");
                fragment.adapter.addAll(invests);
                fragment.adapter.notifyDataSetChanged();
                fragment.pullRefreshList.onPullDownRefreshComplete();
                fragment.pullRefreshList.onPullUpRefreshComplete();
                // The has-more checks run only while the fragment is started, as tracked by
                // onStart and onStop.
                if (fragment.isVisible) {
                    // Loading stops when a load-more page comes back short, or when the adapter
                    // holds every record. Example: with pageSize 10, three pages returning 10, 10
                    // and 5 give 25 rows; if recordCount is 25, no further load is offered.
                    if ((!isRefresh && invests.size() < fragment.pageSize) || fragment.adapter.getCount() == recordCount) {//不能加载更多
                        fragment.pullRefreshList.setHasMoreData(false);
                    }
                    // An empty response or a zero total switches the footer to the no-more-items
                    // hint.
                    if (recordCount == 0 || invests.size() == 0) {
                        ((FooterLoadingLayout) fragment.pullRefreshList.getFooterLoadingLayout()).setHintText(fragment.getString(R.string.no_more_invest_to_load));
                        fragment.pullRefreshList.setHasMoreData(false);
                    }
                }
                fragment.refreshUpdateTime();
            }
        } else {//加载失败
            // On a non-success code, the server's description is shown, and the indicators are
            // still completed so they do not keep spinning.
            ToastUtils.getInstant().show(fragment.getActivity(), result.description);
            fragment.pullRefreshList.onPullDownRefreshComplete();
            fragment.pullRefreshList.onPullUpRefreshComplete();
        }
    }

    @Override
    public void onFailure(Throwable error) {
        super.onFailure(error);
        fragment.pullRefreshList.onPullDownRefreshComplete();
        fragment.pullRefreshList.onPullUpRefreshComplete();
    }

    @Override
    public void onConnectFailure(DMException exception) {
        switch (exception.getCode()) {
        default:
            break;
        }
    }

}
