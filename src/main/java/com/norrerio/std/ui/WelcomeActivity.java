/*
 * Guide screen of four pages in a ViewPager, with four dot images that jump to a page and mark it
 * as chosen. Tapping the enter button, or the image on the fourth page, stores isFirst=false in
 * the "userInfo" preferences, clears the application's isFirstLaunch flag and opens MainActivity.
 * The back key exits the whole app.
 */
package com.norrerio.std.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;

import com.norrerio.std.AppManagerHolder;
import com.norrerio.std.BaseActivity;
import com.norrerio.std.P2PApplication;
import com.norrerio.std.R;

import java.util.ArrayList;

/**
 * 
 * Welcome Activity
 */
public class WelcomeActivity extends BaseActivity implements OnClickListener {
	private ViewPager mViewPager;
	private WelcomePagerAdapter mPagerAdapter;
	private LayoutInflater inflater;
	private ArrayList<View> pageViews;

	private View page1 = null;
	private View page2 = null;
	private View page3 = null;
	private View page4 = null;

	private ImageView skipButton;

	/**
	 * apply() writes the preference in the background, so the in-memory flag is cleared too,
	 * making the change visible at once in this process; finish removes this screen from the back
	 * stack.
	 */
	private void enterMainActivity() {
		SharedPreferences sharedPreferences = getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);
		sharedPreferences.edit().putBoolean("isFirst", false).apply();
		P2PApplication.getInstance().isFirstLaunch = false;
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}
	ImageView dotOne, dotTwo, dotThree, dotFour;
	@SuppressLint("InflateParams")
	@Override
	protected void initViews() {
		findViewById(R.id.enter_home_btn).setOnClickListener(this);

		dotOne = (ImageView) findViewById(R.id.iv_dot_one);
		dotTwo = (ImageView) findViewById(R.id.iv_dot_two);
		dotThree = (ImageView) findViewById(R.id.iv_dot_three);
		dotFour = (ImageView) findViewById(R.id.iv_dot_four);

		dotOne.setOnClickListener(this);

		dotTwo.setOnClickListener(this);

		dotThree.setOnClickListener(this);

		dotFour.setOnClickListener(this);

		// The capacity of 2 is only a hint; the list grows to hold the four pages added below, and
		// it is filled before setAdapter is called.
		pageViews = new ArrayList<View>(2);

		mPagerAdapter = new WelcomePagerAdapter(this, pageViews);
		mViewPager = (ViewPager) findViewById(R.id.viewpager);

		inflater = getLayoutInflater();
		page1 = inflater.inflate(R.layout.guide_view1, null);
		page2 = inflater.inflate(R.layout.guide_view2, null);
		page3 = inflater.inflate(R.layout.guide_view3, null);
		page4 = inflater.inflate(R.layout.guide_view4, null);
		// The skip image lives inside the fourth page's layout, so it is looked up on page4 rather
		// than on the activity.
		skipButton = (ImageView) page4.findViewById(R.id.iv_enter);
		skipButton.setOnClickListener(this);

		pageViews.add(page1);
		pageViews.add(page2);
		pageViews.add(page3);
		pageViews.add(page4);

		mViewPager.setAdapter(mPagerAdapter);
		mViewPager.setCurrentItem(0);
		mViewPager.setOnPageChangeListener(new WelcomePageListener(this));

	}
	

	@Override
	public void onClick(View v) {
		// Taps for which the base class's canClick returns false are dropped before any action
		// runs.
		if (!canClick(v.getId())) {
			return;
		}
		switch (v.getId()) {
		case R.id.iv_enter:
			enterMainActivity();
			break;
		case R.id.enter_home_btn:
			enterMainActivity();
			break;
		// Each dot case moves the pager to its index (0 to 3), gives that dot the chosen image and
		// gives the other three the unchosen one; swiping does not run this code.
		case R.id.iv_dot_one:
			mViewPager.setCurrentItem(0);
			dotOne.setImageResource(R.drawable.ic_choose_page);
			dotTwo.setImageResource(R.drawable.ic_unchoose_page);
			dotThree.setImageResource(R.drawable.ic_unchoose_page);
			dotFour.setImageResource(R.drawable.ic_unchoose_page);
			break;
		case R.id.iv_dot_two:
			mViewPager.setCurrentItem(1);
			dotTwo.setImageResource(R.drawable.ic_choose_page);
			dotOne.setImageResource(R.drawable.ic_unchoose_page);
			dotThree.setImageResource(R.drawable.ic_unchoose_page);
			dotFour.setImageResource(R.drawable.ic_unchoose_page);
			break;
		case R.id.iv_dot_three:
			mViewPager.setCurrentItem(2);
			dotThree.setImageResource(R.drawable.ic_choose_page);
			dotOne.setImageResource(R.drawable.ic_unchoose_page);
			dotTwo.setImageResource(R.drawable.ic_unchoose_page);
			dotFour.setImageResource(R.drawable.ic_unchoose_page);
			break;
		case R.id.iv_dot_four:
			mViewPager.setCurrentItem(3);
			dotFour.setImageResource(R.drawable.ic_choose_page);
			dotOne.setImageResource(R.drawable.ic_unchoose_page);
			dotTwo.setImageResource(R.drawable.ic_unchoose_page);
			dotThree.setImageResource(R.drawable.ic_unchoose_page);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_welcome);

		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key calls AppExit and still passes the event on to the base handling, whose
		// result is returned.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AppManagerHolder.getAppManager().AppExit(this);
		}
		return super.onKeyDown(keyCode, event);
	}
}
