/*
 * Forwards page-change events from the investment screen's pager to the activity, so the tab for
 * the selected page is highlighted.
 */
package com.norrerio.ui.mine.invest;

import com.norrerio.ui.mine.ExtraPageListener;

/**
 *<p>我的理财页面切换监听</p>
 */
class MyInvestPageListener extends ExtraPageListener {
    final MyInvestMentActiviy activity;

    MyInvestPageListener(MyInvestMentActiviy activity) {
        this.activity = activity;
    }

    @Override
    public void onExtraPageSelected(int position) {
        // The position is passed unchanged, so tab order must match page order.
        activity.highlightTab(position);
    }
}
