/*
 * Script bridge for the recommend page; from API 17 on, script can call only annotated methods,
 * here hide.
 */
package com.norrerio.ui.mine;

import android.webkit.JavascriptInterface;

public class RecommendJsBridge {
    final RecommendActivity activity;

    public RecommendJsBridge(RecommendActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void hide() {
    }
}
