/*
 * Shows one news article. The article id and title come from the launching intent, initViews sets
 * up the header and a WebView, and loadDetail posts the id. A loading dialog is shown before the
 * post, and the response goes to NewsDetailCallback.
 */
package com.norrerio.std.ui.mine.news;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.norrerio.std.BaseActivity;
import com.norrerio.std.R;
import com.norrerio.std.utils.ApiClient;
import com.norrerio.std.utils.RequestParams;

public class NewsDetailActivity extends BaseActivity {

    /**
     * Starts empty but is replaced by the intent's "title" extra, which is null when that extra is
     * missing.
     */
    private String title = "";
    /**
     * Set to -1 when the intent has no "noticeId" extra, and left at 0 when there is no intent at
     * all.
     */
    private int newsId;
    TextView authorView, dateView, readCountView;
    WebView contentView;

    /** 加载详情 */
    private void loadDetail() {
        RequestParams params = new RequestParams();
        params.put("id", newsId);

        // The dialog opens before the post. This class never closes it.
        showLoadingDialog();
        ApiClient.getInstance().post("https://www.lending.example/app/platinfo/v1/articleInfoDetail", params, new NewsDetailCallback(this));
    }

    @Override
    @SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
    protected void initViews() {
        // The header shows the title field, so onCreate must read the intent before calling
        // initViews.
        super.initViews();
        ((TextView) findViewById(R.id.header_title)).setText(title);

        authorView = (TextView) findViewById(R.id.news_detail_author);
        dateView = (TextView) findViewById(R.id.news_detail_read_date);
        contentView = (WebView) findViewById(R.id.news_detail_web_view);
        readCountView = (TextView) findViewById(R.id.news_detail_read_count);

        WebSettings webSettings = contentView.getSettings();
        // A wide viewport with overview mode fits the page to the screen width. Text zoom 300
        // draws text at three times normal size, and built-in zoom lets the user pinch to zoom.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setTextZoom(300);
        // Page loading events for the content go to NewsWebViewClient, which is given this
        // activity.
        contentView.setWebViewClient(new NewsWebViewClient(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);

        Intent intent = getIntent();
        if (intent != null) {
            // The keys "noticeId" and "title" must match the extras the launching code puts in the
            // intent.
            newsId = intent.getIntExtra("noticeId", -1);
            title = intent.getStringExtra("title");
        }

        initViews();
        // Runs after initViews, so the header and WebView are already set up when the request goes
        // out.
        loadDetail();
    }
}
