/*
 * Hosts two creditor fragments in a ViewPager with a pair of tab headers. Tab clicks move the
 * pager to index 0 or 1, and the back button finishes the activity. Page changes are reported to a
 * CreditorPageChangeListener that is given this activity, and updateTabStyle recolours the headers
 * for a page index. The indexes used by onClick and updateTabStyle match the order in which
 * setupViewPager adds the fragments.
 */
package com.norrerio.std.ui.mine.creditor;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrerio.std.BaseActivity;
import com.norrerio.std.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的债权首页
 */
public class CreditorActivity extends BaseActivity implements View.OnClickListener {

	private FrameLayout tabFirst;
	private TextView tabFirstText;
	private View tabFirstLine;
	private FrameLayout tabSecond;
	private TextView tabSecondText;
	private View tabSecondLine;
	private ImageView backButton;
	private ViewPager viewPager;

	/**
	 * Index 0 turns the first tab's text blue and its underline orange while greying the second
	 * tab; index 1 does the reverse. Any other index leaves the colours unchanged.
	 */
	final void updateTabStyle(int position) {
		switch (position) {
		case 0:
			tabFirstText.setTextColor(getResources().getColor(R.color.blue_4));
			tabFirstLine.setBackgroundColor(getResources().getColor(R.color.orange));
			tabSecondText.setTextColor(getResources().getColor(R.color.gray_light_u));
			tabSecondLine.setBackgroundColor(getResources().getColor(R.color.line_color));
			break;
		case 1:
			tabFirstText.setTextColor(getResources().getColor(R.color.gray_light_u));
			tabFirstLine.setBackgroundColor(getResources().getColor(R.color.line_color));
			tabSecondText.setTextColor(getResources().getColor(R.color.blue_4));
			tabSecondLine.setBackgroundColor(getResources().getColor(R.color.orange));
			break;
		default:
			break;
		}
	}

	private void setupViewPager() {
		List<Fragment> fs = new ArrayList<Fragment>();
		fs.add(new CreditorFirstTabFragment());
		fs.add(new CreditorSecondTabFragment());
		viewPager.setAdapter(new CreditorPagerAdapter(this,
				getSupportFragmentManager(), fs));
		// The page listener is attached after this call, so selecting page 0 here sends it no
		// callback; the starting tab colours come from the layout.
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new CreditorPageChangeListener(this));
	}

	@Override
	protected void initView() {
		TextView title = (TextView) findViewById(R.id.header_title);
		title.setText(R.string.creditor);
		backButton = (ImageView) findViewById(R.id.backButton);
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		tabFirst = (FrameLayout) findViewById(R.id.tab_first);
		tabSecond = (FrameLayout) findViewById(R.id.tab_second);
		tabFirstText = (TextView) findViewById(R.id.tab_first_text);
		tabSecondText = (TextView) findViewById(R.id.tab_second_text);
		tabFirstLine = (View) findViewById(R.id.tab_first_line);
		tabSecondLine = (View) findViewById(R.id.tab_second_line);
		tabFirst.setOnClickListener(this);
		tabSecond.setOnClickListener(this);
		backButton.setOnClickListener(this);

		// This must follow the lookups above, because setupViewPager uses viewPager.
		setupViewPager();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_creditor);
		initView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			finish();
			break;
		case R.id.tab_first:
			viewPager.setCurrentItem(0);
			break;
		case R.id.tab_second:
			viewPager.setCurrentItem(1);
			break;
		default:
			break;
		}
	}
}
