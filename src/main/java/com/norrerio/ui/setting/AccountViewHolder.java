/*
 * Caches the username and password text views of one inflated account row, so the adapter can set
 * their text on reuse without calling findViewById again.
 */
package com.norrerio.ui.setting;

import android.view.View;
import android.widget.TextView;

import com.norrerio.R;

class AccountViewHolder {
    public AccountViewHolder(AccountListAdapter adapter, View view) {
        this.adapter = adapter;
        usernameView = (TextView) view.findViewById (R.id.username_tv);
        passwordView = (TextView) view.findViewById (R.id.password_tv);
    }

    final AccountListAdapter adapter;

    TextView usernameView;
    TextView passwordView;

}
