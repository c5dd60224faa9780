/*
 * In-app browser screen set up entirely by intent extras: the URL, the title, automatic titles,
 * full-screen mode, a return tab index, and two user flags that turn on an orange title bar, an
 * extra cookie and a tinted status bar. initViews writes cookies, configures the WebView with
 * JavaScript, a script bridge, custom clients and a download listener, loads linkUrl and registers
 * a receiver. historyTitles is kept in step with the WebView's back navigation so the previous
 * title can be restored. exitPage and onKeyDown choose between returning to the main screen, going
 * back in the page history or finishing.
 */
package com.norrerio.ui.jiashi;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.common.StatusBarTintManager;
import com.norrerio.ui.common.BaseActivity;
import com.norrerio.utils.AppUtils;
import com.norrerio.utils.BroadcastActions;
import com.norrerio.utils.Logger2;

import java.util.ArrayList;

public class JiaShiWebViewActivity extends BaseActivity implements View.OnClickListener{

    private TextView rulesView;
    private ImageView backButton;
    private RelativeLayout titleBar;
    private String linkUrl,pageTitle;
    private WebView webView;
    private LinearLayout webContainer;
    private int tabIndex=0;
    /**
     * When true, initTitle blanks the title even if a title extra was given.
     */
    boolean autoTitle;
    /**
     * Stack of page titles. back pops the top entry and shows the new top entry.
     */
    ArrayList<String> historyTitles;
    private BroadcastReceiver assetsReceiver;
    /**
     * The first onResume only clears this flag, so the script refresh runs only on later resumes.
     */
    private boolean firstResume=true;
    private boolean allScreen;
    private boolean isUser;
    private boolean isUsers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zall_webview);
        Intent intent=getIntent();
        linkUrl=intent.getStringExtra("linkUrl");
        pageTitle=intent.getStringExtra("title");
        autoTitle=intent.getBooleanExtra("autoTitle",false);
        allScreen=intent.getBooleanExtra("isAllScreen",false);
        // A non-zero index makes back and exitPage open the main screen on tab 1.
        tabIndex=intent.getIntExtra("index", 0);
        isUser=intent.getBooleanExtra("isUser", false);
        isUsers=intent.getBooleanExtra("isUsers", false);
        // Created before initViews because back reads it.
        historyTitles=new ArrayList<String>();
        initViews();
    }

    @SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
	@Override
    protected void initViews() {
    	//同步web cookie
    	SynWebCookies();
        // Must run before anything uses titleView.
        initTitle();
        titleBar=(RelativeLayout) findViewById(R.id.title_bar);
        backButton=(ImageView) findViewById(R.id.back_button);
        
        // Either user flag turns on the orange bar, the flag cookie with value 3 and the tinted
        // status bar.
        if(isUsers||isUser){
	        titleBar.setBackgroundColor(Color.parseColor("#ff5c0c"));
	        SynJiaShiMyCookies();  
	        
	      //设置沉浸式状态栏
			setStatusBarTranslucent(true);
			statusBarManager = new StatusBarTintManager(this);
			statusBarManager.setStatusBarTintEnabled(true);
			statusBarManager.setNavigationBarTintEnabled(true);
			statusBarManager.setStatusBarTintResource(R.color.top_bar_red_9);
        } 
        
        if(allScreen){
            titleBar.setVisibility(View.GONE);
        }
        webContainer=(LinearLayout) findViewById(R.id.web_container);
        webView=(WebView) findViewById(R.id.webview);
        WebSettings webSetting = webView.getSettings();
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setUserAgentString("android/1.0");
        // The application cache is stored in the app's own cache directory.
        webSetting.setAppCachePath(getCacheDir().getPath());
        // 设置是否启用javascript
        webSetting.setJavaScriptEnabled(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setSupportZoom(true);

        // Page scripts reach JiaShiLoginCallback through the global object named here, so pages
        // must call it by exactly this name.
        webView.addJavascriptInterface(new JiaShiLoginCallback(this,this),"classNameBeExposedInJs");// callback

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        Logger2.d("加载的网页："+linkUrl);
        webView.loadUrl(linkUrl);
        webView.setWebViewClient(new JiaShiWebViewClient(this,webView,isUser));
        webView.setWebChromeClient(new JiaShiChromeClient(this));
        webView.setDownloadListener(new WebDownloadListener(this));
        setupRulesView();

        findViewById(R.id.back_button).setOnClickListener(new JiaShiClickListener(this));

        AppUtils.initCookies(P2PApplication.getInstance());
        registerAssetsReceiver();
    }
    
	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void setStatusBarTranslucent(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

    private void registerAssetsReceiver() {
        IntentFilter intentFilter=new IntentFilter();
        // Only broadcasts whose action is this exact string and that carry the default category
        // reach JiaShiSyncReceiver.
        intentFilter.addAction("?lanmaoBack=assets");
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        assetsReceiver=new JiaShiSyncReceiver(this);
        registerReceiver(assetsReceiver,intentFilter);
    }
    /**
	 * 同步webView cookie
	 */
	public void SynweCookies() {
		P2PApplication pzwsApp = (P2PApplication) P2PApplication.getInstance();
		CookieSyncManager.createInstance(pzwsApp);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		String url = BroadcastActions.COOKIE_URL;
		String cookie= P2PApplication.getInstance().userPrefs.getString("jia_cookie","");
		cookieManager.setCookie(url, cookie);
		CookieSyncManager.getInstance().sync();
	}
    public void SynJiaShiFinanceCookies() {
		P2PApplication pzwsApp = (P2PApplication) P2PApplication.getInstance();
		CookieSyncManager.createInstance(pzwsApp);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		String url = BroadcastActions.COOKIE_URL;
		// The finance flag is 2, while the my variant below writes 3.
		String cookie = "zalljinfuFlag=" + 2;
		cookieManager.setCookie(url, cookie);
		CookieSyncManager.getInstance().sync();
	}
    
    private void setupRulesView() {
        rulesView=(TextView) findViewById(R.id.rules_text);

        // The rules text and its click listener are prepared only for the recommended-list page,
        // and the view stays hidden in both branches.
        if(linkUrl !=null && linkUrl.contains("http://www.finance-portal.example/wap/recommended/list.html")){
            rulesView.setText("奖励规则");
            rulesView.setVisibility(View.GONE);
            rulesView.setOnClickListener(new RulesClickListener(this) );
        }else{
            rulesView.setVisibility(View.GONE);
        }
    }

    final void exitPage() {
        // With a non-zero index, the main screen is also opened on tab 1, in addition to going
        // back or finishing here.
        if(tabIndex!=0){

            Intent intent=new Intent(this,JiaShiLiuActivity.class);
            intent.putExtra("index",1);
            startActivity(intent);
        }
        if(webView.canGoBack()){
            back();
        }else {
            finish();
        }

    }

    TextView titleView;
    private void initTitle(){
        titleView=(TextView) findViewById(R.id.title);
        if(pageTitle !=null){
            titleView.setText(pageTitle);
        }
        // autoTitle takes precedence over a title extra.
        if(autoTitle){
            titleView.setText("");
        }
    }

    @Override
    public boolean onKeyDown(int keycode,KeyEvent e){
        // With a non-zero tabIndex, Back always opens tab 1 of the main screen and consumes the
        // key, without stepping through page history. Otherwise only the first, non-repeated Back
        // press steps back in the history, and all other keys go to super.
        if(keycode==KeyEvent.KEYCODE_BACK && tabIndex!=0){
            Intent intent=new Intent(this,JiaShiLiuActivity.class);
            intent.putExtra("index",1);
            startActivity(intent);
        }else if(webView.canGoBack()
                    && e.getKeyCode()==KeyEvent.KEYCODE_BACK
                                        && e.getRepeatCount()==0){
            back();
        }else {
            return super.onKeyDown(keycode, e);
        }
        return true;
    }

    private void back() {
        webView.goBack();
        // Example: with titles [A, B, C], C is removed and B is shown. With one title the list
        // becomes empty and the title is left unchanged.
        int size=historyTitles.size();
        if(size>0){
            historyTitles.remove(size-1);
            int size2=historyTitles.size();
            if(size2>0){
                String title=historyTitles.get(size2-1);
                titleView.setText(title);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (assetsReceiver != null) {
            unregisterReceiver(assetsReceiver);
            assetsReceiver = null;
        }
        releaseWebView();
        super.onDestroy();
    }

    private void releaseWebView() {
        if(webView !=null){
            ((ViewGroup)getWindow().getDecorView()).removeAllViews();
            webView.setVisibility(View.GONE);
            webView.clearCache(true);
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            webView.removeAllViews();
            webContainer.removeView(webView);
            webView.destroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 259, a successful result reloads the page and any other result closes
        // this screen.
        if(requestCode== 259){
            if(resultCode==RESULT_OK){
                webView.reload();
            }else{
                finish();
            }
        }
    }

    @Override
	protected void onResume() {
		super.onResume();
		if (firstResume == false) {
			if (TextUtils.equals("http://www.finance-portal.example/integralMall/index.html",
					linkUrl)) {
				// 不是第一次调用getUserBaseInfo
				webView.loadUrl("javascript:getUserBaseInfo()");
			}

		} 
		// Cleared after the check, so the first resume never runs the script.
		firstResume = false;
	}
    /**
	 * 同步webView cookie
	 */
	public void SynWebCookies() {
		P2PApplication pzwsApp = (P2PApplication) P2PApplication.getInstance();
		CookieSyncManager.createInstance(pzwsApp);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		String url = BroadcastActions.COOKIE_URL;
		// Empty when no cookie has been saved.
		String cookie= P2PApplication.getInstance().userPrefs.getString("jia_cookie","");
		cookieManager.setCookie(url, cookie);
		CookieSyncManager.getInstance().sync();
	}
    
	public void SynJiaShiMyCookies() {
		P2PApplication pzwsApp = (P2PApplication) P2PApplication.getInstance();
		CookieSyncManager.createInstance(pzwsApp);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		String url = BroadcastActions.COOKIE_URL;
		String cookie = "zalljinfuFlag=" + 3;
		cookieManager.setCookie(url, cookie);
		CookieSyncManager.getInstance().sync();
	}
}
