/*
 * Opens the main screen when clicked, passing an "index" extra of 0 so it starts on its first tab;
 * the login activity is not finished here.
 */
package com.norrerio.ui.login;

import android.content.Intent;
import android.view.View;

import com.norrerio.ui.MainActivity;

class MainPageClickListener implements View.OnClickListener {
    final LoginActivity loginActivity;

    MainPageClickListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(loginActivity, MainActivity.class);
        intent.putExtra("index", 0);
        loginActivity.startActivity(intent);
    }
}
