/*
 * Hosts investment fragments in a ViewPager under four tab headers. setupViewPager appends three
 * fragments to the fragments field and hands them, the fragment manager and the pager to
 * TabPagerHelper. It also registers an InvestPageChangeListener, given this activity, as an extra
 * page listener. Header clicks set the pager index from 0 to 3, the back button finishes the
 * activity, and updateTabStyle recolours the headers for an index.
 */
package com.norrerio.std.ui.mine.invest;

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

public class MyInvestMentActiviy extends BaseActivity implements View.OnClickListener {

	private ImageView backButton;
	private FrameLayout tabFirst;
	private TextView tabFirstText;
	private View tabFirstLine;
	private FrameLayout tabSecond;
	private TextView tabSecondText;
	private View tabSecondLine;
	private FrameLayout tabThird;
	private TextView tabThirdText;
	private View tabThirdLine;
	private FrameLayout tabFourth;
	private TextView tabFourthText;
	private View tabFourthLine;
	private ViewPager viewPager;

	/**
	 * Only setupViewPager fills this list, and it appends without clearing, so it is run just
	 * once, from initView.
	 */
	private List<Fragment> fragments = new ArrayList<Fragment>();

	/**
	 * Each index from 0 to 3 highlights exactly one header. For index 2, the third text turns blue
	 * and its line orange, while the other three texts go light grey and their lines take the
	 * plain line colour. Indexes outside 0 to 3 change nothing.
	 */
	final void updateTabStyle(int position) {
		switch (position) {
		case 0:
			tabFirstText.setTextColor(getResources().getColor(R.color.blue_4));
			tabFirstLine.setBackgroundColor(getResources().getColor(R.color.orange));
			tabSecondText.setTextColor(getResources().getColor(R.color.gray_light_u));
			tabSecondLine.setBackgroundColor(getResources().getColor(R.color.line_color));
			tabThirdText.setTextColor(getResources().getColor(R.color.gray_light_u));
			tabThirdLine.setBackgroundColor(getResources().getColor(R.color.line_color));
			tabFourthText.setTextColor(getResources().getColor(R.color.gray_light_u));
			tabFourthLine.setBackgroundColor(getResources().getColor(R.color.line_color));
			break;
		case 1:
			tabFirstText.setTextColor(getResources().getColor(R.color.gray_light_u));
			tabFirstLine.setBackgroundColor(getResources().getColor(R.color.line_color));
			tabSecondText.setTextColor(getResources().getColor(R.color.blue_4));
			tabSecondLine.setBackgroundColor(getResources().getColor(R.color.orange));
			tabThirdText.setTextColor(getResources().getColor(R.color.gray_light_u));
			tabThirdLine.setBackgroundColor(getResources().getColor(R.color.line_color));
			tabFourthText.setTextColor(getResources().getColor(R.color.gray_light_u));
			tabFourthLine.setBackgroundColor(getResources().getColor(R.color.line_color));
			break;
		case 2:
			tabFirstText.setTextColor(getResources().getColor(R.color.gray_light_u));
			tabFirstLine.setBackgroundColor(getResources().getColor(R.color.line_color));
			tabSecondText.setTextColor(getResources().getColor(R.color.gray_light_u));
			tabSecondLine.setBackgroundColor(getResources().getColor(R.color.line_color));
			tabThirdText.setTextColor(getResources().getColor(R.color.blue_4));
			tabThirdLine.setBackgroundColor(getResources().getColor(R.color.orange));
			tabFourthText.setTextColor(getResources().getColor(R.color.gray_light_u));
			tabFourthLine.setBackgroundColor(getResources().getColor(R.color.line_color));
			break;
		case 3:
			tabFirstText.setTextColor(getResources().getColor(R.color.gray_light_u));
			tabFirstLine.setBackgroundColor(getResources().getColor(R.color.line_color));
			tabSecondText.setTextColor(getResources().getColor(R.color.gray_light_u));
			tabSecondLine.setBackgroundColor(getResources().getColor(R.color.line_color));
			tabThirdText.setTextColor(getResources().getColor(R.color.gray_light_u));
			tabThirdLine.setBackgroundColor(getResources().getColor(R.color.line_color));
			tabFourthText.setTextColor(getResources().getColor(R.color.blue_4));
			tabFourthLine.setBackgroundColor(getResources().getColor(R.color.orange));
			break;
		default:
			break;
		}
	}

	/**
	 * The order of the list sets the page indexes: the first-tab fragment is at 0, the second at 1
	 * and the third at 2.
	 */
	private void setupViewPager() {
		fragments.add(new InvestFirstTabFragment());
		fragments.add(new InvestSecondTabFragment());
		fragments.add(new InvestThirdTabFragment());
		// The helper object is not kept in a field; only what it sets up on the pager remains.
		new TabPagerHelper(fragments, getSupportFragmentManager(), viewPager).
		setOnExtraPageChangeListener(new InvestPageChangeListener(this));
	}

	@Override
	protected void initView() {
		super.initView();
		TextView title = (TextView) findViewById(R.id.header_title);
		title.setText(R.string.my_investment);
		backButton = (ImageView) findViewById(R.id.backButton);
		tabFirst = (FrameLayout) findViewById(R.id.invest_tab_first);
		tabSecond = (FrameLayout) findViewById(R.id.invest_tab_second);
		tabThird = (FrameLayout) findViewById(R.id.invest_tab_third);
		tabFourth = (FrameLayout) findViewById(R.id.invest_tab_fourth);
		tabFirstText = (TextView) findViewById(R.id.invest_tab_first_text);
		tabSecondText = (TextView) findViewById(R.id.invest_tab_second_text);
		tabThirdText = (TextView) findViewById(R.id.invest_tab_third_text);
		tabFourthText = (TextView) findViewById(R.id.invest_tab_fourth_text);
		tabFirstLine = (View) findViewById(R.id.invest_tab_first_line);
		tabSecondLine = (View) findViewById(R.id.invest_tab_second_line);
		tabThirdLine = (View) findViewById(R.id.invest_tab_third_line);
		tabFourthLine = (View) findViewById(R.id.invest_tab_fourth_line);
		// The pager is looked up before setupViewPager runs, because setupViewPager passes it to
		// the helper; onClick also relies on it.
		viewPager = (ViewPager) findViewById(R.id.invest_view_pager);
		tabFirst.setOnClickListener(this);
		tabSecond.setOnClickListener(this);
		tabThird.setOnClickListener(this);
		tabFourth.setOnClickListener(this);
		backButton.setOnClickListener(this);
		// This runs last, so every header view and the pager are already bound.
		setupViewPager();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_investment);
		initView();
	}

	@Override
	public void onClick(View v) {
		// Each header maps to its own index. Ids that match no case fall through without action,
		// since there is no default.
		switch (v.getId()) {
		case R.id.backButton:
			finish();
			break;
		case R.id.invest_tab_first:
			viewPager.setCurrentItem(0);
			break;
		case R.id.invest_tab_second:
			viewPager.setCurrentItem(1);
			break;
		case R.id.invest_tab_third:
			viewPager.setCurrentItem(2);
			break;
		case R.id.invest_tab_fourth:
			viewPager.setCurrentItem(3);
			break;
		}
	}

}
