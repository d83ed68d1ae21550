package com.xuexiang.xui.widget.actionbar;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for XUI's TitleUtils: puts a TitleBar at the top of a view group.
 */
public class TitleUtils {
    private TitleUtils() {
    }

    /** Creates a TitleBar with this title and back action, adds it at index 0 and returns it. */
    public static TitleBar addTitleBarDynamic(ViewGroup viewGroup, String title, View.OnClickListener back) {
        TitleBar titleBar = new TitleBar(viewGroup.getContext()).setTitle(title).setLeftClickListener(back);
        viewGroup.addView(titleBar, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return titleBar;
    }
}
