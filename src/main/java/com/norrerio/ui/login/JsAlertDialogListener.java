/*
 * Button handler for a JavaScript alert dialog: the right button confirms the alert's JsResult and
 * then cancels the dialog, while the left button does nothing.
 */
package com.norrerio.ui.login;

import android.app.AlertDialog;
import android.webkit.JsResult;

import com.norrerio.utils.DialogClickListener;

class JsAlertDialogListener implements DialogClickListener {

  final ThirdWebPageChromeClient owner;
  final JsResult jsResult;

  JsAlertDialogListener(ThirdWebPageChromeClient owner, JsResult jsResult) {
    this.owner = owner;
    this.jsResult = jsResult;
  }

  @Override
  public void onRightClick(AlertDialog dialog) {
    jsResult.confirm();
    dialog.cancel();
  }

  @Override
  public void onLeftClick(AlertDialog dialog) {
    // Noop
  }

}
