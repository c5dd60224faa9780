/*
 * Answers the two-button dialog raised by FindTradingPwdCodeCallback: the left button only closes
 * it, and the right one opens RegisterActivity with the typed phone number.
 */
package com.norrerio.ui.login;

import android.app.AlertDialog;
import android.content.Intent;

import com.norrerio.utils.DialogClickListener;

class FindTradingPwdRegisterDialogListener implements DialogClickListener {

    final FindTradingPwdCodeCallback verifyCodeCallback;

    FindTradingPwdRegisterDialogListener(FindTradingPwdCodeCallback verifyCodeCallback) {
        this.verifyCodeCallback = verifyCodeCallback;
    }

    @Override
    public void onLeftClick(AlertDialog dialog) {
        dialog.cancel();
    }

    @Override
    public void onRightClick(AlertDialog dialog) {
        dialog.cancel();
        Intent intent = new Intent(verifyCodeCallback.activity, RegisterActivity.class);
        // The number is read from phoneEdit at the moment of the click and passed as the phoneNum
        // extra; the trading-password screen stays open.
        intent.putExtra("phoneNum", verifyCodeCallback.activity.phoneEdit.getText().toString());
        verifyCodeCallback.activity.startActivity(intent);
    }
}
