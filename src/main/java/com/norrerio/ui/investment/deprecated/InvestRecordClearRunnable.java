/*
 * Empties InvestRecordFragment's accumulated records list and then ends the fragment's refresh
 * state.
 */
package com.norrerio.ui.investment.deprecated;

class InvestRecordClearRunnable implements Runnable {
    final InvestRecordFragment fragment;

    InvestRecordClearRunnable(InvestRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.records.clear();
        fragment.finishRefresh();
    }
}
