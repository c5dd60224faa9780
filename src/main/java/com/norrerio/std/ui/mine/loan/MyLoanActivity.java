/*
 * Hosts three loan list fragments in a swipeable pager, under a header with a back button and
 * three clickable tabs. initViews looks up the views and routes tab and back clicks to onClick. It
 * then calls setupViewPager, which builds the pager through TabPagerHelper and attaches
 * LoanTabChangeListener. A tab click moves the pager to index 0, 1 or 2, and updateTabs recolors
 * the titles and indicators for a given index. The fragment order, the indexes in onClick and the
 * cases in updateTabs must all agree.
 */
package com.norrerio.std.ui.mine.loan;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrerio.std.BaseActivity;
import com.norrerio.std.R;
import com.norrerio.std.ui.mine.TabPagerHelper;

import java.util.ArrayList;
import java.util.List;

public class MyLoanActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backImage;
    private ViewPager viewPager;
    private FrameLayout tabOne, tabTwo, tabThree;
    private TextView tabTitleOne, tabTitleTwo, tabTitleThree;
    private View tabIndicatorOne, tabIndicatorTwo, tabIndicatorThree;
    /**
     * Filled only by setupViewPager. The order of the fragments defines pager indexes 0 to 2.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();

    /** 更新标签显示 */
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

    /** 初始化标签切换 */
    private void setupViewPager() {
        // Order matters: the all, repaying and overdue fragments become pages 0, 1 and 2, matching
        // onClick and updateTabs. Each call appends three more fragments, so it must run only once
        // per initViews.
        fragments.add(new LoanFragmentAll());
        fragments.add(new LoanFragmentRepaying());
        fragments.add(new LoanFragmentOverdue());

        // The helper is given viewPager, so this must run after initViews has found it.
        TabPagerHelper pagerHelper = new TabPagerHelper(fragments, getSupportFragmentManager(), viewPager);
        pagerHelper.setOnExtraPageChangeListener(new LoanTabChangeListener(this));
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.header_title)).setText(R.string.my_loan);
        backImage = (ImageView) findViewById(R.id.header_back);

        viewPager = (ViewPager) findViewById(R.id.loan_view_pager);
        tabOne = (FrameLayout) findViewById(R.id.loan_tab_all);
        tabTwo = (FrameLayout) findViewById(R.id.loan_tab_repaying);
        tabThree = (FrameLayout) findViewById(R.id.loan_tab_overdue);
        tabTitleOne = (TextView) findViewById(R.id.loan_tab_title_all);
        tabTitleTwo = (TextView) findViewById(R.id.loan_tab_title_repaying);
        tabTitleThree = (TextView) findViewById(R.id.loan_tab_title_overdue);
        tabIndicatorOne = findViewById(R.id.loan_tab_indicator_all);
        tabIndicatorTwo = findViewById(R.id.loan_tab_indicator_repaying);
        tabIndicatorThree = findViewById(R.id.loan_tab_indicator_overdue);

        // The three tabs and the back image share this activity as their listener, and onClick
        // tells them apart by view id.
        tabOne.setOnClickListener(this);
        tabTwo.setOnClickListener(this);
        tabThree.setOnClickListener(this);
        backImage.setOnClickListener(this);

        setupViewPager();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Back finishes the activity. Each tab id maps to the pager index of its fragment, and any
        // other id is ignored.
        switch (id) {
        case R.id.header_back: {
            finish();
            break;
        }
        case R.id.loan_tab_all: {
            // Only the pager moves here. This handler does not call updateTabs itself.
            viewPager.setCurrentItem(0);
            break;
        }
        case R.id.loan_tab_repaying: {
            viewPager.setCurrentItem(1);
            break;
        }
        case R.id.loan_tab_overdue: {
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
        // The layout must be set before initViews, because every findViewById there reads from it.
        setContentView(R.layout.activity_my_loan);
        initViews();
    }
}
