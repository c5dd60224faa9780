package com.norrerio.widgets.wheel.views;

/**
 * SingleSelectDialog updates its selection in onScrollingFinished and leaves onScrollingStarted
 * empty.
 */
public interface OnWheelScrollListener {
    /**
     * 
     * @param wheel
     *            the slot machine has started to scroll
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * 
     * @param wheel
     *            the end of the slot machine scroll
     */
    void onScrollingFinished(WheelView wheel);
}
