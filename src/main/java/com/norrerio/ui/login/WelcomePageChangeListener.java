/*
 * Keeps the welcome pager's three indicator dots and start button in step with the selected page.
 * For page 0, 1 or 2, that page's dot is marked current and the others are marked next. The start
 * button is visible only on page 2.
 */
package com.norrerio.ui.login;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;

import com.norrerio.R;

/**
 * 引导页页面滑动监听
 * 
 */
class WelcomePageChangeListener implements OnPageChangeListener {

  final WelcomeActivity activity;
  WelcomePageChangeListener (WelcomeActivity activity) {
    this.activity = activity;
  }

  /**
   * Only page selection matters here, so the scroll callbacks are left empty.
   */
  @Override
  public void onPageScrollStateChanged(int state) {}

  @Override
  public void onPageScrolled(int position, float positionOffset,
      int positionOffsetPixels) {}

  @Override
  public void onPageSelected(int position) {
    // Each branch sets all four views, so nothing from the previous page carries over.
    if (position == 0) {
      activity.startButton.setVisibility(View.GONE);
      activity.dotFirst.setImageResource(R.drawable.point_cur);
      activity.dotSecond.setImageResource(R.drawable.point_next);
      activity.dotThird.setImageResource(R.drawable.point_next);
    } else if (position == 1) {
      activity.startButton.setVisibility(View.GONE);
      activity.dotFirst.setImageResource(R.drawable.point_next);
      activity.dotSecond.setImageResource(R.drawable.point_cur);
      activity.dotThird.setImageResource(R.drawable.point_next);
    } else if (position == 2) {
      activity.startButton.setVisibility(View.VISIBLE);
      activity.dotFirst.setImageResource(R.drawable.point_next);
      activity.dotSecond.setImageResource(R.drawable.point_next);
      activity.dotThird.setImageResource(R.drawable.point_cur);
    } else {
      activity.startButton.setVisibility(View.GONE);
      activity.dotFirst.setImageResource(R.drawable.point_next);
      activity.dotSecond.setImageResource(R.drawable.point_next);
      activity.dotThird.setImageResource(R.drawable.point_next);
    }
  }

}
