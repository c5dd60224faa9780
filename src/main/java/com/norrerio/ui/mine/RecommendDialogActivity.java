/*
 * Shows the reward rules page from the url extra in a full-screen, title-less WebView. The close
 * icon just finishes; tapping the surrounding layout also records the isShowedInNewVersion flag
 * through TokenUtils before finishing.
 */
package com.norrerio.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norrerio.R;
import com.norrerio.ui.common.BaseActivity;
import com.norrerio.utils.TokenUtils;

public class RecommendDialogActivity extends BaseActivity {

	private String url;
	private WebView webView;
	private LinearLayout dialogLayout;
	private ImageView closeButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// requestWindowFeature must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(View.inflate(this, R.layout.activity_dialog_recommend_rules, null));
		url = getIntent().getStringExtra("url");
		initDialogViews();
	}

	private void initDialogViews() {
		webView = (WebView) findViewById(R.id.wv_rules);
		dialogLayout = (LinearLayout) findViewById(R.id.dialog_layout);
		closeButton = (ImageView) findViewById(R.id.btn_close);
		WebSettings settings = webView.getSettings();
		settings.setLoadWithOverviewMode(true);
		settings.setJavaScriptEnabled(true);
		settings.setBuiltInZoomControls(true);
		settings.setSupportZoom(true);
		// Pinch zoom stays on while the on-screen zoom buttons are hidden.
		settings.setDisplayZoomControls(false);
		webView.setWebViewClient(new RecommendDialogWebViewClient(this));
		webView.loadUrl(url);
		dialogLayout.setOnClickListener(this);
		closeButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_close:
			finish();
			break;
		case R.id.dialog_layout:
			// Only this path sets the flag; the close button leaves it unchanged.
			TokenUtils.setBoolean(this, "isShowedInNewVersion", true);
			finish();
			break;
		default:
			super.onClick(v);
			break;
		}
	}

}
