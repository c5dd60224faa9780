/*
 * A callback that receives the wheel along with its old and new values.
 */
package com.norrerio.widgets.wheel.views;

public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
