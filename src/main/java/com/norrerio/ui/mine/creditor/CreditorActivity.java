/*
 * Hosts a three-page ViewPager of creditor lists under three tappable tab headers, with a back
 * arrow and a top-right text that opens the rules page in WebViewActivity. onCreate reads the
 * "toFrag" extra into initialPage. It then calls initViews, which binds the views and ends in
 * loadFragments, where the adapter and page-change listener are installed and the starting page is
 * selected. onNewIntent reads the same extra to jump to a page when this activity receives a new
 * intent. updateTabColors paints the chosen tab red and the other two grey.
 */
package com.norrerio.ui.mine.creditor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrerio.R;
import com.norrerio.ui.common.BaseActivity;
import com.norrerio.ui.common.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class CreditorActivity extends BaseActivity implements View.OnClickListener{

	private ViewPager viewPager;
	private FrameLayout firstTab;
	private FrameLayout secondTab;
	private FrameLayout thirdTab;
	private TextView firstTabLabel;
	private TextView secondTabLabel;
	private TextView thirdTabLabel;
	private View firstUnderline;
	private View secondUnderline;
	private View thirdUnderline;
	private ImageView backButton;
	/**
	 * Page index taken from the "toFrag" extra; -1 means the extra was absent, and page 0 is used
	 * instead.
	 */
	private int initialPage;
	private TextView ruleText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_creditor);
		// Must be read before initViews, because loadFragments, reached from there, uses it to
		// pick the first page.
		initialPage=getIntent().getIntExtra("toFrag", -1);
		initViews();
	}
	
	@Override
	protected void initViews() {
		((TextView) findViewById(R.id.top_title_text)).setText(R.string.title_activity_creditor);
		backButton=(ImageView) findViewById(R.id.top_back);
		ruleText=(TextView) findViewById(R.id.top_more_text);
		ruleText.setText("变现规则");
		ruleText.setVisibility(View.VISIBLE);
		//init tabs
		viewPager=(ViewPager) findViewById(R.id.creditor_viewpager);
		secondTab=(FrameLayout) findViewById(R.id.second_row);
		thirdTab=(FrameLayout) findViewById(R.id.third_row);
		firstTab=(FrameLayout) findViewById(R.id.first_row);
		secondTabLabel=(TextView) findViewById(R.id.second_row_text);
		thirdTabLabel=(TextView) findViewById(R.id.third_row_text);
		firstTabLabel=(TextView) findViewById(R.id.first_row_text);
		secondUnderline=findViewById(R.id.second_row_underline);
		thirdUnderline=findViewById(R.id.third_row_underline);
		firstUnderline=findViewById(R.id.first_row_underline);
		secondTab.setOnClickListener(this);
		thirdTab.setOnClickListener(this);
		firstTab.setOnClickListener(this);
		backButton.setOnClickListener(this);
		ruleText.setOnClickListener(this);
		loadFragments();
	}
	
	private void loadFragments(){
		CreditorBuyedFragment creditorBuyedFragment=new CreditorBuyedFragment();
		CreditorSoldFragment creditorSoldFragment=new CreditorSoldFragment();
		TurnOutedFragment turnOutedFragment=new TurnOutedFragment();
		List<Fragment> fragments=new ArrayList<Fragment>();
		fragments.add(creditorBuyedFragment);
		fragments.add(creditorSoldFragment);
		fragments.add(turnOutedFragment);
	    // The order of the list fixes the page indices used by onClick, updateTabColors and
	    // CreditorReleaseSucc: CreditorBuyedFragment is 0, CreditorSoldFragment is 1 and
	    // TurnOutedFragment is 2.
	    viewPager.setAdapter(new CreditorPagerAdapter(this,getSupportFragmentManager(), fragments));
	    // onClick changes pages without calling updateTabColors, so any colour change after a tap
	    // or swipe has to come through this listener, which holds a reference to the activity.
	    viewPager.setOnPageChangeListener(new CreditorPageChangeListener(this));
	    // The colours are set explicitly here. For example, toFrag=2, which CreditorReleaseSucc
	    // sends, opens TurnOutedFragment with the third tab highlighted.
	    if(initialPage!=-1){
	    	viewPager.setCurrentItem(initialPage);
	    	updateTabColors(initialPage);
	    }else{
	    	viewPager.setCurrentItem(0);
	    	updateTabColors(0);
	    }
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		initialPage=intent.getIntExtra("toFrag", -1);
		if(initialPage!=-1){
	    	viewPager.setCurrentItem(initialPage);
	    	updateTabColors(initialPage);
	    }else{
	    	viewPager.setCurrentItem(0);
	    	updateTabColors(0);
	    }
	}
	/**
	 * Each case sets all three labels and underlines, so the previous highlight is always cleared.
	 * Positions other than 0, 1 and 2 match no case and leave every colour unchanged.
	 */
	final void updateTabColors(int position){
		switch(position){
			case 0:
				firstTabLabel.setTextColor(getResources().getColor(R.color.red_highlight));
				firstUnderline.setBackgroundColor(getResources().getColor(R.color.red_highlight_line));
				secondTabLabel.setTextColor(getResources().getColor(R.color.creditor_tab_color));
				secondUnderline.setBackgroundColor(getResources().getColor(R.color.creditor_tab_underline));
				thirdTabLabel.setTextColor(getResources().getColor(R.color.creditor_tab_color));
				thirdUnderline.setBackgroundColor(getResources().getColor(R.color.creditor_tab_underline));
				break;	
			case 1:
				secondTabLabel.setTextColor(getResources().getColor(R.color.red_highlight));
				secondUnderline.setBackgroundColor(getResources().getColor(R.color.red_highlight_line));
				thirdTabLabel.setTextColor(getResources().getColor(R.color.creditor_tab_color));
				thirdUnderline.setBackgroundColor(getResources().getColor(R.color.creditor_tab_underline));
				firstTabLabel.setTextColor(getResources().getColor(R.color.creditor_tab_color));
				firstUnderline.setBackgroundColor(getResources().getColor(R.color.creditor_tab_underline));
				break;
			case 2:
				secondTabLabel.setTextColor(getResources().getColor(R.color.creditor_tab_color));
				secondUnderline.setBackgroundColor(getResources().getColor(R.color.creditor_tab_underline));
				thirdTabLabel.setTextColor(getResources().getColor(R.color.red_highlight));
				thirdUnderline.setBackgroundColor(getResources().getColor(R.color.red_highlight_line));
				firstTabLabel.setTextColor(getResources().getColor(R.color.creditor_tab_color));
				firstUnderline.setBackgroundColor(getResources().getColor(R.color.creditor_tab_underline));
				break;
		
		}
	}

	@Override
	public void onClick(View v) {
		// Dispatches by view id; the three tab rows map to pages 0, 1 and 2 in adapter order.
		switch (v.getId()) {
		case R.id.top_back:
			this.finish();
			break;
		case R.id.first_row:
			viewPager.setCurrentItem(0);
			break;
		
		case R.id.second_row:
			
			viewPager.setCurrentItem(1);
			break;
		case R.id.third_row:
			viewPager.setCurrentItem(2);
			break;
		case R.id.top_more_text:
			// Opens the rules page in WebViewActivity with autoTitle set to true.
			Intent intent=new Intent(CreditorActivity.this, WebViewActivity.class);
			intent.putExtra("linkUrl", "http://www.lender.example/wap/agreement/creditor_rule.html");
			intent.putExtra("autoTitle", true);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	

}
