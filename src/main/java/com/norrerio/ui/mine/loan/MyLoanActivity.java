/*
 * Hosts the three-tab loan screen: a ViewPager holding the repayment, paid-off and failed-loan
 * fragments in that order, with a clickable header tab, label and underline for each. Tapping a
 * tab only moves the pager. MyLoanPageListener receives page selections and calls selectTab, which
 * colours the chosen tab. The back arrow finishes the activity.
 */
package com.norrerio.ui.mine.loan;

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

public class MyLoanActivity extends BaseActivity implements View.OnClickListener {

	private ViewPager viewPager;
	/**
	 * List order defines page positions 0, 1 and 2, which onClick and selectTab both assume.
	 */
	private List<Fragment> pageFragments =new ArrayList<Fragment>();
	private FrameLayout firstTabContainer;
	private FrameLayout secondTabContainer;
	private FrameLayout thirdTabContainer;
	private TextView firstTabLabel;
	private TextView secondTabLabel;
	private TextView thirdTabLabel;
	private View firstTabIndicator;
	private View secondTabIndicator;
	private View thirdTabIndicator;
	private ImageView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_loan);
		// initViews needs the layout set first, since it looks up every view by id.
		initViews();
	}

	@Override
	protected void initViews() {

		((TextView)findViewById(R.id.tv_title)).setText(R.string.my_loan);
		backButton = (ImageView)findViewById(R.id.iv_title_goback);
		viewPager = (ViewPager)findViewById(R.id.vp_my_loan);
		firstTabContainer = (FrameLayout)findViewById(R.id.fl_my_loan_tab_01);
		secondTabContainer = (FrameLayout)findViewById(R.id.fl_my_loan_tab_02);
		thirdTabContainer = (FrameLayout)findViewById(R.id.fl_my_loan_tab_03);
		firstTabLabel = (TextView)findViewById(R.id.tv_my_loan_tab_01);
		secondTabLabel = (TextView)findViewById(R.id.tv_my_loan_tab_02);
		thirdTabLabel = (TextView)findViewById(R.id.tv_my_loan_tab_03);
		firstTabIndicator = (View)findViewById(R.id.view_my_loan_indicator_01);
		secondTabIndicator = (View)findViewById(R.id.view_my_loan_indicator_02);
		thirdTabIndicator = (View)findViewById(R.id.view_my_loan_indicator_03);

		firstTabContainer.setOnClickListener(this);
		secondTabContainer.setOnClickListener(this);
		thirdTabContainer.setOnClickListener(this);
		backButton.setOnClickListener(this);

		// Runs after all tab views are found, because page selections reach selectTab, which uses
		// the label and indicator fields.
		setupViewPager();
	}

	private void setupViewPager() {
		pageFragments.add(new LoanRepaymentFragment());
		pageFragments.add(new LoanPayOffFragment());
		pageFragments.add(new MyLoanFailureFragment());
		// The adapter is not kept in a field. It is handed the pager and fragment manager, and its
		// extra page listener is the link from page changes back to selectTab.
		InvestPagerAdapter adapter = new InvestPagerAdapter(pageFragments, getSupportFragmentManager(), viewPager);
		adapter.setOnExtraPageChangeListener(new MyLoanPageListener(this));
	}

	/**
	 * Colours one tab active (dark_red label, underline_red indicator) and the other two inactive
	 * (drop_black, deep_gray). Position 1, for instance, reddens the second label and indicator.
	 * Positions outside 0 to 2 change nothing.
	 */
	final void selectTab(int position) {
		switch (position) {
		case 0:{
			firstTabLabel.setTextColor(getResources().getColor(R.color.dark_red));
			firstTabIndicator.setBackgroundColor(getResources().getColor(R.color.underline_red));
			secondTabLabel.setTextColor(getResources().getColor(R.color.drop_black));
			secondTabIndicator.setBackgroundColor(getResources().getColor(R.color.deep_gray));
			thirdTabLabel.setTextColor(getResources().getColor(R.color.drop_black));
			thirdTabIndicator.setBackgroundColor(getResources().getColor(R.color.deep_gray));
			break;
		}
		case 1:{
			firstTabLabel.setTextColor(getResources().getColor(R.color.drop_black));
			firstTabIndicator.setBackgroundColor(getResources().getColor(R.color.deep_gray));
			secondTabLabel.setTextColor(getResources().getColor(R.color.dark_red));
			secondTabIndicator.setBackgroundColor(getResources().getColor(R.color.underline_red));
			thirdTabLabel.setTextColor(getResources().getColor(R.color.drop_black));
			thirdTabIndicator.setBackgroundColor(getResources().getColor(R.color.deep_gray));
			break;
		}
		case 2:{
			firstTabLabel.setTextColor(getResources().getColor(R.color.drop_black));
			firstTabIndicator.setBackgroundColor(getResources().getColor(R.color.deep_gray));
			secondTabLabel.setTextColor(getResources().getColor(R.color.drop_black));
			secondTabIndicator.setBackgroundColor(getResources().getColor(R.color.deep_gray));
			thirdTabLabel.setTextColor(getResources().getColor(R.color.dark_red));
			thirdTabIndicator.setBackgroundColor(getResources().getColor(R.color.underline_red));
			break;
		}
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_title_goback:
			finish();
			break;
		case R.id.fl_my_loan_tab_01:

			viewPager.setCurrentItem(0);
			break;
		case R.id.fl_my_loan_tab_02:

			viewPager.setCurrentItem(1);
			break;
		case R.id.fl_my_loan_tab_03:

			viewPager.setCurrentItem(2);
			break;
		}
	}
}
