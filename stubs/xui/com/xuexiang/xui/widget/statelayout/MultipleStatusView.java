package com.xuexiang.xui.widget.statelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for XUI's MultipleStatusView: wraps the content and shows it, an empty state or an
 * error state.
 */
public class MultipleStatusView extends FrameLayout {
    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showContent() {
    }

    public void showEmpty() {
    }

    /** Shows the error state. */
    public void i() {
    }
}
