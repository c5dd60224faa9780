package com.norrerio.widgets.xlistview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that always reports itself as focused, so its marquee keeps running.
 * 
 */
public class MarqueeText extends TextView {

    public MarqueeText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Unlike the three-argument constructor, this one and the next skip init(). Since init() is
     * empty, the result is the same.
     */
    public MarqueeText(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public MarqueeText(Context context) {
        super(context, null);
    }

    private void init() {

    }

    /**
     * Always true, so the marquee keeps running while another view holds focus.
     */
    @Override
    public boolean isFocused() {

        return true;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction,
            Rect previouslyFocusedRect) {
        // Focus changes are ignored so the marquee is not stopped.
    }

}
