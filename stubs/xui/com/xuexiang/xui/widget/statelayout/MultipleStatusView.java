package com.xuexiang.xui.widget.statelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for XUI's MultipleStatusView: wraps the content and shows it, an empty state or an
 * error state. The empty and error states show a centred text over the content, which stays in
 * place so that an empty list can still be pulled to refresh.
 */
public class MultipleStatusView extends FrameLayout {
    private TextView statusText;

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showContent() {
        showStatus(null);
    }

    public void showEmpty() {
        showStatus("暂无数据");
    }

    /** Shows the error state. */
    public void i() {
        showStatus("加载失败");
    }

    /** A null text shows just the content; any other text shows the text over it. */
    private void showStatus(String text) {
        if (statusText == null) {
            statusText = new TextView(getContext());
            statusText.setGravity(Gravity.CENTER);
            addView(statusText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        statusText.setText(text);
        statusText.setVisibility(text == null ? GONE : VISIBLE);
    }
}
