/*
 * Hosts three news fragments in a swipeable pager with three clickable tabs beneath a header
 * title. initViews finds every tab view and attaches this activity as their click listener. It
 * then calls setupViewPager, which hands the fragments and pager to TabPagerHelper along with
 * NewsTabChangeListener. onClick turns a tab click into a pager index, and updateTabs paints the
 * selected tab for an index. All three rely on the same 0 to 2 ordering.
 */
package com.norrerio.std.ui.mine.news;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norrerio.std.BaseActivity;
import com.norrerio.std.R;
import com.norrerio.std.ui.mine.TabPagerHelper;

import java.util.ArrayList;
import java.util.List;

public class NewsActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager viewPager;
    private FrameLayout tabOne, tabTwo, tabThree;
    private TextView tabTitleOne, tabTitleTwo, tabTitleThree;
    private View tabIndicatorOne, tabIndicatorTwo, tabIndicatorThree;
    /**
     * Only setupViewPager fills this list. Its order fixes which page each tab index shows.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();

    /** 设置标签选择状态 */
    final void updateTabs(int position) {
        switch (position) {
        case 0: {
            tabTitleOne.setTextColor(getResources().getColor(R.color.cl_green));
            tabIndicatorOne.setBackgroundColor(getResources().getColor(R.color.white));
            tabTitleTwo.setTextColor(getResources().getColor(R.color.cl_gray));
            tabIndicatorTwo.setBackgroundColor(getResources().getColor(R.color.lightgray));
            tabTitleThree.setTextColor(getResources().getColor(R.color.cl_gray));
            tabIndicatorThree.setBackgroundColor(getResources().getColor(R.color.lightgray));
            break;
        }
        case 1: {
            tabTitleOne.setTextColor(getResources().getColor(R.color.cl_gray));
            tabIndicatorOne.setBackgroundColor(getResources().getColor(R.color.lightgray));
            tabTitleTwo.setTextColor(getResources().getColor(R.color.cl_green));
            tabIndicatorTwo.setBackgroundColor(getResources().getColor(R.color.white));
            tabTitleThree.setTextColor(getResources().getColor(R.color.cl_gray));
            tabIndicatorThree.setBackgroundColor(getResources().getColor(R.color.lightgray));
            break;
        }
        case 2: {
            tabTitleOne.setTextColor(getResources().getColor(R.color.cl_gray));
            tabIndicatorOne.setBackgroundColor(getResources().getColor(R.color.lightgray));
            tabTitleTwo.setTextColor(getResources().getColor(R.color.cl_gray));
            tabIndicatorTwo.setBackgroundColor(getResources().getColor(R.color.lightgray));
            tabTitleThree.setTextColor(getResources().getColor(R.color.cl_green));
            tabIndicatorThree.setBackgroundColor(getResources().getColor(R.color.white));
            break;
        }
        default:
            break;
        }
    }

    /** 设置标签显示 */
    private void setupViewPager() {
        // The latest, hot and notice fragments become pages 0, 1 and 2, in the same order onClick
        // uses. Calling this again would append a second set of three.
        fragments.add(new NewsFragmentLatest());
        fragments.add(new NewsFragmentHot());
        fragments.add(new NewsFragmentNotice());

        // TabPagerHelper needs the viewPager found in initViews, which is why setupViewPager runs
        // last there.
        TabPagerHelper pagerHelper = new TabPagerHelper(fragments, getSupportFragmentManager(), viewPager);
        pagerHelper.setOnExtraPageChangeListener(new NewsTabChangeListener(this));
    }

    @Override
    protected void initViews() {
        super.initViews();
        ((TextView) findViewById(R.id.header_title)).setText(R.string.news_info);
        viewPager = (ViewPager) findViewById(R.id.news_view_pager);
        tabOne = (FrameLayout) findViewById(R.id.news_tab_latest);
        tabTwo = (FrameLayout) findViewById(R.id.news_tab_hot);
        tabThree = (FrameLayout) findViewById(R.id.news_tab_notice);
        tabTitleOne = (TextView) findViewById(R.id.news_tab_title_latest);
        tabTitleTwo = (TextView) findViewById(R.id.news_tab_title_hot);
        tabTitleThree = (TextView) findViewById(R.id.news_tab_title_notice);
        tabIndicatorOne = findViewById(R.id.news_tab_indicator_latest);
        tabIndicatorTwo = findViewById(R.id.news_tab_indicator_hot);
        tabIndicatorThree = findViewById(R.id.news_tab_indicator_notice);

        // All three tabs use this activity as their listener, and onClick separates them by view
        // id.
        tabOne.setOnClickListener(this);
        tabTwo.setOnClickListener(this);
        tabThree.setOnClickListener(this);

        setupViewPager();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Each tab id selects the page holding its fragment, and other ids do nothing. updateTabs
        // is not called from this handler.
        switch (id) {
        case R.id.news_tab_latest: {
            viewPager.setCurrentItem(0);
            break;
        }
        case R.id.news_tab_hot: {
            viewPager.setCurrentItem(1);
            break;
        }
        case R.id.news_tab_notice: {
            viewPager.setCurrentItem(2);
            break;
        }
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initViews because every view lookup there depends on it.
        setContentView(R.layout.activity_news);
        initViews();
    }
}
