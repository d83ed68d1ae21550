package com.xuexiang.xui.widget.alpha;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stand-in for XUI's XUIAlphaImageView: an image view that turns half transparent while pressed.
 */
public class XUIAlphaImageView extends AppCompatImageView {

    public XUIAlphaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Pressed, the view turns half transparent. */
    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        setAlpha(pressed && isEnabled() ? 0.5f : 1f);
    }
}
