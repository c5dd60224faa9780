/*
 * Main screen: a fragment tab host with four tabs, whose titles come from the tab_titles array and
 * are paired by index with the fragment classes and icons. The selected tab is kept in the static
 * currentTabIndex, read from the "index" extra in onCreate and onNewIntent and reapplied on every
 * onResume. On creation it also posts an update check. It shows and hides a non-cancelable loading
 * dialog for the LoadingView interface, and exits the app on a second back press within two
 * seconds.
 */
package com.norrerio.std.ui;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.norrerio.p2p.widgets.DMFragmentTabHost;
import com.norrerio.std.AppManagerHolder;
import com.norrerio.std.BaseActivity;
import com.norrerio.std.R;
import com.norrerio.std.prefs.PrefsHelper;
import com.norrerio.std.ui.home.HomeTab;
import com.norrerio.std.ui.investment.InvestmentListTab;
import com.norrerio.std.ui.investment.InvestmentPlanTab;
import com.norrerio.std.ui.mine.MineTab;
import com.norrerio.std.utils.LoadingView;
import com.norrerio.std.utils.RequestParams;
import com.norrerio.std.utils.HttpClient;
import com.norrerio.std.utils.ToastUtils;

/**
 * Main Activity
 */
public class MainActivity extends BaseActivity implements LoadingView {


	/**
	 * Static so other classes can reach the tab host; it is null before onCreate and after
	 * onDestroy, so readers must check for null.
	 */
	public static DMFragmentTabHost tabHost = null;

	private View currentView = null;
	private String[] tabTitles = null;
	private Class[] tabClasses = null;
	// tab icons
	private int[] tabIcons = new int[] {

	R.drawable.selector_icon_home, R.drawable.selector_icon_investment,
			R.drawable.selector_icon_finanplan, R.drawable.selector_icon_mine };

	// tab fragments

	{
		tabClasses = new Class[] { HomeTab.class, InvestmentListTab.class,
				InvestmentPlanTab.class, MineTab.class };
	}

	String title;

	/**
	 * Because this is public static and onResume reapplies it, setting it before the activity
	 * resumes changes the tab shown; 0 is the first tab.
	 */
	public static int currentTabIndex = 0;

	/**
	 * Layout TAB
	 */
	private View createTabView(String tabTitle, int layoutId, int imageId) {
		View view = getLayoutInflater().inflate(layoutId, null);
		TextView textView = (TextView) view.findViewById(R.id.tab_title);
		textView.setText(tabTitle);
		ImageView imageView = (ImageView) view.findViewById(R.id.tab_image);
		imageView.setImageResource(imageId);
		return view;
	}

	/**
	 * Check online version
	 */
	private void checkUpdate() {
		RequestParams params = new RequestParams();
		String url = "http://www.p2p-lending.example/app/platinfo/v1/commonCheckUpdate";
		HttpClient client = HttpClient.getInstance();
		client.post(url, params, new UpdateCheckCallback(this));
	}

	@Override
	public void dismiss() {
		if (isShowing()) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public boolean isShowing() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			return true;
		} else {
			return false;
		}
	}
	
	private ProgressDialog loadingDialog;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置默认为竖屏
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		AppManagerHolder.getAppManager().addActivity(this);
		setContentView(R.layout.activity_main);

		// 获取MainActivity对应Fragmen
		currentTabIndex = getIntent().getIntExtra("index", 0);

		tabHost = (DMFragmentTabHost) findViewById(R.id.tabhost);
		tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		// 0 is LinearLayout.SHOW_DIVIDER_NONE, which removes the dividers between tab indicators.
		tabHost.getTabWidget().setShowDividers(0);
		tabTitles = getResources().getStringArray(R.array.tab_titles);
		// The loop length comes from the string array, so the array may hold at most four entries,
		// one per entry of tabClasses and tabIcons; more would throw
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < tabTitles.length; i++) {
			String title = tabTitles[i];
			Class clss = tabClasses[i];
			String title2 = "tabSpec" + i;
			int drawable = tabIcons[i];
			View view = createTabView(title, R.layout.tab_layout, drawable);
			tabHost.addTab(tabHost.newTabSpec(title2).setIndicator(view), clss,
					null);
		}
		tabHost.setOnTabChangedListener(new TabChangeListener(this)); // 标签切换事件处理，setOnTabChangedListener

		tabHost.setCurrentTab(currentTabIndex);
		checkUpdate();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		tabHost = null;
	}

	private long lastBackPressTime;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The first press always shows the hint, since lastBackPressTime starts at 0. A second
			// press 1500 ms later is within 2000 ms and exits, while one 2500 ms later only shows
			// the hint again. Returning true keeps the default back handling from finishing the
			// activity.
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				ToastUtils.getInstant().show(this, R.string.press_to_exit);
				lastBackPressTime = System.currentTimeMillis();
			} else {
				PrefsHelper.setBoolean(this, "isShowedAuth", false);
				AppManagerHolder.getAppManager().AppExit(this);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A missing "index" extra resets the tab to 0 rather than keeping the current one.
		if (intent != null) {
			currentTabIndex = intent.getIntExtra("index", 0);
		}
		tabHost.setCurrentTab(currentTabIndex);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		tabHost.setCurrentTab(currentTabIndex);
	}

	@Override
	public void show() {
		if (!isShowing()) {
			// Indeterminate and not cancelable, so only dismiss() removes it; the isShowing check
			// stops a second dialog from stacking on the first.
			loadingDialog = ProgressDialog.show(this, null, "加载中...", true, false);
		}
	}
}
