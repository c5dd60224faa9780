/*
 * Hosts the app's four-tab main screen. onCreate reads the launch extras (the jinfu flag, the
 * start tab and an optional server address) and builds one tab for each title in
 * R.array.tab_title, pairing each title with a fragment class and an icon by position. It then
 * gives each tab indicator its own click listener and registers a receiver for download and
 * message broadcasts. The static tabIndex is the shared state: onNewIntent, onActivityResult,
 * onResume and onRestart all read or write it, and onPause and onRestart use it to end or start
 * the matching analytics page. The activity also acts as a LoadingView by wrapping a single
 * ProgressDialog.
 */
package com.norrerio.ui.jiashi;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.beans.UserInfo;
import com.norrerio.common.StatusBarTintManager;
import com.norrerio.http.HttpClient;
import com.norrerio.services.DownloadService;
import com.norrerio.ui.common.BaseActivity;
import com.norrerio.ui.home.HomeFragment;
import com.norrerio.ui.investment.finances.FinanceFragment;
import com.norrerio.ui.investment.raisefunds.LendFragment;
import com.norrerio.ui.mine.MyFragment;
import com.norrerio.utils.BroadcastActions;
import com.norrerio.utils.LoadingView;
import com.norrerio.utils.Logger2;
import com.norrerio.utils.NetworkUtils;
import com.norrerio.utils.TaskExecutor;
import com.norrerio.utils.TokenUtils;
import com.norrerio.utils.UpdateHelper;
import com.norrerio.widgets.DMFragmentTabHost;

public class JiaShiLiuActivity extends BaseActivity implements LoadingView{
    /**
     * Static so that other classes can reach the tab host; it is set in onCreate and set back to
     * null in onDestroy.
     */
    public static DMFragmentTabHost tabHost=null;
    private View tabIndicatorView=null;
    /**
     * 底部标签栏文字
     */
    private String[] tabTitles=null;
    /**
     * 底部标签栏对应的Fragment
     */
    private Class[] tabFragments={HomeFragment.class,JiaShiLendFragment.class,
    		JiaShiFinanceFragment.class,JiaShiMyFragment.class};
    /**
     * 底部标签栏图标
     */
    private int[] tabIcons={R.drawable.home_icon,R.drawable.icon_lend,R.drawable.icon_finance,R.drawable.icon_my};
    /**
     * Static current tab; onResume reapplies it, and any value outside 0 to 3 falls to the default
     * case of the analytics switches.
     */
    public static int tabIndex=0;
    private int requestCode=103;
    private BroadcastReceiver receiver=new MessageDialogReceiver(this);

    @Override
    protected void onStart() {
        super.onStart();

        // Account info is fetched only when a user is logged in, no UserInfo is cached yet and the
        // network is available; in any other case nothing happens.
        if(P2PApplication.getInstance()!=null &&
                P2PApplication.getInstance().isLogined() &&
                                    P2PApplication.getInstance().getUserInfo()==null){
            if(NetworkUtils.isNetworkAvailable(this)){
                fetchUserInfo();
            }
        }
    }
    private void fetchUserInfo() {
        // The response is handled asynchronously by AccountInfoCallback, which keeps a reference
        // to this activity.
        HttpClient.getInstance().post("/user/v1/userAccountInfo", new AccountInfoCallback(this));
    }

    @SuppressLint("NewApi")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Logger2.d("plg+++",System.currentTimeMillis());
        setContentView(R.layout.jiashi_main);
        fromJinfu=getIntent().getBooleanExtra("jinfu", false);
        tabIndex=getIntent().getIntExtra("index", 0);
        
        // A non-empty home_url extra overrides the application's serverAddress. A missing or empty
        // extra sets it back to null, so each launch replaces any earlier value.
        homeUrl=getIntent().getStringExtra("home_url");
        if(!TextUtils.isEmpty(homeUrl)){
        	P2PApplication.getInstance().serverAddress=homeUrl;
        }else{
        	P2PApplication.getInstance().serverAddress=null;
        }
        tabHost=(DMFragmentTabHost) findViewById(R.id.tabhost);
        // setup must come before addTab; fragments are placed into the R.id.layout container
        // through the support fragment manager.
        tabHost.setup(JiaShiLiuActivity.this, getSupportFragmentManager(), R.id.layout);
        tabHost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);

        tabTitles=getResources().getStringArray(R.array.tab_title);
        for(int i=0;i <tabTitles.length;i++){
            String tabTitle=tabTitles[i];
            Class fragment=tabFragments[i];
            // Each tab gets its position as its tag, so the third tab is "tabSpec2".
            String indicator="tabSpec"+i;
            View v=createTabView(tabTitle,R.layout.tab_indicator,tabIcons[i]);
            tabHost.addTab(tabHost.newTabSpec(indicator).setIndicator(v),fragment,null);
        }

        // These listeners replace the default click handling of each indicator. The fixed indices
        // 0 to 3 need all four tabs to have been added.
        tabHost.getTabWidget().getChildAt(3).setOnClickListener(new LoginTabClickListener(this));

        tabHost.getTabWidget().getChildAt(1).setOnClickListener(new LendTabClickListener(this));
        
        tabHost.getTabWidget().getChildAt(2).setOnClickListener(new FinanceTabClickListener(this));
        
        tabHost.getTabWidget().getChildAt(0).setOnClickListener(new MainBackClickListener(this));

        // The change listener is attached before the start tab is selected, so a non-zero start
        // index is passed through TabChangeListener.
        tabHost.setOnTabChangedListener(new TabChangeListener(this));
        tabHost.setCurrentTab(tabIndex);
        handlePushTips();
        UpdateHelper.checkForUpdate(this,true);
        IntentFilter filter=new IntentFilter(DownloadService.DOWNLOAD_ACTION);
        filter.addAction(BroadcastActions.MESSAGE_ACTION);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // From API 33 a receiver for app broadcasts must declare whether it is exported;
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from inside this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver,filter);
        }
        
        //设置沉浸式状态栏
        setStatusBarTranslucent(true);
		// The red tint is drawn behind the status bar, which setStatusBarTranslucent has just made
		// translucent.
		statusBarManager = new StatusBarTintManager(this);
		statusBarManager.setStatusBarTintEnabled(true);
		statusBarManager.setNavigationBarTintEnabled(true);
		statusBarManager.setStatusBarTintResource(R.color.top_bar_red_9);
    }

	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void setStatusBarTranslucent(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		// Only the translucent-status bit is set or cleared; all other window flags are kept as
		// they were.
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	boolean fromJinfu;
	private String homeUrl;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is acted on. Code 100 leads to the my tab (3) and code 101 to the finance
        // tab (2).
        if(resultCode==RESULT_OK){
            switch(requestCode){
                case 100 :
                	// With no stored jia_cookie, a login thread is started for tab 3. In either
                	// case tabIndex becomes 3, and the following onResume selects that tab.
                	cookie=P2PApplication.getInstance().userPrefs.getString("jia_cookie", "");
                    if (TextUtils.isEmpty(cookie)) {
                        scheduleTabSwitch(3);
                    }
                    tabIndex=3;
                    break;
                case 101 :

                	// Same pattern as above for the finance tab: a login thread is started only
                	// when the stored cookie is empty, and tab 2 is selected on resume.
                	cookie=P2PApplication.getInstance().userPrefs.getString("jia_cookie", "");

                    if(TextUtils.isEmpty(cookie)){
                        scheduleTabSwitch(2);
                    }
                    tabIndex=2;
                    break;
				default:
					break;
            }
        }
    }
	String cookie;
    private void handlePushTips(){
        Intent intent=getIntent();
        // The push message is saved on a background executor, and only when the activity was
        // launched with pushTips set to true.
        if(intent.getBooleanExtra("pushTips",false)){
            TaskExecutor.executeOnExecutor(new PushMessageSaveTask(this,intent));
        }
    }

	@Override
	protected void onPause() {
		super.onPause();
		// Records when the user left the screen, for TokenUtils to use.
		TokenUtils.setRefreshTimeTag(System.currentTimeMillis());
		// Ends the analytics page of the current tab; onRestart starts the same page again when
		// the user comes back.
		switch (tabIndex) {
		case 0:
			MobclickAgent.onPageEnd(HomeFragment.class.getName());
			Logger2.d("MobclickAgent", HomeFragment.class.getName(),
					"onPause");
			break;
		case 1:
			MobclickAgent.onPageEnd(LendFragment.class.getName());
			Logger2.d("MobclickAgent", LendFragment.class.getName(),
					"onPause");
			break;
		case 2:
			MobclickAgent.onPageEnd(FinanceFragment.class.getName());
			Logger2.d("MobclickAgent", FinanceFragment.class.getName(),
					"onPause");

			break;
		case 3:
			MobclickAgent.onPageEnd(MyFragment.class.getName());
			Logger2.d("MobclickAgent", MyFragment.class.getName(),
					"onPause");

			break;

		default:
			break;
		}


	}

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(intent !=null){
            // If the new intent has no index extra, the home tab (0) is selected.
            tabIndex=intent.getIntExtra("index", 0);
        }
        tabHost.setCurrentTab(tabIndex);
    }

    final void scheduleTabSwitch(int index) {
        // Starts a new ZallLoginThread with this activity and the target index, and returns at
        // once without waiting for it.
        ZallLoginThread finanseLoginThread = new ZallLoginThread(JiaShiLiuActivity.this, index);
        finanseLoginThread.start();
    }


    private View createTabView(String tabTitle,int howTabView,int icon){
        // Inflated without a parent because the tab host attaches it as the indicator view.
        View v= getLayoutInflater().inflate(howTabView, null);
        TextView tv=(TextView) v.findViewById(R.id.tab_title);
        tv.setText(tabTitle);
        ImageView iv=(ImageView) v.findViewById(R.id.tab_icon);
        iv.setImageResource(icon);
        return v;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference so that the destroyed activity's views are no longer held.
        tabHost=null;
        UpdateHelper.stopUpdate(JiaShiLiuActivity.this);
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(receiver);
    }

	@Override
	protected void onRestart() {
		super.onRestart();
		// onRestart runs only after onStop, so the page start is reported when the user returns
		// from the background and not on first creation.
		switch (tabIndex) {
		case 0:
			MobclickAgent.onPageStart(HomeFragment.class.getName());
			Logger2.d("MobclickAgent", HomeFragment.class.getName(),
					"onResume");
			break;
		case 1:
			MobclickAgent.onPageStart(LendFragment.class.getName());
			Logger2.d("MobclickAgent", LendFragment.class.getName(),
					"onResume");
			break;
		case 2:
			MobclickAgent.onPageStart(FinanceFragment.class.getName());
			Logger2.d("MobclickAgent", FinanceFragment.class.getName(),
					"onResume");

			break;
		case 3:
			MobclickAgent.onPageStart(MyFragment.class.getName());
			Logger2.d("MobclickAgent", MyFragment.class.getName(),
					"onResume");
			P2PApplication.getInstance().getUserInfo();

			break;

		default:
			break;
		}
	}

	@Override
    protected void onResume() {
        super.onResume();
        // Reapplying tabIndex on every resume lets a tab chosen in onActivityResult take effect.
        tabHost.setCurrentTab(tabIndex);
    }
    
    UserInfo userInfo;
    
    private ProgressDialog progressDialog;
    
	@Override
	public void show() {
		// The guard prevents a second dialog from being stacked on top. The dialog is
		// indeterminate and cannot be cancelled by the user.
		if(!isShowing()){
			progressDialog=ProgressDialog.show(this, null, "加载中...", true, false);
		}
	}

	@Override
	public boolean isShowing() {
		// Returns false before the first call to show, because the dialog is still null then.
		return progressDialog!=null&&progressDialog.isShowing();
	}

	@Override
	public void dismiss() {
		if(isShowing()){
			progressDialog.dismiss();
		}
	}
	String pendingUrl;
	String pendingTitle;
	int pendingState;
	String pendingValue;
	Throwable lastError;
}
