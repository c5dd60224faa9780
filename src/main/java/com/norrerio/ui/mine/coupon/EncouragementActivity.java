/*
 * Screen that hosts three swipeable tabs, coupons, raise interest and bonuses, each a list
 * fragment in a ViewPager. The starting tab comes from the intent's index extra. Tab header clicks
 * and page swipes both end in onPageSelected, which recolors the tab headers. The text on the
 * right of the title bar opens the usage rules page in a WebViewActivity.
 */
package com.norrerio.ui.mine.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.TextView;

import com.norrerio.R;
import com.norrerio.ui.common.BaseActivity;
import com.norrerio.ui.common.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券
 */
public class EncouragementActivity extends BaseActivity implements OnPageChangeListener {

    private TextView ruleText;
    /**
     * Page to show first: 0 for coupons, 1 for raise interest, 2 for bonuses.
     */
    private int selectedIndex;

    private TextView couponText, bonusText, interestText;
    private View couponLine, bonusLine, interestLine;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_encouragement);

        // Read before initPager, which uses it to choose the starting page.
        readIntentIndex();

        initViews();
        initPager();
    }

    private void readIntentIndex() {
        selectedIndex = getIntent().getIntExtra("index", 0);
    }

    @Override
    protected void initViews() {
        super.initViews();
        ((TextView) findViewById(R.id.activity_title)).setText(getResources()
                .getString(R.string.encouragement_title));
        ruleText = (TextView) findViewById(R.id.back_general_menu);
        ruleText.setText("使用规则");
        ruleText.setVisibility(View.VISIBLE);
        // Clicks reach onClick below, which matches this view's id.
        ruleText.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.encouragement_view_pager);

        couponText = (TextView) findViewById(R.id.coupon_text);
        bonusText = (TextView) findViewById(R.id.bonus_text);
        interestText = (TextView) findViewById(R.id.raise_interest_text);

        couponLine = (View) findViewById(R.id.coupon_line);
        bonusLine = (View) findViewById(R.id.bonus_line);
        interestLine = (View) findViewById(R.id.raise_interest_line);

    }

    public void onClick(View v) {
        // The inherited checkClick decides whether any click is handled at all.
        if (checkClick(v.getId())) {
            switch (v.getId()) {
                case R.id.back_general_menu:
                    Intent intent = new Intent(this, WebViewActivity.class);
                    // Opens the rules page in a WebViewActivity, passing its address and title as
                    // the linkUrl and title extras; other ids go to the base class.
                    final String ruleLink = "http://www.finance-portal.example/wap/coupon/rule.html";
                    intent.putExtra("linkUrl", ruleLink);
                    intent.putExtra("title", "使用规则");
                    startActivity(intent);
                    break;
                default:
                    super.onClick(v);
                    break;
            }
        }
    }

    private void initPager() {
        List<Fragment> fragments = new ArrayList<Fragment>();

        CouponFragment couponFragment = new CouponFragment();
        RaiseInterestFragment raiseInterestFragment = new RaiseInterestFragment();
        BonusFragment bonusFragment = new BonusFragment();

        // The add order fixes the page indices that the tab click handlers and updateTabStyle
        // assume: 0 coupons, 1 raise interest, 2 bonuses.
        fragments.add(couponFragment);
        fragments.add(raiseInterestFragment);
        fragments.add(bonusFragment);

        CouponPagerAdapter couponPagerAdapter = new CouponPagerAdapter(
                getSupportFragmentManager(), fragments);
        viewPager.setAdapter(couponPagerAdapter);
        // A limit of 3 covers both neighbors of any page, so all three fragments stay alive with
        // their loaded lists while the user swipes.
        viewPager.setOffscreenPageLimit(3);
        // Registered before the starting page is set, so moving to a non-zero index also runs
        // onPageSelected and styles that tab.
        viewPager.setOnPageChangeListener(this);

        // Index 0 is already the pager's first page, so only other values need a jump.
        if (selectedIndex != 0) {
            viewPager.setCurrentItem(selectedIndex);
        }


    }

    public void onExperienceMoneyClick(View view) {
    }

    public void onCouponClick(View view) {
        // Each tab header handler jumps to its page, and onPageSelected then updates the tab
        // styles.
        viewPager.setCurrentItem(0);
    }

    public void onBonusClick(View view) {
        viewPager.setCurrentItem(2);
    }


    public void onRaiseInterestClick(View view) {
        viewPager.setCurrentItem(1);
    }

    private void updateTabStyle(int position) {
        // Highlights the selected tab's text and underline in orange and resets the other two to
        // black text and the line color. Positions outside 0 to 2 change nothing.
        switch (position) {
            case 0:
                couponText.setTextColor(getResources().getColor(R.color.orange));
                couponLine.setBackgroundColor(getResources().getColor(R.color.orange));
                interestText.setTextColor(getResources().getColor(R.color.txt_black));
                interestLine.setBackgroundColor(getResources().getColor(R.color.color_black_line));
                bonusText.setTextColor(getResources().getColor(R.color.txt_black));
                bonusLine.setBackgroundColor(getResources().getColor(R.color.color_black_line));
                break;
            case 1:

                bonusText.setTextColor(getResources().getColor(R.color.txt_black));
                bonusLine.setBackgroundColor(getResources().getColor(R.color.color_black_line));
                interestText.setTextColor(getResources().getColor(R.color.orange));
                interestLine.setBackgroundColor(getResources().getColor(R.color.orange));
                couponText.setTextColor(getResources().getColor(R.color.txt_black));
                couponLine.setBackgroundColor(getResources().getColor(R.color.color_black_line));
                break;
            case 2:
                bonusText.setTextColor(getResources().getColor(R.color.orange));
                bonusLine.setBackgroundColor(getResources().getColor(R.color.orange));
                interestText.setTextColor(getResources().getColor(R.color.txt_black));
                interestLine.setBackgroundColor(getResources().getColor(R.color.color_black_line));
                couponText.setTextColor(getResources().getColor(R.color.txt_black));
                couponLine.setBackgroundColor(getResources().getColor(R.color.color_black_line));
                break;
            default:
                break;
        }
    }

    public void onPageScrollStateChanged(int arg0) {
    }

    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    public void onPageSelected(int arg0) {
        // Restyles the tab headers for both swipes and tab clicks.
        viewPager.setCurrentItem(arg0);
        updateTabStyle(arg0);
    }
}
