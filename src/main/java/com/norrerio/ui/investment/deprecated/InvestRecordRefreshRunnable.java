/*
 * Requests the next page of records without the refresh flag, notifies the adapter and ends the
 * refresh state. fragment.adapter must already be set.
 */
package com.norrerio.ui.investment.deprecated;

class InvestRecordRefreshRunnable implements Runnable {
    final InvestRecordFragment fragment;

    InvestRecordRefreshRunnable(InvestRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadRecords(false);
        fragment.adapter.notifyDataSetChanged();
        fragment.finishRefresh();
    }
}
