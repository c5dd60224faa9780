/*
 * Builds an AccountListAdapter from the activity's accounts list and sets it on accountList;
 * because it sets a view's adapter, it must run on the UI thread.
 */
package com.norrerio.ui.setting;

class SetAccountListAdapterTask implements Runnable {
    SetAccountListAdapterTask(AccountConfigLoader owner) {
        this.owner = owner;
    }

    private final AccountConfigLoader owner;

    @Override
    public void run() {
        AccountListAdapter mAdapter = new AccountListAdapter(owner.activity, owner.activity.accounts);
        owner.activity.accountList.setAdapter (mAdapter);
    }
}
