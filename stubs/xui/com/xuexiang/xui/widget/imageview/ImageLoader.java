package com.xuexiang.xui.widget.imageview;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Stand-in for XUI's ImageLoader: loads an image (url, uri or file path) into an ImageView,
 * handing on to Glide. d() is the shared instance.
 */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader d() {
        return INSTANCE;
    }

    public void c(ImageView imageView, Object path) {
        Glide.with(imageView).load(path).into(imageView);
    }
}
