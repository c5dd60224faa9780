/*
 * Applies one page of investment records to InvestRecordFragment. On code "000000", it advances
 * fragment.pageNum, appends the parsed list to fragment.records and rebuilds the adapter over the
 * whole accumulated list. It then decides whether pull-to-load stays enabled, and isRefresh, fixed
 * at construction, only affects that decision. Replies that arrive after the fragment is detached
 * are dropped.
 */
package com.norrerio.ui.investment.deprecated;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.R;
import com.norrerio.beans.AutoBid;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.Logger;
import com.norrerio.utils.ResponseParser;
import com.norrerio.utils.ToastUtils;
import com.norrerio.utils.ViewUtils;

import java.util.List;

class InvestRecordCallback extends HttpCallback {

    final InvestRecordFragment fragment;
    final boolean isRefresh;

    InvestRecordCallback(InvestRecordFragment fragment, boolean isRefresh) {
        this.fragment = fragment;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(JSONObjectFetchResult result) {
        // A detached fragment has no activity for the adapter or toast, and getString needs it
        // attached, so the reply is ignored.
        if (!fragment.isAdded() || fragment.getActivity() == null) {
            return;
        }
        Logger.i("result", result.toString());
        if ("000000".equals(result.code)) {
            // pageNum advances on every "000000" reply, even when data or its "list" array is
            // missing.
            fragment.pageNum++;
            JSONObject data = (JSONObject) result.data;
            if ((data != null) && (data.getJSONArray("list") != null)) {

                List<AutoBid> list = ResponseParser.getInstance().analyInvestRecords(data.getJSONArray("list").toString());
                // Pages accumulate in fragment.records. InvestRecordClearRunnable is what empties
                // it.
                fragment.records.addAll(list);
                int recordCount = data.getIntValue("recordCount");
                // With no records at all, the list is hidden and emptyText shows no_message.
                if (fragment.records.size() == 0) {
                    fragment.listView.setVisibility(View.GONE);
                    fragment.emptyText.setText(fragment.getString(R.string.no_message));
                    fragment.emptyText.setVisibility(View.VISIBLE);
                } else {
                    fragment.listView.setVisibility(View.VISIBLE);
                    fragment.emptyText.setVisibility(View.GONE);
                    // A new adapter is built over the shared records list for each page, so the
                    // list view redraws from the full list.
                    fragment.adapter = new InvestRecordAdapter(fragment.getActivity(), fragment.records);
                    fragment.listView.setAdapter(fragment.adapter);
                    // Pull-load is turned off when this is not a refresh and fewer than pageSize
                    // records are held, or when the adapter count equals recordCount. For example,
                    // with pageSize 10 and recordCount 25, reaching 25 records disables it.
                    if (!(!isRefresh && (fragment.records.size() < fragment.pageSize)) && fragment.records.size() != 0
                            && fragment.adapter.getCount() != recordCount) {

                    } else {
                        fragment.listView.setPullLoadEnable(false);
                    }
                    // This runs after setAdapter, so the height is computed from the new rows.
                    ViewUtils.setListViewHeightBasedOnChildren(fragment.listView,0);
                }
                // On success, the dialog is dismissed only inside this branch, where data and its
                // list are present.
                fragment.dimissLoadingDialog();
            }

        } else {
            ToastUtils.getInstant().show(fragment.getActivity(), result.description);
            fragment.dimissLoadingDialog();
        }
    }

    @Override
    public void onLoading(Integer progress) {
    }

    @Override
    public void onFailure(Throwable throwable) {
        super.onFailure(throwable);
        fragment.dimissLoadingDialog();
    }

    @Override
    public void onConnectFailure(DMException e) {
        switch (e.getCode()) {
            default:
                break;
        }
    }
}
