package com.xuexiang.xui.widget.banner.widget.banner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for XUI's SimpleImageBanner: shows a list of images one at a time; once started, it
 * moves to the next image every few seconds while it is on screen. Images load through
 * loadImage, with Glide.
 */
public class SimpleImageBanner extends FrameLayout {
    private static final long SCROLL_DELAY_MILLIS = 5000;

    private final ImageView imageView;
    private final List<BannerItem> items = new ArrayList<>();
    private final Runnable scrollTask = this::scrollToNext;
    private int position;
    private boolean scrolling;

    public SimpleImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Sets the items and shows the first. */
    public SimpleImageBanner z(List<BannerItem> source) {
        items.clear();
        if (source != null) {
            for (BannerItem item : source) {
                if (item != null) {
                    items.add(item);
                }
            }
        }
        position = 0;
        showCurrent();
        return this;
    }

    /** Starts moving through the items. */
    public void E() {
        scrolling = true;
        removeCallbacks(scrollTask);
        if (items.size() > 1) {
            postDelayed(scrollTask, SCROLL_DELAY_MILLIS);
        }
    }

    /** Loads the item's image into the view. */
    protected void loadImage(ImageView view, BannerItem item) {
        Glide.with(view).load(item.imgUrl).into(view);
    }

    private void showCurrent() {
        if (!items.isEmpty()) {
            loadImage(imageView, items.get(position));
        }
    }

    private void scrollToNext() {
        if (items.size() > 1) {
            position = (position + 1) % items.size();
            showCurrent();
            postDelayed(scrollTask, SCROLL_DELAY_MILLIS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (scrolling) {
            E();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
