/*
 * Hosts the "my investments" screen: a back button, four tab frames that each have a title and an
 * indicator view, and a ViewPager. Tapping a tab moves the pager to index 0 through 3.
 * highlightTab recolors the titles and indicators so that one tab is marked as selected.
 * setupViewPager builds three fragments and hands them, with the support fragment manager and the
 * pager, to an InvestPagerAdapter. It also registers a MyInvestPageListener for page changes.
 * initViews must run after setContentView, because every lookup reads the inflated layout.
 */
package com.norrerio.ui.mine.invest;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrerio.R;
import com.norrerio.ui.common.BaseActivity;
import com.norrerio.ui.mine.InvestPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的投资界面
 */
public class MyInvestMentActiviy extends BaseActivity implements View.OnClickListener {

	private ImageView backButton;

	private FrameLayout tabAll;
	private FrameLayout tabInProgress;
	private FrameLayout tabRepaid;
	private FrameLayout tabTransferred;

	private TextView tabTitleAll;
	private TextView tabTitleInProgress;
	private TextView tabTitleRepaid;
	private TextView tabTitleTransferred;
	
	private View indicatorAll;
	private View indicatorInProgress;
	private View indicatorRepaid;
	private View indicatorTransferred;
	
	private ViewPager viewPager;

	/**
	 * Filled once by setupViewPager. Its order sets each fragment's pager index.
	 */
	private List<Fragment> fragments = new ArrayList<Fragment>();//页面列表

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myinvest);
		// Views can be looked up only after setContentView has inflated the layout.
		initViews();
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		((TextView) findViewById(R.id.textViewTitle)).setText(R.string.invest_list);
		backButton = (ImageView) findViewById(R.id.backButton);
		tabAll = (FrameLayout) findViewById(R.id.tabAll);
		tabInProgress = (FrameLayout) findViewById(R.id.tabInProgress);
		tabRepaid = (FrameLayout) findViewById(R.id.tabRepaid);
		tabTransferred = (FrameLayout) findViewById(R.id.tabTransferred);
		tabTitleAll = (TextView) findViewById(R.id.tabTitleAll);
		tabTitleInProgress = (TextView) findViewById(R.id.tabTitleInProgress);
		tabTitleRepaid = (TextView) findViewById(R.id.tabTitleRepaid);
		tabTitleTransferred = (TextView) findViewById(R.id.tabTitleTransferred);
		indicatorAll = findViewById(R.id.indicatorAll);
		indicatorInProgress = findViewById(R.id.indicatorInProgress);
		indicatorRepaid = findViewById(R.id.indicatorRepaid);
		indicatorTransferred = findViewById(R.id.indicatorTransferred);
		viewPager = (ViewPager) findViewById(R.id.paymentPage);

		// All four tabs and the back button share this activity's onClick, which dispatches on the
		// view id.
		tabAll.setOnClickListener(this);
		tabInProgress.setOnClickListener(this);
		tabRepaid.setOnClickListener(this);
		tabTransferred.setOnClickListener(this);
		backButton.setOnClickListener(this);
		
		// Runs last, so viewPager has already been found when the adapter receives it.
		setupViewPager();
	}

	private void setupViewPager() {
		// Add order fixes the pager indices: InvestFragment at 0, MyInvestFragment at 1 and
		// InvestListFragment at 2.
		InvestFragment allPaymentList = new InvestFragment();
		MyInvestFragment inProgressPaymentList = new MyInvestFragment();
		InvestListFragment paymentListFragment = new InvestListFragment();
		
		fragments.add(allPaymentList);
		fragments.add(inProgressPaymentList);
		fragments.add(paymentListFragment);
		
		// The adapter receives the fragment list, the support fragment manager and the pager
		// itself.
		InvestPagerAdapter adapter = new InvestPagerAdapter(fragments, getSupportFragmentManager(),viewPager);
		// Page-change events go to a MyInvestPageListener that is given this activity.
		adapter.setOnExtraPageChangeListener(new MyInvestPageListener(this));
	}
	


	/** 高亮选中的标签页，其余标签恢复默认颜色 */
	final void highlightTab(int position) {
		// Each case gives the selected tab a colorAccent title and a colorPrimary indicator. It
		// resets the other three tabs to colorPrimaryDark titles and windowBackgroud indicators. A
		// position outside 0 to 3 changes nothing.
		switch (position) {
		case 0:
			tabTitleAll.setTextColor(getResources().getColor(R.color.colorAccent));
			indicatorAll.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
			tabTitleInProgress.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
			indicatorInProgress.setBackgroundColor(getResources().getColor(R.color.windowBackgroud));
			tabTitleRepaid.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
			indicatorRepaid.setBackgroundColor(getResources().getColor(R.color.windowBackgroud));
			tabTitleTransferred.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
			indicatorTransferred.setBackgroundColor(getResources().getColor(R.color.windowBackgroud));
			break;
		case 1:
			tabTitleAll.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
			indicatorAll.setBackgroundColor(getResources().getColor(R.color.windowBackgroud));
			tabTitleInProgress.setTextColor(getResources().getColor(R.color.colorAccent));
			indicatorInProgress.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
			tabTitleRepaid.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
			indicatorRepaid.setBackgroundColor(getResources().getColor(R.color.windowBackgroud));
			tabTitleTransferred.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
			indicatorTransferred.setBackgroundColor(getResources().getColor(R.color.windowBackgroud));
			break;
		case 2:
			tabTitleAll.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
			indicatorAll.setBackgroundColor(getResources().getColor(R.color.windowBackgroud));
			tabTitleInProgress.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
			indicatorInProgress.setBackgroundColor(getResources().getColor(R.color.windowBackgroud));
			tabTitleRepaid.setTextColor(getResources().getColor(R.color.colorAccent));
			indicatorRepaid.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
			tabTitleTransferred.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
			indicatorTransferred.setBackgroundColor(getResources().getColor(R.color.windowBackgroud));
			break;
		case 3:
			tabTitleAll.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
			indicatorAll.setBackgroundColor(getResources().getColor(R.color.windowBackgroud));
			tabTitleInProgress.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
			indicatorInProgress.setBackgroundColor(getResources().getColor(R.color.windowBackgroud));
			tabTitleRepaid.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
			indicatorRepaid.setBackgroundColor(getResources().getColor(R.color.windowBackgroud));
			tabTitleTransferred.setTextColor(getResources().getColor(R.color.colorAccent));
			indicatorTransferred.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View view) {
		// The tab ids map to pager indices 0 to 3 in the same order as highlightTab's cases. The
		// back button closes the activity.
		switch (view.getId()) {
		case R.id.backButton:
			finish();
			break;
		case R.id.tabAll:
			viewPager.setCurrentItem(0);
			break;
		case R.id.tabInProgress:
			viewPager.setCurrentItem(1);
			break;
		case R.id.tabRepaid:
			viewPager.setCurrentItem(2);
			break;
		case R.id.tabTransferred:
			viewPager.setCurrentItem(3);
			break;
		default:
			break;
		}
	}

}
