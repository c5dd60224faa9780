/*
 * Shows a three-page guide of full-screen images. initViews decodes each image into an ImageView,
 * hands the list to a pager adapter, and wires the three indicator dots and the skip and start
 * buttons to onClick; a page-change listener built with this activity follows swipes. Skip and
 * start both end the guide by saving isFirst as false in the "userInfo" preferences, clearing the
 * application's first-launch flag, and opening the main screen. Back exits the whole app through
 * AppManager.
 */
package com.norrerio.ui.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.common.AppManager;
import com.norrerio.ui.MainActivity;
import com.norrerio.ui.common.BaseActivity;

import java.io.InputStream;
import java.util.ArrayList;

public class WelcomeActivity extends BaseActivity implements OnClickListener {
    private ViewPager viewPager;
    private WelcomePagerAdapter pagerAdapter;
    /** pagerAdapter中的数据集 */
    private ArrayList<View> pageViews;
    private LayoutInflater inflater;
    ImageView dotFirst, dotSecond, dotThird;
    Button startButton;
    /**
     * Array order is page order; initViews reads indexes 0 to 2, so the array must hold at least
     * three entries.
     */
    int[] guideImages = new int[] { R.drawable.guide_img_01s, R.drawable.guide_img_02s, R.drawable.guide_img_03s };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature must come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_wellcome);
        initViews();
    }

    @SuppressLint("InflateParams")
    @Override
    protected void initViews() {
        findViewById(R.id.btn_skip).setOnClickListener(this);
        dotFirst = (ImageView) findViewById(R.id.iv_dot_first);
        dotSecond = (ImageView) findViewById(R.id.iv_dot_second);
        dotThird = (ImageView) findViewById(R.id.iv_dot_third);
        dotFirst.setOnClickListener(this);
        dotSecond.setOnClickListener(this);
        dotThird.setOnClickListener(this);
        // The capacity of 2 is only a starting size; the list grows to hold the three pages added
        // below.
        pageViews = new ArrayList<>(2);
        pagerAdapter = new WelcomePagerAdapter(this, pageViews);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        inflater = getLayoutInflater();
        for (int i = 0; i < 3; i++) {
            ImageView imageView = new ImageView(this);
            // Each image is decoded from its raw resource stream. RGB_565 uses two bytes per pixel
            // instead of four, so a 1080x1920 image takes about 4 MB instead of about 8 MB.
            InputStream gif = getResources().openRawResource(guideImages[i]);
            Options option = new Options();
            option.inJustDecodeBounds = false;
            option.inPreferredConfig = Bitmap.Config.RGB_565;
            // These two options let older Android versions discard and re-decode the pixels under
            // memory pressure; newer versions ignore them.
            option.inPurgeable = true;
            option.inInputShareable = true;
            imageView.setImageBitmap(BitmapFactory.decodeStream(gif, null, option));
            // FIT_XY stretches the image to fill the page, ignoring its aspect ratio.
            imageView.setScaleType(ScaleType.FIT_XY);
            // 将视图添加到ViewPager的数据源中去，而不是直接设置视图
            pageViews.add(imageView);
        }
        startButton = (Button) findViewById(R.id.btn_start);
        startButton.setOnClickListener(this);
        // The adapter is attached only after all three pages are in the list it was given.
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new WelcomePageChangeListener(WelcomeActivity.this));
    }

    @Override
    public void onClick(View v) {
        // A false result from the inherited checkClick drops the click.
        if (!checkClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            // Each dot jumps to its page and marks only its own indicator as pressed, the other
            // two as normal.
            case R.id.iv_dot_first:
                viewPager.setCurrentItem(0);
                dotFirst.setImageResource(R.drawable.page_indicator_press);
                dotSecond.setImageResource(R.drawable.page_indicator_normal);
                dotThird.setImageResource(R.drawable.page_indicator_normal);
                break;
            case R.id.iv_dot_second:
                viewPager.setCurrentItem(1);
                dotFirst.setImageResource(R.drawable.page_indicator_normal);
                dotSecond.setImageResource(R.drawable.page_indicator_press);
                dotThird.setImageResource(R.drawable.page_indicator_normal);
                break;
            case R.id.iv_dot_third:
                viewPager.setCurrentItem(2);
                dotFirst.setImageResource(R.drawable.page_indicator_normal);
                dotSecond.setImageResource(R.drawable.page_indicator_normal);
                dotThird.setImageResource(R.drawable.page_indicator_press);
                break;
            case R.id.btn_skip:
                finishGuide();
                break;
            case R.id.btn_start:
                finishGuide();
                break;

            default:
                break;
        }
    }

    /**
     * apply writes the preference asynchronously, so the in-memory flag on the application is also
     * cleared for the running process.
     */
    private void finishGuide() {
        final SharedPreferences sharedPreferences = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("isFirst", false).apply();
        P2PApplication.getInstance().isFirstLaunch = false;
        startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back exits the app but still passes the event to super and returns its result.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            AppManager.getAppManager().AppExit(this);
        }
        return super.onKeyDown(keyCode, event);
    }
}
