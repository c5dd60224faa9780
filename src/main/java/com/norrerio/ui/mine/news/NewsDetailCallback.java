/*
 * Fills the news detail screen from a single article response. It sets the headline, publish date,
 * source and HTML body. The loading dialog is dismissed on any reply or failure.
 */
package com.norrerio.ui.mine.news;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;

/**
 * 咨询回调，设置咨询详情的内容
 */
class NewsDetailCallback extends HttpCallback {

    final NewsDetailActivity activity;
    
    NewsDetailCallback(NewsDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObjectFetchResult result) {
        // Dismissed before the code check so that a non-success reply does not leave the dialog
        // showing.
        activity.dimissLoadingDialog();
        if (result.code != null && "000000".equals(result.code)) {
            JSONObject data = (JSONObject) result.data;
            activity.headlineText.setText(data.getString("title"));
            // Publish date and source are shown behind fixed label prefixes.
            activity.publishTimeText.setText("发布时间 : " + data.getString("publishDate"));
            activity.sourceText.setText("来源：" + data.getString("sourceFrom"));
            // The article body is HTML and is rendered as UTF-8 text with no base URL.
            activity.webView.loadDataWithBaseURL(null, data.getString("content"), "text/html", "utf-8", null);
        }
    }

    @Override
    public void onFailure(Throwable error) {
        super.onFailure(error);
        // The base handling runs first; the views keep whatever they showed before the request.
        activity.dimissLoadingDialog();
    }

    @Override
    public void onConnectFailure(DMException ex) {
        switch (ex.getCode()) {
        default:
            break;
        }
    }
}
