/*
 * Hosts three article tabs (media reports, industry news and financial school) in a ViewPager,
 * under a header row of tappable tabs that each have a label and an underline indicator. Page
 * indexes 0, 1 and 2 follow the order in which setupViewPager adds the fragments, and both onClick
 * and updateTabColors rely on that order. Tapping a tab moves the pager, and updateTabColors
 * recolors the tabs for a given page. The page listener built in setupViewPager receives this
 * activity.
 */
package com.norrerio.ui.mine.news;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norrerio.R;
import com.norrerio.ui.common.BaseActivity;
import com.norrerio.ui.mine.InvestPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewsActivity extends BaseActivity implements View.OnClickListener {

	private ViewPager viewPager;
	private FrameLayout mediaReportTab;
	private FrameLayout industryNewsTab;
	private FrameLayout financialSchoolTab;
	private TextView mediaReportText;
	private TextView industryNewsText;
	private TextView financialSchoolText;
	private View mediaReportIndicator;
	private View industryNewsIndicator;
	private View financialSchoolIndicator;

	/**
	 * Filled once by setupViewPager; list order fixes each fragment's page index.
	 */
	private List<Fragment> fragments = new ArrayList<Fragment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news);
		// Runs after setContentView because every findViewById in initViews needs the inflated
		// layout.
		initViews();
	}

	@Override
	protected void initViews() {
		super.initViews();
		TextView titleText = (TextView) findViewById(R.id.title_text_view);
		titleText.setText(R.string.media_center);

		viewPager = (ViewPager) findViewById(R.id.news_view_pager);
		mediaReportTab = (FrameLayout) findViewById(R.id.news_tab_media_report);
		industryNewsTab = (FrameLayout) findViewById(R.id.news_tab_industry_news);
		financialSchoolTab = (FrameLayout) findViewById(R.id.news_tab_financial_school);
		mediaReportText = (TextView) findViewById(R.id.news_tab_media_report_text);
		industryNewsText = (TextView) findViewById(R.id.news_tab_industry_news_text);
		financialSchoolText = (TextView) findViewById(R.id.news_tab_financial_school_text);
		mediaReportIndicator = findViewById(R.id.news_tab_media_report_indicator);
		industryNewsIndicator = findViewById(R.id.news_tab_industry_news_indicator);
		financialSchoolIndicator = findViewById(R.id.news_tab_financial_school_indicator);

		mediaReportTab.setOnClickListener(this);
		industryNewsTab.setOnClickListener(this);
		financialSchoolTab.setOnClickListener(this);

		// Called last, once viewPager is assigned, because the pager adapter is given that view.
		setupViewPager();
	}

	private void setupViewPager() {		
		fragments.add(new MediaReportFragment());
		fragments.add(new IndustryNewsFragment());
		fragments.add(new FinancialSchoolFragment());
		// The adapter is not kept in a field; it is handed the fragment list, the support fragment
		// manager and the pager directly.
		InvestPagerAdapter adapter = new InvestPagerAdapter(fragments,
				getSupportFragmentManager(),viewPager);
		adapter.setOnExtraPageChangeListener(new NewsPageListener(this));
	}

	/**
	 * Highlights the tab for the given page: its label turns dark_blue and its indicator tab_blue,
	 * while the other two get dark_cayon labels and milk_white indicators. For example, position 1
	 * highlights industry news. Any other position leaves all colors unchanged. It is not called
	 * within this class.
	 */
	final void updateTabColors(int position){
		switch (position) {
		case 0:
			mediaReportText.setTextColor(getResources().getColor(R.color.dark_blue));
			mediaReportIndicator.setBackgroundColor(
					getResources().getColor(R.color.tab_blue));

			industryNewsText.setTextColor(getResources().getColor(R.color.dark_cayon));
			industryNewsIndicator.setBackgroundColor(
					getResources().getColor(R.color.milk_white));

			financialSchoolText.setTextColor(getResources().getColor(R.color.dark_cayon));
			financialSchoolIndicator.setBackgroundColor(
					getResources().getColor(R.color.milk_white));

			break;
		case 1:
			mediaReportText.setTextColor(getResources().getColor(R.color.dark_cayon));
			mediaReportIndicator.setBackgroundColor(
					getResources().getColor(R.color.milk_white));

			industryNewsText.setTextColor(getResources().getColor(R.color.dark_blue));
			industryNewsIndicator.setBackgroundColor(
					getResources().getColor(R.color.tab_blue));

			financialSchoolText.setTextColor(getResources().getColor(R.color.dark_cayon));
			financialSchoolIndicator.setBackgroundColor(
					getResources().getColor(R.color.milk_white));
			break;
		case 2:
			mediaReportText.setTextColor(getResources().getColor(R.color.dark_cayon));
			mediaReportIndicator.setBackgroundColor(
					getResources().getColor(R.color.milk_white));

			industryNewsText.setTextColor(getResources().getColor(R.color.dark_cayon));
			industryNewsIndicator.setBackgroundColor(
					getResources().getColor(R.color.milk_white));

			financialSchoolText.setTextColor(getResources().getColor(R.color.dark_blue));
			financialSchoolIndicator.setBackgroundColor(
					getResources().getColor(R.color.tab_blue));
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.news_tab_media_report:
			// Only moves the pager; this method never calls updateTabColors.
			viewPager.setCurrentItem(0);
			break;
		case R.id.news_tab_industry_news:
			viewPager.setCurrentItem(1);
			break;
		case R.id.news_tab_financial_school:
			viewPager.setCurrentItem(2);
			break;
		default:
			break;
		}
	}
}
