package me.samlss.broccoli;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Broccoli (me.samlss.broccoli), the loading-placeholder library: while shown, each
 * registered view is a plain grey block; removed, the views get their own backgrounds back.
 */
public class Broccoli {
    private static final int PLACEHOLDER_COLOR = 0xFFDDDDDD;

    private final List<View> mViews = new ArrayList<>();
    private final Map<View, Drawable> mBackgrounds = new HashMap<>();

    /** addPlaceholders: registers views to be covered while the placeholders show. */
    public Broccoli b(View... views) {
        for (View view : views) {
            if (view != null && !mViews.contains(view)) {
                mViews.add(view);
            }
        }
        return this;
    }

    public void show() {
        for (View view : mViews) {
            if (!mBackgrounds.containsKey(view)) {
                mBackgrounds.put(view, view.getBackground());
                view.setBackground(new ColorDrawable(PLACEHOLDER_COLOR));
            }
        }
    }

    public void removeAllPlaceholders() {
        for (Map.Entry<View, Drawable> entry : mBackgrounds.entrySet()) {
            entry.getKey().setBackground(entry.getValue());
        }
        mBackgrounds.clear();
        mViews.clear();
    }
}
