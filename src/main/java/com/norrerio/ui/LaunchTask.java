/*
 * Runnable that AppStart posts after its splash delay to call navigateNext.
 */
package com.norrerio.ui;

class LaunchTask implements Runnable {
    final AppStart activity;

    LaunchTask(AppStart activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.navigateNext();
    }
}
