/*
 * Forwards a click to the login screen's debug handler, but only while the application-wide
 * logEnabled flag is on; otherwise the click does nothing.
 */
package com.norrerio.ui.login;

import android.view.View;

import com.norrerio.P2PApplication;

class LoginClickListener implements View.OnClickListener {
    final LoginActivity loginActivity;

    LoginClickListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        if (P2PApplication.getInstance().logEnabled) {
            loginActivity.onDebugClick();
        }
    }
}
