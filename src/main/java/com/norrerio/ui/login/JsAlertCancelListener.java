/*
 * Confirms the pending JavaScript alert result when its dialog is cancelled, so the WebView is no
 * longer held waiting on that alert.
 */
package com.norrerio.ui.login;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsAlertCancelListener implements DialogInterface.OnCancelListener {
  final ThirdWebPageChromeClient owner;
  final JsResult jsResult;

  JsAlertCancelListener(ThirdWebPageChromeClient owner, JsResult jsResult) {
    this.owner = owner;
    this.jsResult = jsResult;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    jsResult.confirm();
  }
}
