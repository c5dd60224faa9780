/*
 * WebView client for the third-party authorization page. It keeps link navigation inside the same
 * WebView, appending a random query parameter. It shows the loading dialog when a page starts,
 * hides it when the page finishes, and sets the title when the decoded URL matches pendingTitle.
 * At page start, the activity's handleResponse decides whether to close the screen.
 */
package com.norrerio.ui.login;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norrerio.utils.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Random;

/**
 * webView回调
 * 
 */
class ThirdWebPageViewClient extends WebViewClient {

  final ThirdWebPageActivity activity;

  ThirdWebPageViewClient(ThirdWebPageActivity activity) {
    this.activity = activity;
  }

  // 重写此方法表明点击网页里面的链接时还是在当前的WebView
  // 加载（附加随机参数），返回 true
  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    String weblink = "";
    try {
      weblink = URLDecoder.decode(url, "utf-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }

    if (activity.pendingTitle != null && weblink.equals(activity.pendingTitle)) {
      activity.title = "授权";
    }
    // nextInt(100000000) gives 0 to 99,999,999; e.g. a.html?x=1 becomes a.html?x=1&dmRandom=42,
    // and a.html becomes a.html?dmRandom=42.
    int value = new Random().nextInt(100000000);
    if (url.indexOf("?") != -1) {
      url += "&dmRandom=" + value;
    } else {
      url += "?dmRandom=" + value;
    }
    view.loadUrl(url);
    return true;
  }

  // 页面载入完毕是触发 onPageFinished 方法
  @Override
  public void onPageFinished(WebView view, String url) {
    Logger.d("tg", "url=" + url);
    /*
     * 页面载入完毕 隐藏对话框
     */
    String weblink = "";
    try {
      weblink = URLDecoder.decode(url, "utf-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }

    if (activity.pendingTitle != null && weblink.equals(activity.pendingTitle)) {
      activity.title = "授权";
    }

    activity.dimissLoadingDialog();

    super.onPageFinished(view, url);
  }

  // 页面开始载入时触发。在这个方法中弹出对话框 提示用户
  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {

    // handleResponse is called at every page start, including loads of the randomized URLs built
    // above.
    boolean close = activity.handleResponse(url);
    if (close) {
      // handleResponse 返回 true 时关闭页面
      activity.finish();
    }
    activity.showLoadingDialog();
    super.onPageStarted(view, url, favicon);
  }

}
