/*
 * Scrolls the quick-pay scroll view to the offset in contentHeight and then calls transFocus on
 * the card verify view; the smooth scroll may still be moving when focus changes.
 */
package com.norrerio.ui.investment.finances;

class ScrollToFocusRunnable implements Runnable {

    final QuickPayActivity activity;

    ScrollToFocusRunnable(QuickPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.smoothScrollTo(0, activity.contentHeight);
        activity.cardVerifyView.transFocus();
    }

}
