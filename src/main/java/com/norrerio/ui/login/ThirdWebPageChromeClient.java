package com.norrerio.ui.login;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.norrerio.utils.DialogUtils;

class ThirdWebPageChromeClient extends WebChromeClient {

  final ThirdWebPageActivity activity;

  ThirdWebPageChromeClient(ThirdWebPageActivity activity) {
    this.activity = activity;
  }

  // 处理 JS中的 alert 事件 参数说明 url ：alert 所在界面的 url message : alert 的文本内容 result
  // ：由于 WebView 内部会有一些阻塞，所以 alert 会阻断 WebView 的运作
  @Override
  public boolean onJsAlert(WebView view, String url, String message,
      final JsResult result) {
    // Hide the loading dialog so it does not cover the alert.
    activity.dimissLoadingDialog();
    AlertDialog dialog = DialogUtils.showOneBtnDialog(
        activity,
        message,
        false,
        new JsAlertDialogListener(this, result));
    // The cancel listener is attached only when a dialog came back.
    if (dialog != null) {
      dialog.setOnCancelListener(new JsAlertCancelListener(this, result));
    }
    // Returning true tells WebView the app shows the alert and will answer the JsResult itself.
    return true;
  }
}
