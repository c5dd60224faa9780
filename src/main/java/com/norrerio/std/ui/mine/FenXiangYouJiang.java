/*
 * Shows an invite page in a WebView with a button that starts the invite action. onCreate inflates
 * invite_page, then initViews binds and configures the views and attaches InviteClickListener to
 * the button. loadInvitePage then loads the remote page, or an inline offline notice when there is
 * no network. A helper copies an input stream into a file path.
 */
package com.norrerio.std.ui.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.norrerio.ui.common.BaseActivity;
import com.norrerio.std.R;
import com.norrerio.beans.UserInfo;
import com.norrerio.utils.NetworkUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FenXiangYouJiang extends BaseActivity {

    UserInfo userInfo;

    private WebView webView;
    private TextView subtitleText;
    private TextView descText;
    private Button inviteButton;


    /**
     * Creates the file if it is missing, and FileOutputStream then truncates whatever is at the
     * path before the copy. IO errors are printed and not rethrown, so the caller cannot tell
     * whether the write finished.
     */
    private void saveStreamToFile(InputStream inputStream, String fileName) {
        File file;
        try {
            file = new File(fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
            OutputStream outstream = new FileOutputStream(fileName);
            byte buffer[] = new byte[1024];
            int len;
            // Reads in chunks of up to 1024 bytes until read returns -1. For example, a 2500-byte
            // stream is written as 1024, 1024 and 452.
            while ((len = inputStream.read(buffer)) != -1) {
                outstream.write(buffer, 0, len);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks connectivity at call time. Offline, the notice string is rendered as UTF-8 HTML with
     * a null base URL instead of requesting the page.
     */
    private void loadInvitePage() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            webView.loadUrl("http://www.finance-app.example//wap/invite/index.html");
        } else {
            webView.loadDataWithBaseURL(null,"网络未连接，请检查网络设置", "text/html", "utf-8", null);
        }
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void initViews() {
        super.initViews();
        ((TextView) findViewById(R.id.common_title)).setText("分享有奖");

        webView = (WebView) findViewById(R.id.webview);
        webView.setBackgroundColor(getResources().getColor(R.color.page_bg_color));

        findViewById(R.id.top).setVisibility(View.GONE);
        subtitleText = (TextView) findViewById(R.id.subtitle);
        descText = (TextView) findViewById(R.id.desc);

        inviteButton = (Button) findViewById(R.id.invite_btn);
        // The listener is given this activity, so it can act on the activity's state when the
        // button is tapped.
        inviteButton.setOnClickListener(new InviteClickListener(this));


        WebSettings s = webView.getSettings();
        s.setLoadWithOverviewMode(true);
        s.setJavaScriptEnabled(true);
        s.setBuiltInZoomControls(true);
        // The client is set here so that it is in place before loadInvitePage runs.
        webView.setWebViewClient(new InPageWebViewClient());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invite_page);

        initViews();
        loadInvitePage();
    }

}
