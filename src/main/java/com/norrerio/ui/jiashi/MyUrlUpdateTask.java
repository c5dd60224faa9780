/*
 * Copies the broadcast's my_url extra into the fragment and clears reloadOnResume. A missing extra
 * sets myUrl to null.
 */
package com.norrerio.ui.jiashi;

import android.content.Intent;

class MyUrlUpdateTask implements Runnable {

    final Intent intent;
    final MyUrlReceiver receiver;

    MyUrlUpdateTask(MyUrlReceiver receiver, Intent intent) {
        this.receiver = receiver;
        this.intent = intent;
    }

    @Override
    public void run() {
        receiver.fragment.myUrl = intent.getStringExtra("my_url");
        receiver.fragment.reloadOnResume = false;

    }
}
