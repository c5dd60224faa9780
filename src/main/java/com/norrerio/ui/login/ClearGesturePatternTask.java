/*
 * Clears the pattern drawn on the gesture activity's lockPatternView whenever this task is posted
 * and run.
 */
package com.norrerio.ui.login;

class ClearGesturePatternTask implements Runnable {

    final GesturePwdActivity activity;

    ClearGesturePatternTask(GesturePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.lockPatternView.clearPattern();
    }
}
