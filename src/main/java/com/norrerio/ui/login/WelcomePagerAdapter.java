/*
 * Pager adapter over a fixed list of page views: each page's key object is the view itself, which
 * is added to the pager when instantiated and removed when destroyed.
 */
package com.norrerio.ui.login;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

class WelcomePagerAdapter extends PagerAdapter {

  final WelcomeActivity activity;
  private ArrayList<View> pages;

  public WelcomePagerAdapter(WelcomeActivity activity, ArrayList pages) {
    this.activity = activity;
    this.pages = pages;
  }

  @Override
  public int getCount() {
    // A null list gives zero pages.
    return pages != null ? pages.size() : 0;
  }

  @Override
  public Object instantiateItem(View container, int index) {
    ((ViewPager) container).addView(pages.get(index), 0);
    View page = pages.get(index);
    page.setVisibility(View.VISIBLE);
    return page;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // An identity check is enough because instantiateItem returns the page view itself as the key
    // object.
    return view == object;
  }

  @Override
  public void destroyItem(View content, int position, Object object) {
    ((ViewPager) content).removeView(pages.get(position));
  }
}
